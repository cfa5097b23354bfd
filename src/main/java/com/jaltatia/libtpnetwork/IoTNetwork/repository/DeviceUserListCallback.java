/*
 * Saves each user-list result from DeviceUserInfoLoader's request by giving it, with the loader's
 * device id, to DeviceShareRepository.forwardUserList, which replaces the stored user list of the
 * matching local device. It runs in doOnNext, before the result moves on.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.bean.share.device.DeviceUserListResult;

import io.reactivex.functions.Consumer;

class DeviceUserListCallback implements Consumer<DeviceUserListResult> {
    final DeviceUserInfoLoader loader;

    DeviceUserListCallback(DeviceUserInfoLoader deviceUserInfoLoader) {
        this.loader = deviceUserInfoLoader;
    }

    public void onUserListResult(DeviceUserListResult userListResult) {
        DeviceShareRepository.forwardUserList(this.loader.repository, this.loader.deviceId, userListResult);
    }

    @Override
    public void accept(DeviceUserListResult deviceUserListResult) {
        onUserListResult(deviceUserListResult);
    }
}
