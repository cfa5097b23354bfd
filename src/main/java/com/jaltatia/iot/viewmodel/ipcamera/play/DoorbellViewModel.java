/*
 * Backs a doorbell camera live view: it holds the observable fields and LiveData that a bound
 * layout reads, and forwards user actions (display start and stop, recording, snapshots, mute,
 * two-way voice) to DummyMediaAPI, keyed by deviceId. Results come back through two listeners: the
 * SolmeRioStreamCallback below for the voice session, and a MediaEventCallback for display,
 * snapshot and recording events, which writes into this object's fields. setDeviceId must run
 * before the other calls, since each passes deviceId on. The 3-second latent timer, snapshot delay
 * and thumbnail timers share one CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libmediaapi.common.apicallback.SolmeRioStreamCallback;
import com.jaltatia.libmediaapi.live.DummyMediaAPI;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.video.AppInfo;
import media.storage.MediaStorage;
import app.logging2.AppLog;
import app.common2.DeviceUtil;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import stream.ActionCallback;
import event.Event2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class DoorbellViewModel extends AndroidViewModel {

    private static final String TAG = "DoorbellViewModel";

    /**
     * 设备id
     */
    public String deviceId;

    public ObservableField<String> titleText = new ObservableField<>("");

    /**
     * 设备别名
     */
    public ObservableField<String> deviceAlias = new ObservableField<>("");

    /**
     * Elapsed time of the current voice session as mm:ss, refreshed once a second by the task in
     * startDurationTimer.
     */
    public ObservableField<String> durationText = new ObservableField<>("");

    /**
     *正在录像状态
     */
    public ObservableBoolean recording = new ObservableBoolean(false);

    /**
     * Recording length as hh:mm:ss, set by MediaEventCallback while recording and reset to null on
     * recordStop.
     */
    public ObservableField<String> recordTimeText = new ObservableField<>();
    /**
     * When true, the next recordSuccess event is swallowed and the flag is reset, so one set skips
     * exactly one event.
     */
    public ObservableBoolean skipRecordSuccess = new ObservableBoolean(false);
    /**
     * Image of the latest user snapshot or saved recording; thumbnailVisible and thumbnailShown go
     * true together when it is set and false together 3 seconds later.
     */
    public ObservableField<Drawable> recordThumbnail = new ObservableField<>();
    public ObservableBoolean thumbnailVisible = new ObservableBoolean(false);
    public ObservableBoolean thumbnailShown = new ObservableBoolean(false);

    public ObservableBoolean audioMuted = new ObservableBoolean(false);
    public ObservableBoolean recordAudioMuted = new ObservableBoolean(false);

    public ObservableBoolean initialized = new ObservableBoolean(false);

    /**
     * Starts true so loading shows until the first frame; it also picks the 1-second or 0-second
     * delay in setLatentTimeoutEnabled.
     */
    public ObservableBoolean loadingVisible = new ObservableBoolean(true);
    public ObservableBoolean firstFrameShown = new ObservableBoolean(false);
    public ObservableBoolean latentTimeout = new ObservableBoolean(false);
    public ObservableField<String> errorMessage = new ObservableField<>("");
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableBoolean talkConnected = new ObservableBoolean(false);
    public ObservableBoolean talkConnecting = new ObservableBoolean(false);
    public ObservableField<Drawable> coverImage = new ObservableField<>();
    public ObservableField<String> statusMessage = new ObservableField<>("");
    /**
     * Latent mode: flipped by surface taps and by the first frame, and switched off by the
     * 3-second timeout.
     */
    public final ObservableBoolean latentActive = new ObservableBoolean(false);
    public final ObservableBoolean displayDisabled = new ObservableBoolean(false);

    /**
     * Both carry Event2 wrappers posted with postValue, so they can be set from any thread.
     */
    public final MutableLiveData toastMessage = new MutableLiveData();
    public final MutableLiveData triggerEvent = new MutableLiveData();
    public ObservableBoolean muteEnabled = new ObservableBoolean(false);

    public ObservableBoolean hdEnabled = new ObservableBoolean(false);

    private boolean fullscreen = false;
    /**
     * True after a user snapshot request; MediaEventCallback reads it to tell a user capture from
     * the automatic one. Only scheduleSnapshot clears it.
     */
    private boolean snapshotPending = false;

    /**
     * Starts false; MediaEventCallback posts the fullscreen flag here once, when the first frame
     * appears.
     */
    public final MutableLiveData fullscreenState = new MutableLiveData<>(false);
    /**
     * Receives Event2(true) each time the latent countdown expires.
     */
    public final MutableLiveData timeoutEvent = new MediatorLiveData();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Added to the player in startDisplay and removed in stopDisplay.
     */
    private EmptyStreamDisplayCallback displayCallback = new MediaEventCallback(this);

    /**
     * Voice session listener: each failure or close clears both talk flags, shows the
     * unable-to-connect text and reports audio off; a create error code of 1 shows the line-busy
     * text instead.
     */
    private SolmeRioStreamCallback solmeRioCallback = new SolmeRioStreamCallback() {
        @Override
        public void onSolmeRioClose(String deviceId) {
            stopDurationTimer();
            talkConnected.set(false);
            talkConnecting.set(false);
            statusMessage.set(getApplication().getString(R.string.voice_call_unable_to_connect));
            DummyMediaAPI.notifyAudioProcess(deviceId, false);
        }

        @Override
        public void onSolmeRioCreateFailure(String deviceId, int errCode) {
            talkConnected.set(false);
            talkConnecting.set(false);
            int resId = errCode == 1 ? R.string.voice_line_is_busy : R.string.voice_call_unable_to_connect;
            statusMessage.set(getApplication().getString(resId));
            DummyMediaAPI.notifyAudioProcess(deviceId, false);
        }

        @Override
        public void onSolmeRioCreateSuccess(String deviceId) {
            talkConnected.set(true);
            talkConnecting.set(false);
            statusMessage.set("");
            // The start time is set before the timer because its first tick runs at once with
            // delay 0 and would otherwise measure from a stale value.
            setRecordStartTime(System.currentTimeMillis());
            startDurationTimer();
            DummyMediaAPI.notifyAudioProcess(deviceId, true);
        }

        @Override
        public void onSolmeRioSendDataFailure(String deviceId, int errCode, Exception e) {
            stopDurationTimer();
            talkConnected.set(false);
            talkConnecting.set(false);
            statusMessage.set(getApplication().getString(R.string.voice_call_unable_to_connect));
            DummyMediaAPI.notifyAudioProcess(deviceId, false);
        }
    };
    private ALCameraDevice cameraDevice;
    private Disposable latentDisposable;
    private Timer durationTimer;
    /**
     * Wall-clock ms when the voice session connected, the base for durationText.
     */
    private long recordStartTime;
    /**
     * Click times used by the 1500 ms guard in onRecordClick; both start at 0, so the first click
     * always passes.
     */
    private long recordStopClickTime = 0;
    private long recordStartClickTime = 0;

    public DoorbellViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any running countdown is disposed first, so turning latent mode on again restarts the full 3
     * seconds and turning it off leaves nothing to fire.
     */
    private void setLatentActive(boolean active) {
        latentActive.set(active);
        if (latentDisposable != null && !latentDisposable.isDisposed()) {
            latentDisposable.dispose();
        }
        if (active) {
            startLatentTimer();
        }
    }

    public void toggleLatentActive() {
        setLatentActive(!latentActive.get());
    }

    /**
     * Stops the countdown without changing latentActive, so a later startLatentTimer begins a
     * fresh 3 seconds.
     */
    public void cancelLatentTimer() {
        if (latentDisposable != null && !latentDisposable.isDisposed()) {
            latentDisposable.dispose();
            AppLog.logDebugTagged(TAG, "Disable latent func timer");
        }
    }

    /**
     * Returns early when latent mode is off or a countdown is already running, so repeated calls
     * don't push the timeout back. The delay runs on the io scheduler and onLatentTimeout runs on
     * the main thread.
     */
    public void startLatentTimer() {
        if(!latentActive.get()) {
            return;
        }
        if (latentDisposable != null && !latentDisposable.isDisposed()) {
            return;
        }
        AppLog.logDebugTagged(TAG, "Enable latent func timer");
        latentDisposable = Observable.just(false).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( this::onLatentTimeout);
        disposables.add(latentDisposable);
    }

    /**
     * Clears the mic mute flag and shows a connecting state; the outcome arrives later through
     * solmeRioCallback. The mode string is passed on as is, as aec from startSolmeRioAec.
     */
    public void startSolmeRio(@NonNull String mode) {
        recordAudioMuted.set(false);
        talkConnecting.set(true);
        statusMessage.set(getApplication().getString(R.string.state_connection_mark));
        DummyMediaAPI.addSolmeRioStreamCallback(deviceId, solmeRioCallback);
        DummyMediaAPI.openSolmeRioClient(deviceId, mode);
    }

    /**
     * Clears the talk flags locally without waiting for a callback, then destroys the client and
     * stops the duration timer.
     */
    public void stopSolmeRio() {
        talkConnected.set(false);
        talkConnecting.set(false);
        DummyMediaAPI.destroySolmeRioClient(deviceId);
        stopDurationTimer();
    }

    /**
     * True from the moment a connect is requested until it fails, closes or is stopped.
     */
    public boolean isTalking() {
        return talkConnecting.get() || talkConnected.get();
    }

    public void toggleAudioMute() {
        audioMuted.set(!audioMuted.get());
        DummyMediaAPI.muteAudio(deviceId, audioMuted.get());
    }

    public void toggleRecordAudioMute() {
        recordAudioMuted.set(!recordAudioMuted.get());
        DummyMediaAPI.muteRecordAudio(deviceId, recordAudioMuted.get());
    }

    public void startSolmeRioAec() {
        startSolmeRio("aec");
    }

    /**
     * Keeps one stored snapshot per device: an existing path has its file deleted and its entry
     * cleared before the new path is saved; an empty stored path skips deletion.
     */
    public void saveSnapshotPath(String path) {
        String currentPath = DeviceUtil.getSnapshotPath(deviceId);
        if (!TextUtils.isEmpty(currentPath)) {
            MediaStorage.deleteFile(currentPath);
            DeviceUtil.setSnapshotPath(deviceId, "");
        }
        DeviceUtil.setSnapshotPath(deviceId, path);
    }

    /**
     * Marks the next snapshot result as a user capture, which MediaEventCallback announces and
     * records.
     */
    public void requestSnapshot(){
        snapshotPending = true;
        DummyMediaAPI.snapshot(deviceId);
    }

    /**
     * Resets loading and latentTimeout first. The live stream only starts when ActionCallback
     * reports a BitStreamType for this device; a tap flips latent mode, and long clicks are
     * consumed by returning true.
     */
    public void startDisplay(ViewGroup displayView) {
        setLatentTimeoutEnabled(false);
        ActionCallback.register(deviceId, (BitStreamType t) -> startLiveDisplay(displayView, t));
        DummyMediaAPI.setOnSurfaceClickListener(deviceId, this::onSurfaceClick);
        DummyMediaAPI.setOnSurfaceLongClickListener(deviceId, v -> true);
        DummyMediaAPI.addSteamDisplayCommonCallback(deviceId, displayCallback);
    }

    public void stopDisplay() {
        DummyMediaAPI.stopDisplay(deviceId);
        DummyMediaAPI.removeSteamDisplayCommonCallback(deviceId, displayCallback);
    }

    /**
     * The branch follows recording, which changes only when MediaEventCallback gets recordStart or
     * recordStop, so clicks made before that callback take the same branch again. Starting also
     * needs free space, checked before the click time is stamped.
     */
    public void onRecordClick() {
        // 距上次点击不足1500毫秒时不处理
        if (!recording.get()) {
            if (!AppInfo.hasEnoughSpace()) {
                showToast(getApplication().getString(R.string.live_video_record_insufficient_space));
            } else {
                recordStartClickTime = System.currentTimeMillis();
                // Example: a stop click at 10000 and a start click at 11000 differ by 1000, so the
                // start is ignored, yet recordStartClickTime still moves to 11000.
                if (recordStartClickTime - recordStopClickTime >= 1500) {
                    startRecording();
                }
            }
        } else {
            recordStopClickTime = System.currentTimeMillis();
            if (recordStopClickTime - recordStartClickTime >= 1500) {
                stopRecording();
            }
        }
    }

    /**
     * Automatic snapshot after the first frame: the pending flag is cleared so the result is
     * stored as the device snapshot, and the capture runs after 1 second inside disposables, so
     * onCleared cancels it.
     */
    public void scheduleSnapshot() {
        snapshotPending = false;
        disposables.add(Observable
                .just(1)
                .delay(1, TimeUnit.SECONDS)
                .doOnNext(this::takeSnapshot)
                .subscribe());
    }

    public void setFullscreen(boolean value) {
        fullscreen = value;
    }

    boolean isFullscreen() {
        return fullscreen;
    }

    boolean isSnapshotPending() {
        return snapshotPending;
    }

    ALCameraDevice getCameraDevice() {
        return cameraDevice;
    }

    CompositeDisposable getDisposables() {
        return disposables;
    }

    public void setCoverImage(Drawable image) {
        coverImage.set(image);
    }

    private void takeSnapshot(Integer v) {
        DummyMediaAPI.snapshot(deviceId);
    }

    private void startLiveDisplay(ViewGroup displayView, BitStreamType streamType) {
        DummyMediaAPI.startLiveStreamDisplay(deviceId, displayView, streamType);
    }

    /**
     * Reuses one Timer and schedules a task at delay 0, period 1000 ms. The task shows minutes
     * modulo 60 and seconds, dropping hours: 3725 s gives 62 minutes, shown as 02:05.
     */
    private void startDurationTimer() {
        if (durationTimer == null) {
            durationTimer = new Timer();
        }
        TimerTask timerTask = new TimerTask() {
            public void run() {
                long durationSecond = (System.currentTimeMillis() - recordStartTime) / 1000;
                durationText.set(String.format(Locale.US, "%02d:%02d", durationSecond / 60 % 60, durationSecond % 60));
            }
        };
        durationTimer.schedule(timerTask, 0, 1000);
    }

    private void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    /**
     * Formats whole seconds as hh:mm:ss with each part zero-padded to two digits; 3725 gives
     * 01:02:05. Hours have no cap, so 100 hours or more print three digits.
     */
    String formatDuration(long duration) {
        String second = String.valueOf((int) (duration % 60));
        if ((duration % 60) < 10) {
            second = "0" + second;
        }
        String minute = String.valueOf((int) (duration / 60 % 60));
        if (duration / 60 % 60 < 10) {
            minute = "0" + minute;
        }
        String hour = String.valueOf((int) (duration / 3600));
        if ((int) (duration / 3600) < 10) {
            hour = "0" + hour;
        }
        return hour + ":" + minute + ":" + second;
    }

    /**
     * Disposing the composite cancels the latent countdown, the snapshot delay and the thumbnail
     * timers.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * The camera device comes from the IoT client context for this id; the alias is copied only
     * when a device is found.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        cameraDevice = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        if (cameraDevice != null) {
            deviceAlias.set(cameraDevice.getDeviceAlias());
        }
    }

    public void setVolumes(int encMaxVolume, int encVolume) {
        DummyMediaAPI.setMaxVolume(deviceId, encMaxVolume);
        DummyMediaAPI.setVolume(deviceId, encVolume);
    }

    /**
     * With true, after 1 s if loading is still shown (else at once) it hides loading and raises
     * latentTimeout, as playFatalException uses. With false it shows loading and clears
     * latentTimeout, as startDisplay does.
     */
    void setLatentTimeoutEnabled(boolean enabled) {
        if(enabled) {
            disposables.add(Observable.timer(loadingVisible.get() ? 1L : 0, TimeUnit.SECONDS).subscribe(this::onLatentDelayElapsed));
        } else {
            loadingVisible.set(true);
            latentTimeout.set(false);
        }
    }

    private void onLatentDelayElapsed(Long timestamp) {
        loadingVisible.set(false);
        latentTimeout.set(true);
    }

    private void onSurfaceClick(View view) {
        toggleLatentActive();
    }

    private void startRecording() {
        DummyMediaAPI.startRecord(deviceId);
    }

    private void stopRecording() {
        DummyMediaAPI.stopRecord(deviceId);
    }

    private void stopDurationTimer() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    void showToast(String text) {
        toastMessage.postValue(new Event2<>(text));
    }

    /**
     * Ends latent mode and posts a one-shot timeout event for observers.
     */
    private void onLatentTimeout(Boolean timestamp) {
        AppLog.logDebugTagged(TAG, "Trigger latent func timeout");
        latentActive.set(false);
        timeoutEvent.postValue(new Event2<>(true));
    }

    /**
     * Adds a snapshot record for the device through AppInfo; MediaEventCallback passes the current
     * time in ms as path and the image file as photoPath.
     */
    void sendDeviceCommand(ALCameraDevice cameraDevice, String path, String photoPath) {
        AppInfo.addSnapshot(cameraDevice.getDeviceIdMD5(), cameraDevice.getDeviceAlias(), cameraDevice.getDeviceModel(), path,
                photoPath, -1);
    }
}
