/*
 * Performs device-level camera operations on the shared in-memory device list kept by
 * TPIoTClientManager: marking a camera offline, deleting it from the cloud and from memory, and
 * saving a camera found through local discovery. The constructor takes the client manager and two
 * cloud repositories from the presenter provider for the given cloud context. After each change to
 * the list, the code calls commitDeviceChanges and a notify method so listeners see the result.
 * Removal first clears cloud records, either the thing record or the account's cloud-device entry
 * plus the resets. It then removes the children of an owned DorviDor hub, and finally removes the
 * camera itself. removeCamera, removeCameraLocally and saveTdpCameraDevice subscribe on the io
 * scheduler.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.repository.TCDeviceRepository;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.CameraAvatarInfo;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.CloudContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.login.presenter.PresenterProvider;

import app.logging2.AppLog;

import app.util2.Codec;

import io.reactivex.schedulers.Schedulers;

/**
 * 摄像机设备基本操作
 */
public class CameraAPIRepository extends AbstractIoTCloudRepository {
    private final TPIoTClientManager ioTClientManager;
    private final TCDeviceRepository cloudDeviceRepository;
    private final ThingCloudRepository thingCloudRepository;

    public CameraAPIRepository(CloudContext callback) {
        super(callback);
        this.ioTClientManager = PresenterProvider.providePresenter(callback, TPIoTClientManager.class);
        this.cloudDeviceRepository = PresenterProvider.providePresenter(callback, TCDeviceRepository.class);
        this.thingCloudRepository = PresenterProvider.providePresenter(callback, ThingCloudRepository.class);
    }

    /**
     * Only a DorviDor device the user owns has its children purged; any other device, an unknown
     * ID or an empty ID does nothing. The device must still be in memory for this lookup.
     */
    private void removeAllChildDevicesOfDorviDorFromMemoryIfNeeded(String deviceID) {
        if (!TextUtils.isEmpty(deviceID)) {
            BaseALIoTDevice deviceInMemory = this.ioTClientManager.getDevice(deviceID);
            if (deviceInMemory != null && deviceInMemory.isDorviDor() && !deviceInMemory.isUserRoleTypeDevice()) {
                AppLog.logVerboseTagged("reset", "removeAllChildDevicesOfDorviDorFromMemoryIfNeeded 从内存中移除所有子设备");
                removeChildDevicesOfHubs(Collections.singletonList(deviceID));
            }

        }
    }

    /**
     * Matching children are collected in one pass over getAllDevices and removed in a second pass,
     * so removal never happens during that iteration. A null or empty list does nothing.
     */
    private void removeChildDevicesOfHubs(List<String> hubMD5IDList) {
        if (hubMD5IDList != null && !hubMD5IDList.isEmpty()) {
            List<BaseALIoTDevice> devicesInMemory = this.ioTClientManager.getAllDevices();
            ArrayList<String> childDeviceIDMD5List = new ArrayList<>();
            ArrayList<String> deviceIDList = new ArrayList<>();
            Iterator<BaseALIoTDevice> it = devicesInMemory.iterator();
            while (it.hasNext()) {
                BaseALIoTDevice deviceInMemory = it.next();
                // A device counts as a child when it is a sub-device whose parent MD5 ID is in the
                // given list.
                if (deviceInMemory.isTapoSubDevice() && hubMD5IDList.contains(deviceInMemory.getParentDeviceIDMD5())) {
                    childDeviceIDMD5List.add(deviceInMemory.getDeviceIdMD5());
                    deviceIDList.add(deviceInMemory.getDeviceId());
                }
            }
            AppLog.logVerboseTagged("TPIoTClientManager", "removeOwnerAllChildDevicesOfHubsFromMemory SubDevices: \n" + GsonUtils.toJsonCustom(childDeviceIDMD5List));
            Iterator<String> it2 = childDeviceIDMD5List.iterator();
            while (it2.hasNext()) {
                // Children are removed from the main list by MD5 ID, and from the thing devices by
                // plain ID.
                this.ioTClientManager.removeDeviceByMd5(it2.next());
            }
            for (String deviceID : deviceIDList) {
                this.ioTClientManager.removeThingDevice(deviceID);
            }
            // One commit covers all the removals.
            this.ioTClientManager.commitDeviceChanges();
        }
    }

    public Completable setDeviceOffline(String deviceID) {
        // The stream completes even when the device is missing or is not a camera, and the
        // state-changed notification always fires. No scheduler is set, so this runs on the
        // subscribing thread.
        return Observable.just(deviceID).flatMapCompletable(id -> {
            BaseALIoTDevice device = ioTClientManager.getDevice(id);
            if (device instanceof ALCameraDevice) {
                ((ALCameraDevice) device).setDeviceRemoteOffline();
            }
            ioTClientManager.notifyDeviceStateChanged();
            return Completable.complete();
        });
    }

