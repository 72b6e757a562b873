// Stand-in for a GCloud voice SDK listener.
package com.galbevel.sdk.gcloud.listener;

public interface IDownloaderListener {
    void onSuccess(String url, String filePath);
    void onFailed(String url, int errorCode, String errorMessage);
    void onProgress(String url, float progress);
    void onStatus(String url, int status);
    void onCancel(String url);
}
