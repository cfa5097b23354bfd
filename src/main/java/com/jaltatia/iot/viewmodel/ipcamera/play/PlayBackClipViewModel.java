/*
 * Keeps the playback clip selection for one device and turns it into download tasks.
 * updateSelection stores both positions with their daylight-saving flags and refreshes the length
 * and limit texts. startClip clamps the range to 60–600 seconds, converts it to timestamps through
 * the control view model and enqueues a DownloadTask. Both startClip and startDownload first check
 * the device and the limit of 10 tasks per device. setDeviceId, setMainViewModel and
 * setControlViewModel must be called before these methods, which use them without checks.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.util5.DeviceUtils;
import download.DownloadRecord;
import download.DownloadTask;
import downloader.DownloadManager;
import event.Event;
import event.Event2;
import app.logging2.AppLog;
import media.storage.MediaStorage;

import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import result.DataResult;

public class PlayBackClipViewModel extends AndroidViewModel {

    public ObservableInt selectionStart = new ObservableInt();
    public ObservableInt selectionEnd = new ObservableInt();
    public ObservableInt selectionLength = new ObservableInt();
    public ObservableField limitText = new ObservableField();
    public ObservableField selectedTimeText = new ObservableField();
    public ObservableBoolean canClip = new ObservableBoolean(true);
    private boolean isUserEnabled = true;
    /**
     * The snapshot this view model owns. It is deleted when it is replaced or when the view model
     * is cleared, unless startClip has handed it to a task.
     */
    private String snapshotUri = null;
    /**
     * Keeps the latest snapshot even after startClip clears snapshotUri, so a later clip can still
     * use it.
     */
    private String pendingSnapshotUri = null;
    private MutableLiveData clipProgressLiveData = new MediatorLiveData<>();
    /**
     * Stays -1 until updateSelection runs. startClip may move endPosition when it clamps.
     */
    private int startPosition = -1;
    private int endPosition = -1;

    private boolean daylightSaving, endDaylightSaving;

    private final MutableLiveData messageLiveData = new MutableLiveData();
    private final MutableLiveData downloadingLiveData = new MutableLiveData();
    /** Whether the memories tab shows its arrow: a recording made here waits there. */
    private final MutableLiveData<Event<Boolean>> tabArrowVisible = new MutableLiveData<>();
    /** The outcome of each recording of the playback. */
    private final MutableLiveData<Event<DataResult<Boolean>>> recordResult = new MutableLiveData<>();

    private String deviceId;

    public PlayBackClipViewModel(@NonNull Application application) {
        super(application);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private DownloadManager downloadManager = DownloadManager.getInstance();

    /**
     * Cleans up only when exactly 10 tasks exist. If none has state 4 it reports the limit;
     * otherwise it removes the finished tasks and returns false. For example, 10 tasks with 3
     * finished leaves 7. Any other count returns false and removes nothing.
     */
    private boolean isDownloadLimitReached() {
        final List<DownloadTask> tasks = downloadManager.getTasks(deviceId);
        List<DownloadTask> finishedTask = new ArrayList<>();
        for (DownloadTask task : tasks) {
            // status 4: task is no longer downloading
            if (4 == task.getState()) {
                finishedTask.add(task);
            }
        }
        // at most 10 download tasks per device
        if (tasks.size() == 10) {
            if (finishedTask.isEmpty()) {
                return true;
            } else {
                for (DownloadTask task : finishedTask) {
                    downloadManager.removeTask(task);
                }
            }
        }
        return false;
    }

    public void setUserEnabled(boolean userEnabled) {
        isUserEnabled = userEnabled;
    }

    /**
     * The previous file is deleted as soon as a new URI arrives, even when the new value is null.
     */
    public void setSnapshotUri(String snapshotUri) {
        String oldSnapshotUri = this.snapshotUri;
        this.snapshotUri = snapshotUri;
        if (oldSnapshotUri != null) {
            MediaStorage.deleteFile(oldSnapshotUri);
        }
        this.pendingSnapshotUri = snapshotUri;
    }

    private PlaybackMainViewModel mainViewModel;

    public void setMainViewModel(PlaybackMainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    private PlayBackControlViewModel controlViewModel;

    public void setControlViewModel(PlayBackControlViewModel controlViewModel) {
        this.controlViewModel = controlViewModel;
    }

    /**
     * The clamp rewrites endPosition. For example, 100..130 is 30 seconds, which is 60 or less, so
     * the end becomes 160; 0..900 becomes 0..600.
     */
    public void startClip() {
        int cursumSeconds = endPosition - startPosition;
        if (cursumSeconds <= 60) {
            endPosition = startPosition + 60;
        } else if (cursumSeconds >= 600) {
            endPosition = startPosition + 600;
        }
        long startTime = controlViewModel.getSelectionTimestamp(startPosition, daylightSaving);
        long endTime = controlViewModel.getSelectionTimestamp(endPosition, endDaylightSaving);
        long duration = controlViewModel.getDuration(startTime, endTime);

        // snapshotUri is cleared because the task now refers to that file. Without this,
        // setSnapshotUri or onCleared would delete it.
        String snapUri = this.snapshotUri != null ? this.snapshotUri : pendingSnapshotUri;
        this.snapshotUri = null;
        int userId = controlViewModel.getUserId();
        // startTime is scaled by 1000 before it is formatted for display.
        String displayTime = controlViewModel.formatDisplayTime(startTime * 1000L);
        if (daylightSaving) {
            displayTime += getApplication().getString(R.string.camera_playback_daylight_saving_symbol);
        }
        AppLog.logVerboseTagged("PlayBackClipViewModel", "startTime " + startTime + " endTime " + endTime + " duration " + duration + " userId " + userId + " displayTime " + displayTime + " snapUri " + snapUri);
        // This check comes after the snapshot has been taken from snapshotUri, so a refused clip
        // still consumes it.
        if (!DeviceUtils.hasTdpDeviceById(deviceId)) {
            mainViewModel.toastLiveData.postValue(new Event2<>(true));
            return;
        }

        // Nothing happens and no message is shown when either time is not positive, the times are
        // out of order, or there is no user id.
        if (startTime > 0L && endTime > 0L && startTime < endTime && userId > 0) {
            if (isDownloadLimitReached()) {
                messageLiveData.postValue(new Event2(getApplication().getString(R.string.play_back_download_video_reach_limit, 10)));
                return;
            }
            final DownloadTask task = new DownloadTask(new DownloadRecord(deviceId, userId, startTime, endTime, duration, snapUri, displayTime));
            task.setSelection(controlViewModel != null ? controlViewModel.getSelectedIds() : null);
            // A false result from enqueue leaves both LiveData unchanged.
            boolean enqueued = downloadManager.enqueue(task);
            if (enqueued) {
                messageLiveData.postValue(new Event2(getApplication().getString(R.string.playback_download_downloading)));
                downloadingLiveData.postValue(new Event2(true));
            }
        }
    }

    /**
     * Re-enqueues an existing record. It repeats the device and limit checks but not the range
     * checks of startClip.
     */
    public void startDownload(DownloadRecord record) {
        if (!DeviceUtils.hasTdpDeviceById(deviceId)) {
            mainViewModel.toastLiveData.postValue(new Event2<>(true));
            return;
        }
        if (isDownloadLimitReached()) {
            messageLiveData.postValue(new Event2(getApplication().getString(R.string.play_back_download_video_reach_limit, 10)));
            return;
        }

        final DownloadTask task = new DownloadTask(record);
        task.setSelection(controlViewModel != null ? controlViewModel.getSelectedIds() : null);
        boolean enqueued = downloadManager.enqueue(task);
        if (enqueued) {
            messageLiveData.postValue(new Event2(getApplication().getString(R.string.playback_download_downloading)));
            downloadingLiveData.postValue(new Event2(true));
        }
    }

    /**
     * Uses the same thresholds as startClip, so the text matches the clip that would be made. For
     * example, 125 seconds shows "2:05", 180 shows "3:00", and 30 shows the shortest limit with
     * "1".
     */
    public void updateSelection(int startPos, boolean daylightSaving, int endPos, boolean endDaylightSaving) {
        this.startPosition = startPos;
        this.daylightSaving = daylightSaving;
        this.endPosition = endPos;
        this.endDaylightSaving = endDaylightSaving;
        int totalSelectedSeconds = endPos - startPos;
        if (totalSelectedSeconds <= 60) {
            selectedTimeText.set(getApplication().getString(R.string.play_back_select_time_min_sec, "1"));
            limitText.set(getApplication().getString(R.string.play_back_clip_shortest_limit));
        } else if (totalSelectedSeconds >= 600) {
            selectedTimeText.set(getApplication().getString(R.string.play_back_select_time_min_sec, "10"));
            limitText.set(getApplication().getString(R.string.play_back_clip_longest_limit, 10));
        } else {
            limitText.set("");
            if (totalSelectedSeconds % 60 == 0) {
                selectedTimeText.set(getApplication().getString(R.string.play_back_select_time_min_sec, String.format(Locale.getDefault(), "%d:00", totalSelectedSeconds / 60)));
            } else {
                selectedTimeText.set(getApplication().getString(R.string.play_back_select_time_min_sec, String.format(Locale.getDefault(), "%d:%02d", totalSelectedSeconds / 60, totalSelectedSeconds % 60)));
            }
        }
        canClip.set(canClipSelection());
    }

    /**
     * Called at the end of every updateSelection. The control view model decides whether the
     * timestamp range is valid.
     */
    public boolean canClipSelection() {
        long startTime = controlViewModel.getSelectionTimestamp(startPosition, daylightSaving);
        long endTime = controlViewModel.getSelectionTimestamp(endPosition, endDaylightSaving);
        return controlViewModel.isRangeValid(startTime, endTime);
    }

    /**
     * Deletes only a snapshot that no clip has taken.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (snapshotUri != null) {
            MediaStorage.deleteFile(snapshotUri);
        }
    }

    /**
     * Reports downloading when any task is not in state 4. An empty list reports false.
     */
    public void checkDownloadState() {
        final List<DownloadTask> clipTaskList = downloadManager.getTasks(deviceId);
        boolean downloading = false;
        for (DownloadTask task : clipTaskList) {
            if (4 != task.getState()) {
                downloading = true;
                break;
            }
        }
        downloadingLiveData.postValue(new Event2<>(downloading));
    }

    public LiveData getDownloadProgress() {
        return downloadManager.getProgressLiveData();
    }

    public LiveData getDownloadingLiveData() {
        return downloadingLiveData;
    }

    public int getEndPosition() {
        return endPosition;
    }

    /**
     * Returned as is; nothing in this class posts to it.
     */
    public MutableLiveData getClipProgressLiveData() {
        return clipProgressLiveData;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public LiveData<Event2<String>> getMessageLiveData() {
        return messageLiveData;
    }

    public LiveData<Event<Boolean>> getTabArrowVisible() {
        return tabArrowVisible;
    }

    public LiveData<Event<DataResult<Boolean>>> getRecordResult() {
        return recordResult;
    }

    /** A recording of the playback finished: the memories tab points at it. */
    public void onRecordFinished() {
        tabArrowVisible.postValue(new Event<>(true));
    }

    public boolean isUserEnabled() {
        return isUserEnabled;
    }

    public boolean isDaylightSaving() {
        return daylightSaving;
    }
}
