/*
 * Records microphone audio at 8000 Hz into a file of A-law bytes, plays that file back, and
 * streams it to a remote session through AudioSessionManager. Recording feeds frames from
 * AudioRecordInputEngine into appendFrame, and RenderThread reads the same file for playback,
 * pausing on a shared flag and pauseLock. Sending needs a fixed order: startSend asks the manager
 * to create the session with this object as ControlListener, onSessionReady builds a SenderThread,
 * and only then does startSenderThread run it, pushing the file through the codec pipeline in
 * 1024-byte chunks. Listener callbacks are delivered on the main thread via runOnMain.
 */
package app.audio4;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;

import audioinput.AudioRecordInputEngine;
import app.devicebridge.AudioSessionManager;
import app.audio5.G711Codec;
import media.storage.MediaStorage;
import app.stream4.ByteTransform;
import app.media.stream2.StreamCodecPipeline;
import app.brilelin.ControlListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * g711采集、播放、发送会话
 */
public class G711AudioSession implements ControlListener, AudioRecordInputEngine.AudioFrameListener {
    private AudioEventListener listener;
    private final String sessionId;
    /**
     * Set by startSend and cleared only by release; it blocks a second startSend and keeps
     * SenderThread reading.
     */
    private final AtomicBoolean running;
    private Handler mainHandler;
    // 播放
    private RenderThread renderThread;
    /**
     * Sum of recorded frame durations in milliseconds, reset by startRecording.
     */
    private int recordedDurationMs;
    // 编码
    private final ByteTransform codec;
    /**
     * SenderThread waits on this for up to 10 ms between chunks; release, onError and onStopped
     * notify it to end the wait early.
     */
    private final Object writeLock = new Object();
    private SenderThread senderThread;
    // 暂停
    private volatile boolean paused = false;
    /**
     * Every change of paused is followed by notifyAll here, waking RenderThread from its pause
     * wait.
     */
    private final Object pauseLock = new Object();
    // 采集
    private String filePath;
    /**
     * Milliseconds played so far; reset by startPlayback, advanced by RenderThread.
     */
    private int playPosition;
    private AudioRecordInputEngine recorder;

