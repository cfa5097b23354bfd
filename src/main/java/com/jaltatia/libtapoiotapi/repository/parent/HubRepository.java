package com.jaltatia.libtapoiotapi.repository.parent;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.GsonUtils;

import com.google.gson.JsonObject;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice;
import com.jaltatia.libtapoiotnetwork.bean.hub.result.HubChildDeviceListBean;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.DeviceIdListParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.PlayAlarmParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.AlarmTypeListBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/** Repository of a newer-generation hub: its device info and running info, from the device or the cloud thing. */
public class HubRepository extends AbstractThingRepository<IoTHubDevice> {
    private final MediatorLiveData<List<BaseALIoTDevice>> childDeviceListLiveData = new MediatorLiveData<>();
    private final MutableLiveData<AlarmConfigure> alarmConfigureLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoadInfoBean> hubLoadInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> supportAlarmTypeListLiveData = new MutableLiveData<>();

    public HubRepository(ThingContext context) {
        super(context, IoTHubDevice.class, DeviceRunningInfoResult.class);
        childDeviceListLiveData.addSource(mClientManager.getDeviceListLiveData(), this::updateChildDevices);
    }

    private void updateChildDevices(List<BaseALIoTDevice> devices) {
        List<BaseALIoTDevice> children = new ArrayList<>();
        String hubIdMd5 = mThingContext.getDeviceIdMD5();
        if (devices != null && !TextUtils.isEmpty(hubIdMd5)) {
            for (BaseALIoTDevice device : devices) {
                if (device != null && TextUtils.equals(hubIdMd5, device.getParentDeviceIDMD5())) {
                    children.add(device);
                }
            }
        }
        childDeviceListLiveData.postValue(children);
    }

    /** The hub's child devices among the account's devices, kept up to date with the device list. */
    public LiveData<List<BaseALIoTDevice>> getChildDeviceListLiveData() {
        return childDeviceListLiveData;
    }

    /** Asks the hub for its child devices page by page (as the strips do) and merges them into the account's devices. */
    public Observable<List<ALIoTDevice>> fetchChildDevices() {
        RulePageParams params = new RulePageParams(0);
        List<IoTSubDevice> children = new ArrayList<>();
        return postRequest("get_child_device_list", params, HubChildDeviceListBean.class)
                .map(bean -> {
                    if (bean.getChildDeviceList() != null) {
                        children.addAll(bean.getChildDeviceList());
                    }
                    if (children.size() < bean.getSum() && bean.getChildDeviceList() != null && !bean.getChildDeviceList().isEmpty()) {
                        params.setStartIndex(children.size());
                        throw new CloudException(-2, "retry_get_data");
                    }
                    List<ALIoTDevice> devices = new ArrayList<>();
                    for (IoTSubDevice child : children) {
                        devices.add(new ALIoTDevice(child));
                    }
                    return devices;
                })
                .retry(th -> th instanceof CloudException && ((CloudException) th).getErrCode() == -2
                        && "retry_get_data".equals(((CloudException) th).getMsg()))
                .doOnNext(devices -> mClientManager.updateChildDeviceList(mThingContext.getDeviceIdMD5(), devices, true));
    }

    /** The hub's sub-device load as last read. */
    public LiveData<LoadInfoBean> getLoadInfoLiveData() {
        return hubLoadInfoLiveData;
    }

    /** Reads the hub's local HTTP transport info; asked only while that transport is available. */
    public Observable<JsonObject> getHttpTMPInfo() {
        return postRequest("get_http_tmp_info", JsonObject.class);
    }

    /** Reads the hub's sub-device load: current and maximum load, memory and load level. */
    public Observable<LoadInfoBean> fetchLoadInfo() {
        return postRequest("get_load_info", LoadInfoBean.class)
                .doOnNext(hubLoadInfoLiveData::postValue);
    }

    /** The kinds of child devices the hub can pair (the request the camera hub names getSupportChildDeviceCategory). */
    public Observable<ThingSupportCategory> fetchSupportCategory() {
        return postRequest("get_support_child_device_category", ThingSupportCategory.class);
    }

    /** The hub's alarm sound (type, volume, duration) as last read or set. */
    public LiveData<AlarmConfigure> getAlarmConfigureLiveData() {
        return alarmConfigureLiveData;
    }

    public AlarmConfigure getCachedAlarmConfigure() {
        return alarmConfigureLiveData.getValue();
    }

    /** Reads the alarm sound from the hub, from the cloud thing's alarm feature when the hub cannot be reached. */
    public Observable<AlarmConfigure> getAlarmConfigure() {
        return postRequest("get_alarm_config", AlarmConfigure.class)
                .onErrorResumeNext((Throwable th) -> tryRemote(th)
                        ? getThingFeature(EnumFeatureType.ALARM_CONFIG.getValue())
                                .map(json -> (AlarmConfigure) GsonUtils.fromJsonElement(json, AlarmConfigure.class))
                        : Observable.<AlarmConfigure>error(th))
                .doOnNext(alarmConfigureLiveData::postValue);
    }

    /** Saves the alarm sound on the hub (on the cloud thing when it cannot be reached); the old one is put back on failure. */
    public Completable setAlarmConfigure(AlarmConfigure configure) {
        AlarmConfigure oldConfigure = alarmConfigureLiveData.getValue();
        return postRequest("set_alarm_config", configure, Boolean.class)
                .onErrorResumeNext((Throwable th) -> tryRemote(th)
                        ? updateThingFeature(EnumFeatureType.ALARM_CONFIG.getValue(), configure).map(json -> true)
                        : Observable.<Boolean>error(th))
                .doOnSubscribe(disposable -> alarmConfigureLiveData.postValue(configure))
                .doOnError(th -> alarmConfigureLiveData.postValue(oldConfigure))
                .ignoreElements();
    }

    /** Sounds the hub's alarm as configured on it. */
    public Completable startAlarm() {
        return postRequest("play_alarm", Boolean.class).ignoreElements();
    }

    /** Plays the given alarm type at the given volume (a preview of a ringtone). */
    public Completable playRingtone(PlayAlarmParams params) {
        return postRequest("play_alarm", params, Boolean.class).ignoreElements();
    }

    /** Silences the hub's alarm. */
    public Completable stopAlarm() {
        return postRequest("stop_alarm", Boolean.class).ignoreElements();
    }

    /** Stops a ringtone preview started by playRingtone: it sounds as the alarm, so the alarm is stopped. */
    public Completable stopRingtone() {
        return stopAlarm();
    }

    /** The alarm types the hub can play, as last read. */
    public LiveData<List<String>> getSupportAlarmTypeListLiveData() {
        return supportAlarmTypeListLiveData;
    }

    /** Reads the alarm types the hub can play. */
    public Observable<List<String>> getSupportAlarmTypeList() {
        return postRequest("get_support_alarm_type_list", AlarmTypeListBean.class)
                .map(bean -> bean.getAlarmTypeList() != null ? bean.getAlarmTypeList() : new ArrayList<String>())
                .doOnNext(supportAlarmTypeListLiveData::postValue);
    }

    /** Sends the hub the ids of its child devices that were removed here. */
    public Completable submitChildDeviceIds(DeviceIdListParams params) {
        return postRequest("submit_child_device_ids", params, Boolean.class).ignoreElements();
    }
}
