/*
 * Forwards download outcomes from the voice SDK to the managed side through the proxy. Success and
 * failure each become one named call, while progress, status and cancel events are ignored.
 */
package com.galbevel.giantvoice;

import com.galbevel.sdk.gcloud.listener.IDownloaderListener;
import com.galbevel.service.nativechannel.IManagedProxy;

public class DownloaderListener implements IDownloaderListener {
    private IManagedProxy managedProxy;

    public DownloaderListener(IManagedProxy proxy) {
        this.managedProxy = proxy;
    }

    @Override
    public void onSuccess(String url, String filePath) {
        this.managedProxy.call("onDownloadSuccess", new Object[] {url, filePath});
    }

    @Override
    public void onFailed(String url, int errorCode, String errorMessage) {
        // Only the URL and message are sent, and errorCode is dropped, so managed handlers can
        // tell failures apart only by their text.
        this.managedProxy.call("onDownloadFailed", new Object[] {url, errorMessage});
    }

    @Override
    public void onProgress(String url, float progress) {

    }

    @Override
    public void onStatus(String url, int status) {

    }

    @Override
    public void onCancel(String url) {

    }
}
