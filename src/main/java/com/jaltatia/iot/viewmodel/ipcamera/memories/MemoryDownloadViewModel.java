/*
 * Tracks memory downloads held by MemoryDownloadManager, optionally limited to one device through
 * setDeviceId. Status changes from the manager are forwarded into downloadLiveData while the
 * mediator is observed. loadDownloads and refresh read the current download list and set
 * hasMemories. When there is something to show, they also compute a completed percentage and a
 * "done / total" text, with status 4 as the finished state throughout.
 */
package com.jaltatia.iot.viewmodel.ipcamera.memories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import b60.MemoryDownloadManager;

import java.util.ArrayList;
import java.util.List;

import ny.ActionCallback;

public class MemoryDownloadViewModel extends AndroidViewModel {

    public ObservableBoolean hasMemories = new ObservableBoolean(false);

    public ObservableInt progress = new ObservableInt(0);

    public ObservableField progressText = new ObservableField();

    private String deviceId;

    /**
     * Its source is removed in onCleared, pairing with the addSource call in the constructor.
     */
    public MediatorLiveData downloadLiveData = new MediatorLiveData();

    MemoryDownloadManager manager;

    public MemoryDownloadViewModel(@NonNull Application application) {
        super(application);
        manager = MemoryDownloadManager.getInstance();
        downloadLiveData.addSource(manager.getStatusLiveData(), status -> onDownloadChanged((ActionCallback) status));
    }

    private void updateProgress(List<ActionCallback> downloads) {
        // Counts finished downloads. For example, 2 of 5 finished gives progress 40 and text "2 /
        // 5", and integer division makes 1 of 3 give 33.
        int completed = 0;
        for(ActionCallback callback : downloads) {
            // status 4 marks a finished download
            if(4 == callback.getStatus()) {
                completed++;
            }
        }
        // Guards the division below; an empty list leaves progress and text at their last values.
        if(downloads.isEmpty()) return;
        progress.set(completed * 100 / downloads.size());

        String progressTextString = completed + " / " + downloads.size();
        progressText.set(progressTextString);
    }

    /**
     * Returns a new list, leaving the manager's list untouched.
     */
    private List<ActionCallback> filterNotCompleted(List<ActionCallback> list) {
        List<ActionCallback> not = new ArrayList<>();
        for(ActionCallback callback : list) {
            if(4 != callback.getStatus()) {
                not.add(callback);
            }
        }
        return not;
    }

    private void onDownloadChanged(ActionCallback status) {
        downloadLiveData.postValue(status);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        downloadLiveData.removeSource(manager.getStatusLiveData());
    }

    public void startDownload(ActionCallback callback) {
        manager.startDownload(callback);
    }

    /**
     * Here hasMemories means some download is unfinished, but progress is computed over all
     * downloads, finished ones included. When all are finished, progress keeps its previous value.
     */
    public void loadDownloads() {
        if(deviceId != null) {
            List<ActionCallback> actionCallbacks = manager.getDownloads(deviceId);
            List<ActionCallback> not = filterNotCompleted(actionCallbacks);
            hasMemories.set(!not.isEmpty());
            if(!not.isEmpty()) {
                updateProgress(actionCallbacks);
            }
        } else {
            List<ActionCallback> actionCallbacks = manager.getDownloads();
            List<ActionCallback> not = filterNotCompleted(actionCallbacks);
            hasMemories.set(!not.isEmpty());
            if(!not.isEmpty()) {
                updateProgress(actionCallbacks);
            }
        }
    }

    /**
     * Unlike loadDownloads, any download, finished or not, sets hasMemories and triggers a
     * progress update.
     */
    public void refresh() {
        if(deviceId != null) {
            List<ActionCallback> downloads = manager.getDownloads(deviceId);
            hasMemories.set(!downloads.isEmpty());
            if(!downloads.isEmpty()) {
                updateProgress(downloads);
            }
        } else {
            List<ActionCallback> downloads = manager.getDownloads();
            hasMemories.set(!downloads.isEmpty());
            if(!downloads.isEmpty()) {
                updateProgress(downloads);
            }
        }
    }

    /**
     * Returns the manager's download LiveData, not the downloadLiveData field.
     */
    public LiveData getDownloadLiveData() {
        return manager.getDownloadLiveData();
    }

    public List<ActionCallback> getDownloads() {
        if(deviceId != null) {
            return manager.getDownloads(deviceId);
        } else {
            return manager.getDownloads();
        }
    }

    /**
     * Removes each download with status 4 from the manager, for one device or for all.
     */
    public void removeCompleted() {
        if(deviceId != null) {
            List<ActionCallback> list = manager.getDownloads(deviceId);
            for(ActionCallback callback : list) {
                if(4 == callback.getStatus()) {
                    manager.removeDownload(callback);
                }
            }
        } else {
            List<ActionCallback> list = manager.getDownloads();
            for(ActionCallback callback : list) {
                if(4 == callback.getStatus()) {
                    manager.removeDownload(callback);
                }
            }
        }
    }

    public void stopDownload(ActionCallback callback) {
        manager.stopDownload(callback);
    }

    /**
     * While this is null, loadDownloads, refresh, getDownloads and removeCompleted cover every
     * device; set it before calling them to narrow them to one.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
