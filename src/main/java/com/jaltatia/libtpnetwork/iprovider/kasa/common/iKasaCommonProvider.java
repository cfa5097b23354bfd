package com.jaltatia.libtpnetwork.iprovider.kasa.common;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.Observable;

/**
 * Account-wide device access; device list and state are pushed through the returned
 * MutableLiveData objects.
 */
public interface iKasaCommonProvider extends IProvider {
    MutableLiveData getDeviceListLiveData();

    /**
     * Fetches one page of the device list by page index.
     */
    Observable fetchDeviceListPage(int pageIndex);

    MutableLiveData getStateLiveData();

    Observable deleteDevice(DeviceContext device);

    Observable queryAllDevices();

    String getCurrentUserId();

    Observable setDevicePower(DeviceContext deviceContext, boolean powerState);

    Observable<Boolean> updateLightState(DeviceContext deviceContext, LightState state);

    Observable fetchDeviceByAlias(String alias);

    /**
     * Reads the device's context from the device again; updateValueInStorage is handed on to the
     * device context command, which acts on the stored device with it.
     */
    Observable<DeviceContextImpl> fetchDeviceContext(DeviceContext deviceContext, boolean updateValueInStorage);

    /**
     * Runs a device request through the given coroutine object for the given device context.
     */
    Observable runDeviceRequest(DeviceContext context, CoroutineScope coroutine);

    /**
     * Drops the app's connection to a device that leaves the account with the switch that
     * controlled it. The tree holds no per-device connection state for a provider to drop, so by
     * default there is nothing to do.
     */
    default void disconnect(BaseALIoTDevice device) {
    }
}
