package com.jaltatia.iot.viewmodel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Carries the latest list of devices this account shares (null after a failed load) to the home screens.
 */
public class ConnectionListener {
    private static final ConnectionListener INSTANCE = new ConnectionListener();

    private final MutableLiveData<List> sharedDevices = new MutableLiveData<>();

    public static ConnectionListener getInstance() {
        return INSTANCE;
    }

    public void onSharedDevicesUpdated(List devices) {
        sharedDevices.postValue(devices);
    }

    public LiveData<List> getSharedDevices() {
        return sharedDevices;
    }
}
