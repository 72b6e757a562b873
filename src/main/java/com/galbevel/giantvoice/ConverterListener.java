/*
 * Relays the voice SDK's speech-to-text results to the managed side by calling a named method on
 * the proxy it was built with.
 */
package com.galbevel.giantvoice;

import com.galbevel.sdk.gcloud.voice.listener.IConverterListener;
import com.galbevel.service.nativechannel.IManagedProxy;

public class ConverterListener implements IConverterListener {
    private IManagedProxy managedProxy;

    public ConverterListener(IManagedProxy proxy) {
        this.managedProxy = proxy;
    }

    @Override
    public void onError(String file, int errorCode, String errorMessage) {
        // Only the file and message are forwarded, so the numeric error code never reaches the
        // managed side.
        this.managedProxy.call("onConvertError", new Object[] {file, errorMessage});
    }

    @Override
    public void onSuccess(String file, String text) {
        this.managedProxy.call("onConvertSuccess", new Object[] {file, text});
    }
}
