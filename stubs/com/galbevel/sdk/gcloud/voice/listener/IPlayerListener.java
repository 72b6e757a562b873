// Stand-in for a GCloud voice SDK listener.
package com.galbevel.sdk.gcloud.voice.listener;

public interface IPlayerListener {
    void onError(String errorMessage, int errorCode);
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onCompleted();
}
