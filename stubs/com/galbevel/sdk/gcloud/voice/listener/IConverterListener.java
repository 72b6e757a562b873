// Stand-in for a GCloud voice SDK listener.
package com.galbevel.sdk.gcloud.voice.listener;

public interface IConverterListener {
    void onError(String file, int errorCode, String errorMessage);
    void onSuccess(String file, String text);
}
