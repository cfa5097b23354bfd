/*
 * Acts as the flatMap function that turns each access token from the repository's scheduler
 * observable into a request for one device's user list. The request is subscribed on the io
 * scheduler. Each result is first saved onto the local device through DeviceUserListCallback and
 * then passed on unchanged.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.bean.share.device.DeviceUserListResult;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

class DeviceUserInfoLoader implements Function {
    final String deviceId;
    final DeviceShareRepository repository;
    final boolean tapoSubDevice;

    DeviceUserInfoLoader(DeviceShareRepository repository, String deviceId, boolean tapoSubDevice) {
        this.repository = repository;
        this.deviceId = deviceId;
        this.tapoSubDevice = tapoSubDevice;
    }

    public ObservableSource<DeviceUserListResult> fetchUserInfo(String token) {
        ObservableSource<DeviceUserListResult> source = DeviceShareRepository.getShareApi(repository).getDeviceUserInfo(token, deviceId, tapoSubDevice)
                .subscribeOn(Schedulers.io())
                .doOnNext(new DeviceUserListCallback(this));
        return source;
    }

    @Override
    public Object apply(Object obj) {
        return fetchUserInfo((String) obj);
    }
}
