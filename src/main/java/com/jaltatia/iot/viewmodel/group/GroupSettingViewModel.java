/*
 * Backs a group-settings screen: it mirrors the group list and renames, deletes and presets
 * groups. It also reads and writes per-device settings such as child protection, frost protection,
 * night mode, screen and shutdown. Group-wide calls go to the group repository, and setting calls
 * go to a single-group repository that selectGroup obtains for one group id. selectGroup must run
 * before any fetch, set or calibration method, because singleGroupRepository is null until then.
 * Those methods subscribe without handling the emitted values, so observers see setting data only
 * through the LiveData sources selectGroup attaches to the mediators.
 */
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
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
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

public class GroupSettingViewModel extends AndroidViewModel {
    private HomeRepository homeRepository;
    private GroupRepository groupRepository;
    private SingleGroupRepository singleGroupRepository;
    /**
     * Holds only the latest calibration subscription; starting another replaces the reference, so
     * disposeSubscription can cancel only that one.
     */
    private Disposable disposable;

    private MediatorLiveData groupList = new MediatorLiveData<>();
    private MutableLiveData selectedGroup = new MutableLiveData<>();
    private SingleLiveEvent event = new SingleLiveEvent<>();
    private MediatorLiveData groupDetail = new MediatorLiveData<>();
    private MutableLiveData deleteResult = new MutableLiveData<>();
    private MutableLiveData renameResult = new MutableLiveData<>();
    private MutableLiveData pending = new MutableLiveData<>();
    private MediatorLiveData<ChildProtectionBean> childProtection = new MediatorLiveData<>();
    private MediatorLiveData<FrostProtectionBean> frostProtection = new MediatorLiveData<>();
    private MediatorLiveData<NightModeInfo> nightMode = new MediatorLiveData<>();
    /**
     * Unlike nightMode, this is fed both by the repository's night-mode setting source and
     * directly by postNightMode.
     */
    private MediatorLiveData nightModeInfo = new MediatorLiveData<>();
    private MediatorLiveData<ScreenSettingBean> screenSetting = new MediatorLiveData<>();
    private MediatorLiveData<ShutdownInfoBean> shutdownInfo = new MediatorLiveData<>();
    /**
     * Receives the failed device ids taken from the repository's one-shot events.
     */
    private MediatorLiveData<List<String>> deviceList = new MediatorLiveData<>();
    /**
     * Receives each non-null operation result from the repository, rewrapped as a ConsumableEvent.
     */
    private MediatorLiveData enabledState = new MediatorLiveData<>();

