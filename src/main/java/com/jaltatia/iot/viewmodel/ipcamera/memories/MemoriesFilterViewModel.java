/*
 * Relays the memory list from MemoryManager to the UI and holds the filter selections the UI binds
 * to. The constructor registers a listener with the manager, and each non-null list it reports is
 * copied and posted to resultLiveData. onCleared removes that listener again, and refresh only
 * asks the manager to reload.
 */
package com.jaltatia.iot.viewmodel.ipcamera.memories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtpmediaother.memory.MemoryBean;

import dh0.MemoryManager;
import dh0.DeviceIconResolver;

import java.util.ArrayList;
import java.util.List;

public class MemoriesFilterViewModel extends AndroidViewModel {
    public ObservableBoolean selectAll = new ObservableBoolean(false);
    public ObservableBoolean selectImage = new ObservableBoolean(false);
    public ObservableBoolean selectVideo = new ObservableBoolean(false);
    public ObservableBoolean selectAlarm = new ObservableBoolean(false);

    public ObservableBoolean selectRecent = new ObservableBoolean(false);

    public ObservableBoolean selectFavorite = new ObservableBoolean(false);

    /**
     * The only flag that starts set; the rest start false, and this class never changes any of
     * them itself.
     */
    public ObservableBoolean selectDefault = new ObservableBoolean(true);

    DeviceIconResolver listener;
    MemoryManager manager;

    private MutableLiveData resultLiveData = new MutableLiveData();

    public MutableLiveData getResultLiveData() {
        return resultLiveData;
    }

    public MemoriesFilterViewModel(@NonNull Application application) {
        super(application);
        manager = MemoryManager.getInstance();
        registerListener();
    }

    private void registerListener() {
        listener = new DeviceIconResolver() {
            @Override
            public void onMemoriesChanged(List<MemoryBean> memories) {
                if(memories != null) {
                    // A shallow copy, so observers get a list separate from the one the manager
                    // passed in; a null list posts nothing and leaves the last value in place.
                    ArrayList<MemoryBean> re = new ArrayList<>(memories);
                    resultLiveData.postValue(re);
                }
            }
        };
        manager.addListener(listener);
    }

    private void unregisterListener() {
        manager.removeListener(listener);
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        unregisterListener();
    }

    public void refresh() {
        manager.refresh();
    }
}
