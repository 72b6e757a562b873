/*
 * Turns recording callbacks from the voice SDK into named calls on the managed proxy. Primitive
 * values are autoboxed to Float or Double objects inside the argument array.
 */
package com.galbevel.giantvoice;

import com.galbevel.sdk.gcloud.voice.listener.IRecorderListener;
import com.galbevel.service.nativechannel.IManagedProxy;

public class RecorderListener implements IRecorderListener {
    private IManagedProxy managedProxy;

    public RecorderListener(IManagedProxy proxy) {
        this.managedProxy = proxy;
    }

    @Override
    public void onStart() {
        this.managedProxy.call("onRecordStart", new Object[] {});
    }

    @Override
    public void onStop(float duration, String filePath) {
        // duration is boxed to Float and placed before the path, so the managed handler receives a
        // (Float, String) pair in that order.
        this.managedProxy.call("onRecordStop", new Object[] {duration, filePath});
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // errorCode is discarded, as in the other listeners, and only the message is passed on.
        this.managedProxy.call("onRecordError", new Object[] {errorMessage});
    }

    @Override
    public void onTimeRemain(float remaining) {
        this.managedProxy.call("onRecordTimeRemain", new Object[] {remaining});
    }

    @Override
    public void onTimeUp() {
        this.managedProxy.call("onRecordTimeUp", new Object[] {});
    }

    @Override
    public void onVolume(double volume) {
        // The volume travels as a boxed Double, unlike the Float values sent by onStop and
        // onTimeRemain.
        this.managedProxy.call("onRecordVolume", new Object[] {volume});
    }
}