    public GroupSettingViewModel(@NonNull Application application) {
        super(application);
        CloudContext callback = AppContextHolder.get();
        homeRepository = PresenterProvider.providePresenter(callback, HomeRepository.class);
        groupRepository = PresenterProvider.providePresenter(callback, GroupRepository.class);
        // Forwards every group-list update from the repository for the life of this view model;
        // postValue lets the update come from any thread.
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

    /**
     * Returns "" rather than null for an empty id, an unknown group or a group without a name.
     */
    public String getGroupName(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        GroupInfo group = groupRepository.getGroup(groupId);
        String name = group != null ? group.getName() : null;
        return name == null ? "" : name;
    }

    public MediatorLiveData<ScreenSettingBean> getScreenSetting() {
        return screenSetting;
    }

    public MediatorLiveData<ShutdownInfoBean> getShutdownInfo() {
        return shutdownInfo;
    }

    public MediatorLiveData<List<String>> getDeviceList() {
        return deviceList;
    }

    /**
     * Despite the method's name, this issues the shutdown-info query for the given device.
     */
    public void fetchDevices(String deviceId) {
        singleGroupRepository.queryShutdownInfo(deviceId).subscribe();
    }


    public void fetchChildProtection(String childDeviceId) {
        singleGroupRepository.queryChildProtection(childDeviceId).subscribe();
    }

    public void fetchFrostProtection(String childDeviceId) {
        singleGroupRepository.queryFrostProtection(childDeviceId).subscribe();
    }

    public void fetchNightMode(String childDeviceId) {
        singleGroupRepository.queryNightMode(childDeviceId).subscribe();
    }

    public void fetchScreenSetting(String childDeviceId) {
        singleGroupRepository.queryScreenSetting(childDeviceId).subscribe();
    }

    public LiveData getSelectedGroup() {
        return selectedGroup;
    }

    public MutableLiveData getRenameResult() {
        return renameResult;
    }

    /**
     * Completion posts TRUE and any error posts FALSE to renameResult.
     */
    public void renameGroup(String groupId, String name) {
        groupRepository.setGroupName(groupId, name).subscribe(
                () -> renameResult.postValue(Boolean.TRUE),
                th -> renameResult.postValue(Boolean.FALSE));
    }

    /**
     * Wraps the brightness list in a preset bean and converts it to a Gson JSON tree, the form
     * updatePresets takes. The request is fire-and-forget.
     */
    public void setGroupPreset(String groupId, List states) {
        BrightnessPresetsBean.PresetBean gpb = new BrightnessPresetsBean.PresetBean();
        gpb.setBrightness(states);
        com.google.gson.JsonElement json = GsonUtils.toJsonTree(gpb);
        groupRepository.updatePresets(groupId, json).subscribe();
    }

    /**
     * Lets the screen publish a local night-mode value on the same LiveData that carries the
     * repository's setting.
     */
    public void postNightMode(NightModeInfo nightModeInfo) {
        this.nightModeInfo.postValue(nightModeInfo);
    }

    /**
     * Switching groups first detaches every source of the previous single-group repository, so
     * updates from the old group stop reaching these mediators.
     */
    public void selectGroup(String groupId) {
        if (singleGroupRepository != null) {
            removeGroupSources(singleGroupRepository);
        }
        singleGroupRepository = groupRepository.getSingleGroupRepository(groupId);
        // MediatorLiveData.addSource throws if the same source is already attached with a
        // different observer, and each lambda here is a new observer. Each source is therefore
        // removed before it is added, and the same pattern repeats for all eight mediators below.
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
        deviceList.removeSource(singleGroupRepository.getFailedDeviceIds());
        deviceList.addSource(singleGroupRepository.getFailedDeviceIds(), lst -> {
            List<String> failed = lst != null ? lst.getContentIfNotHandled() : null;
            // Forward the device list unless the event was handled already
            if (failed != null) {
                deviceList.postValue(failed);
            }
        });
        enabledState.removeSource(singleGroupRepository.getOperationResult());
        enabledState.addSource(singleGroupRepository.getOperationResult(), state -> {
            // The state is cast to Event2<Boolean>; a null event or null content posts nothing.
            Boolean result = state != null ? ((Event2<Boolean>) state).getContent() : null;
            if (result != null) {
                // Rewrapping gives observers of enabledState an event of their own to consume.
                enabledState.postValue(new ConsumableEvent(result));
            }
        });
    }

    /**
     * Must mirror the eight sources attached in selectGroup; a source left out here keeps feeding
     * its mediator after the group changes.
     */
    private void removeGroupSources(SingleGroupRepository repo) {
        childProtection.removeSource(repo.getChildProtection());
        frostProtection.removeSource(repo.getFrostProtection());
        nightMode.removeSource(repo.getNightMode());
        nightModeInfo.removeSource(repo.getNightModeSetting());
        screenSetting.removeSource(repo.getScreenSetting());
        shutdownInfo.removeSource(repo.getShutdown());
        deviceList.removeSource(repo.getFailedDeviceIds());
        enabledState.removeSource(repo.getOperationResult());
    }

    /**
     * The single-device and list variants below call separate repository methods, and none of them
     * reports a result back here.
     */
    public void setChildProtectionEnabled(String deviceId, boolean on) {
        singleGroupRepository.setGroupChildProtection(deviceId, on).subscribe();
    }

    public void setChildProtectionForGroups(List deviceIds, boolean on) {
        singleGroupRepository.setDevicesChildProtection(deviceIds, on).subscribe();
    }

    public void setFrostProtection(String deviceId,
                                   int minTemp,
                                   String degree) {

        singleGroupRepository.setGroupFrostProtection(deviceId, minTemp, degree).subscribe();
    }

    public void setFrostProtectionForGroups(List deviceIds,
                                            int minTemp,
                                            String degree) {
        singleGroupRepository.setDevicesFrostProtection(deviceIds, minTemp, degree).subscribe();
    }


    public void setNightMode(String deviceId, NightModeInfo info) {
        singleGroupRepository.setGroupNightMode(deviceId, info).subscribe();
    }

    public void setNightModeForGroups(List deviceIds, NightModeInfo info) {
        singleGroupRepository.setDevicesNightMode(deviceIds, info).subscribe();
    }

    public void setScreenSetting(String deviceId, ScreenSettingBean bean) {
        singleGroupRepository.setGroupScreenSetting(deviceId, bean).subscribe();
    }

    public void setScreenSettingForGroups(List deviceIds, ScreenSettingBean bean) {
        singleGroupRepository.setDevicesScreenSetting(deviceIds, bean).subscribe();
    }

    public void setShutdownInfo(String deviceId, ShutdownInfoBean bean) {
        singleGroupRepository.setGroupShutdown(deviceId, bean).subscribe();
    }

    public void setShutdownInfoForGroups(List deviceIds, ShutdownInfoBean bean) {
        singleGroupRepository.setDevicesShutdown(deviceIds, bean).subscribe();
    }

    /**
     * Unlike the other queries, this subscription is kept so disposeSubscription can cancel it.
     */
    public void startGroupProgressCalibration(String deviceId) {
        disposable = singleGroupRepository.queryGroupUncalibrated(deviceId).subscribe();
    }

    public void retryGroupProgressCalibration(List groupIds) {
        disposable = singleGroupRepository.queryUncalibratedDevices(groupIds).subscribe();
    }

    /**
     * Does nothing when no calibration was started or its subscription is already disposed.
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
     * Completion posts TRUE and any error posts FALSE to deleteResult.
     */
    public void deleteGroup(String groupId) {
        groupRepository.deleteGroup(groupId).subscribe(
                () -> deleteResult.postValue(Boolean.TRUE),
                th -> deleteResult.postValue(Boolean.FALSE));
    }

    /**
     * An empty or null id is skipped, and nothing is posted for this call.
     */
    public void deleteGroupRecord(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            groupRepository.removeGroupRecord(groupId);
        }
    }

    /**
     * gs must not be null, since isEmpty is called on it. Elements are cast to GroupInfo and the
     * first id match is returned; a null groupId never matches.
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

    public MediatorLiveData<FrostProtectionBean> getFrostProtection() {
        return frostProtection;
    }

    public MediatorLiveData getNightModeInfo() {
        return nightModeInfo;
    }
}
