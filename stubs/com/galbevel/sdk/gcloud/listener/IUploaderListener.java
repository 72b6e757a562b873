// Stand-in for a GCloud voice SDK listener.
package com.galbevel.sdk.gcloud.listener;

public interface IUploaderListener {
    void onSuccess(String filePath, String url);
    void onFailed(String filePath, int errorCode, String errorMessage);
    void onProgress(String filePath, float progress);
    void onStatus(String filePath, int status);
    void onCancel(String filePath);
}
