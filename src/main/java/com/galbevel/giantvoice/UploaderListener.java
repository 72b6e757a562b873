/*
 * Forwards upload results from the voice SDK to the managed side through the proxy. Only success
 * and failure become calls, and progress, status and cancel events are dropped.
 */
package com.galbevel.giantvoice;

import com.galbevel.sdk.gcloud.listener.IUploaderListener;
import com.galbevel.service.nativechannel.IManagedProxy;

public class UploaderListener implements IUploaderListener {
    private IManagedProxy managedProxy;

    public UploaderListener(IManagedProxy proxy) {
        this.managedProxy = proxy;
    }

    @Override
    public void onSuccess(String filePath, String url) {
        // The arguments are the file path and then the URL, the reverse of the order in
        // DownloaderListener's success call.
        this.managedProxy.call("onUploadSuccess", new Object[] {filePath, url});
    }

    @Override
    public void onFailed(String filePath, int errorCode, String errorMessage) {
        this.managedProxy.call("onUploadFailed", new Object[] {filePath, errorMessage});
    }

    @Override
    public void onProgress(String filePath, float progress) {

    }

    @Override
    public void onStatus(String filePath, int status) {

    }

    @Override
    public void onCancel(String filePath) {

    }
}
