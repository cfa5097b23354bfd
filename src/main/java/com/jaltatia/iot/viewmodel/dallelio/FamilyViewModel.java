/*
 * Fetches families and things from two repositories, turns the things into DeviceBean lists and
 * groups them into FamilyBean objects with rooms, then stores the result in the shared
 * FamilyDataManager singleton. loadFamilies zips both remote fetches and also posts the list to
 * observers. refreshFamilies rebuilds from the repositories' cached LiveData values, and
 * buildFamiliesFromDevices rebuilds from the ThingDevice list; all three paths end in
 * buildFamilies. Save and delete report through SingleLiveEvent fields, where a null or false
 * value signals failure, and saveFamily also updates the current family in FamilyDataManager.
 */
package com.jaltatia.iot.viewmodel.dallelio;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.bean.dallelio.DeviceBean;
import com.jaltatia.libiotcloud.bean.dallelio.FamilyBean;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;
import com.jaltatia.libiotcloud.repository.FamilyDataManager;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;

import app.login.presenter.PresenterProvider;
import app.util2.Codec;
import context.AppContextHolder;
import callback.ActionCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyViewModel extends AndroidViewModel {
    private DalleLioRepository familyRepository;
    private ThingCloudRepository thingRepository;

    /**
     * Receives the built list from loadFamilies, or null when the zipped fetch fails.
     */
    private SingleLiveEvent<List<FamilyBean>> familyListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<FamilyBean> familySaveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> deleteResultEvent = new SingleLiveEvent<>();
    /**
     * Only saveFamily posts here, and only for code 15008; every other save failure reaches
     * familySaveEvent as null.
     */
    private SingleLiveEvent<Integer> errorCodeEvent = new SingleLiveEvent<>();

    /**
     * Both repositories are obtained once from PresenterProvider with the app-wide ActionCallback
     * and are used by every later call.
     */
    public FamilyViewModel(@NonNull Application application) {
        super(application);
        ActionCallback actionCallback = AppContextHolder.getActionCallback();
        familyRepository = PresenterProvider.providePresenter(actionCallback, DalleLioRepository.class);
        thingRepository = PresenterProvider.providePresenter(actionCallback, ThingCloudRepository.class);
    }

    /**
     * Builds one FamilyBean per FamilyInfo, in input order, and writes both the list and a
     * family-to-devices map into FamilyDataManager, so every caller's result also replaces that
     * shared state. A device belongs to a family when its familyId matches. The default family
     * also takes devices whose familyId matches none of the listed families. Room device lists are
     * filled separately by roomId across all devices.
     */
    private List<FamilyBean> buildFamilies(List<com.jaltatia.iot.cloud.bean.family.common.FamilyInfo> familyInfos, List<DeviceBean> allDevices) {
        List<FamilyBean> familyBeans = new ArrayList<>();
        Map<FamilyBean, List<DeviceBean>> familyDeviceMap = new HashMap<>();

        // Collected before the main loop so the default family can tell which device family ids
        // are unknown; families with a null id are left out.
        List<String> familyIds = new ArrayList<>();
        for (com.jaltatia.iot.cloud.bean.family.common.FamilyInfo familyInfo : familyInfos) {
            if (familyInfo.getId() != null) {
                familyIds.add(familyInfo.getId());
            }
        }

        // Build FamilyBean objects
        for (com.jaltatia.iot.cloud.bean.family.common.FamilyInfo familyInfo : familyInfos) {
            FamilyBean familyBean = new FamilyBean();
            familyBean.setFamilyId(familyInfo.getId());
            familyBean.setFamilyName(familyInfo.getName());
            familyBean.setIsDefault(familyInfo.isDefault());

            List<DeviceBean> copyDeviceBeans = new ArrayList<>();
            List<DeviceBean> tmpDeviceBeans = new ArrayList<>();
            // Devices for which isKasaSrOrReDevice() is true are skipped, so they count in no
            // family and appear in no room.
            for (DeviceBean deviceBean : allDevices) {
                if (deviceBean.isKasaSrOrReDevice()) {
                    continue;
                }
                // Example: with families A (default) and B, a device with familyId B goes only to
                // B, while one with familyId C, which no family lists, goes to A.
                if (familyInfo.isDefault()) {
                    // The default family also takes devices whose family is not in the list
                    if (deviceBean.getFamilyId().equals(familyInfo.getId()) ||
                            !familyIds.contains(deviceBean.getFamilyId())) {
                        tmpDeviceBeans.add(deviceBean);
                    }
                } else {
                    if (deviceBean.getFamilyId().equals(familyInfo.getId())) {
                        tmpDeviceBeans.add(deviceBean);
                    }
                }
            }
            copyDeviceBeans.addAll(tmpDeviceBeans);

            List<com.jaltatia.iot.cloud.bean.family.common.RoomInfo> roomInfos = familyInfo.getRooms();
            List<RoomBean> roomBeans = new ArrayList<>();
            if (roomInfos != null) {
                for (com.jaltatia.iot.cloud.bean.family.common.RoomInfo roomInfo : roomInfos) {
                    RoomBean roomBean = new RoomBean();
                    roomBean.setRoomId(roomInfo.getId());
                    roomBean.setRoomName(roomInfo.getName());
                    roomBean.setAvatarUrl(roomInfo.getAvatarUrl());

                    List<DeviceBean> deviceBeansInRoom = new ArrayList<>();
                    // Scans all devices, not only this family's, so a device is placed in any room
                    // whose id equals its roomId, whatever its familyId.
                    for (DeviceBean deviceBean : allDevices) {
                        if (deviceBean.isKasaSrOrReDevice()) {
                            continue;
                        }
                        if (deviceBean.getRoomId().equals(roomInfo.getId())) {
                            // This mutates the shared DeviceBean, so the same object in the family
                            // device list also carries the room name.
                            deviceBean.setRoomName(roomInfo.getName());
                            deviceBeansInRoom.add(deviceBean);
                        }
                    }

                    roomBean.setDeviceList(deviceBeansInRoom);
                    roomBeans.add(roomBean);
                }
            }

            familyBean.setRoomList(roomBeans);
            // Counts every device assigned to the family, including devices that sit in no room.
            familyBean.setDeviceCount(copyDeviceBeans.size());
            familyBeans.add(familyBean);
            familyDeviceMap.put(familyBean, copyDeviceBeans);
        }

        // Replaces the shared state wholesale; RoomViewModel reads these values back through
        // getFamilyDeviceMap and getFamilyList.
        FamilyDataManager.INSTANCE.setFamilyDeviceMap(familyDeviceMap);
        FamilyDataManager.INSTANCE.setFamilyList(familyBeans);

        // The first family becomes current when it is the only one or when no family is current
        // yet. An empty list changes nothing, and with several families an existing current family
        // is kept even if it is no longer in the new list.
        if ((familyBeans.size() == 1 || FamilyDataManager.INSTANCE.getCurFamily() == null) && familyBeans.size() != 0) {
            FamilyDataManager.INSTANCE.updateCurFamilybean(familyBeans.get(0));
        }

        return familyBeans;
    }

    /**
     * Makes a DeviceBean from each non-null ThingInfo whose role is 0 and drops all other roles.
     * Name and specs come from the locally known device when one is found. Null or empty input
     * gives an empty list.
     */
    private List<DeviceBean> convertThingInfos(List<ThingInfo> thingInfos) {
        List<DeviceBean> deviceBeans = new ArrayList<>();
        if (thingInfos == null || thingInfos.isEmpty()) {
            return deviceBeans;
        }
        for (ThingInfo thingInfo : thingInfos) {
            if (thingInfo == null) {
                continue;
            }
            if (thingInfo.getRole() != 0) {
                continue;
            }
            DeviceBean deviceBean = new DeviceBean();
            deviceBean.setDeviceId(thingInfo.getThingName());
            deviceBean.setFamilyId(thingInfo.getFamilyId());
            deviceBean.setRoomId(thingInfo.getRoomId());
            deviceBean.setDeviceName(resolveDeviceName(thingInfo));
            deviceBean.setDeviceType(thingInfo.getDeviceType());
            deviceBean.setDeviceModel(thingInfo.getModel());
            deviceBean.setAvatarUrl(thingInfo.getAvatarUrl());
            deviceBean.setSpecs(resolveDeviceSpecs(thingInfo));
            deviceBeans.add(deviceBean);
        }
        return deviceBeans;
    }

    /**
     * Filters like convertThingInfos but reads the ThingInfo inside each ThingDevice. It uses the
     * cloud nickname as the name and leaves specs unset, so no local device lookup happens.
     */
    private List<DeviceBean> convertThingDevices(List<com.jaltatia.libiotcloud.bean.ThingDevice> thingDevices) {
        List<DeviceBean> deviceBeans = new ArrayList<>();
        if (thingDevices == null || thingDevices.isEmpty()) {
            return deviceBeans;
        }
        for (com.jaltatia.libiotcloud.bean.ThingDevice thingDevice : thingDevices) {
            if (thingDevice == null) {
                continue;
            }
            ThingInfo thingInfo = thingDevice.getThingInfo();
            if (thingInfo == null || thingInfo.getRole() != 0) {
                continue;
            }
            DeviceBean deviceBean = new DeviceBean();
            deviceBean.setDeviceId(thingInfo.getThingName());
            deviceBean.setFamilyId(thingInfo.getFamilyId());
            deviceBean.setRoomId(thingInfo.getRoomId());
            deviceBean.setDeviceName(thingInfo.getNickname());
            deviceBean.setDeviceType(thingInfo.getDeviceType());
            deviceBean.setDeviceModel(thingInfo.getModel());
            deviceBean.setAvatarUrl(thingInfo.getAvatarUrl());
            deviceBeans.add(deviceBean);
        }
        return deviceBeans;
    }

    /**
     * Prefers the name of the device that TPIoTClientManager.findDevice returns for Codec.md5Hex
     * of the thing name. Falls back to the nickname when the thing name is empty or no device is
     * found.
     */
    private String resolveDeviceName(ThingInfo thingInfo) {
        if (!TextUtils.isEmpty(thingInfo.getThingName())) {
            BaseALIoTDevice iotDevice = TPIoTClientManager.findDevice(Codec.md5Hex(thingInfo.getThingName()));
            if (iotDevice != null) {
                return iotDevice.getDeviceName();
            }
        }
        return thingInfo.getNickname();
    }

    /**
     * Same lookup as resolveDeviceName; gives null when the thing name is empty or no local device
     * matches.
     */
    private String resolveDeviceSpecs(ThingInfo thingInfo) {
        if (!TextUtils.isEmpty(thingInfo.getThingName())) {
            BaseALIoTDevice iotDevice = TPIoTClientManager.findDevice(Codec.md5Hex(thingInfo.getThingName()));
            if (iotDevice != null) {
                return iotDevice.getSpecs();
            }
        }
        return null;
    }

    /**
     * Returns the repository's own LiveData, which is the object refreshFamilies reads its cached
     * value from.
     */
    public MutableLiveData<List<FamilyInfo>> getFamilyListData() {
        return familyRepository.getFamilyListLiveData();
    }

    /**
     * Pairs one emission of families with one of things. The combiner builds the families, which
     * also rewrites FamilyDataManager, and posts the list itself. The throwable handler posts
     * null, so observers must treat null as a failed load.
     */
    public void loadFamilies() {
        Observable.zip(
                        familyRepository.fetchFamilies(),
                        thingRepository.fetchThings(),
                        (familyInfos, thingInfos) -> {
                            List<DeviceBean> deviceBeans = new ArrayList<>(convertThingInfos(thingInfos));
                            List<FamilyBean> value = buildFamilies(familyInfos, deviceBeans);
                            familyListEvent.postValue(value);
                            return value;
                        })
                .D(throwable -> familyListEvent.postValue(null))
                .o0(AndroidSchedulers.mainThread())
                .M0();
    }

    public LiveData<List<FamilyBean>> familyListLiveData() {
        return familyListEvent;
    }

    public List<ThingDevice> getThings() {
        return thingRepository.getThingDevices();
    }

    public LiveData errorLiveData() {
        return errorCodeEvent;
    }

    // family save
    public LiveData<FamilyBean> familySaveLiveData() {
        return familySaveEvent;
    }

    /**
     * For a new family the returned bean is added and made current. For an edit only the returned
     * name is copied onto the current family, since familyId does not pick the target, so the
     * edited family should be the current one.
     */
    public void saveFamily(String familyId, String familyName, boolean isNew) {
        familyRepository.saveFamily(familyId, familyName, isNew)
                .o0(AndroidSchedulers.mainThread())
                .F(familyBean -> {
                    if (isNew) {
                        FamilyDataManager.INSTANCE.addFamilyBean(familyBean);
                        FamilyDataManager.INSTANCE.updateCurFamilybean(familyBean);
                    } else {
                        FamilyBean curFamily = FamilyDataManager.INSTANCE.getCurFamily();
                        curFamily.setFamilyName(familyBean.getFamilyName());
                        FamilyDataManager.INSTANCE.updateCurFamilybean(curFamily);
                    }
                    familySaveEvent.postValue(familyBean);
                })
                .D(throwable -> {
                            // Code 15008 goes to errorCodeEvent and familySaveEvent then gets no
                            // value; any other failure posts null to familySaveEvent.
                            if (throwable instanceof IoTCloudException) {
                                int errorCode = ((IoTCloudException) throwable).getCode();
                                if (errorCode == 15008) {
                                    errorCodeEvent.postValue(15008);
                                    return;
                                }
                            }
                            familySaveEvent.postValue(null);
                        }
                )
                .M0();
    }

    /**
     * Rebuilds synchronously from the last values cached in both repositories and does nothing
     * until both are set. Nothing is posted to familyListEvent, so the change shows only through
     * FamilyDataManager.
     */
    public void refreshFamilies() {
        List<ThingInfo> thingInfos = thingRepository.getThingListLiveData().getValue();
        List<com.jaltatia.iot.cloud.bean.family.common.FamilyInfo> familyInfos = familyRepository.getFamilyListLiveData().getValue();
        if (thingInfos != null && familyInfos != null) {
            List<DeviceBean> deviceBeans = new ArrayList<>(convertThingInfos(thingInfos));
            buildFamilies(familyInfos, deviceBeans);
        }
    }

    /**
     * Reports true or false on deleteResultEvent; unlike saveFamily, it leaves FamilyDataManager
     * unchanged.
     */
    public void deleteFamily(String familyId) {
        familyRepository.deleteFamily(familyId).x(AndroidSchedulers.mainThread())
                .m(() -> deleteResultEvent.postValue(true))
                .o(throwable -> deleteResultEvent.postValue(false))
                .F();
    }

    public LiveData<Boolean> deleteLiveData() {
        return deleteResultEvent;
    }

    /**
     * Combines the given family infos with the repository's current ThingDevice list; on this path
     * device names are nicknames and no specs are looked up.
     */
    public List<FamilyBean> buildFamiliesFromDevices(
            List<com.jaltatia.iot.cloud.bean.family.common.FamilyInfo> familyInfos) {
        List<ThingDevice> thingDevices = getThings();
        List<DeviceBean> deviceBeans = new ArrayList<>(convertThingDevices(thingDevices));
        return buildFamilies(familyInfos, deviceBeans);
    }

}
