package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The devices that quick discovery found and that are not added yet; a device leaves the list once
 * it is marked as added (by the MD5 hex of its device id, as {@link TPDiscoverDevice#getDeviceIdMd5()}
 * gives it).
 */
public class QuickDiscoveryRepository {

    private final List<TPDiscoverDevice> devices = new ArrayList<>();
    private final MutableLiveData<List<TPDiscoverDevice>> devicesLiveData = new MutableLiveData<>();

    public synchronized boolean hasDevices() {
        return !devices.isEmpty();
    }

    public LiveData<List<TPDiscoverDevice>> getDevicesLiveData() {
        return devicesLiveData;
    }

    /** A copy, so the caller can keep it while the list changes. */
    public synchronized List<TPDiscoverDevice> getDevices() {
        return new ArrayList<>(devices);
    }

    /** Takes the device off the list and posts the list that is left; an unknown id changes nothing. */
    public synchronized void markDeviceAdded(String deviceIdMd5) {
        if (deviceIdMd5 == null) {
            return;
        }
        boolean removed = false;
        Iterator<TPDiscoverDevice> iterator = devices.iterator();
        while (iterator.hasNext()) {
            if (deviceIdMd5.equals(iterator.next().getDeviceIdMd5())) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) {
            devicesLiveData.postValue(new ArrayList<>(devices));
        }
    }
}
