package com.jaltatia.iot.viewmodel.group;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libcloud.utils.ConsumableEvent;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SingleGroupRepository;

import cloud.CloudContext;

import io.reactivex.disposables.Disposable;

import java.util.List;

import event.Event2;
import appcontext.AppContextHolder;
import app.login.presenter.PresenterProvider;

/**
 * Settings screen for one selected group and its devices. Group-level data comes from
 * GroupRepository. Per-device protection, night mode, screen and shutdown data come from the
 * SingleGroupRepository chosen in selectGroup.
 */
public class GroupSettingViewModel extends AndroidViewModel {
    private HomeRepository homeRepository;
    private GroupRepository groupRepository;
    private SingleGroupRepository singleGroupRepository;
    private Disposable disposable;

    private MediatorLiveData groupList = new MediatorLiveData<>();
    private MutableLiveData selectedGroup = new MutableLiveData<>();
    private SingleLiveEvent event = new SingleLiveEvent<>();
    private MediatorLiveData groupDetail = new MediatorLiveData<>();
    private MutableLiveData deleteResult = new MutableLiveData<>();
    private MutableLiveData renameResult = new MutableLiveData<>();
    private MutableLiveData pending = new MutableLiveData<>();
    private MediatorLiveData<ChildProtectionBean> childProtection = new MediatorLiveData<>();
    private MediatorLiveData frostProtection = new MediatorLiveData<>();
    private MediatorLiveData<NightModeInfo> nightMode = new MediatorLiveData<>();
    private MediatorLiveData nightModeInfo = new MediatorLiveData<>();
    private MediatorLiveData screenSetting = new MediatorLiveData<>();
    private MediatorLiveData<ShutdownInfoBean> shutdownInfo = new MediatorLiveData<>();
    private MediatorLiveData<List<String>> deviceList = new MediatorLiveData<>();
    private MediatorLiveData enabledState = new MediatorLiveData<>();

    public GroupSettingViewModel(@NonNull Application application) {
        super(application);
        CloudContext callback = AppContextHolder.get();
        homeRepository = PresenterProvider.providePresenter(callback, HomeRepository.class);
        groupRepository = PresenterProvider.providePresenter(callback, GroupRepository.class);
        // groupList mirrors the repository's group list for the whole life of this ViewModel.
        groupList.addSource(groupRepository.getGroupListLiveData(), gi -> {
            groupList.postValue(gi);
        });
    }

    public MediatorLiveData getGroupList() {
        return groupList;
    }

    public MediatorLiveData<NightModeInfo> getNightMode() {
        return nightMode;
    }

    public String getGroupName(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        GroupInfo group = groupRepository.getGroup(groupId);
        String name = group != null ? group.getName() : null;
        return name == null ? "" : name;
    }

    public MediatorLiveData getScreenSetting() {
        return screenSetting;
    }

    public MediatorLiveData<ShutdownInfoBean> getShutdownInfo() {
        return shutdownInfo;
    }

    public MediatorLiveData<List<String>> getDeviceList() {
        return deviceList;
    }

    /**
     * singleGroupRepository is only assigned in selectGroup, so this method and every other one
     * that uses it need selectGroup to have run first.
     */
    public void fetchDevices(String deviceId) {
        singleGroupRepository.fetchDevices(deviceId).F();
    }


    public void fetchChildProtection(String childDeviceId) {
        singleGroupRepository.fetchChildProtection(childDeviceId).F();
    }

    public void fetchFrostProtection(String childDeviceId) {
        singleGroupRepository.fetchFrostProtection(childDeviceId).F();
    }

    public void refreshScreenSetting(String childDeviceId) {
        singleGroupRepository.refreshScreenSetting(childDeviceId).F();
    }

    public void fetchScreenSetting(String childDeviceId) {
        singleGroupRepository.fetchScreenSetting(childDeviceId).F();
    }

    public LiveData getSelectedGroup() {
        return selectedGroup;
    }

    public MutableLiveData getRenameResult() {
        return renameResult;
    }

    /**
     * Posts TRUE when the rename completes and FALSE on any error.
     */
    public void renameGroup(String groupId, String name) {
        groupRepository.setGroupName(groupId, name).H(
                () -> renameResult.postValue(Boolean.TRUE),
                th -> renameResult.postValue(Boolean.FALSE));
    }

    /**
     * The states list is stored as the preset's brightness, then serialised to a JSON tree before
     * it is sent.
     */
    public void setGroupPreset(String groupId, List states) {
        BrightnessPresetsBean.PresetBean gpb = new BrightnessPresetsBean.PresetBean();
        gpb.setBrightness(states);
        com.google.gson.g_2 json = GsonUtils.toJsonTree(gpb);
        groupRepository.setGroupPreset(groupId, json).F();
    }

    /**
     * Posts a local value straight to observers. The next emission from the selected group's
     * source will replace it.
     */
    public void postNightMode(NightModeInfo nightModeInfo) {
        this.nightModeInfo.postValue(nightModeInfo);
    }