    public G711AudioSession(String sessionId) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sessionId = sessionId;
        this.running = new AtomicBoolean(false);
        this.codec = new StreamCodecPipeline(3);
    }

    /**
     * A false result from finishBrileLin is reported to the listener as a send failure with code
     * -1.
     */
    private void finishIfNotSent() {
        if (!AudioSessionManager.getInstance().finishBrileLin(sessionId)) {
            runOnMain(this::notifyFinishFailure);
        }
    }

    private void notifyFinishFailure() {
        if (listener != null) {
            listener.onAudioSendFailure(sessionId, -1, new Exception("finishBrileLin failed"));
        }
    }

    private void notifyCreateFailure(String sessionId, int errorCode) {
        if (listener != null) {
            listener.onCreateFailure(sessionId, errorCode);
        }
    }

    private void notifyCreateSuccess(String sessionId, String address, String sessionAttr) {
        if (listener != null) {
            listener.onCreateSuccess(sessionId, address, sessionAttr);
        }
    }

    private void notifyAudioSendFailure(String sessionId, int errorCode, Exception exception) {
        if (listener != null) {
            listener.onAudioSendFailure(sessionId, errorCode, exception);
        }
    }

    private void notifyAudioSendFinish(String sessionId) {
        if (listener != null) {
            listener.onAudioSendFinish(sessionId);
        }
    }

    private void notifyRecordProgress() {
        if (listener != null) {
            listener.onBrileLinRecordProgress(sessionId, recordedDurationMs);
        }
    }

    private void notifyPlayProgress() {
        if (listener != null) {
            listener.onBrileLinPlay(sessionId, playPosition);
        }
    }

    private void notifyRecordCreate() {
        if (listener != null) {
            listener.onBrileLinRecordCreate(sessionId, filePath);
        }
    }

    /**
     * Watermark frames are dropped without counting time; other frames add their duration, report
     * progress, and are A-law encoded and appended to filePath.
     */
    private void appendFrame(AudioFrame audioFrame) {
        if (audioFrame.isWatermark()) {
            return;
        }
        recordedDurationMs += audioFrame.duration();
        runOnMain(this::notifyRecordProgress);
        byte[] encode = G711Codec.encodeAlaw(audioFrame.getRaw(), audioFrame.getRaw().length);
        // The file is reopened in append mode for each frame; a write error is only printed, so
        // that frame's bytes are lost although its duration was already counted.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath, true)) {
            fileOutputStream.write(encode);
            fileOutputStream.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 8000 Hz at 16 bits gives 16000 bytes per second, so 16.
     */
    private int pcmBytesPerMs(int sampleRate, int bitsPerSample) {
        int bytesPerSample = bitsPerSample / 8;
        int bytesPerSecond = sampleRate * bytesPerSample;
        // Integer division truncates: 44100 Hz at 16 bits gives 88200 bytes per second and so 88,
        // not 88.2.
        return bytesPerSecond / 1000;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts; after release clears the
     * handler, calls from other threads are dropped.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        if (mainHandler != null) {
            this.mainHandler.post(runnable);
        }
    }

    /**
     * Sends the first bufferPos bytes of pcm after the codec pipeline transforms them, and reports
     * whether anything was sent; with a 1024-byte buffer and a read of 300, only bytes 0 to 299
     * are transformed.
     */
    private boolean encodeAndSend(byte[] pcm, int bufferPos) {
        if (pcm == null) return false;
        if (pcm.length == 0) return false;
        byte[] input = pcm;
        if (pcm.length > bufferPos) {
            input = Arrays.copyOf(pcm, bufferPos);
        }
        if (bufferPos == 0) {
            return false;
        }
        byte[] encoded = codec.transform(input);
        // A null or empty result counts as nothing sent, so the sender skips its wait before the
        // next read.
        if (encoded == null || encoded.length == 0) return false;
        AudioSessionManager.getInstance().sendBrileLin(sessionId, encoded);
        return true;
    }


    public void release() {
        // Clearing running and then notifying lets a waiting SenderThread wake and leave its loop;
        // playback and recording are stopped separately by stopPlayback and stopRecording.
        running.set(false);
        synchronized (writeLock) {
            writeLock.notifyAll();
        }
        listener = null;
        AudioSessionManager.getInstance().releaseBrileLin(sessionId);
        codec.destroy();
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    public void deleteRecordFile(){
        if(filePath != null){
            MediaStorage.deleteFile(filePath);
            filePath = null;
        }
    }

    public void startSend(String sdp, String V, String recordFile){
        startSend(sdp,V,null,recordFile);
    }

    public void startSend(String sdp, String V, String address, String recordFile) {
        // Ignored while running is set, which only release clears.
        if(running.get()){
            return;
        }
        running.set(true);
        // An existing recording path wins; recordFile is used only when none is set yet.
        setFilePathIfAbsent(recordFile);
        AudioSessionManager.getInstance().createBrileLin(sessionId, sdp, V, address, this);
    }

    public void pausePlayback() {
        // Has effect only on a live render thread, which then blocks after its next read, before
        // writing that chunk.
        if (renderThread == null || !renderThread.isAlive()) {
            return;
        }
        paused = true;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    public void resumePlayback() {
        // Without a live render thread this restarts playback from position zero instead of
        // resuming.
        if (renderThread == null || !renderThread.isAlive()) {
            startPlayback();
            return;
        }
        paused = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    public void setFilePathIfAbsent(String value) {
        if (filePath == null && value != null) {
            filePath = value;
        }
    }

    public void setListener(AudioEventListener eventListener) {
        listener = eventListener;
    }

    public void startPlayback() {
        if (filePath == null) {
            return;
        }
        if (renderThread == null) {
            renderThread = new RenderThread();
        } else {
            paused = false;
            synchronized (pauseLock) {
                pauseLock.notifyAll();
            }
            try {
                renderThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            renderThread = new RenderThread();
        }
        playPosition = 0;
        runOnMain(this::notifyPlayProgress);
        renderThread.start();
    }

    public void startRecording() {
        if (recorder != null) {
            stopRecording();
        }
        // The previous recording file is deleted before a new timestamped path is chosen.
        if (filePath != null) {
            MediaStorage.deleteFile(filePath);
            filePath = null;
        }
        filePath = MediaStorage.getBrileLinDir() + File.separator + System.currentTimeMillis() + ".g711";
        runOnMain(this::notifyRecordCreate);
        recordedDurationMs = 0;
        recorder = new AudioRecordInputEngine(8000, this);
        recorder.setOutputEnabled(false);
        recorder.start();
    }

    public void startSenderThread() {
        // Does nothing before onSessionReady; starting the same SenderThread twice makes
        // Thread.start throw IllegalThreadStateException.
        if (senderThread != null) {
            senderThread.start();
        }
    }

    public void stopPlayback() {
        if (renderThread == null || !renderThread.isAlive()) {
            return;
        }
        // Stop is requested and paused cleared before notifying, so a paused thread wakes, sees
        // the stop flag and exits instead of playing on.
        renderThread.requestStop();
        paused = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
        renderThread.interrupt();
        renderThread = null;
    }

    @Override
    public void onSessionReady(String sessionId, String sdp, String v) {
        // The sender is only built here; startSenderThread must be called to run it.
        senderThread = new SenderThread();
        runOnMain(() -> notifyCreateSuccess(sessionId, sdp, v));
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.setOutputEnabled(true);
            recorder.stop();
            recorder = null;
        }
    }

    @Override
    public void onProgress(String sessionId, int errorCode) {
        // Every progress callback from the control side is reported to the listener as a create
        // failure with its code.
        runOnMain(() -> notifyCreateFailure(sessionId, errorCode));
    }

    @Override
    public void onFinished(String sessionId) {
        runOnMain(() -> notifyAudioSendFinish(sessionId));
    }

    @Override
    public void onAudioFrame(AudioFrame audioFrame) {
        appendFrame(audioFrame);
    }

    @Override
    public void onError(String sessionId, int code, Exception e) {
        runOnMain(() -> notifyAudioSendFailure(sessionId, code, e));
        // Wakes a sender waiting between chunks; running stays set, so it keeps reading.
        synchronized (writeLock) {
            writeLock.notifyAll();
        }
    }

    @Override
    public void onStopped(String sessionId, int code) {
        synchronized (writeLock) {
            writeLock.notifyAll();
        }
    }

    private class RenderThread extends Thread {
        /**
         * Separate from the session's AtomicBoolean running; only requestStop clears it.
         */
        private volatile boolean running;

        public RenderThread() {
            super("g711-render");
            running = true;
        }

        private void dispatchPlayProgress() {
            if (G711AudioSession.this.listener != null) {
                G711AudioSession.this.listener.onBrileLinPlay(G711AudioSession.this.sessionId, playPosition);
            }
        }

        public void requestStop() {
            running = false;
        }

        @Override
        public void run() {
            AudioTrackPlayer track = null;
            FileInputStream fileInputStream = null;
            try {
                track = new AudioTrackPlayer(8000, AudioFormat.ENCODING_PCM_16BIT);
                track.play();
                byte[] pcmBuffer = new byte[1024];
                fileInputStream = new FileInputStream(filePath);
                while (true) {
                    int read = fileInputStream.read(pcmBuffer);
                    // Pause is checked after each read, so a paused thread holds the chunk just
                    // read and plays it on resume.
                    synchronized (pauseLock) {
                        while (paused) {
                            pauseLock.wait();
                        }
                    }
                    // Checked after the pause wait so that stopPlayback, which clears paused, ends
                    // a paused thread here.
                    if (!this.running) {
                        break;
                    }
                    // end of file
                    if (read < 0) {
                        break;
                    }
                    track.write(Arrays.copyOf(pcmBuffer, read));
                    // Each A-law byte becomes one 16-bit sample: a read of 1024 bytes yields 2048
                    // PCM bytes, and 2048 / 16 = 128 ms.
                    playPosition += read * 2 / pcmBytesPerMs(8000, 16);
                    runOnMain(this::dispatchPlayProgress);
                    if (read <= 0 || !this.running) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each cleanup step has its own try, so a failure closing the file still releases
                // the track.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (track != null) {
                        track.mute();
                        track.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class SenderThread extends Thread {
        public SenderThread() {
            super("record-sender");
        }

        @Override
        public void run() {
            // If no file path is set, opening fails, the exception is only printed and
            // finishBrileLin is never called.
            try (FileInputStream fin = new FileInputStream(filePath)) {
                byte[] buf = new byte[1024];
                boolean b = false;
                while (running.get()) {
                    // No wait before the first read or after a chunk that sent nothing; after a
                    // send it waits up to 10 ms or until notified.
                    if (b) {
                        synchronized (writeLock) {
                            writeLock.wait(10);
                        }
                    }
                    int read = fin.read(buf);
                    if (read <= 0) {
                        break;
                    }
                    b = encodeAndSend(buf, read);
                }
                fin.close();
                // Reached after end of file or after release clears running, but not after an
                // exception.
                finishIfNotSent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
