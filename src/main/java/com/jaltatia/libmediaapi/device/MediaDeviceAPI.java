/*
 * Converts the caller's MediaDevice list into TPMediaDevice objects and passes them to the
 * MediaDeviceListRepository obtained from CloudProviders. The repository's Boolean result, or an
 * error, is reported back through an optional MediaDeviceListCallBack. Each conversion is a
 * field-by-field copy, and the result arrives from the subscription, so its timing depends on the
 * repository's stream.
 */
package com.jaltatia.libmediaapi.device;

import android.annotation.SuppressLint;

import com.jaltatia.libmediaapi.device.apibean.MediaDevice;
import com.jaltatia.libmediaapi.device.apicallback.MediaDeviceListCallBack;
import com.jaltatia.libmediaapi.device.repo.MediaDeviceListRepository;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;
import com.jaltatia.libtpappcommonmedia.cloud.CloudProviders;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;

public class MediaDeviceAPI {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded, so this
     * subscription cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public static void refreshDeviceList(List<MediaDevice> mediaDeviceList, MediaDeviceListCallBack callBack) {
        List<TPMediaDevice> tpMediaDeviceList = new ArrayList<>();
        // A null input list is not treated as an error: the repository is still called with an
        // empty list, so refreshDeviceList(null, cb) sends zero devices. Null entries inside the
        // list are skipped in the same way.
        if (mediaDeviceList != null) {
            for (MediaDevice mediaDevice : mediaDeviceList) {
                if (mediaDevice != null) {
                    TPMediaDevice tpMediaDevice = new TPMediaDevice();
                    tpMediaDevice.setDeviceId(mediaDevice.getDeviceId());
                    tpMediaDevice.setDeviceLocal(mediaDevice.isDeviceLocal());
                    tpMediaDevice.setLocalIp(mediaDevice.getLocalIp());
                    tpMediaDevice.setHttpPort(mediaDevice.getHttpPort());
                    tpMediaDevice.setDeviceMac(mediaDevice.getDeviceMac());
                    tpMediaDevice.setModel(mediaDevice.getModel());
                    tpMediaDevice.setDeviceRemoteOnline(mediaDevice.isDeviceRemoteOnline());
                    tpMediaDevice.setForceMainStream(mediaDevice.isForceMainStream());
                    tpMediaDevice.setSupportMinorStream(mediaDevice.isSupportMinorStream());
                    tpMediaDevice.setP2PAvailable(mediaDevice.isP2PAvailable());
                    tpMediaDevice.setUserRoleTypeDevice(mediaDevice.isUserRoleTypeDevice());
                    tpMediaDevice.setUserShareUsername(mediaDevice.getUserShareUsername());
                    tpMediaDevice.setUserSharePassword(mediaDevice.getUserSharePassword());
                    tpMediaDevice.setAppServerUrl(mediaDevice.getAppServerUrl());
                    tpMediaDevice.setSupportIoTCloud(mediaDevice.isSupportIoTCloud());
                    tpMediaDevice.setIotThingUrl(mediaDevice.getIotThingUrl());
                    tpMediaDevice.setSoftwareVer(mediaDevice.getSoftwareVer());
                    tpMediaDevice.setSubDevice(mediaDevice.isSubDevice());
                    tpMediaDevice.setParentDeviceId(mediaDevice.getParentDeviceId());
                    tpMediaDevice.setSupportRelayK8S(mediaDevice.isSupportRelayK8S());
                    tpMediaDevice.setRelayPreConnectionEnable(mediaDevice.isRelayPreConnectionEnable());
                    // The source's parent hub online flag is copied into the target's
                    // parent-device online field.
                    tpMediaDevice.setParentDeviceOnline(mediaDevice.isParentHubDeviceOnline());
                    tpMediaDeviceList.add(tpMediaDevice);
                }
            }
        }
        // The repository is looked up on each call through CloudProviders using the ActionCallback
        // singleton.
        CloudProviders.get(ActionCallback.getInstance(), MediaDeviceListRepository.class)
                .refreshDeviceList(tpMediaDeviceList)
                .subscribe((Boolean res) -> {
                    // With a null callback the refresh still runs, but its result is discarded.
                    if (callBack != null) {
                        callBack.onResult(res);
                    }
                }, throwable -> {
                    if (callBack != null) {
                        // The throwable is not passed on, so onError always receives null and the
                        // callback cannot tell one failure cause from another.
                        callBack.onError(null);
                    }
                });
    }

}
