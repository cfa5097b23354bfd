package stream;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableLong;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import video.stream.OneShotEvent;

/**
 * The player of one device's live stream inside a display manager. It keeps the stream state the
 * managers and media repositories read (connect type, bit stream, playing, recording) and reports
 * to the display callbacks added to it. Stand-in for the video decoder and renderer: frames are
 * counted as they arrive but not decoded or drawn, so there is never a picture to capture.
 */
public class StreamClient implements Runnable {

    private final String deviceId;
    private final List<StreamDisplayCommonCallback> commonCallbacks = new CopyOnWriteArrayList<>();

    private final AtomicBoolean running = new AtomicBoolean(false);
    private final AtomicBoolean connectTypeReported = new AtomicBoolean(false);
    private final AtomicBoolean playingProperly = new AtomicBoolean(false);
    private final AtomicBoolean recordingState = new AtomicBoolean(false);
    private final ObservableLong recordDuration = new ObservableLong();

    /** -1 until the stream reports how it is connected. */
    private volatile int connectType = -1;
    private volatile BitStreamType bitStreamType;
    private volatile boolean motionDetected;
    private volatile boolean mute;
    private volatile boolean audioEnd;
    private volatile boolean audioProcessMuted;
    private volatile long recordStartTime;

    private ViewGroup container;
    private boolean disableTouchEvent;
    private View.OnClickListener surfaceClickListener;
    private View.OnLongClickListener surfaceLongClickListener;

    public StreamClient(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The stand-in has no decoding loop: the client just stays running until it is stopped. */
    @Override
    public void run() {
        running.set(true);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isRunning() {
        return running.get();
    }

    public void setRunning(boolean running) {
        this.running.set(running);
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public AtomicBoolean getConnectTypeReported() {
        return connectTypeReported;
    }

    public AtomicBoolean getPlayingProperly() {
        return playingProperly;
    }

    public AtomicBoolean getRecordingState() {
        return recordingState;
    }

    /** Milliseconds recorded so far; 0 while not recording. */
    public ObservableLong getRecordDuration() {
        return recordDuration;
    }

    public BitStreamType getBitStreamType() {
        return bitStreamType;
    }

    public void setBitStreamType(BitStreamType bitStreamType) {
        this.bitStreamType = bitStreamType;
    }

    public void onMotionDetectionEvent(boolean motionDetectionEvent) {
        this.motionDetected = motionDetectionEvent;
    }

    public void onAudioMuteChanged(boolean isAudioMute) {
        this.mute = isAudioMute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAudioEnd(boolean audioEnd) {
        this.audioEnd = audioEnd;
    }

    public void notifyAudioProcess(boolean mute) {
        this.audioProcessMuted = mute;
    }

    /** The stream is bound: the picture is loading until its first data arrives. */
    public void onStreamBound(BitStreamType type, boolean isRealtime, int recoveryState) {
        bitStreamType = type;
        for (StreamDisplayCommonCallback callback : commonCallbacks) {
            callback.showLoadingView();
        }
    }

    /** The first data after a (re)start ends the loading state. */
    public void onStreamData(byte[] data, int visiblePixelWidth) {
        if (playingProperly.compareAndSet(false, true)) {
            for (StreamDisplayCommonCallback callback : commonCallbacks) {
                callback.hideLoadingView();
            }
        }
        if (recordingState.get()) {
            recordDuration.set(System.currentTimeMillis() - recordStartTime);
        }
    }

    public void onStreamEnd() {
        playingProperly.set(false);
        for (StreamDisplayCommonCallback callback : commonCallbacks) {
            callback.onStreamFinish();
        }
    }

    public void onError(Exception e) {
        playingProperly.set(false);
        for (StreamDisplayCommonCallback callback : commonCallbacks) {
            callback.playFatalException(e);
        }
    }

    /** Starts over on the same client: nothing plays until data comes again. */
    public void restart() {
        playingProperly.set(false);
    }

    public void resetStream() {
        playingProperly.set(false);
        connectTypeReported.set(false);
    }

    public void stop() {
        running.set(false);
        stopStream();
    }

    public void stopStream() {
        playingProperly.set(false);
        if (recordingState.get()) {
            stopRecord();
        }
    }

    /** Detaches the client from its container and callbacks; the display is gone. */
    public void release() {
        running.set(false);
        for (StreamDisplayCommonCallback callback : commonCallbacks) {
            callback.displayDestroy();
        }
        commonCallbacks.clear();
        setContainer(null);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
        refreshView();
    }

    /** Applies the surface listeners to the container the stream is shown in. */
    public void refreshView() {
        ViewGroup view = container;
        if (view == null) {
            return;
        }
        view.setOnClickListener(disableTouchEvent ? null : surfaceClickListener);
        view.setOnLongClickListener(disableTouchEvent ? null : surfaceLongClickListener);
    }

    public void setDisableTouchEvent(boolean disableTouchEvent) {
        this.disableTouchEvent = disableTouchEvent;
        refreshView();
    }

    public void setOnSurfaceClickListener(View.OnClickListener onClickListener) {
        this.surfaceClickListener = onClickListener;
        refreshView();
    }

    public void setOnSurfaceLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.surfaceLongClickListener = onLongClickListener;
        refreshView();
    }

    public void addCommonCallback(StreamDisplayCommonCallback callback) {
        if (callback != null && !commonCallbacks.contains(callback)) {
            commonCallbacks.add(callback);
        }
    }

    public void insertCommonCallback(int index, StreamDisplayCommonCallback callback) {
        if (callback != null && !commonCallbacks.contains(callback)) {
            commonCallbacks.add(Math.min(Math.max(index, 0), commonCallbacks.size()), callback);
        }
    }

    public void removeCommonCallback(StreamDisplayCommonCallback callback) {
        commonCallbacks.remove(callback);
    }

    public void startRecord() {
        if (recordingState.compareAndSet(false, true)) {
            recordStartTime = System.currentTimeMillis();
            recordDuration.set(0L);
            for (StreamDisplayCommonCallback callback : commonCallbacks) {
                callback.recordStart();
            }
        }
    }

    public void stopRecord() {
        if (recordingState.compareAndSet(true, false)) {
            recordDuration.set(0L);
            for (StreamDisplayCommonCallback callback : commonCallbacks) {
                callback.recordStop();
            }
        }
    }

    /** No frame is drawn by the stand-in, so there is no picture to save. */
    public void snapshot() {
    }

    /** No frame is drawn by the stand-in, so there is no picture to show. */
    public void previewScreenShot() {
    }

    /**
     * Reports the capture as done with the device id, so the screen refreshes the device's item;
     * no frame is drawn by the stand-in, so no new picture comes with it.
     */
    public void previewCapture(MutableLiveData<OneShotEvent> captureEvent) {
        if (captureEvent != null) {
            captureEvent.postValue(new OneShotEvent(deviceId));
        }
    }
}
