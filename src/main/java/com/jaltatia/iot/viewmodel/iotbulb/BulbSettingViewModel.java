/*
 * Backs the settings screen of one bulb given by a ThingContext. Its repositories and client
 * manager come from the account context. The account's device list, reduced to this device, the
 * device info and the group list are mirrored through MediatorLiveData. Most setters and
 * refreshers start a repository call on the calling thread and ignore the result. deleteDevice and
 * removeFromGroup post ApiResult codes: 0 on success, a CloudException's own error code, or 1 for
 * any other error.
 */
package com.jaltatia.iot.viewmodel.iotbulb;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics.AnalyticsTracker;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingRunnable;
import app.guide.UserManualLinks;
import app.login.presenter.PresenterProvider;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.OnOffGraduallyBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

import app.model6.ApiResult;

import io.reactivex.schedulers.Schedulers;

public class BulbSettingViewModel extends AndroidViewModel {
    /**
     * Holds the single matching device or null rather than a list; deleteDevice reads it for
     * analytics.
     */
    private MediatorLiveData devicesLiveData = new MediatorLiveData<List<BaseALIoTDevice>>();
    private MediatorLiveData deviceLiveData = new MediatorLiveData<IoTBulbDevice>();
    private BulbRepository bulbRepository;
    /**
     * Receives the ApiResult from removeFromGroup.
     */
    private MutableLiveData groupRemoveResultLiveData = new MutableLiveData<>();
    /**
     * Receives the ApiResult from deleteDevice.
     */
    private MutableLiveData deleteResultLiveData = new MutableLiveData<>();
    private SingleLiveEvent singleEvent = new SingleLiveEvent<String>();
    private DalleLioRepository familyRepository;
    private MediatorLiveData familyLiveData = new MediatorLiveData<>();
    private TPIoTClientManager clientManager;
    private GroupRepository groupRepository;
    /**
     * Typed for GroupInfo, but the constructor posts the whole List<GroupInfo> from the group
     * repository into it.
     */
    private MediatorLiveData groupListLiveData = new MediatorLiveData<GroupInfo>();
    private HomeRepository homeRepository;
    /**
     * Set once in the constructor by UserManualLinks.buildGuideUrl for the context's device.
     */
    public String deviceLabel;

