/*
 * Backs room screens: it moves devices between rooms, saves and deletes rooms, syncs groups, and
 * builds display maps of devices that sit outside the current room. Results go to SingleLiveEvent
 * fields as true or false, or as the saved RoomBean. Successful moves, room saves and room deletes
 * also update the shared FamilyDataManager. fillDeviceMaps reads the current room and the
 * family-to-devices map that FamilyViewModel.buildFamilies stores there, so both must be set
 * before it can return entries.
 */
package com.jaltatia.iot.viewmodel.dallelio;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.HomeListUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libiotcloud.bean.dallelio.DeviceBean;
import com.jaltatia.libiotcloud.bean.dallelio.FamilyBean;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;
import com.jaltatia.libiotcloud.repository.FamilyDataManager;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import app.login.presenter.PresenterProvider;
import context.AppContextHolder;
import callback.ActionCallback;
import model.DeviceRoomPair;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomViewModel extends AndroidViewModel {
    private DalleLioRepository familyRepository;
    private GroupRepository groupRepository;

    private SingleLiveEvent<Boolean> roomDeleteEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> roomMoveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> groupActionEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomBean> roomSaveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> roomErrorEvent = new SingleLiveEvent<>();

    /**
     * Relays each device-list update from TPIoTClientManager. The source is attached in the
     * constructor, and getDeviceLiveData hands out this object.
     */
    private MediatorLiveData<List<BaseALIoTDevice>> roomListMediator =
            new MediatorLiveData<>();

    private void onDevicesChanged(List<BaseALIoTDevice> list) {
        // postValue lets an update arrive from any thread; it is delivered on the main thread, and
        // several quick updates may collapse into the latest list.
        roomListMediator.postValue(list);
    }

    public RoomViewModel(Application application) {
        super(application);
        ActionCallback actionCallback = AppContextHolder.getActionCallback();
        familyRepository = PresenterProvider.providePresenter(actionCallback, DalleLioRepository.class);
        groupRepository = PresenterProvider.providePresenter(actionCallback, GroupRepository.class);
        TPIoTClientManager iotClient = PresenterProvider.providePresenter(actionCallback, TPIoTClientManager.class);
        roomListMediator.addSource(iotClient.getDeviceListLiveData(), this::onDevicesChanged);
    }

    /**
     * For each family in FamilyDataManager's map, lists the devices that are not in the current
     * room, plus the groups for that family and room, keyed by the family's display name. Returns
     * null when there is no current room, the room has no id, or no map is stored. Families with
     * neither devices nor groups left are skipped, and two families with the same display name
     * overwrite each other.
     */
    private Map<String, DeviceRoomPair> buildFamilyDeviceMap(String defaultFamilyName) {
        Map<String, DeviceRoomPair> familyDeviceMap = new HashMap<>();
        RoomBean roomBean = FamilyDataManager.INSTANCE.getCurRoombean();
        if (roomBean == null) {
            return null;
        }
        String roomId = roomBean.getRoomId();
        if (roomId == null) {
            return null;
        }

        Map<FamilyBean, List<DeviceBean>> map = FamilyDataManager.INSTANCE.getFamilyDeviceMap();
        if (map == null) {
            return null;
        }

        for (FamilyBean familyBean : map.keySet()) {
            List<DeviceBean> lorleTia = map.get(familyBean);
            if (lorleTia == null) {
                continue;
            }
            // Removes from a copy while iterating the original, which avoids a
            // ConcurrentModificationException and leaves the shared list untouched. Example: d1 in
            // room R and d2 in room S, with current room R, leave [d2].
            List<DeviceBean> copiedDevices = new ArrayList<>(lorleTia);
            for (DeviceBean dev : lorleTia) {
                if (roomId.equals(dev.getRoomId())) {
                    copiedDevices.remove(dev);
                }
            }

            // Determine family display name
            String familyName = familyBean.getDefault()
                    && TextUtils.isEmpty(familyBean.getFamilyName())
                    ? defaultFamilyName
                    : familyBean.getFamilyName();
            // A non-empty group list keeps the family in the result even when all of its devices
            // are in the current room.
            List groupList = groupRepository.getFamilyRoomGroups(familyBean.getFamilyId(), roomId);
            if (!copiedDevices.isEmpty() || !HomeListUtils.isListEmpty(groupList)) {
                familyDeviceMap.put(familyName, new DeviceRoomPair(copiedDevices, groupList));
            }
        }
        return familyDeviceMap;

    }

    /**
     * Puts devices that are neither isUserRoleTypeDevice nor isSupportIoTCloud into one entry
     * keyed by a localized string. Returns null for null or empty input, or when no device
     * qualifies.
     */
    private Map<String, List<BaseALIoTDevice>> buildUnsupportedDeviceMap(List<BaseALIoTDevice> allDevices) {
        if (allDevices == null || allDevices.isEmpty()) {
            return null;
        }

        List<String> familyIds = new ArrayList<>();
        List<FamilyBean> familyList = FamilyDataManager.INSTANCE.getFamilyList();
        for (FamilyBean familyBean : familyList) {
            if (familyBean != null && familyBean.getFamilyId() != null) {
                familyIds.add(familyBean.getFamilyId());
            }
        }

        List<BaseALIoTDevice> unsupportedDevices = new ArrayList<>();
        for (BaseALIoTDevice device : allDevices) {
            if (device == null) {
                continue;
            }
            if (!device.isUserRoleTypeDevice() && !device.isSupportIoTCloud()) {
                unsupportedDevices.add(device);
            }
        }

        if (unsupportedDevices.isEmpty()) {
            return null;
        }

        Map<String, List<BaseALIoTDevice>> result = new HashMap<>();
        result.put(
                getApplication().getString(R.string.smart_action_add_tasks_not_iot_device_coming_soon),
                unsupportedDevices
        );
        return result;
    }

    public List getRoomGroups(String familyId) {
        return groupRepository.getFamilyGroups(familyId);
    }

    public LiveData roomMoveLiveData() {
        return roomMoveEvent;
    }

    public LiveData roomErrorLiveData() {
        return roomErrorEvent;
    }

    public SingleLiveEvent<Boolean> getGroupActionEvent() {
        return groupActionEvent;
    }

    public LiveData<RoomBean> roomSaveLiveData() {
        return roomSaveEvent;
    }

    public boolean canManageFamily(FamilyBean familyBean) {
        return groupRepository.canManageFamily(familyBean);
    }

    /**
     * The cached state changes only after the repository call succeeds. An empty targetRoomId
     * removes the devices from the current room in FamilyDataManager; otherwise they move to the
     * target room there. Then true is posted, and on failure only false is posted.
     */
    public void moveDevices(String family, String targetRoomId, List<DeviceBean> devices) {
        familyRepository.moveDevices(family, targetRoomId, devices)
                .x(AndroidSchedulers.mainThread())
                .m(() -> {
                    if (targetRoomId.isEmpty()) {
                        FamilyDataManager.INSTANCE.deleteCurRoomBeanDevice(devices);
                    } else {
                        FamilyDataManager.INSTANCE.moveDevicesToTargetRoom(devices);
                    }
                    roomMoveEvent.postValue(true);
                })
                .o(throwable -> roomMoveEvent.postValue(false))
                .F();
    }

    /**
     * Unlike moveDevices, this leaves FamilyDataManager untouched and only reports true or false
     * on roomMoveEvent.
     */
    public void addDevicesToRoom(String family, String room, List<DeviceBean> devices) {
        groupRepository
                .updateDevicesRoom(devices, family, room)
                .x(AndroidSchedulers.mainThread())
                .H(() -> roomMoveEvent.postValue(true), throwable -> roomMoveEvent.postValue(false));
    }

    /**
     * Same repository call as addDevicesToRoom, but no result is posted to observers.
     */
    public void addDevicesSilently(String family, String room, List<DeviceBean> devices) {
        groupRepository
                .updateDevicesRoom(devices, family, room)
                .x(AndroidSchedulers.mainThread())
                .F();
    }

    /**
     * Clears and refills the caller's maps in place. A null argument only gets a new local map
     * that the caller never sees, so callers must pass non-null maps to receive results.
     * Unsupported devices are collected only when ServiceKeys.isProduction() is false.
     */
    public void fillDeviceMaps(List<BaseALIoTDevice> allDevices,
                               Map<String, DeviceRoomPair> roomDeviceMap,
                               Map<String, List<BaseALIoTDevice>> unsupportedDeviceMap) {

        if (roomDeviceMap != null) {
            roomDeviceMap.clear();
        } else {
            roomDeviceMap = new HashMap<>();
        }
        if (unsupportedDeviceMap != null) {
            unsupportedDeviceMap.clear();
        } else {
            unsupportedDeviceMap = new HashMap<>();
        }

        String defaultFamilyName = getApplication().getResources().getString(R.string.home_default_family);
        Map<String, DeviceRoomPair> deviceRoomPairMap = buildFamilyDeviceMap(defaultFamilyName);
        if (deviceRoomPairMap != null) {
            roomDeviceMap.putAll(deviceRoomPairMap);
        }
        if (!ServiceKeys.isProduction()) {
            Map<String, List<BaseALIoTDevice>> newDeviceMap = buildUnsupportedDeviceMap(allDevices);
            if (newDeviceMap != null) {
                unsupportedDeviceMap.putAll(newDeviceMap);
            }
        }
    }

    /**
     * A null id posts false at once without calling the repository; on success the room is also
     * removed from FamilyDataManager by id.
     */
    public void deleteRoom(String familyId, String roomId) {
        if (familyId == null || roomId == null) {
            roomDeleteEvent.postValue(false);
            return;
        }
        familyRepository.deleteRoom(familyId, roomId)
                .x(AndroidSchedulers.mainThread())
                .m(() -> {
                    FamilyDataManager.INSTANCE.deleteRoomById(roomId);
                    roomDeleteEvent.postValue(true);
                })
                .o(throwable -> roomDeleteEvent.postValue(false))
                .F();
    }

    public MutableLiveData getDeviceLiveData() {
        return roomListMediator;
    }

    public LiveData getRoomDeleteEvent() {
        return roomDeleteEvent;
    }

    /**
     * Reports true or false on groupActionEvent; no cached family or room state is updated.
     */
    public void syncGroup(String familyId, String roomId) {
        groupRepository
                .syncGroups(familyId, roomId)
                .H(
                        () -> groupActionEvent.postValue(true),
                        throwable -> groupActionEvent.postValue(false)
                );
    }

    /**
     * A null family or name posts null without calling the repository. Adding stores the returned
     * room and makes it current. Editing copies only the new name onto the current room, so the
     * edited room should be the current one.
     */
    public void saveRoom(String family, String roomId, String roomName, boolean add) {
        if (family == null || roomName == null) {
            roomSaveEvent.postValue(null);
            return;
        }
        familyRepository
                .saveRoom(family, roomId, roomName, add)
                .o0(AndroidSchedulers.mainThread())
                .F(roomBean -> {
                    if (add) {
                        FamilyDataManager.INSTANCE.addRoom(roomBean);
                        FamilyDataManager.INSTANCE.updateCurRoomBean(roomBean);
                    } else {
                        RoomBean roomBean1 = FamilyDataManager.INSTANCE.getCurRoombean();
                        roomBean1.setRoomName(roomBean.getRoomName());
                        FamilyDataManager.INSTANCE.updateCurRoomBean(roomBean1);
                    }
                    roomSaveEvent.postValue(roomBean);
                })
                .D(throwable -> {
                    if (throwable instanceof IoTCloudException) {
                        int errorCode = ((IoTCloudException) throwable).getCode();
                        // Code 15009 goes to roomErrorEvent and roomSaveEvent then gets no value;
                        // any other failure posts null to roomSaveEvent.
                        if (errorCode == 15009) {
                            roomErrorEvent.postValue(((IoTCloudException) throwable).getCode());
                            return;
                        }
                    }
                    roomSaveEvent.postValue(null);
                }).M0();
    }
}
