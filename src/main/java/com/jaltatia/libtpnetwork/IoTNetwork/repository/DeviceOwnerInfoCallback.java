/*
 * Stores each owner-info result from DeviceOwnerInfoLoader's request by handing it, with the
 * loader's device id, to DeviceShareRepository.forwardOwnerInfo. It runs as a doOnNext step, so
 * the result is stored before it goes downstream.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.bean.share.device.DeviceOwnerInfoResult;

import io.reactivex.functions.Consumer;

class DeviceOwnerInfoCallback implements Consumer<DeviceOwnerInfoResult> {
    final DeviceOwnerInfoLoader loader;

    DeviceOwnerInfoCallback(DeviceOwnerInfoLoader deviceOwnerInfoLoader) {
        this.loader = deviceOwnerInfoLoader;
    }

    public void onOwnerInfoResult(DeviceOwnerInfoResult result) {
        DeviceShareRepository.forwardOwnerInfo(this.loader.repository, this.loader.deviceId, result);
    }

    @Override
    public void accept(DeviceOwnerInfoResult deviceOwnerInfoResult) {
        onOwnerInfoResult(deviceOwnerInfoResult);
    }
}
