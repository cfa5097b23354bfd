/*
 * Backs a group detail screen: it mirrors the group list and device list, forwards group light
 * controls to GroupRepository, and drives sync, calibration and schedule work through a
 * SingleGroupRepository. startSync must run before setGroupLightLevel, setThingsLightLevel,
 * setGroupName and setGroupThings, because those dereference singleGroupRepository, which stays
 * null until then; cancelSync alone checks for null. applyAutoLightToDevices fetches the phone
 * location, writes it to each bulb and only then applies auto light, reporting 0 or 30 through the
 * location LiveData. Most setters quietly do nothing when given an empty or null id.
 */
package com.jaltatia.iot.viewmodel.group;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.support.GsonUtils;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.home.HomeLoadingManager;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.quicksetup.DeviceLocationInfo;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.EditPresetRule;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupSyncResult;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SingleGroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.CloudContext;

import app.util2.Codec;

import app.util5.GroupInfoUtils;

import app.location2.LocationProvider;

import app.login.presenter.PresenterProvider;

import io.reactivex.functions.Consumer;

import event.Event2;

import context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailViewModel extends AndroidViewModel {

    private TPIoTClientManager clientManager;
    private GroupRepository groupRepository;
    private HomeRepository homeRepository;
    /**
     * Null until startSync; replaced on every startSync call.
     */
    private SingleGroupRepository singleGroupRepository;

    private MediatorLiveData<List<BaseALIoTDevice>> devicesLiveData = new MediatorLiveData<>();
    private MediatorLiveData<List<GroupInfo>> groupsLiveData = new MediatorLiveData<>();
    /**
     * Location outcome codes: 0 when a valid location was obtained and writes were started, 30 for
     * every failure path.
     */
    private MediatorLiveData<Integer> locationResult = new MediatorLiveData<>();

    /**
     * thingsLiveData, syncStatus and syncResult are fed only by the sources attached in startSync.
     */
    private MediatorLiveData<List<String>> thingsLiveData = new MediatorLiveData<>();
    private MediatorLiveData<Boolean> syncStatus = new MediatorLiveData<>();
    private MediatorLiveData<GroupSyncResult> syncResult = new MediatorLiveData<>();

    private String tag = GroupDetailViewModel.class.getSimpleName();

    public GroupDetailViewModel(@NonNull Application application) {
        super(application);
        CloudContext actionCallback = AppContextHolder.getCurrent();
        clientManager = PresenterProvider.providePresenter(actionCallback, TPIoTClientManager.class);
        groupRepository = PresenterProvider.providePresenter(actionCallback, GroupRepository.class);
        // Used only by setGroupEnabled; every other write goes through groupRepository.
        this.homeRepository = PresenterProvider.providePresenter(actionCallback, HomeRepository.class);
        groupsLiveData.addSource(groupRepository.getGroupListLiveData(), new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(@Nullable List<GroupInfo> value) {
                groupsLiveData.postValue(value);
            }
        });

        devicesLiveData.addSource(clientManager.getDeviceListLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(@Nullable List<BaseALIoTDevice> value) {
                devicesLiveData.postValue(value);
            }
        });
    }

    /**
     * Returns 0 for a null group; otherwise the size of the list GroupUtils resolves for it.
     */
    public int getDeviceCount(GroupInfo group) {
        if(group != null){
            return getGroupDevices(group).size();
        }
        return 0;
    }

    public MediatorLiveData<List<BaseALIoTDevice>> getDevicesLiveData() {
        return devicesLiveData;
    }

    public GroupInfo getGroupById(String groupId) {
        // A null or empty id returns null without querying the repository.
        if (isValidId(groupId)) {
            return groupRepository.getGroup(groupId);
        }
        return null;
    }

    /**
     * groupList must be non-null, since isEmpty is called on it. A null groupId skips every entry
     * and yields null; otherwise the first group with an equal id is returned.
     */
    public GroupInfo findGroup(List<GroupInfo> groupList, String groupId) {
        if(groupList.isEmpty()){
            return null;
        }

        for (GroupInfo group : groupList) {
            if(groupId == null){
                continue;
            }
            if (groupId.equals(group.getId())) {
                return group;
            }
        }

        return null;
    }

    public MediatorLiveData<List<GroupInfo>> getGroupsLiveData() {
        return groupsLiveData;
    }

    public List<BaseALIoTDevice> getGroupDevices(GroupInfo group){
        return GroupUtils.getGroupDevices(group);
    }

    /**
     * group must be non-null. A thing is reported only if its device is known and online and its
     * bulb info is loaded and says no location is set; offline devices and devices with no loaded
     * info are skipped, not reported.
     */
    public List<String> getUnsetLocationThings(GroupInfo group){
        List<String> unsetThings = new ArrayList<String>();

        List<String> thingNames = group.getThingNames();
        if (thingNames != null) {
            for (String thingName : thingNames) {
                if (!TextUtils.isEmpty(thingName)) {
                    String deviceId = Codec.md5Hex(thingName);
                    BaseALIoTDevice device = clientManager.findDeviceById(deviceId);

                    if (device == null || !device.isOnline()) {
                        continue;
                    }
                    LocalIoTBaseDevice info = getBulbDeviceInfo(deviceId);
                    if (info != null && !info.isHasSetLocationInfo()) {
                        unsetThings.add(thingName);
                    }
                }
            }
        }

        return unsetThings;
    }

    private LocalIoTBaseDevice getBulbDeviceInfo(String deviceId) {
        // Reads the bulb repository's current snapshot, so the result is null until that device's
        // info has loaded.
        BulbRepository bulbRepository = RepositoryLookup.forThingDeviceId(deviceId, BulbRepository.class);
        return (LocalIoTBaseDevice) bulbRepository.getDeviceInfoLiveData().getValue();
    }

    public MediatorLiveData<List<String>> getThingsLiveData() {
        return thingsLiveData;
    }

    public LiveData<Integer> getLocationLiveData() {
        return locationResult;
    }

    public MediatorLiveData<Boolean> getSyncStatusLiveData() {
        return syncStatus;
    }

    public MediatorLiveData<GroupSyncResult> getSyncResultLiveData() {
        return syncResult;
    }

    public void deleteGroup(String groupId) {
        if (isValidId(groupId)) {
            // Subscribed without callbacks; no outcome is reported to the UI.
            groupRepository.deleteGroup(groupId)
                    .subscribe();
        }
    }

    public void cancelSync() {
        // Safe to call before startSync; it is a no-op until a single-group repository exists.
        if (singleGroupRepository != null) {
            singleGroupRepository.cancelPending();
        }
    }

    public void setAutoLight(String groupId, AutoLightBean auto) {
        if (isValidId(groupId)) {
            groupRepository.setAutoLight(groupId, auto);
        }
    }

    public void setGroupBrightness(String groupId, int brightness) {
        if (isValidId(groupId)) {
            groupRepository.setBrightness(groupId, brightness);
        }
    }

    public void setLightState(String id, LightStateBean light) {
        if (isValidId(id)) {
            groupRepository.setLightState(id, light);
        }
    }

    public void setColorTemp(String id, int colorTemp) {
        if (isValidId(id)) {
            groupRepository.setColorTemp(id, colorTemp);
        }
    }

    public void applyAutoLightToDevices(final List<String> thingNames, final AutoLightBean bean) {
        // doOnNext applies the location for each emitted value, and doOnError posts 30; the empty
        // handlers in subscribe exist so that an error is consumed here after doOnError has
        // reported it.
        LocationProvider.getInstance().getDeviceLocation(15000L)
                .doOnNext(new Consumer<DeviceLocationInfo>() {
                    @Override
                    public void accept(DeviceLocationInfo t) throws Exception {
                        applyLocation(thingNames, bean, t);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        onLocationError(t);
                    }
                }).subscribe(new Consumer<DeviceLocationInfo>() {
                    @Override
                    public void accept(DeviceLocationInfo t) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Already reported in doOnError.
                    }
                });
    }

    private void onLocationError(Throwable t) {
        locationResult.postValue(30);
    }

    private void applyLocation(List<String> thingNames, AutoLightBean bean, DeviceLocationInfo t) {
        // A missing location or either coordinate missing is treated like a failed fetch and posts
        // 30.
        if (t == null || t.getLatitude() == null || t.getLongitude() == null) {
            locationResult.postValue(30);
            return;
        }

        int lat = t.getLatitude();
        int lng = t.getLongitude();

        // isValidLocation takes longitude first, then latitude, matching the order passed to the
        // bulb writes.
        if (QuickSetupUtils.isValidLocation(lng, lat)) {
            setGeographicLocations(thingNames, bean, lng, lat);
            // Posted right after the per-device writes are started, so 0 means the location was
            // valid, not that every bulb accepted it.
            locationResult.postValue(0);
        } else {
            locationResult.postValue(30);
        }
    }

    private void setGeographicLocations(List<String> thingNames, AutoLightBean bean, int lng, int lat) {
        for (String thingName : thingNames) {
            // Thing names are hashed to device ids before each bulb repository lookup.
            setGeographicLocation(Codec.md5Hex(thingName), bean, lng, lat);
        }
    }

    // Auto light is applied only after the device has accepted its location.
    private void setGeographicLocation(final String id, final AutoLightBean bean, final int lng, final int lat) {
        // Held as final so the completion callback applies auto light on the same repository that
        // accepted the location.
        final BulbRepository bulbRepository = RepositoryLookup.forThingDeviceId(id, BulbRepository.class);
        bulbRepository.setGeographicLocation(lng, lat)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        bulbRepository.setAutoLight(bean).subscribe();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // A failed write leaves auto light unapplied.
                    }
                });
    }

    public void setLoading(boolean isLoading, String thingName) {
        // Loading state is shared through the HomeLoadingManager singleton and keyed by the thing
        // name given.
        HomeLoadingManager.getInstance().setLoading(isLoading, thingName);
    }

    public void setEnabled(String id, boolean enabled) {
        if (isValidId(id)) {
            // Switches the group through GroupRepository; setGroupEnabled below uses
            // HomeRepository instead.
            groupRepository.setGroupOn(id, enabled);
        }
    }

    public void setGroupEnabled(final String id, boolean enabled) {
        // Clears the loading flag for this id before the request is sent.
        setLoading(false, id);
        homeRepository.setDeviceEnabled(id, enabled)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Only auth errors get handling here.
                        if(AuthUtils.isAuthError(t)){
                            AuthUtils.handleAuthError();
                        }
                    }
                })
                .subscribe();
    }

    public void startSync(String groupId) {
        // Each call replaces the single-group repository, so later calibration and schedule calls
        // target the group most recently synced.
        singleGroupRepository = groupRepository.getSingleGroupRepository(groupId);
        // MediatorLiveData rejects adding a source already attached with a different observer, so
        // each source is removed first; this lets startSync run again for the same group without
        // throwing.
        syncResult.removeSource(singleGroupRepository.getSyncResult());
        syncResult.addSource(singleGroupRepository.getSyncResult(), new Observer<Event2<GroupSyncResult>>() {
            @Override
            public void onChanged(@Nullable Event2<GroupSyncResult> event) {
                GroupSyncResult ok = event.getContent();
                // Events with no content are ignored, so syncResult keeps its previous value.
                if (ok != null) {
                    syncResult.postValue(ok);
                }
            }
        });
        thingsLiveData.removeSource(singleGroupRepository.getEnergyDeviceIds());
        thingsLiveData.addSource(singleGroupRepository.getEnergyDeviceIds(), new Observer<Event2<List<String>>>() {
            @Override
            public void onChanged(@Nullable Event2<List<String>> event) {
                List<String> t = event.getContent();
                if (t != null) {
                    thingsLiveData.postValue(t);
                }
            }
        });
        syncStatus.removeSource(singleGroupRepository.getOperationResult());
        syncStatus.addSource(singleGroupRepository.getOperationResult(), new Observer<Event2<Boolean>>() {
            @Override public void onChanged(@Nullable Event2<Boolean> event) {
                // A null event clears syncStatus to null, while an event with null content leaves
                // it unchanged.
                if(event == null) {
                    syncStatus.postValue(null);
                    return;
                }
                Boolean ok = event.getContent();
                if (ok != null) {
                    syncStatus.postValue(ok);
                }
            }
        });
    }

    public void setGroupLightLevel(String groupId, float lightLevel, int matrix) {
        // Needs startSync to have set singleGroupRepository first.
        if (isValidId(groupId)) {
            singleGroupRepository.syncGroupCalibration(groupId, lightLevel, matrix);
        }
    }

    public void setThingsLightLevel(List<String> thingNames, float lightLevel, int matrix) {
        // Unlike the other group calls there is no id check, and it also needs startSync to have
        // run.
        singleGroupRepository.syncDevicesCalibration(thingNames, lightLevel, matrix);
    }

    public void setGroupLightState(String groupId, LightStateBean lightState) {
        if (isValidId(groupId)) {
            groupRepository.setLightState(groupId, lightState);
        }
    }

    /**
     * Also needs startSync to have run.
     */
    public void setGroupName(String groupId, String groupName) {
        if (isValidId(groupId)) {
            singleGroupRepository.applyScheduleToGroup(groupId, groupName);
        }
    }

    public void setGroupThings(String groupId, List<String> thingNames, String fwId) {
        // groupId only gates the call; what is sent is the thing names and fwId.
        if (isValidId(groupId)) {
            singleGroupRepository.applyScheduleToDevices(thingNames, fwId);
        }
    }

    private boolean hasGroupId(GroupInfo group) {
        // True only for a non-null group with a non-empty id.
        return group != null && !TextUtils.isEmpty(group.getId());
    }

    private boolean isValidId(String id) {
        return !TextUtils.isEmpty(id);
    }

    /**
     * No id check here; the single id is wrapped in a one-element list for the batch call.
     */
    public void setGroupFlag(String groupId, boolean isDefault) {
        List ids = new ArrayList<String>();
        ids.add(groupId);
        groupRepository.setGroupsFlag(ids, isDefault).subscribe();
    }

    /**
     * Replaces one preset when the rule's index is in range. Example: three states and index 1
     * replace the second state; index 5 leaves the list unchanged but still resends it. The local
     * group's presets are overwritten before the update is sent.
     */
    public void updatePreset(GroupInfo group, EditPresetRule rule) {
        if (hasGroupId(group)) {
            List<LightStateBean> states = GroupInfoUtils.getPresetStates(group);
            if(rule.getIndex() < states.size()) {
                states.set(rule.getIndex(), rule.getState());
            }
            BrightnessPresetsBean.PresetBean preset = new BrightnessPresetsBean.PresetBean();
            preset.setStates(states);
            com.google.gson.JsonElement data = GsonUtils.toJsonTree(preset);
            group.setPresets(data);
            groupRepository.updatePresets(group.getId(), data).subscribe();
        }
    }


}
