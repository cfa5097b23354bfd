/*
 * Deletes, unshares and enables or disables the user's IoT devices, and keeps the in-memory device
 * list of TPIoTClientManager in step with the cloud. Deletion paths mark or remove devices
 * locally, then commit and notify listeners. They also delete the devices' cloud videos and call
 * the cloud service that owns the device: the device repository, the thing cloud grouped by thing
 * URL, or the share repository for devices held through a user role. Children of hubs, power
 * strips and switches, and devices linked to a parent, are removed from memory along with it.
 * Manager calls take either a raw device ID or its MD5 hex, depending on the call.
 */
package com.jaltatia.libcommonapi;

import android.text.TextUtils;

import app.logging2.AppLog;
import app.iot.util.DeviceContextUtils;
import app.login.presenter.PresenterProvider;
import app.providers.Providers;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.support.GsonUtils;
import app.util2.Codec;

import com.jaltatia.iot.cloud.bean.share.params.DeviceUserRoleListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUserRoleParams;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libcloud.repository.TCDeviceRepository;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DeviceShareRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;

import cloud.CloudContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

public class HomeRepository extends AbstractIoTCloudRepository {
    private final TPIoTClientManager ioTClientManager;
    private final TCDeviceRepository deviceRepository;
    private final ThingCloudRepository thingCloudRepository;
    private final DeviceShareRepository deviceShareRepository;
    private final GroupRepository groupRepository;
    private final CloudVideoRepository cloudVideoRepository;

    public HomeRepository(CloudContext context) {
        super(context);
        ioTClientManager = PresenterProvider.providePresenter(context, TPIoTClientManager.class);
        deviceRepository = PresenterProvider.providePresenter(context, TCDeviceRepository.class);
        thingCloudRepository = PresenterProvider.providePresenter(context, ThingCloudRepository.class);
        deviceShareRepository = PresenterProvider.providePresenter(context, DeviceShareRepository.class);
        groupRepository = PresenterProvider.providePresenter(context, GroupRepository.class);
        cloudVideoRepository = PresenterProvider.providePresenter(context, CloudVideoRepository.class);
    }

    public void clearDeviceCache() {
        ioTClientManager.clearDevices();
    }

    public void removeDevicesLocally(List<String> deviceIds) {

        // Each device is removed both under its MD5 key and under its raw ID. The commit and the
        // notification happen once, after the loop, not once per device.
        for (String deviceId : deviceIds) {
            String hashedId = Codec.md5Hex(deviceId);
            ioTClientManager.removeDeviceByMd5(hashedId);
            ioTClientManager.removeDeviceById(deviceId);
        }
        ioTClientManager.commitDeviceChanges();
        ioTClientManager.notifyDevicesChanged();
    }

    public Completable setDeviceEnabled(String deviceId, boolean isEnabled) {
        BaseALIoTDevice aliotDevice = TPIoTClientManager.findDevice(deviceId);
        // instanceof is false for null, so a device that is not found is passed to tapoIoTProvider
        // together with every non-Kasa device.
        return (aliotDevice instanceof ALKasaDevice ? Providers.sytaNiaProvider : Providers.tapoIoTProvider).setDeviceEnabled(aliotDevice, isEnabled);
    }

    /**
     * Looks each ID up in the manager, drops devices that are unknown or have a blank ID, and
     * unshares the rest. When none remain, it completes at once with no network call.
     */
    public Completable deleteDevices(List<String> deviceIds) {
        List<String> idsToDelete = new ArrayList<>();
        for(String deviceId : deviceIds) {
            BaseALIoTDevice device = ioTClientManager.getDevice(deviceId);
            if (device != null && !TextUtils.isEmpty(device.getDeviceId())) {
                idsToDelete.add(device.getDeviceId());
            }
        }
        if (idsToDelete.isEmpty()) {
            return Completable.complete();
        }
        return unshareDevices(idsToDelete);
    }

