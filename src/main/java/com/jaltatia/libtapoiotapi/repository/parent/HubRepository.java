package com.jaltatia.libtapoiotapi.repository.parent;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice;

import java.util.ArrayList;
import java.util.List;

/** Repository of a Tapo hub: its device info and running info, from the device or the cloud thing. */
public class HubRepository extends AbstractThingRepository<IoTHubDevice> {
    private final MediatorLiveData<List<BaseALIoTDevice>> childDeviceListLiveData = new MediatorLiveData<>();

    public HubRepository(ThingContext context) {
        super(context, IoTHubDevice.class, DeviceRunningInfoResult.class);
        childDeviceListLiveData.addSource(mClientManager.getDeviceListLiveData(), this::updateChildDevices);
    }

    private void updateChildDevices(List<BaseALIoTDevice> devices) {
        List<BaseALIoTDevice> children = new ArrayList<>();
        String hubIdMd5 = mThingContext.getDeviceIdMD5();
        if (devices != null && !TextUtils.isEmpty(hubIdMd5)) {
            for (BaseALIoTDevice device : devices) {
                if (device != null && TextUtils.equals(hubIdMd5, device.getParentDeviceIDMD5())) {
                    children.add(device);
                }
            }
        }
        childDeviceListLiveData.postValue(children);
    }

    /** The hub's child devices among the account's devices, kept up to date with the device list. */
    public LiveData<List<BaseALIoTDevice>> getChildDeviceListLiveData() {
        return childDeviceListLiveData;
    }
}
