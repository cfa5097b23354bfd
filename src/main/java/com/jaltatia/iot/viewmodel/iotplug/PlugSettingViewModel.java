/*
 * A view model for a plug's settings screen that gathers state from the plug repository, the
 * common feature repository, the client manager, the home repository and the group repository.
 * Each load method starts a repository request and drops the subscription. Its result comes back
 * through the repository LiveData that the matching get method returns, or through a mediator that
 * reposts it. deleteDevice and removeFromGroup report outcomes as ApiResult codes: 0 on success,
 * the cloud error code for a CloudException, and 1 for any other error. The constructor reads
 * capability flags once from the local device, if the context has one.
 */
package com.jaltatia.iot.viewmodel.iotplug;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

import app.guide.UserManualLinks;

import app.login.presenter.PresenterProvider;

import analytics.AnalyticsTracker;

import result.ApiResult;

import io.reactivex.schedulers.Schedulers;

public class PlugSettingViewModel extends AndroidViewModel {
    private IoTCommonFeatureRepository featureRepository;
    private PlugRepository plugRepository;
    private HomeRepository homeRepository;
    private GroupRepository groupRepository;
    /**
     * Despite its name, this holds one device: the entry in the client manager's device list whose
     * MD5 id matches this context, or null.
     */
    private MediatorLiveData deviceListLiveData = new MediatorLiveData<>();
    /**
     * Receives removeFromGroup outcomes, while cloudOperationResult receives deleteDevice
     * outcomes.
     */
    private MutableLiveData groupOperationResult = new MutableLiveData<>();
    private MutableLiveData cloudOperationResult = new MutableLiveData<>();
    private MediatorLiveData ledInfoLiveData = new MediatorLiveData<>();
    private MediatorLiveData groupListLiveData = new MediatorLiveData<>();
    private TPIoTClientManager clientManager;

    /**
     * Holds the value returned by UserManualLinks.buildGuideUrl for this device.
     */
    public String deviceModel;
    /**
     * Stays 0, and supportAutoOff stays false, when the context has no local device, because only
     * the guarded block below assigns them.
     */
    public int componentVersion;
    /**
     * deviceRegion and supportDeviceLocalTime feed formatLocalTime; without a local device they
     * stay null and false.
     */
    private String deviceRegion;
    private boolean supportDeviceLocalTime = false;
    public boolean supportAutoOff = false;

