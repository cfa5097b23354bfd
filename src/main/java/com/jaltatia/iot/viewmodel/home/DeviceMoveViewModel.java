/*
 * Lets the user move devices and groups into a room of a chosen family, and lists the families and
 * rooms to pick from. The constructor resolves the family and group repositories. It then builds
 * `families` once, pairing each family's rooms with counts of the local devices that carry a
 * ThingDevice. moveDevices moves every device first and then every group, each one after the
 * previous finishes, on an IO thread. On completion it syncs the devices' original ids in one bulk
 * call, and on error it posts false on loadingLiveData.
 */
package com.jaltatia.iot.viewmodel.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import appcontext.AppContextHolder;
import cloud.CloudContext;
import app.iot.query.IoTDeviceQuery;
import app.util2.Codec;
import app.model2.ConfigInfo;
import app.model2.ListItemInfo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.login.presenter.PresenterProvider;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DeviceMoveViewModel extends AndroidViewModel {
    private DalleLioRepository familyRepository;
    private GroupRepository groupRepository;

    private List<ConfigInfo> families;
    private MediatorLiveData loadingLiveData = new MediatorLiveData();

    /**
     * Resolves the room name once, then chains one updateDeviceRoom per id with
     * concatMapCompletable, so each update starts only after the previous one completes and a
     * failure stops the rest. A null or false flag returns an already completed source, so a null
     * or empty id list never reaches fromIterable.
     */
    private CompletableSource moveDevicesToRoom(final String familyId, final String roomId, final List<String> deviceIds, Boolean success) {
        String roomName = familyRepository.getRoomName(familyId, roomId);
        return success != null && success ? Observable.fromIterable(deviceIds).concatMapCompletable(deviceId ->
                familyRepository.updateDeviceRoom(deviceId, familyId, roomId, roomName, false, false)) : Completable.complete();
    }

    /**
     * Works like moveDevicesToRoom, but for groups: one updateGroupRoom per group id, in list
     * order, skipped entirely when the flag is null or false.
     */
    private CompletableSource moveGroupsToRoom(final List<String> groupIds, final String familyId, final String roomId, Boolean success) {
        return success != null && success ? Observable.fromIterable(groupIds).concatMapCompletable(groupId ->
                groupRepository.updateGroupRoom(groupId, familyId, roomId)) : Completable.complete();
    }

    /**
     * Posts TRUE before syncing, and does so even when there are no devices. Each supported id is
     * hashed with md5Hex to find its device, and that device's original id is collected. The
     * collected ids go to a single bulk updateDeviceRoom. Example: ids a and b that both resolve
     * to original id X give originIds [X] and one call.
     */
    private void syncMovedDevices(boolean hasDevices, final List<String> deviceIds, final String familyId, final String roomId) {
        loadingLiveData.postValue(Boolean.TRUE);
        if (hasDevices) {
            List<String> originIds = new ArrayList<>();
            for (String id : deviceIds) {
                if (DeviceUtils2.isSupportedDeviceId(id) || IoTDeviceQuery.INSTANCE.isDeviceIdSupported(id)) {
                    String deviceId = TPIoTClientManager.findDeviceByIdMd5(Codec.md5Hex(id)).getOriginalDeviceId();
                    // The contains check drops duplicates while keeping first-seen order, since
                    // several ids can map to the same original device.
                    if (!originIds.contains(deviceId))
                        originIds.add(deviceId);
                }
            }
            if (!originIds.isEmpty()) {
                familyRepository.updateDeviceRoom(originIds, familyId, roomId);
            }
        }
    }

    /**
     * Posts FALSE, so observers of loadingLiveData see TRUE after a finished move and FALSE after
     * a failed one; the throwable itself is not inspected.
     */
    private void onMoveError(Throwable throwable) {
        loadingLiveData.postValue(Boolean.FALSE);
    }

    /**
     * Builds one ConfigInfo per family. Note the field use: name holds the family id and code
     * holds the display name, which is why findFamilyById compares on getName. Enabled marks the
     * repository's current family, and it is compared by reference, so an equal but separate
     * instance is not marked.
     */
    private List<ConfigInfo> buildFamilyItems(List<FamilyInfo> familyInfoList, List<ThingDevice> devices) {
        List<ConfigInfo> items = new ArrayList<>();
        for (FamilyInfo familyInfo : familyInfoList) {
            ConfigInfo item = new ConfigInfo();
            item.setName(familyInfo.getId());
            item.setCode(familyInfo.getName());
            item.setEnabled(familyInfo == familyRepository.getCurrentFamily());
            item.setItems(buildRoomItems(familyInfo, devices));
            items.add(item);
        }
        return items;
    }

    /**
     * Builds one entry per room: title holds the room id, subtitle the room name, hint the avatar
     * URL, and count the number of matching devices.
     */
    private List<ListItemInfo> buildRoomItems(FamilyInfo familyInfo, List<ThingDevice> deviceList) {
        List<ListItemInfo> roomItems = new ArrayList<>();
        for (RoomInfo room : familyInfo.getRooms()) {
            ListItemInfo roomListItem = new ListItemInfo();
            roomListItem.setTitle(room.getId());
            roomListItem.setSubtitle(room.getName());
            roomListItem.setHint(room.getAvatarUrl());
            roomListItem.setCount(countDevicesInRoom(familyInfo, room, deviceList));
            roomItems.add(roomListItem);
        }
        return roomItems;
    }

    /**
     * Counts the devices whose family id and room id both equal this room's. A null list or an
     * empty family or room id gives 0. Example: for family f1 and room r2, the devices (f1,r2),
     * (f1,r3) and (f1,r2) give 2.
     */
    private int countDevicesInRoom(FamilyInfo familyInfo, RoomInfo room, List<ThingDevice> deviceList) {
        int count = 0;
        if (deviceList != null && !TextUtils.isEmpty(familyInfo.getId()) && !TextUtils.isEmpty(room.getId())) {
            for (ThingDevice device : deviceList) {
                if (familyInfo.getId().equals(device.getFamilyId()) && room.getId().equals(device.getRoomId())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Both repositories must be assigned before loadFamilies runs, because the family items read
     * familyRepository for the family list and the current family.
     */
    public DeviceMoveViewModel(@NonNull Application application) {
        super(application);
        CloudContext callback = AppContextHolder.getAppContext();
        familyRepository = (DalleLioRepository) PresenterProvider.providePresenter(callback, DalleLioRepository.class);
        groupRepository = (GroupRepository) PresenterProvider.providePresenter(callback, GroupRepository.class);
        loadFamilies();
    }

    private void loadFamilies() {
        List<FamilyInfo> familyInfoList = familyRepository.getFamilies();
        List<ThingDevice> deviceList = new ArrayList<>();
        // Only devices that have a ThingDevice are kept, because the room counts compare their
        // family and room ids.
        for (BaseALIoTDevice device : PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager.class).getAllDevices()) {
            if (device.getThingDevice() != null) {
                deviceList.add(device.getThingDevice());
            }
        }
        families = buildFamilyItems(familyInfoList, deviceList);
    }

    public List<ConfigInfo> getFamilies() {
        return families;
    }

    /**
     * Searches the list built at construction, matching the id against name. An unknown id returns
     * a new empty ConfigInfo instead of null.
     */
    public ConfigInfo findFamilyById(String familyId) {
        for (ConfigInfo family : families) {
            if (family.getName().equals(familyId)) {
                return family;
            }
        }
        return new ConfigInfo();
    }

    public MediatorLiveData getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * The device and group flags are fixed before the chain starts. andThen makes the group moves
     * wait for all device moves. The doOnComplete and doOnError steps sit after observeOn, so the
     * sync and the error posting run on the main thread, while the repository calls run on
     * Schedulers.io.
     */
    public void moveDevices(final String familyId, final String roomId, final List<String> deviceIds, List<String> groupIds) {
        final boolean hasDevice = deviceIds != null && !deviceIds.isEmpty();
        boolean hasGroup = groupIds != null && !groupIds.isEmpty();
        Observable
                .just(hasDevice)
                .flatMapCompletable(success ->moveDevicesToRoom(familyId, roomId, deviceIds, success))
                .andThen(Observable.just(hasGroup)
                        .flatMapCompletable(success -> moveGroupsToRoom(groupIds, familyId, roomId, success)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> syncMovedDevices(hasDevice, deviceIds, familyId, roomId))
                .doOnError(throwable -> onMoveError(throwable))
                .subscribe();
    }

    /**
     * Asks the repository each time instead of reading the list built at construction.
     */
    public boolean hasNoFamily() {
        return familyRepository.getFamilies().isEmpty();
    }
}
