/*
 * Turns the voice SDK's playback lifecycle callbacks into named calls on the managed proxy, one
 * call per event. Each call gets an empty argument array except the error, which carries its
 * message.
 */
package com.galbevel.giantvoice;

import com.galbevel.sdk.gcloud.voice.listener.IPlayerListener;
import com.galbevel.service.nativechannel.IManagedProxy;

public class PlayerListener implements IPlayerListener {
    private IManagedProxy managedProxy;

    public PlayerListener(IManagedProxy proxy) {
        this.managedProxy = proxy;
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
        // Only the message is forwarded and the error code is discarded, so managed handlers see
        // text alone.
        this.managedProxy.call("onPlayError", new Object[] {errorMessage});
    }

    @Override
    public void onStart() {
        this.managedProxy.call("onPlayStart", new Object[] {});
    }

    @Override
    public void onPause() {
        this.managedProxy.call("onPlayPause", new Object[] {});
    }

    @Override
    public void onResume() {
        this.managedProxy.call("onPlayResume", new Object[] {});
    }

    @Override
    public void onStop() {
        this.managedProxy.call("onPlayStop", new Object[] {});
    }

    @Override
    public void onCompleted() {
        this.managedProxy.call("onPlayCompleted", new Object[] {});
    }
}
