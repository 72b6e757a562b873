// Stand-in for a GCloud voice SDK listener.
package com.galbevel.sdk.gcloud.voice.listener;

public interface IRecorderListener {
    void onStart();
    void onStop(float duration, String filePath);
    void onError(int errorCode, String errorMessage);
    void onTimeRemain(float remaining);
    void onTimeUp();
    void onVolume(double volume);
}
