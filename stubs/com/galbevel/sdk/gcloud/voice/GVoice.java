// Stand-in for the GCloud voice SDK.
package com.galbevel.sdk.gcloud.voice;

import android.app.Activity;
import com.galbevel.sdk.gcloud.listener.IDownloaderListener;
import com.galbevel.sdk.gcloud.listener.IUploaderListener;
import com.galbevel.sdk.gcloud.voice.listener.IConverterListener;
import com.galbevel.sdk.gcloud.voice.listener.IPlayerListener;
import com.galbevel.sdk.gcloud.voice.listener.IRecorderListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class GVoice {
    private final Timer timer = new Timer(true);
    private File local;
    private File cloud;
    private IRecorderListener recorderListener;
    private IPlayerListener playerListener;
    private IConverterListener converterListener;
    private IUploaderListener uploaderListener;
    private IDownloaderListener downloaderListener;
    private float maxTime = 60;
    private float minTime = 1;
    private float playVolume;
    private boolean recordSolo;
    private String appId;
    private String language = "en-us";
    private AudioFormat format;
    private byte[] mic;
    private int recordTicks;
    private long playLeft = -1;
    private boolean paused;

    public void initialize(Activity activity, int gid, int zid, int uid, String clientName, String clientVer) {
        File dir = new File(System.getProperty("gvoice.dir", System.getProperty("java.io.tmpdir") + "/gvoice"));
        this.local = new File(dir, "local");
        this.cloud = new File(dir, "cloud/" + gid + "/" + zid + "/" + uid);
        this.local.mkdirs();
        this.cloud.mkdirs();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 100, 100);
    }

    public void setRecorderListener(IRecorderListener listener) {
        this.recorderListener = listener;
    }

    public void setPlayerListener(IPlayerListener listener) {
        this.playerListener = listener;
    }

    public void setConverterListener(IConverterListener listener) {
        this.converterListener = listener;
    }

    public void setUploaderListener(IUploaderListener listener) {
        this.uploaderListener = listener;
    }

    public void setDownloaderListener(IDownloaderListener listener) {
        this.downloaderListener = listener;
    }

    public void setRecordMaxTime(float maxTime) {
        this.maxTime = maxTime;
    }

    public void setRecordMinTime(float minTime) {
        this.minTime = minTime;
    }

    /**
     * The volume is stored but has no effect in this stub, which plays no sound.
     */
    public void setPlayVolume(float volume) {
        this.playVolume = volume;
    }

    public void setRecordSolo(boolean solo) {
        this.recordSolo = solo;
    }

    public synchronized void startRecord() {
        if (this.recordSolo) {
            stopVoice();
        }
        // Loads the whole recording at once from the WAV file named by gvoice.mic, where the SDK
        // captures from the microphone. A missing or empty property ends in onError instead of
        // onStart.
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(System.getProperty("gvoice.mic", "")))) {
            this.format = in.getFormat();
            this.mic = in.readAllBytes();
        } catch (Exception e) {
            this.recorderListener.onError(1, e.getMessage());
            return;
        }
        this.recorderListener.onStart();
        this.recordTicks = 0;
    }

    // Each 0.1 s: a record's seconds (RMS of 16-bit samples), time up, play.
    private synchronized void tick() {
        if (this.mic != null && ++this.recordTicks % 10 == 0) {
            int bytes = (int) this.format.getFrameRate() * 2;
            int start = (this.recordTicks / 10 - 1) * bytes;
            double sum = 0;
            for (int i = start; i < Math.min(start + bytes, this.mic.length - 1); i += 2) {
                sum += Math.pow((short) ((this.mic[i] & 0xff) | (this.mic[i + 1] << 8)) / 32768.0, 2);
            }
            this.recorderListener.onVolume(Math.sqrt(sum * 2 / bytes));
            this.recorderListener.onTimeRemain(this.maxTime - this.recordTicks / 10);
        }
        if (this.mic != null && this.recordTicks >= this.maxTime * 10) {
            this.recorderListener.onTimeUp();
            stopRecord();
        }
        if (this.playLeft >= 0 && !this.paused && (this.playLeft -= 100) < 0) {
            this.playerListener.onCompleted();
        }
    }

    public synchronized void stopRecord() {
        if (this.mic == null) {
            return;
        }
        float duration = this.recordTicks / 10f;
        File file = new File(this.local, "voice" + System.currentTimeMillis() + ".wav");
        AudioInputStream heard = new AudioInputStream(new ByteArrayInputStream(this.mic), this.format,
                Math.min((long) (duration * this.format.getFrameRate()), this.mic.length / 2));
        cancelRecord();
        try {
            if (duration < this.minTime) {
                throw new IllegalStateException("too short");
            }
            AudioSystem.write(heard, AudioFileFormat.Type.WAVE, file);
            this.recorderListener.onStop(duration, file.getPath());
        } catch (Exception e) {
            this.recorderListener.onError(1, e.getMessage());
        }
    }

    public synchronized void cancelRecord() {
        this.mic = null;
    }

    public void uploadFile(String filePath) {
        File copy = new File(this.cloud, new File(filePath).getName());
        try {
            // Copies the file into a folder under gvoice.dir and reports its file URI, where the
            // SDK sends it to a server.
            Files.copy(new File(filePath).toPath(), copy.toPath());
            this.uploaderListener.onSuccess(filePath, copy.toURI().toString());
        } catch (Exception e) {
            this.uploaderListener.onFailed(filePath, 1, e.getMessage());
        }
    }

    private File cached(String url) {
        return new File(this.local, new File(url).getName());
    }

    public boolean isGCloudFileExist(String url) {
        return cached(url).exists();
    }

    public void downloadFile(String url) {
        try {
            // Copies from the file URI into the local cache rather than downloading over the
            // network.
            Files.copy(new File(URI.create(url)).toPath(), cached(url).toPath());
            this.downloaderListener.onSuccess(url, cached(url).getPath());
        } catch (Exception e) {
            this.downloaderListener.onFailed(url, 1, e.getMessage());
        }
    }

    public synchronized void playVoice(String url) {
        stopVoice();
        try {
            // Playback is only timed from the file's frame count and rate, with no sound. tick
            // counts it down and fires onCompleted.
            AudioFileFormat file = AudioSystem.getAudioFileFormat(cached(url));
            this.playLeft = (long) (file.getFrameLength() * 1000 / file.getFormat().getFrameRate());
        } catch (Exception e) {
            this.playerListener.onError(e.getMessage(), 1);
            return;
        }
        this.playerListener.onStart();
    }

    public synchronized void pauseVoice() {
        if (this.playLeft >= 0 && !this.paused) {
            this.paused = true;
            this.playerListener.onPause();
        }
    }

    public synchronized void resumeVoice() {
        if (this.paused) {
            this.paused = false;
            this.playerListener.onResume();
        }
    }

    public synchronized void stopVoice() {
        if (this.playLeft >= 0) {
            this.playLeft = -1;
            this.paused = false;
            this.playerListener.onStop();
        }
    }

    public void enableVoiceToWord(String appId) {
        this.appId = appId;
    }

    public void setVoiceLanguage(String language) {
        this.language = language;
    }

    public void convertVoiceToWords(String file) {
        String model = "/usr/share/pocketsphinx/model/" + this.language + "/";
        try {
            if (this.appId == null) {
                throw new IllegalStateException("not enabled");
            }
            // Runs a locally installed pocketsphinx with models under /usr/share/pocketsphinx
            // instead of the SDK's recognition service.
            Process process = new ProcessBuilder("pocketsphinx_continuous", "-infile", file, "-logfn", "/dev/null",
                    "-hmm", model + this.language, "-lm", model + this.language + ".lm.bin",
                    "-dict", model + "cmudict-" + this.language + ".dict").start();
            String text = new String(process.getInputStream().readAllBytes()).trim();
            if (process.waitFor() != 0) {
                throw new IllegalStateException("pocketsphinx failed");
            }
            this.converterListener.onSuccess(file, text);
        } catch (Exception e) {
            this.converterListener.onError(file, 1, e.getMessage());
        }
    }

    private void delete(File folder, long changedBefore) {
        for (File file : folder.listFiles()) {
            if (file.lastModified() < changedBefore) {
                file.delete();
            }
        }
    }

    public void clearOldAudioFiles() {
        delete(this.local, System.currentTimeMillis() - 24 * 60 * 60 * 1000);
    }

    public void clearAllAudioFile() {
        delete(this.local, Long.MAX_VALUE);
    }

    public void deleteAllGCloudFile() {
        delete(this.cloud, Long.MAX_VALUE);
    }

    public synchronized void destroy() {
        cancelRecord();
        stopVoice();
        this.timer.cancel();
    }
}