    public BulbSettingViewModel(@NonNull Application application, ThingContext context) {
        super(application);
        this.bulbRepository = RepositoryLookup.forThingDevice(context, BulbRepository.class);
        this.clientManager = PresenterProvider.providePresenter(context.getAccountContext(),
                TPIoTClientManager.class);
        this.familyRepository = PresenterProvider.providePresenter(context.getAccountContext(),
                DalleLioRepository.class);
        this.groupRepository = PresenterProvider.providePresenter(context.getAccountContext(),
                GroupRepository.class);
        this.homeRepository = PresenterProvider.providePresenter(context.getAccountContext(),
                HomeRepository.class);
        deviceLabel = UserManualLinks.buildGuideUrl(context.getIoTDevice());
        devicesLiveData.addSource(clientManager.getDeviceListLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> values) {
                devicesLiveData.postValue(findDeviceById(context.getDeviceIdMD5(), values));
            }
        });
        deviceLiveData.addSource(bulbRepository.getDeviceInfoLiveData(), new Observer<IoTBulbDevice>() {
            @Override
            public void onChanged(IoTBulbDevice bulbDevice) {
                deviceLiveData.postValue(bulbDevice);
            }
        });
        groupListLiveData.addSource(groupRepository.getGroupListLiveData(), new Observer<List<GroupInfo>>() {

            @Override
            public void onChanged(List<GroupInfo> groupInfoList) {
                groupListLiveData.postValue(groupInfoList);
            }
        });
    }

    /**
     * Returns the first device whose MD5 id equals deviceId, or null for a null or empty list or
     * when nothing matches.
     */
    private BaseALIoTDevice findDeviceById(String deviceId, List<BaseALIoTDevice> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return null;
        }
        for (BaseALIoTDevice device : deviceList) {
            if (device.getDeviceIdMD5().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * groupInfoList must not be null. The count is 0 for an empty list, an empty id, an unknown
     * device or a device with an empty id. Groups are matched on the device's own id, not on the
     * argument. Example: name lists [a,b], [b] and [c] with device id b give 2, and a group
     * listing b twice still counts once.
     */
    public int countGroupsContaining(List<GroupInfo> groupInfoList, String deviceId) {
        if (groupInfoList.isEmpty() || TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        BaseALIoTDevice device = clientManager.findDevice(deviceId);
        if (device == null) {
            return 0;
        }
        String deviceFingerprint = device.getDeviceId();
        if (TextUtils.isEmpty(deviceFingerprint)) {
            return 0;
        }
        int count = 0;
        for (GroupInfo group : groupInfoList) {
            List<String> list = group.getThingNames();
            if (list != null && !list.isEmpty()
                    && list.contains(deviceFingerprint)) {
                count++;
            }
        }
        return count;
    }


    /**
     * Returns an empty string when the repository has no context or the context has no device, and
     * the device name otherwise.
     */
    public String getDeviceName3() {
        if (bulbRepository.getIoTDeviceContext() != null && ((ThingContext) bulbRepository.getIoTDeviceContext()).getIoTDevice() != null)
            return ((ThingContext) bulbRepository.getIoTDeviceContext()).getIoTDevice().getDeviceName();
        else
            return "";
    }

    /**
     * This call and the other fire-and-forget calls below run on the calling thread, with no
     * subscribeOn.
     */
    public void refreshRunningInfo() {
        bulbRepository.getDeviceRunningInfoWithRealTimeInfo().subscribe();
    }

    public void refreshFirmware() {
        bulbRepository.getFirmwareLatestInfo().subscribe();
    }

    public LiveData getFirmwareLatestLiveData() {
        return bulbRepository.getFirmwareLiveData();
    }

    public MediatorLiveData getGroupListLiveData() {
        return groupListLiveData;
    }

    public void refreshFamily() {
        bulbRepository.fetchFamilyInfo().subscribe();
    }

    public LiveData getFamilyInfoLiveData() {
        return bulbRepository.getFamilyInfoLiveData();
    }

    public void refreshCloudState() {
        bulbRepository.refreshCloudState().subscribe();
    }

    public LiveData getDeleteResultLiveData() {
        return deleteResultLiveData;
    }

    public void setGroupList(List<String> groupList) {
        bulbRepository.setGroupList(groupList).subscribe();
    }

    public void setDefaultStates(DefaultStatesBean bean) {
        bulbRepository.setDefaultStates(bean).subscribe();
    }

    public void setGradualOnOff(boolean enable) {
        bulbRepository.setOnOffGradually(new OnOffGraduallyBean(enable)).subscribe();
    }

    public void deleteDevice(String deviceId) {
        // Analytics receives the current device value, which may be null, before the delete is
        // even attempted.
        AnalyticsTracker.trackDeleteDevice(((BaseALIoTDevice) devicesLiveData.getValue()));
        homeRepository.deleteDevice(deviceId).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean values) {
                // Each emission posts success code 0.
                deleteResultLiveData.postValue(new ApiResult(0, null));
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable values) {
                if (values instanceof CloudException) {
                    deleteResultLiveData.postValue(new ApiResult(((CloudException) values).getErrCode(), null));
                } else {
                    deleteResultLiveData.postValue(new ApiResult(1, null));
                }
            }
        }).subscribe();
    }

    public void removeFromGroup(String deviceId) {
        List<String> groupList = new ArrayList<>();
        groupList.add(deviceId);
        // The single id is wrapped in a list for deleteDevices. Success is posted only when the
        // call completes, and errors map to codes as in deleteDevice.
        homeRepository.deleteDevices(groupList).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                groupRemoveResultLiveData.postValue(new ApiResult(0, null));
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable values) {
                if (values instanceof CloudException) {
                    groupRemoveResultLiveData.postValue(new ApiResult(((CloudException) values).getErrCode(), null));
                } else {
                    groupRemoveResultLiveData.postValue(new ApiResult(1, null));
                }
            }
        }).subscribe();
    }

    public LiveData getGroupRemoveResultLiveData() {
        return groupRemoveResultLiveData;
    }

    public LiveData getDevicesLiveData() {
        return devicesLiveData;
    }

    public LiveData getRunningInfoLiveData() {
        return bulbRepository.getRunningInfoLiveData();
    }

    public LiveData getDeviceLiveData() {
        return deviceLiveData;
    }
}
