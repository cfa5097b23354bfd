package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.StringIds;

/**
 * The camera picker of the multi-live page: how many cameras are chosen, the header that says so,
 * and each row's state.
 */
public class SelectDeviceViewModel extends AndroidViewModel {

    /** One camera row: its name and icon, whether it can be chosen, whether it is. */
    public static class SelectDeviceCallback {
        public String title;
        public String iconUrl;
        public boolean disabled;
        public boolean statusViewShowing;
        public final ObservableBoolean selected = new ObservableBoolean(false);
    }

    private final MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);

    public SelectDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    public String getHeaderText(int count) {
        return getApplication().getString(StringIds.select_camera) + " (" + count + ")";
    }
}
