/*
 * Tests drive GiantVoiceWrapper through its public methods and check, in order, the callbacks it
 * sends to the proxy given to connect. The constructor points gvoice.dir at a fresh temporary
 * folder and gvoice.mic at a pocketsphinx sample WAV, so both global properties are reset for each
 * JUnit test instance.
 */
package com.galbevel.giantvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class GiantVoiceWrapperTest {
    private static final String DATA = "/usr/share/pocketsphinx/test/data/";
    private final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private final GiantVoiceWrapper wrapper = new GiantVoiceWrapper();

    public GiantVoiceWrapperTest() throws Exception {
        System.setProperty("gvoice.dir", Files.createTempDirectory("gvoice").toString());
        System.setProperty("gvoice.mic", DATA + "librivox/sense_and_sensibility_01_austen_64kb-0870.wav");
        this.wrapper.connect((method, args) -> this.calls.add(new Object[] {method, args}));
        this.wrapper.Initialize(1, 2, 3, "test", "1.0");
    }

    // Answers the arguments of the last of these next calls.
    private Object[] expect(String... methods) throws InterruptedException {
        Object[] call = null;
        for (String method : methods) {
            call = this.calls.poll(9, TimeUnit.SECONDS);
            assertEquals(method, call[0]);
        }
        return (Object[]) call[1];
    }

    private String record() throws Exception {
        this.wrapper.SetRecordMaxTime(1);
        this.wrapper.StartRecord();
        // A one-second recording must report exactly one volume update and one time-remaining
        // update before time runs out. Index 1 of onRecordStop's arguments is the file path.
        return (String) expect("onRecordStart", "onRecordVolume", "onRecordTimeRemain", "onRecordTimeUp",
                "onRecordStop")[1];
    }

    @Test
    public void recordHoldsTheMicrophone() throws Exception {
        byte[] heard = Files.readAllBytes(Path.of(record()));
        byte[] mic = Files.readAllBytes(Path.of(System.getProperty("gvoice.mic")));
        assertTrue(heard.length == 32044 && Arrays.equals(mic, 44, 32044, heard, 44, 32044));
        this.wrapper.StartRecord();
        this.wrapper.StopRecord();
        System.setProperty("gvoice.mic", "");
        this.wrapper.StartRecord();
        // The immediate start and stop must give onRecordStart and then onRecordError. The start
        // with an empty microphone path must give a second onRecordError.
        expect("onRecordStart", "onRecordError", "onRecordError");
    }

    @Test
    public void voiceGoesRoundAndClears() throws Exception {
        String file = record();
        File old = new File(file + ".old");
        old.createNewFile();
        // A timestamp of 0 makes this file older than any age limit, so ClearOldAudioFiles must
        // remove it while keeping the new recording.
        old.setLastModified(0);
        this.wrapper.ClearOldAudioFiles();
        assertTrue(!old.exists() && new File(file).exists());
        this.wrapper.UploadFile(file);
        String url = (String) expect("onUploadSuccess")[1];
        this.wrapper.UploadFile(file + "x");
        this.wrapper.ClearAllAudioFile();
        this.wrapper.PlayVoice(url);
        // Callbacks wait in the queue until they are checked. The two back-to-back plays after
        // clearing the cache must yield one download and a single onPlayStart.
        this.wrapper.PlayVoice(url);
        this.wrapper.PauseVoice();
        this.wrapper.ResumeVoice();
        expect("onUploadFailed", "onDownloadSuccess", "onPlayStart", "onPlayPause", "onPlayResume", "onPlayCompleted");
        this.wrapper.PlayVoice(url);
        this.wrapper.StopVoice();
        // With both the uploaded and the cached copies deleted, the last play must fail to
        // download.
        this.wrapper.DeleteAllGCloudFile();
        this.wrapper.ClearAllAudioFile();
        this.wrapper.PlayVoice(url);
        expect("onPlayStart", "onPlayStop", "onDownloadFailed");
    }

    @Test
    public void voiceTurnsIntoWords() throws Exception {
        String file = DATA + "goforward.raw";
        // Converting before EnableVoiceToWord and converting after switching to language xx must
        // both fail, on either side of the one successful conversion.
        this.wrapper.ConvertVoiceToWords(file);
        this.wrapper.EnableVoiceToWord("app");
        this.wrapper.ConvertVoiceToWords(file);
        this.wrapper.SetVoiceLanguage("xx");
        this.wrapper.ConvertVoiceToWords(file);
        assertEquals("go forward ten meters", expect("onConvertError", "onConvertSuccess")[1]);
        expect("onConvertError");
    }
}
