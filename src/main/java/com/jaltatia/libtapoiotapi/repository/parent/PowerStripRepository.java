/*
 * Repository for a power strip parent device that keeps a list of its child outlets and refreshes
 * them from the device. The constructor makes childDevicesLiveData follow mClientManager's device
 * list. Each change runs updateChildDevices, which filters that list down to this strip's children
 * and posts them sorted by position. syncChildDeviceInfoAndComponentListByLocal fetches the paged
 * child list and all child components in parallel, merges them by device id and passes the result
 * to mClientManager. For a user-role parent device, the device info, running info and component
 * refresh calls are skipped.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.params.PowerStripDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.result.PowerStripChildDeviceListBean;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.result.PowerStripDeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.ChildComponentBean;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

public class PowerStripRepository extends AbstractThingRepository {

    /**
     * Working buffer for updateChildDevices: it is cleared and refilled on each device-list
     * change, and only copies of it are posted.
     */
    private final List<BaseALIoTDevice> childDevices = new ArrayList<>();
    /**
     * A MediatorLiveData, so it can take mClientManager's device list as a source and post a
     * filtered list of its own.
     */
    private final MediatorLiveData<List<BaseALIoTDevice>> childDevicesLiveData = new MediatorLiveData<>();

    /**
     * Seeds the device info the same way as the quick setup repository: the context's local power
     * strip device, or an empty one if there is none.
     */
    public PowerStripRepository(ThingContext thingContext) {
        super(thingContext, IoTPowerStripDevice.class, PowerStripDeviceRunningInfoResult.class);

        ALIoTDevice aLIoTDevice = thingContext.getIoTDevice();
        if (aLIoTDevice != null && aLIoTDevice.getLocalIoTDevice() instanceof IoTPowerStripDevice) {
            IoTPowerStripDevice powerStripDevice = (IoTPowerStripDevice) aLIoTDevice.getLocalIoTDevice();
            mDeviceInfoLiveData.postValue(powerStripDevice);
        } else {
            mDeviceInfoLiveData.postValue(new IoTPowerStripDevice());
        }

        // 通过设备列表的 LiveData 获取子设备信息，并根据 deviceId 筛选对应的子设备
        childDevicesLiveData.addSource(mClientManager.getDeviceListLiveData(), (Observer<List>) list -> updateChildDevices(list));
    }

    /**
     * Gives each child the parent's model and region, wraps it in an ALIoTDevice and indexes it by
     * device id, then attaches each component bean's list to the device with the same id. A
     * repeated device id keeps the last device. Component beans with no matching device are
     * ignored, and a null component list leaves components unset. The result comes from HashMap
     * values, so it is not in position order.
     */
    private List<ALIoTDevice> mergeDevicesWithComponents(List<IoTPowerStripDevice> iotDevices, List<ChildComponentBean> componentBeans) {
        if (null == iotDevices || iotDevices.isEmpty()) {
            return new ArrayList<>();
        }

        Map<String, ALIoTDevice> deviceMap = new HashMap<>();

        // Process devices
        for (IoTPowerStripDevice device : iotDevices) {
            // Relies on mThingContext.getIoTDevice() being non-null; the only caller shown checks
            // this before fetching.
            device.setModel(mThingContext.getIoTDevice().getDeviceModel());
            device.setRegion(mThingContext.getIoTDevice().getDeviceRegion());
            ALIoTDevice aLIoTDevice = new ALIoTDevice(device);
            deviceMap.put(device.getDeviceId(), aLIoTDevice);
        }

        // Process components and update corresponding devices
        if (componentBeans != null) {
            for (ChildComponentBean componentBean : componentBeans) {
                BaseALIoTDevice baseALIoTDevice = deviceMap.get(componentBean.getDeviceId());
                if (baseALIoTDevice instanceof ALIoTDevice) {
                    ALIoTDevice iotDevice = (ALIoTDevice) baseALIoTDevice;
                    if (null != iotDevice.getLocalIoTDevice()) {
                        iotDevice.getLocalIoTDevice().setComponents(componentBean.getComponentList());
                    }
                }
            }
        }

        return new ArrayList<>(deviceMap.values());
    }

    /**
     * 子设备列表变化时更新本地子设备列表
     *
     * @param devices 设备信息列表
     */
    private void updateChildDevices(List<BaseALIoTDevice> devices) {
        // The list is cleared and refilled each time; a copy is posted so observers keep an
        // unchanged snapshot.
        childDevices.clear();
        // Parent status and id are read from the context on every call, so the filter follows the
        // current device.
        ALIoTDevice aLIoTDevice = mThingContext.getIoTDevice();
        boolean isParentDevice = false;
        String deviceId = null;
        if (aLIoTDevice != null) {
            isParentDevice = aLIoTDevice.isTapoPowerStripParentDevice();
            deviceId = aLIoTDevice.getDeviceId();
        }
        // A device that is not a parent, or that has no id, has no children here, so an empty list
        // is posted; childDevices was already cleared above.
        if (!isParentDevice || TextUtils.isEmpty(deviceId)) {
            childDevicesLiveData.postValue(new ArrayList<>());
            return;
        }
        for (BaseALIoTDevice device : devices) {
            // Keeps only power strip entries whose original device id equals this parent's id, so
            // the outlets of another strip in the same list are left out.
            if ((device.getLocalIoTDevice() instanceof IoTPowerStripDevice)
                    && TextUtils.equals(deviceId, device.getOriginalDeviceId())) {
                childDevices.add(device);
            }
        }

        // Null entries sort last, and entries without a power strip local device take position -1
        // and sort first. Positions 2, 0, 1 come out as 0, 1, 2.
        Collections.sort(childDevices, (o1, o2) -> {
            if (o1 == null) {
                return o2 == null ? 0 : 1;
            } else if (o2 == null) {
                return -1;
            } else {
                int p1 = (o1.getLocalIoTDevice() instanceof IoTPowerStripDevice) ? ((IoTPowerStripDevice) o1.getLocalIoTDevice()).getPosition() : -1;
                int p2 = (o2.getLocalIoTDevice() instanceof IoTPowerStripDevice) ? ((IoTPowerStripDevice) o2.getLocalIoTDevice()).getPosition() : -1;
                return p1 - p2;
            }
        });

        childDevicesLiveData.postValue(new ArrayList<>(childDevices));
    }

    /**
     * Pages the same way as fetchChildDevices. Each page's devices are appended to the captured
     * list, and the start index moves to the list's size. A marker CloudException with code -2
     * makes retry request the next page until sum is reached or a page comes back empty. With a
     * sum of 0, the page's own list is returned.
     */
    private Observable getChildDeviceListRequest() {
        RulePageParams rulePageParams = new RulePageParams(0);
        final List<IoTPowerStripDevice> ioTPowerStripDevices = new ArrayList<>();
        return postRequest("get_child_device_list", rulePageParams, PowerStripChildDeviceListBean.class)
                .map(data -> {
                    PowerStripChildDeviceListBean bean = (PowerStripChildDeviceListBean) data;

                    if (bean == null) {
                        throw new IoTException(-1, "ChildDeviceListBean is null");
                    }
                    int sum = bean.getSum();

                    if (sum == 0) {
                        return bean.getChildDeviceList() != null ? bean.getChildDeviceList() : new ArrayList<>();
                    }

                    if (ioTPowerStripDevices.size() < sum) {
                        if (bean.getChildDeviceList() != null && !bean.getChildDeviceList().isEmpty()) {
                            ioTPowerStripDevices.addAll(bean.getChildDeviceList());
                        } else {
                            return ioTPowerStripDevices;
                        }
                        if (ioTPowerStripDevices.size() < sum) {
                            // Not all devices fetched yet: move to the next page and let retry request it
                            rulePageParams.setStartIndex(ioTPowerStripDevices.size());
                            throw new CloudException(-2, "retry_get_data");
                        }
                    }
                    return ioTPowerStripDevices;
                })
                .retry(throwable -> {
                    if (throwable instanceof CloudException) {
                        CloudException exception = (CloudException) throwable;
                        if (exception.getErrCode() == -2 && "retry_get_data".equals(exception.getMsg())) {
                            return true;
                        }
                    }
                    return false;
                });
    }


    /**
     * True only for a user-role device that is also a power strip parent. It gates the skipped
     * info and refresh calls below.
     */
    private boolean isUserRoleParentDevice() {
        return mThingContext.getIoTDevice() != null
                && mThingContext.getIoTDevice().isUserRoleTypeDevice()
                && mThingContext.getIoTDevice().isTapoPowerStripParentDevice();
    }

    private void saveChildDevices(List<ALIoTDevice> devices) {
        // The trailing true marks success; onChildDevicesError passes null and false instead.
        mClientManager.updateChildDeviceList(mThingContext.getDeviceIdMD5(), devices, true);
    }

    private void onChildDevicesError(Throwable throwable) {
        mClientManager.updateChildDeviceList(mThingContext.getDeviceIdMD5(), null, false);
    }

    // 提供获取子设备列表的 LiveData
    public MediatorLiveData<List<BaseALIoTDevice>> getChildDevicesLiveData() {
        return childDevicesLiveData;
    }

    public LiveData<IoTPowerStripDevice> getPowerStripDeviceInfoLiveData() {
        // Any device info that is not an IoTPowerStripDevice maps to null, so observers of this
        // LiveData must handle null.
        return Transformations.map(super.getDeviceInfoLiveData(), new Function1<LocalIoTBaseDevice, IoTPowerStripDevice>() {
            public IoTPowerStripDevice toPowerStripDevice(LocalIoTBaseDevice localIoTBaseDevice) {
                if (localIoTBaseDevice instanceof IoTPowerStripDevice) {
                    return (IoTPowerStripDevice) localIoTBaseDevice;
                }
                return null;
            }

            @Override
            public IoTPowerStripDevice invoke(LocalIoTBaseDevice localIoTBaseDevice) {
                return toPowerStripDevice(localIoTBaseDevice);
            }
        });
    }

    @Override
    protected Observable getDeviceInfo(Class cls) {
        // A user-role parent gets an immediate error instead of a device info request.
        if (isUserRoleParentDevice()) {
            return Observable.error(new Throwable("User role type power strip parent device. Skip getDeviceInfo"));
        }
        return super.getDeviceInfo(cls);
    }

    @Override
    protected Observable getDeviceRunningInfo(Class cls, boolean isGetRealTimeInfo, boolean isLoadSubDevice) {
        // The same user-role gate as getDeviceInfo, applied to running info.
        if (isUserRoleParentDevice()) {
            return Observable.error(new Throwable("User role type power strip parent device. Skip getDeviceRunningInfo"));
        }
        return super.getDeviceRunningInfo(cls, isGetRealTimeInfo, isLoadSubDevice);
    }

    /**
     * Sets the overheat status on the cached local device in place and reposts it, so observers
     * see the change; nothing is sent to the device here.
     */
    public void resetOverheatStatus() {
        IoTPowerStripDevice powerStripDevice = (IoTPowerStripDevice) mThingContext.getIoTDevice().getLocalIoTDevice();
        if (powerStripDevice == null) {
            return;
        }
        powerStripDevice.setOverheatStatus(EnumOverheatStatus.NORMAL.getValue());
        mDeviceInfoLiveData.postValue(powerStripDevice);
    }


    public Completable setPositionShadow(int position) {
        // The boxed argument type picks the PowerStripDeviceInfoParams constructor. Position and
        // on state go through setDeviceShadow, while default states go through setDeviceInfo.
        PowerStripDeviceInfoParams params = new PowerStripDeviceInfoParams(Integer.valueOf(position));
        return setDeviceShadow(params);
    }

    public Completable setDefaultStates(DefaultStatesBean defaultStates) {
        PowerStripDeviceInfoParams params = new PowerStripDeviceInfoParams(defaultStates);
        return setDeviceInfo(params);
    }

    public Completable setOnShadow(boolean isOnOrOff) {
        PowerStripDeviceInfoParams params = new PowerStripDeviceInfoParams(Boolean.valueOf(isOnOrOff));
        return setDeviceShadow(params);
    }

    @Override
    protected void onCleared() {
        // Closes the client's transports before the superclass cleanup runs.
        getIoTClient().closeAllTransports();
        super.onCleared();
    }

    @Override
    public Observable refreshComponentInfoAndDeviceInfo() {
        // A user-role parent emits false instead of running the base refresh.
        if (isUserRoleParentDevice()) {
            return Observable.just(false);
        }
        return super.refreshComponentInfoAndDeviceInfo();
    }

    @Override
    public Observable syncComponentInfoAndDeviceInfo() {
        // The same user-role gate as refreshComponentInfoAndDeviceInfo: emits false without
        // syncing.
        if (isUserRoleParentDevice()) {
            return Observable.just(false);
        }
        return super.syncComponentInfoAndDeviceInfo();
    }

    @Override
    protected void syncChildDeviceInfoAndComponentListByLocal() {
        // Runs only for an online power strip parent that has a TDP device; otherwise nothing is
        // fetched.
        if (mThingContext.getIoTDevice() != null &&
                mThingContext.getIoTDevice().isTapoPowerStripParentDevice() &&
                mThingContext.getIoTDevice().isOnline() &&
                mThingContext.getIoTDevice().getTDPDevice() != null) {
            // zip waits for both the child list and the component list, each subscribed on an io
            // thread, and merges them once both arrive. On error, mClientManager is given null
            // with a false flag. The empty error handler in subscribe keeps the error from
            // reaching RxJava's global handler.
            Observable.zip(
                            getChildDeviceListRequest().subscribeOn(Schedulers.io()),
                            getAllChildComponentList().subscribeOn(Schedulers.io()),
                            (devices, components) -> mergeDevicesWithComponents((List<IoTPowerStripDevice>) devices, (List<ChildComponentBean>) components)
                    )
                    .doOnNext(devices -> saveChildDevices((List<ALIoTDevice>) devices))
                    .doOnError(throwable -> onChildDevicesError((Throwable) throwable))
                    .subscribe(devices -> { }, throwable -> { });
        }
    }
}
