/*
 * Acts as the flatMap function that turns each access token from the repository's scheduler
 * observable into a request for one device's owner info. The request is subscribed on the io
 * scheduler. Each result is first saved onto the local device through DeviceOwnerInfoCallback and
 * then passed on unchanged.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.bean.share.device.DeviceOwnerInfoResult;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

class DeviceOwnerInfoLoader implements Function {
    final String deviceId;
    final DeviceShareRepository repository;
    final boolean tapoSubDevice;

    DeviceOwnerInfoLoader(DeviceShareRepository repository, String deviceId, boolean tapoSubDevice) {
        this.repository = repository;
        this.deviceId = deviceId;
        this.tapoSubDevice = tapoSubDevice;
    }

    public ObservableSource<DeviceOwnerInfoResult> fetchOwnerInfo(String token) {
        ObservableSource<DeviceOwnerInfoResult> responseOwnerInfo = DeviceShareRepository.getShareApi(this.repository).getDeviceOwnerInfo(token, deviceId, tapoSubDevice)
                .subscribeOn(Schedulers.io())
                .doOnNext(new DeviceOwnerInfoCallback(this));
        return responseOwnerInfo;
    }

    @Override
    public Object apply(Object obj) {
        return fetchOwnerInfo((String) obj);
    }
}
