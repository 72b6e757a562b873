/*
 * Exposes the voice SDK to a managed caller as a native proxy, using UnityPlayer.currentActivity
 * as the Android context, and most public methods pass straight through to one GVoice instance.
 * connect must come first so the proxy is stored. Initialize then creates the GVoice, builds one
 * listener of each kind around that proxy and registers them, so SDK callbacks return to the
 * managed side as named calls. Any other method called before Initialize dereferences a null
 * gVoice and throws NullPointerException.
 */
package com.galbevel.giantvoice;

import com.galbevel.sdk.gcloud.listener.IDownloaderListener;
import com.galbevel.sdk.gcloud.listener.IUploaderListener;
import com.galbevel.sdk.gcloud.voice.GVoice;
import com.galbevel.sdk.gcloud.voice.listener.IConverterListener;
import com.galbevel.sdk.gcloud.voice.listener.IPlayerListener;
import com.galbevel.sdk.gcloud.voice.listener.IRecorderListener;
import com.galbevel.service.nativechannel.IManagedProxy;
import com.galbevel.service.nativechannel.INativeProxy;
import com.unity3d.player.UnityPlayer;

public class GiantVoiceWrapper implements INativeProxy {

    /**
     * Set by connect and captured by each listener during Initialize, so a later connect does not
     * reach listeners already built.
     */
    private IManagedProxy managedProxy;
    private GVoice gVoice;
    private IRecorderListener recorderListener;
    private IPlayerListener playerListener;
    private IConverterListener converterListener;
    private IUploaderListener uploaderListener;
    private IDownloaderListener downloaderListener;

    @Override
    public void connect(IManagedProxy proxy) {
        this.managedProxy = proxy;
    }

    /**
     * Listeners take managedProxy as it is at this moment, so if connect has not run they hold
     * null and throw on their first callback.
     */
    public void Initialize(Integer GID, Integer ZID, Integer UID, String clientName, String clientVer) {
        this.gVoice = new GVoice();
        this.gVoice.initialize(
                UnityPlayer.currentActivity, GID, ZID, UID, clientName, clientVer);
        this.recorderListener = new RecorderListener(this.managedProxy);
        this.playerListener = new PlayerListener(this.managedProxy);
        this.converterListener = new ConverterListener(this.managedProxy);
        this.uploaderListener = new UploaderListener(this.managedProxy);
        this.downloaderListener = new DownloaderListener(this.managedProxy);
        setRecorderListener();
        setPlayerListener();
        setConverterListener();
        setUploaderListener();
        setDownloaderListener();
    }

    public void EnableVoiceToWord(String appId) {
        this.gVoice.enableVoiceToWord(appId);
    }

    /**
     * Double and Integer overloads let either boxed number from the managed side resolve, and this
     * one narrows to float, so 60.25 arrives as 60.25f.
     */
    public void SetRecordMaxTime(Double maxtime) {
        this.gVoice.setRecordMaxTime(maxtime.floatValue());
    }

    /**
     * intValue unboxes the Integer, so a null argument throws NullPointerException here, as in the
     * other setters.
     */
    public void SetRecordMaxTime(Integer maxtime) {
        this.gVoice.setRecordMaxTime(maxtime.intValue());
    }

    public void SetRecordMinTime(Double mintime) {
        this.gVoice.setRecordMinTime(mintime.floatValue());
    }

    public void SetRecordMinTime(Integer mintime) {
        this.gVoice.setRecordMinTime(mintime.intValue());
    }

    public void SetPlayVolume(Double volume) {
        this.gVoice.setPlayVolume(volume.floatValue());
    }

    public void SetPlayVolume(Integer volume) {
        this.gVoice.setPlayVolume(volume.intValue());
    }

    public void SetRecordSolo(Boolean solo) {
        this.gVoice.setRecordSolo(solo);
    }

    private void setRecorderListener() {
        this.gVoice.setRecorderListener(this.recorderListener);
    }

    private void setPlayerListener() {
        this.gVoice.setPlayerListener(this.playerListener);
    }

    private void setConverterListener() {
        this.gVoice.setConverterListener(this.converterListener);
    }

    public void SetVoiceLanguage(String language) {
        this.gVoice.setVoiceLanguage(language);
    }

    public void StartRecord() {
        this.gVoice.startRecord();
    }

    public void StopRecord() {
        this.gVoice.stopRecord();
    }

    public void CancelRecord() {
        this.gVoice.cancelRecord();
    }

    // Plays a cached file directly; otherwise starts downloading it first.
    public void PlayVoice(String url) {
        // When the file is absent, this call starts a download and plays nothing itself. The
        // result returns through DownloaderListener as onDownloadSuccess or onDownloadFailed.
        if (this.gVoice.isGCloudFileExist(url)) {
            this.gVoice.playVoice(url);
        } else {
            this.gVoice.downloadFile(url);
        }
    }

    public void ResumeVoice() {
        this.gVoice.resumeVoice();
    }

    public void PauseVoice() {
        this.gVoice.pauseVoice();
    }

    public void StopVoice() {
        this.gVoice.stopVoice();
    }

    public void ConvertVoiceToWords(String file) {
        this.gVoice.convertVoiceToWords(file);
    }

    public void ClearOldAudioFiles() {
        this.gVoice.clearOldAudioFiles();
    }

    public void ClearAllAudioFile() {
        this.gVoice.clearAllAudioFile();
    }

    /**
     * The destroyed instance stays in gVoice, so later calls still go to it unless Initialize runs
     * again.
     */
    public void Destroy() {
        this.gVoice.destroy();
    }

    private void setUploaderListener() {
        this.gVoice.setUploaderListener(this.uploaderListener);
    }

    /**
     * The outcome reaches the managed side through UploaderListener, as onUploadSuccess with the
     * path and URL or as onUploadFailed.
     */
    public void UploadFile(String filePath) {
        this.gVoice.uploadFile(filePath);
    }

    private void setDownloaderListener() {
        this.gVoice.setDownloaderListener(this.downloaderListener);
    }

    public void DeleteAllGCloudFile() {
        this.gVoice.deleteAllGCloudFile();
    }

}