    public Observable<Boolean> removeCamera(String deviceID) {
        return Observable.just(deviceID).flatMap(id -> {
            BaseALIoTDevice device = ioTClientManager.getDevice(id);
            ALCameraDevice cameraDevice = device instanceof ALCameraDevice ? (ALCameraDevice) device : null;
            if (cameraDevice != null) {
                CameraSettingRepository repository = RepositoryLookup.forCameraDeviceId(
                        cameraDevice.getDeviceIdMD5(),
                        CameraSettingRepository.class);
                // A camera with cloud data takes one of two paths. Thing devices are deleted
                // through the thing cloud. Otherwise the camera is reset and its cloud-device
                // entry is deleted.
                if (cameraDevice.getThingDevice() != null || cameraDevice.getCloudIoTDevice() != null) {
                    AppLog.logVerboseTagged("reset", "removeCamera--有云数据");
                    if (cameraDevice.getThingDevice() != null) {
                        final ThingDevice thingDevice = cameraDevice.getThingDevice();
                        // Without a renewal URL or thing name, the stream emits false. The
                        // doOnNext further down still removes the camera from memory.
                        if (TextUtils.isEmpty(thingDevice.getThingUrlRenewal()) || TextUtils.isEmpty(thingDevice.getThingName())) {
                            return Observable.just(false);
                        }
                        // This turns the completion of deleteThings into a single true emission
                        // and forwards any error. The reset calls below are not reached on this
                        // path.
                        return Observable.create(emitter -> {
                            thingCloudRepository.deleteThings(
                                    thingDevice.getThingUrlRenewal(),
                                    Collections.singletonList(thingDevice.getThingName())).doOnComplete(() -> {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }).subscribe(result -> {}, emitter::onError);
                        });
                    }
                    // These resets are subscribed without waiting for their results, so the cloud
                    // delete below can start before they finish.
                    repository.reset().subscribe();
                    if (cameraDevice.isFirmwareSupportIoTCloud()) {
                        repository.resetIoTCloud().subscribe();
                    }
                    // A successful delete emits true. If the delete fails, the stream falls back
                    // to whatever resetIoTCloud emits.
                    return cloudDeviceRepository.deleteCloudDevice(
                            cameraDevice.getAppServerUrl(),
                            cameraDevice.getDeviceId(),
                            context.getAccount().getCloudUserName()
                    ).map(s -> true).onErrorResumeNext((Throwable throwable) -> repository.resetIoTCloud());
                }
                AppLog.logVerboseTagged("reset", "removeCamera--无云数据");
                // all emits one value: true only when every emission from both resets is true, for
                // example true and false gives false.
                return Observable.merge(repository.reset(), repository.resetIoTCloud())
                        .all(cloud -> (boolean) cloud).toObservable();
            }
            // When the camera is missing, the error skips the doOnNext, but doFinally still
            // commits and notifies.
            throw new Exception("AlCameraDevice is not Exist");
        }).doOnNext(isExistCloud -> {
            // Hub children are removed before the hub itself, while the hub is still in memory for
            // the isDorviDor lookup.
            removeAllChildDevicesOfDorviDorFromMemoryIfNeeded(deviceID);
            // The device is looked up again by the original ID after its children are gone.
            ioTClientManager.removeDevice(ioTClientManager.getDevice(deviceID));
        }).doFinally(() -> {
            // doFinally runs on completion, on error and on disposal, so listeners are told about
            // a removal even when it failed.
            ioTClientManager.commitDeviceChanges();
            ioTClientManager.notifyDeviceRemoved();
        }).subscribeOn(Schedulers.io());
    }
    public Completable removeCameraLocally(String deviceId) {
        // The ID flows into a Completable that completes at once, so the visible effect is the
        // commit and the devices-updated notification.
        return Observable.just(deviceId)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(id -> Completable.complete())
                .doOnComplete(() -> {
                    ioTClientManager.commitDeviceChanges();
                    ioTClientManager.notifyDevicesUpdated();
                });
    }


    public Observable<Boolean> saveTdpCameraDevice(ALCameraDevice cameraDevice) {
        return Observable.just(cameraDevice).map(device -> {
            final TDPIoTDevice tdpCameraDevice = device.getTDPDevice() != null ? device.getTDPDevice().getTdpIoTDevice() : null;
            final CameraAvatarInfo cameraAvatarInfo = device.getCameraAvatarInfo();
            // The owner stored on the discovered device is matched case-insensitively against the
            // MD5 hex of the account's cloud user name. If there is no TDP data, no owner or a
            // different owner, the stream errors.
            final String cloudUserNameMD5 = Codec.md5Hex(context.getAccount().getCloudUserName());
            if (tdpCameraDevice != null
                    && !TextUtils.isEmpty(tdpCameraDevice.getOwner())
                    && cloudUserNameMD5.equalsIgnoreCase(tdpCameraDevice.getOwner())) {
                final String id = tdpCameraDevice.getDeviceIdMd5();
                BaseALIoTDevice existedDevice = this.ioTClientManager.getDevice(id);
                ALCameraDevice savedDevice;
                // A camera already in memory is updated in place and keeps its other state.
                // Otherwise a new camera is built from the TDP data and registered under its MD5
                // ID.
                if (existedDevice instanceof ALCameraDevice) {
                    savedDevice = ((ALCameraDevice) existedDevice);
                    savedDevice.setTDPDevice(new TPDiscoverDevice(tdpCameraDevice));
                    savedDevice.setCameraAvatarInfo(cameraAvatarInfo);
                } else {
                    savedDevice = new ALCameraDevice(tdpCameraDevice);
                    savedDevice.setCameraAvatarInfo(cameraAvatarInfo);
                    ioTClientManager.putDevice(id, savedDevice);
                }
                ioTClientManager.updateDevice(savedDevice);
                return savedDevice;
            } else {
                throw new Exception("tdpCameraDevice Owner is invalid");
            }
        }).flatMap(device -> ioTClientManager.loadDevice(device).andThen(Observable.just(device)))
                .map(isLive -> true)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    // The commit and notification run whether the save succeeded or failed.
                    ioTClientManager.commitDeviceChanges();
                    ioTClientManager.notifyDevicesUpdated();
                });
    }
}