    /**
     * Switches every mediator to the LiveData of the given group. Each source is removed before it
     * is added because MediatorLiveData throws if the same source is added again with a different
     * observer. Without this, selecting the same group twice would fail.
     */
    public void selectGroup(String groupId) {
        singleGroupRepository = groupRepository.getSingleGroupRepository(groupId);
        childProtection.removeSource(singleGroupRepository.getChildProtection());
        childProtection.addSource(singleGroupRepository.getChildProtection(), sg -> {
            childProtection.postValue(sg);
        });
        frostProtection.removeSource(singleGroupRepository.getFrostProtection());
        frostProtection.addSource(singleGroupRepository.getFrostProtection(), sg -> {
            frostProtection.postValue(sg);
        });
        nightMode.removeSource(singleGroupRepository.getNightMode());
        nightMode.addSource(singleGroupRepository.getNightMode(), sg -> {
            nightMode.postValue(sg);
        });
        nightModeInfo.removeSource(singleGroupRepository.getNightModeSetting());
        nightModeInfo.addSource(singleGroupRepository.getNightModeSetting(), sg -> {
            nightModeInfo.postValue(sg);
        });
        screenSetting.removeSource(singleGroupRepository.getScreenSetting());
        screenSetting.addSource(singleGroupRepository.getScreenSetting(), sg -> {
            screenSetting.postValue(sg);
        });
        shutdownInfo.removeSource(singleGroupRepository.getShutdown());
        shutdownInfo.addSource(singleGroupRepository.getShutdown(), si -> {
            shutdownInfo.postValue(si);
        });
        deviceList.removeSource(singleGroupRepository.getDeviceList());
        deviceList.addSource(singleGroupRepository.getDeviceList(), lst -> {
            // Failed events are dropped, so observers keep the last good device list instead of
            // getting an error or null.
            Event2 result = (Event2) lst;
            // Forward the device list unless the event is marked as failed
            if (!result.isFailed()) {
                deviceList.postValue((List) result.getData());
            }
        });
        enabledState.removeSource(singleGroupRepository.getEnabledState());
        enabledState.addSource(singleGroupRepository.getEnabledState(), state -> {
            // Null states are skipped. Each state is wrapped in a ConsumableEvent so a handler can
            // act on it only once, even after reobserving.
            if (state != null) {
                enabledState.postValue(new ConsumableEvent((Boolean) state));
            }
        });
    }

    public void setChildProtectionEnabled(String deviceId, boolean on) {
        singleGroupRepository.setChildProtection(deviceId, on).F();
    }

    public void setChildProtectionForGroups(List deviceIds, boolean on) {
        singleGroupRepository.setChildProtectionForDevices(deviceIds, on).F();
    }

    public void setFrostProtection(String deviceId,
                                   int minTemp,
                                   String degree) {

        singleGroupRepository.setFrostProtection(deviceId, minTemp, degree).F();
    }

    public void setFrostProtectionForGroups(List deviceIds,
                                            int minTemp,
                                            String degree) {
        singleGroupRepository.setFrostProtectionForDevices(deviceIds, minTemp, degree).F();
    }


    public void setNightMode(String deviceId, NightModeInfo info) {
        singleGroupRepository.setNightMode(deviceId, info).F();
    }

    public void setNightModeForGroups(List deviceIds, NightModeInfo info) {
        singleGroupRepository.setNightModeForDevices(deviceIds, info).F();
    }

    public void setScreenSetting(String deviceId, ScreenSettingBean bean) {
        singleGroupRepository.setScreenSetting(deviceId, bean).F();
    }

    public void setScreenSettingForGroups(List deviceIds, ScreenSettingBean bean) {
        singleGroupRepository.setScreenSettingForDevices(deviceIds, bean).F();
    }

    public void setShutdownInfo(String deviceId, ShutdownInfoBean bean) {
        singleGroupRepository.setShutdownInfo(deviceId, bean).F();
    }

    public void setShutdownInfoForGroups(List deviceIds, ShutdownInfoBean bean) {
        singleGroupRepository.setShutdownInfoForDevices(deviceIds, bean).F();
    }

    /**
     * Only one subscription handle is kept. A later subscribe call replaces it, so
     * disposeSubscription stops only the most recent one.
     */
    public void subscribeDevices(String deviceId) {
        disposable = singleGroupRepository.subscribeDevice(deviceId).F();
    }

    public void subscribeGroups(List groupIds) {
        disposable = singleGroupRepository.subscribeDevices(groupIds).F();
    }

    /**
     * Does nothing when nothing was subscribed or the handle is already disposed, so repeated
     * calls are harmless.
     */
    public void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public MutableLiveData getDeleteResult() {
        return deleteResult;
    }

    /**
     * Posts TRUE when the delete completes and FALSE on any error.
     */
    public void deleteGroup(String groupId) {
        groupRepository.deleteGroup(groupId).H(
                () -> deleteResult.postValue(Boolean.TRUE),
                th -> deleteResult.postValue(Boolean.FALSE));
    }

    /**
     * Empty ids are ignored, so no removal request is made for them.
     */
    public void deleteGroupRecord(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            groupRepository.removeGroupRecord(groupId).M0();
        }
    }

    /**
     * gs must not be null. A null groupId never matches, so the result is null. With duplicate
     * ids, the first match in list order wins.
     */
    public GroupInfo findGroupById(List gs, String groupId) {
        if (gs.isEmpty()) {
            return null;
        }
        for (GroupInfo gi : (List<GroupInfo>) gs) {
            if (groupId != null && groupId.equals(gi.getId())) {
                return gi;
            }
        }
        return null;
    }

    public MediatorLiveData<ChildProtectionBean> getChildProtection() {
        return childProtection;
    }

    public MediatorLiveData getFrostProtection() {
        return frostProtection;
    }

    public MediatorLiveData getNightModeInfo() {
        return nightModeInfo;
    }
}