    public PlugSettingViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);

        plugRepository = RepositoryLookup.forThingDevice(thingContext, PlugRepository.class);
        featureRepository = RepositoryLookup.forThingDevice(thingContext, IoTCommonFeatureRepository.class);
        clientManager = PresenterProvider.providePresenter(thingContext.getAccountContext(), TPIoTClientManager.class);
        homeRepository = PresenterProvider.providePresenter(thingContext.getAccountContext(), HomeRepository.class);
        groupRepository = PresenterProvider.providePresenter(thingContext.getAccountContext(), GroupRepository.class);
        deviceModel = UserManualLinks.buildGuideUrl(thingContext.getIoTDevice());

        // Every change to the full device list reruns the MD5 lookup, so this value becomes null
        // once the device leaves the list or the list is empty.
        deviceListLiveData.addSource(clientManager.getAllDevicesLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> alIoTDevices) {
                deviceListLiveData.postValue(findDeviceByMd5(thingContext.getDeviceIdMD5(), alIoTDevices));
            }
        });

        // The LED info and group list mediators repost each source value unchanged, so the screen
        // observes this view model and not the repositories.
        ledInfoLiveData.addSource(featureRepository.getLedInfoLiveData(), new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean ledInfoBean) {
                ledInfoLiveData.postValue(ledInfoBean);
            }
        });

        groupListLiveData.addSource(groupRepository.getGroupListLiveData(), (Observer<List<GroupInfo>>) groupInfos -> groupListLiveData.postValue(groupInfos));

        // Both checks are needed because the local device is read from getIoTDevice's result, and
        // both must be present before any capability flag is read.
        if (thingContext.getIoTDevice() != null && thingContext.getIoTDevice().getLocalIoTDevice() != null) {
            supportDeviceLocalTime = thingContext.getIoTDevice().isSupportDeviceLocalTime();
            LocalIoTBaseDevice device = thingContext.getIoTDevice().getLocalIoTDevice();
            deviceRegion = device.getRegion();
            componentVersion = device.getComponentVersion(EnumIoTComponent.DEVICE);
            if (device.isSupportComponent(EnumIoTComponent.AUTO_OFF)) {
                supportAutoOff = true;
            }
        }
    }

    /**
     * Linear scan that returns the first match. For example, with devices whose MD5s are "x" and
     * "y" and md5 "y", it skips the first and returns the second. A null list, an empty list or no
     * match gives null.
     */
    private BaseALIoTDevice findDeviceByMd5(String md5, List<BaseALIoTDevice> alIoTDevices) {
        if (alIoTDevices == null || alIoTDevices.isEmpty()) {
            return null;
        }

        BaseALIoTDevice result = null;
        for (BaseALIoTDevice device : alIoTDevices) {
            if (device.getDeviceIdMD5().equals(md5)) {
                result = device;
                break;
            }
        }

        return result;
    }

    public void loadDeviceRunningInfo() {
        plugRepository.getDeviceRunningInfoWithRealTimeInfo().subscribe();
    }

    public int formatLocalTime(int time) {
        // Uses the region and local-time flag captured in the constructor, so later changes to the
        // device are not reflected.
        return TimeZoneUtils.toLocalTime(time, supportDeviceLocalTime, deviceRegion);
    }

    public void loadFirmwareLatestInfo() {
        plugRepository.getFirmwareLatestInfo().subscribe();
    }

    public LiveData<ThingFirmware> getFirmwareLatestInfoData() {
        return plugRepository.getFirmwareLiveData();
    }

    public MediatorLiveData<List<GroupInfo>> getGroupList() {
        return groupListLiveData;
    }

    public void loadLedInfo() {
        featureRepository.loadLedInfo().subscribe();
    }

    public LiveData<LedInfoBean> getLedInfo() {
        return ledInfoLiveData;
    }

    public void loadDeviceConfig() {
        plugRepository.getDeviceInfo().subscribe();
    }

    /** The plug repository reads its device info as an IoTPlugDevice. */
    public LiveData<IoTPlugDevice> getDeviceConfigData() {
        return (LiveData) plugRepository.getDeviceInfoLiveData();
    }

    public void loadTimeSettings() {
        // Refreshes the power protection config, which is the data getTimeSettingsData exposes.
        plugRepository.refreshPowerProtection().subscribe();
    }

    public LiveData<PowerProtectionConfig> getTimeSettingsData() {
        return plugRepository.getPowerProtectionConfigLiveData();
    }

    public LiveData<ApiResult> getCloudOperationResult() {
        return cloudOperationResult;
    }

    /**
     * The matched device is read for analytics before the delete starts and may be null. The
     * delete runs on the io scheduler. Success is taken from an emitted item, not from completion.
     */
    public void deleteDevice(String deviceId) {
        BaseALIoTDevice localDevice = (BaseALIoTDevice) deviceListLiveData.getValue();
        AnalyticsTracker.trackDeleteDevice(localDevice);

        homeRepository.deleteDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .doOnNext((success) -> cloudOperationResult.postValue(new ApiResult(0, null)))
                .doOnError((throwable) -> {
                    if (throwable instanceof CloudException) {
                        cloudOperationResult.postValue(new ApiResult(((CloudException) throwable).getErrCode(), null));
                    } else {
                        cloudOperationResult.postValue(new ApiResult(1, null));
                    }
                })
                .subscribe();
    }

    /**
     * Wraps the single id in a list for deleteDevices. No subscribeOn is applied, so the work
     * starts on the calling thread. Success is signalled on completion rather than on an emitted
     * item as in deleteDevice.
     */
    public void removeFromGroup(String deviceId) {
        List<String> ids = new ArrayList<>();
        ids.add(deviceId);

        homeRepository.deleteDevices(ids).doOnComplete(() -> groupOperationResult.postValue(new ApiResult(0, null)))
                .doOnError(throwable -> {
                    if (throwable instanceof CloudException) {
                        groupOperationResult.postValue(new ApiResult(((CloudException) throwable).getErrCode(), null));
                    } else {
                        groupOperationResult.postValue(new ApiResult(1, null));
                    }
                }).subscribe();
    }

    public LiveData<ApiResult> getGroupOperationResult() {
        return groupOperationResult;
    }

    public LiveData<BaseALIoTDevice> getDeviceList() {
        return deviceListLiveData;
    }

    /**
     * Resolves the device through the client manager and counts the groups whose thing names
     * contain that device's id. For example, groups with names ["a","b"] and ["b"] and a device id
     * "b" give 2. The result is 0 when the list is empty, deviceId is empty, the device is unknown
     * or its id is empty. groupInfoList itself must be non-null, since isEmpty is called on it
     * directly.
     */
    public int countGroupsContaining(List<GroupInfo> groupInfoList, String deviceId) {
        int count = 0;
        if (!groupInfoList.isEmpty() && !TextUtils.isEmpty(deviceId)) {
            BaseALIoTDevice device = clientManager.findDevice(deviceId);
            if (device != null) {
                String deviceIdInGroup = device.getDeviceId();
                if (!TextUtils.isEmpty(deviceIdInGroup)) {
                    for (GroupInfo groupInfo : groupInfoList) {
                        List<String> thingNames = groupInfo.getThingNames();
                        if (thingNames != null && !thingNames.isEmpty() && thingNames.contains(deviceIdInGroup)) {
                            count++;
                        }
                    }
                }
            }
        }

        return count;
    }

    public String getDeviceName5() {
        // Falls back to an empty string when the repository has no context or the context has no
        // device.
        if (plugRepository.getIoTDeviceContext() != null && ((ThingContext) plugRepository.getIoTDeviceContext()).getIoTDevice() != null) {
            return ((ThingContext) plugRepository.getIoTDeviceContext()).getIoTDevice().getDeviceName();
        }
        return "";
    }
}