    /**
     * Builds a single unshare request for the current account. IDs whose MD5 is not found in the
     * manager are left out of the request. They are still removed locally when it completes,
     * because the completion step uses the full input list.
     */
    public Completable unshareDevices(List deviceIds) {
        DeviceUserRoleListParams unshareParams = new DeviceUserRoleListParams();
        List<DeviceUserRoleParams> paramsList = new ArrayList<>();
        for (String deviceId : (List<String>) deviceIds) {
            String deviceIdMd5 = Codec.md5Hex(deviceId);
            BaseALIoTDevice aliotDevice = ioTClientManager.getDevice(deviceIdMd5);
            if (aliotDevice != null && !TextUtils.isEmpty(aliotDevice.getDeviceId())) {
                paramsList.add(new DeviceUserRoleParams(deviceId, aliotDevice.isTapoSubDevice()));
            }
        }

        unshareParams.setThings(paramsList);
        unshareParams.setUserAccount(context.getAccount().getEmail());
        AppLog.logVerboseTagged("delete", GsonUtils.toJsonSafe(unshareParams));

        // Lazy until subscribed. Local removal and group cleanup run only when the cloud call
        // completes, so a failed request leaves the local list unchanged.
        return deviceShareRepository.deleteSharedDevices(unshareParams).subscribeOn(Schedulers.io()).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                removeDevicesLocally(deviceIds);
                groupRepository.removeDevicesFromGroups(deviceIds);
            }
        });
    }

    /**
     * Sorts devices into buckets and starts each deletion without waiting for any result.
     * User-role devices are only unshared. IoT-cloud switches go to deleteSwitchDevices by MD5 and
     * other IoT-cloud devices go to the thing cloud. Everything else goes to the device
     * repository. Hubs and parent-linked devices also trigger removal of their children from
     * memory.
     */
    public void deleteDevicesByType(List<BaseALIoTDevice> devices) {
        List<String> idListOfDevicesToDelete = new ArrayList<>();
        List<String> thingNameListOfDeviceToDelete = new ArrayList<>();
        List<DeviceUserRoleParams> unshareParamsList = new ArrayList<>();
        List<String> hubIds = new ArrayList<>();
        List<String> plugIds = new ArrayList<>();
        List<String> remoteDeviceIds = new ArrayList<>();
        for (BaseALIoTDevice device : devices) {
            if (device.isUserRoleTypeDevice()) {
                unshareParamsList.add(new DeviceUserRoleParams(device.getDeviceId(), device.isTapoSubDevice()));
                // Shared devices skip the hub and parent-link checks below.
                continue;
            } else if (device.isSupportIoTCloud()) {
                if (device.isTapoProtocolSwitch()) {
                    plugIds.add(device.getDeviceIdMD5());
                } else {
                    thingNameListOfDeviceToDelete.add(device.getDeviceId());
                }
            } else {
                idListOfDevicesToDelete.add(device.getDeviceId());
            }
            if (device.isTapoProtocolHub()) {
                hubIds.add(device.getDeviceIdMD5());
            }

            // The contains check collects each parent ID only once. removeDevicesFromMemory then
            // drops every device whose parent is in this list.
            if(DeviceContextUtils.isClassA(device)){
                String parentId = DeviceContextUtils.getParentDeviceIdOf(device);
                if (!remoteDeviceIds.contains(parentId)) {
                    remoteDeviceIds.add(parentId);
                }
            }
        }
        if (!idListOfDevicesToDelete.isEmpty()) {
            // deleteFromCloud already turns errors into false, so a bare subscribe is enough here.
            deleteFromCloud(idListOfDevicesToDelete).subscribe();
        }
        if (!thingNameListOfDeviceToDelete.isEmpty()) {
            deleteFromThingCloud(thingNameListOfDeviceToDelete).subscribe();
        }

        if (!unshareParamsList.isEmpty()) {
            // The local list was already updated inside deleteUserRoles before this subscription;
            // onErrorComplete discards any cloud failure.
            deleteUserRoles(unshareParamsList).onErrorComplete().subscribe();
        }

        if (!hubIds.isEmpty()) {
            removeChildDevicesOfHubs(hubIds);
        }

        if (!remoteDeviceIds.isEmpty()) {
            removeDevicesFromMemory(remoteDeviceIds);
        }

        if (!plugIds.isEmpty()) {
            // The returned Observable is not subscribed. The marking and the thing-cloud requests
            // inside deleteSwitchDevices run while it is being built.
            deleteSwitchDevices(plugIds);
        }
    }

    /**
     * Emits false when the ID is unknown or has a blank device ID. A switch with an original
     * device ID returns early through deleteSwitchDevices. Other devices first have hub or plug
     * children removed from memory, then go to the thing cloud or the device cloud.
     */
    public Observable<Boolean> deleteDevice(String deviceId) {
        BaseALIoTDevice device = ioTClientManager.getDevice(deviceId);
        if (device != null && !TextUtils.isEmpty(device.getDeviceId())) {
            String id = device.getDeviceId();
            if (device.isTapoProtocolHub()) {
                List<String> ids = new ArrayList<>();
                ids.add(device.getDeviceIdMD5());
                removeChildDevicesOfHubs(ids);
            }
            if (device.isTapoProtocolSwitch() && !TextUtils.isEmpty(device.getOriginalDeviceId())) {
                List<String> ids = new ArrayList<>();
                ids.add(device.getDeviceIdMD5());
                return deleteSwitchDevices(ids);
            }
            if (device.isTapoPowerStripParentDevice() || device.isTapoSwitchParentDevice()) {
                // The ID as given is compared with each child's original-device MD5.
                removePlugChildDevices(deviceId);
            }
            if (device.isSupportIoTCloud()) {
                return removeFromThingCloud(id);
            } else {
                return removeFromCloud(id);
            }
        }

        return Observable.just(false);
    }

    /**
     * Reads the thing URL from a ThingContext or a robot context; any other context, or no
     * context, leaves it null. Marking and video deletion run immediately. With no URL it emits
     * true without calling the cloud, and a cloud error becomes false.
     */
    private Observable removeFromThingCloud(String deviceId) {
        String idHashed = Codec.md5Hex(deviceId);
        TPBaseDeviceContext deviceContext = ioTClientManager.getDeviceContext(idHashed);
        String thingUrl = null;
        if (deviceContext instanceof ThingContext) {
            thingUrl = ((ThingContext) deviceContext).getThingUrl();
        } else if (deviceContext instanceof TPRobotDeviceContext) {
            thingUrl = ((TPRobotDeviceContext) deviceContext).getThingUrl();
        }
        List<String> ids = new ArrayList<>();
        ids.add(deviceId);

        prepareDeletion(ids);

        // 删除视频
        deleteCloudVideos(ids);
        if (!TextUtils.isEmpty(thingUrl)) {
            return thingCloudRepository.deleteThings(thingUrl, ids).onErrorReturnItem(false);
        }
        return Observable.just(true);
    }

    private Observable removeFromCloud(String deviceId) {
        List<String> ids = new ArrayList<>();
        ids.add(deviceId);
        return deleteFromCloud(ids);
    }

    /**
     * Kasa devices, and devices with no context or an empty URL, are left out. For example, A and
     * B on URL U1 and C on URL U2 give {U1: [A, B], U2: [C]}.
     */
    private Map<String, List<String>> groupByThingUrl(List<String> ids) {
        Map<String, List<String>> idsGroupByThingUrl = new HashMap<>();
        for (String id : ids) {
            String hashedId = Codec.md5Hex(id);
            TPBaseDeviceContext deviceContext = ioTClientManager.getDeviceContext(hashedId);
            if (deviceContext != null && deviceContext.getIoTDevice() instanceof ALKasaDevice) {
                continue;
            }
            String thingUrl = null;
            if (deviceContext != null) {
                thingUrl = deviceContext.getThingUrl();
            }
            if (!TextUtils.isEmpty(thingUrl)) {
                List<String> idsInTheGroup = idsGroupByThingUrl.get(thingUrl);
                if (idsInTheGroup != null) {
                    idsInTheGroup.add(id);
                    continue;
                } else {
                    idsInTheGroup = new ArrayList<>();
                    idsInTheGroup.add(id);
                    idsGroupByThingUrl.put(thingUrl, idsInTheGroup);
                }
            }
        }
        return idsGroupByThingUrl;
    }

    /**
     * One delete request is sent per thing URL. Each is subscribed here, and its result, with
     * errors turned into false, is discarded. The returned Observable always emits true, whatever
     * the requests do.
     */
    private Observable deleteFromThingCloud(List<String> ids) {
        Map<String, List<String>> idsGroupByThingUrl = groupByThingUrl(ids);
        prepareDeletion(ids);
        if (!idsGroupByThingUrl.isEmpty()) {
            Observable.fromIterable(idsGroupByThingUrl.keySet()).flatMap(new ThrowingFunction<String, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(String s) {
                    return thingCloudRepository.deleteThings(s, idsGroupByThingUrl.get(s)).onErrorReturnItem(false);
                }
            }).subscribe();
        }
        // 删除视频
        deleteCloudVideos(ids);
        return Observable.just(true);
    }

    /**
     * Marking and video deletion run as soon as this is called, before the caller subscribes to
     * the cloud request; a cloud error becomes false.
     */
    private Observable deleteFromCloud(List<String> ids) {
        prepareDeletion(ids);
        // 删除视频
        deleteCloudVideos(ids);
        return deviceRepository.deleteDevices(ids).onErrorReturnItem(false);
    }

    private Completable deleteUserRoles(List<DeviceUserRoleParams> unshareParamsList) {
        List<String> idList = new ArrayList<>();
        for (DeviceUserRoleParams params : unshareParamsList) {
            idList.add(params.getThingName());
        }

        // Step 1, update local device list first
        removeDevicesLocally(idList);

        // Step 2, remove the user roles in the cloud
        return deviceShareRepository.removeCurrentUserFromDevices(unshareParamsList)
                .subscribeOn(Schedulers.io())
                .doOnComplete(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        groupRepository.removeDevicesFromGroups(idList);
                    }
                });
    }

    /**
     * Observable.just runs synchronously without a scheduler, so marking, commit and notify are
     * all done before this method returns. An empty list emits nothing but still completes, so the
     * commit and the notification still happen.
     */
    private void prepareDeletion(List<String> ids) {
        Observable.just(ids).flatMapIterable(new ThrowingFunction<List<String>, List<String>>() {
            @Override
            public List<String> apply(List<String> s) {
                return s;
            }
        }).doOnNext(new ThrowingConsumer<String>() {
            @Override
            public void accept(String s) {
                String hashedId = Codec.md5Hex(s);
                ioTClientManager.markDeviceDeleted(hashedId);
            }
        }).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                ioTClientManager.commitDeviceChanges();
                ioTClientManager.notifyDevicesChanged();
            }
        }).subscribe();
    }

    /**
     * hubIds are MD5s. Matching sub-devices are collected in a first pass, then removed by MD5 and
     * by thing name, followed by one notification. A null or empty list does nothing.
     */
    private void removeChildDevicesOfHubs(List<String> hubIds) {
        if (hubIds != null && !hubIds.isEmpty()) {
            List<BaseALIoTDevice> allDeviceList = ioTClientManager.getAllDevices();
            List<String> subIdsList = new ArrayList<>();
            List<String> thingnamesList = new ArrayList<>();
            for (BaseALIoTDevice aliotDevice : allDeviceList) {
                if (aliotDevice.isTapoSubDevice() && hubIds.contains(aliotDevice.getParentDeviceIDMD5())) {
                    subIdsList.add(aliotDevice.getDeviceIdMD5());
                    thingnamesList.add(aliotDevice.getDeviceId());
                }
            }
            AppLog.logVerboseTagged("TPIoTClientManager", "removeOwnerAllChildDevicesOfHubsFromMemory SubDevices: \n" + GsonUtils.toJsonCustom(subIdsList));

            for (String s : subIdsList) {
                ioTClientManager.removeDeviceByMd5(s);
            }
            for (String thingName : thingnamesList) {
                ioTClientManager.removeThingDevice(thingName);
            }
            ioTClientManager.notifyDevicesChanged();
        }
    }

    private void removePlugChildDevices(String parentId) {
        List<BaseALIoTDevice> allDeviceList = ioTClientManager.getAllDevices();
        List<String> subIdsList = new ArrayList<>();
        for (BaseALIoTDevice aliotDevice : allDeviceList) {
            if ((aliotDevice.isTapoPowerStripChildDevice() || aliotDevice.isTapoSwitchChildDevice())
                    && TextUtils.equals(aliotDevice.getOriginalDeviceIdMD5(), parentId)) {
                subIdsList.add(aliotDevice.getDeviceIdMD5());
            }
        }

        for (String s : subIdsList) {
            ioTClientManager.removeDeviceByMd5(s);
        }
        ioTClientManager.notifyDevicesChanged();
    }

    /**
     * ids are parent IDs as returned by DeviceContextUtils. Each device whose parent is listed is
     * removed under both its MD5 and its raw ID; the parents themselves are not removed.
     */
    private void removeDevicesFromMemory(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {

            List<BaseALIoTDevice> allDeviceList = ioTClientManager.getAllDevices();

            List<String> deviceIds = new ArrayList<>();
            for (BaseALIoTDevice aliotDevice : allDeviceList) {
                String parentId = DeviceContextUtils.getParentDeviceIdOf(aliotDevice);
                if (parentId != null && ids.contains(parentId)) {
                    deviceIds.add(aliotDevice.getDeviceId());
                }
            }

            for (String s : deviceIds) {
                ioTClientManager.removeDeviceByMd5(Codec.md5Hex(s));
                ioTClientManager.removeDeviceById(s);
            }
            ioTClientManager.notifyDevicesChanged();
        }
    }

    /**
     * Takes switch MD5s and collects the raw IDs of those switches and their original device IDs.
     * It then adds every switch in memory that shares one of those original IDs. For example, if
     * S1 and S2 both have original P, passing only S1's MD5 deletes both. The sets drop
     * duplicates.
     */
    private Observable deleteSwitchDevices(List<String> switchDevices) {
        Set<String> switchIdSet = new HashSet<>();
        Set<String> alntalIdSet = new HashSet<>();
        for (String node : switchDevices) {
            BaseALIoTDevice aliotDevice = ioTClientManager.getDevice(node);
            if (aliotDevice != null && aliotDevice.isTapoProtocolSwitch()) {
                switchIdSet.add(aliotDevice.getDeviceId());
                if (!TextUtils.isEmpty(aliotDevice.getOriginalDeviceId())) {
                    alntalIdSet.add(aliotDevice.getOriginalDeviceId());
                }
            }
        }

        for (BaseALIoTDevice aliotDevice : ioTClientManager.getAllDevices()) {
            if (aliotDevice.isTapoProtocolSwitch()
                    && !TextUtils.isEmpty(aliotDevice.getOriginalDeviceId())
                    && alntalIdSet.contains(aliotDevice.getOriginalDeviceId())) {
                switchIdSet.add(aliotDevice.getDeviceId());
            }
        }
        AppLog.logAlert("deleteSwitch", "switchIdSet: " + GsonUtils.toJsonCustom(switchIdSet));
        AppLog.logAlert("deleteSwitch", "originDeviceIdSet: " + GsonUtils.toJsonCustom(alntalIdSet));
        return deleteFromThingCloud(new ArrayList<>(switchIdSet));
    }

    private void deleteCloudVideos(List<String> thingNames) {
        // Started without waiting; the result and any error are not passed back to the caller.
        cloudVideoRepository.deleteVideos(thingNames).subscribe();
    }
}
