/*
 * Links a device, given as the MD5 hex of its cloud device id, to its cloud records and registers
 * it with the IoT client manager. setupCloudDevice fetches the cloud device list and picks the
 * matching device bean. It then hands that bean to setupThingDevice, which fetches the thing list,
 * attaches the matching thing, registers extra entries for sensor and Z-model devices, and ends
 * with a real-time status probe. registerIoTDevice is a separate, shorter path that only registers
 * the device bean. The three collaborators are fetched once and shared by every call, and each
 * public method returns an Observable emitting a Boolean success flag.
 */
package com.jaltatia.libcommonapi.repository;

import android.text.TextUtils;

import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRealTimeInfo;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libcloud.repository.TCDeviceRepository;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.login.presenter.PresenterProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.util2.Codec;
import app.util2.TextUtils2;

import cloud.CloudContext;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterManager;

import sh0.PowerStripDataUtil;

import io.reactivex.schedulers.Schedulers;

public class QuickSetupCloudRepository extends AbstractIoTCloudRepository {
    private final TCDeviceRepository deviceRepository;
    private final TPIoTClientManager iotClientManager;
    private final ThingCloudRepository thingRepository;

    /**
     * The presenter manager bound to the given context supplies the client manager and both
     * repositories; they are not fetched again later.
     */
    public QuickSetupCloudRepository(CloudContext actionCallback) {
        super(actionCallback);
        PresenterManager presenterManager = PresenterProvider.presenterManagerFor(actionCallback);
        this.iotClientManager = (TPIoTClientManager) presenterManager.getPresenter(TPIoTClientManager.class);
        this.deviceRepository = (TCDeviceRepository) presenterManager.getPresenter(TCDeviceRepository.class);
        this.thingRepository = (ThingCloudRepository) presenterManager.getPresenter(ThingCloudRepository.class);
    }

    /**
     * Emits false when no bean's id digest equals deviceId; otherwise it emits whatever
     * setupThingDevice emits for the chosen bean.
     */
    public Observable setupCloudDevice(final String deviceId) {
        return getCloudDeviceList().flatMap((Function<List<TCDeviceBean>, ObservableSource>) new Function<List<TCDeviceBean>, ObservableSource>() {
            @Override
            public ObservableSource apply(List<TCDeviceBean> deviceBeanList) throws Exception {
                TCDeviceBean targetDevice = null;
                // The loop does not stop at a match, so if two beans digest to the same value, the
                // last one in list order is used.
                for (TCDeviceBean deviceBean : deviceBeanList) {
                    // deviceId is compared against Codec.md5Hex digests, so callers pass the
                    // hashed id, not the raw device id.
                    String deviceID = Codec.md5Hex(deviceBean.getDeviceId());
                    if (deviceId.equals(deviceID)) {
                        targetDevice = deviceBean;
                    }
                }

                if (targetDevice != null) {
                    return setupThingDevice(deviceId, targetDevice);
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Unlike setupCloudDevice, this returns on the first match and never reads the thing list. The
     * bean is resolved with true and added to the client manager, and false is emitted when
     * nothing matches.
     */
    public Observable registerIoTDevice(final String deviceId) {
        return getCloudDeviceList().map(new Function<List<TCDeviceBean>, Boolean>() {
            @Override
            public Boolean apply(List<TCDeviceBean> deviceBeanList) throws Exception {
                for (TCDeviceBean deviceBean : deviceBeanList) {
                    String deviceID = Codec.md5Hex(deviceBean.getDeviceId());
                    if (deviceId.equals(deviceID)) {
                        BaseALIoTDevice aliIotDevice = iotClientManager.resolveDevice(new ALIoTDevice(deviceBean), true);
                        iotClientManager.addDevice((ALIoTDevice) aliIotDevice);
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * deviceBean supplies the model that picks the matching rule and backs the ALIoTDevice
     * wrappers built here. Emits false when no thing matches, else the result of
     * queryThingRealTimeStatus.
     */
    public Observable setupThingDevice(final String deviceId, final TCDeviceBean deviceBean) {
        return getCloudThingList().flatMap(new Function<List<ThingDevice>, ObservableSource>() {
            @Override
            public ObservableSource apply(List<ThingDevice> thingDeviceList) throws Exception {
                boolean isSensorDevice = DeviceTypeMatchersKt.isSensorAlias(deviceBean.getDeviceModel());
                boolean isZDevice = DeviceTypeMatchersKt.isModelZ(deviceBean.getDeviceModel());

                ThingDevice targetThingDevice = null;
                // targetThingDevice ends as the last match, while targetThingDevices keeps every
                // match in list order; the list is used only for sensor and Z-model devices.
                List<ThingDevice> targetThingDevices = new ArrayList<>();
                for (ThingDevice thingDevice : thingDeviceList) {
                    //传感器和Z系列设备在原始thing名称存在时按原始thing名称匹配
                    String deviceID = !isSensorDevice && !isZDevice || TextUtils2.isEmpty(thingDevice.getOriginalThingName())
                            ? Codec.md5Hex(thingDevice.getThingName())
                            : Codec.md5Hex(thingDevice.getOriginalThingName());
                    // For example, a sensor whose thing has original name "A" and thing name "B"
                    // matches only when deviceId equals md5Hex("A"), while a plain device with the
                    // same thing matches only md5Hex("B").
                    if (deviceId.equals(deviceID)) {
                        targetThingDevices.add(thingDevice);
                        targetThingDevice = thingDevice;
                    }
                }

                if (targetThingDevice != null) {
                    // This wrapper is resolved with false and is not added to the client manager
                    // here; only its thing device is set before the status query.
                    BaseALIoTDevice baseALIoTDevice = iotClientManager.resolveDevice(new ALIoTDevice(deviceBean), false);
                    baseALIoTDevice.setThingDevice(targetThingDevice);

                    //传感器和Z系列设备另外注册派生设备及所有匹配的thing设备
                    if (isSensorDevice || isZDevice) {
                        ThingDevice dummyDevice = null;
                        // The sensor test comes first, so a model reported as both sensor and Z
                        // gets a plug copy, not a switch copy.
                        if (isSensorDevice) {
                            dummyDevice = PowerStripDataUtil.copyAsPlugDevice(targetThingDevice);
                        } else if (isZDevice) {
                            dummyDevice = PowerStripDataUtil.copyAsSwitchDevice(targetThingDevice);
                        }
                        // A null copy skips the derived entry, but the matching things below are
                        // still added.
                        if (dummyDevice != null) {
                            ALIoTDevice dummyIoTDevice = new ALIoTDevice(deviceBean);
                            dummyIoTDevice.setThingDevice(dummyDevice);
                            iotClientManager.addDevice((ALIoTDevice) iotClientManager.resolveDevice(dummyIoTDevice, true));
                        }
                        // Every matching thing, including targetThingDevice itself, gets its own
                        // ALIoTDevice, which is resolved with true and added.
                        for(ThingDevice thingDevice: targetThingDevices) {
                            iotClientManager.addDevice((ALIoTDevice) iotClientManager.resolveDevice(new ALIoTDevice(thingDevice), true));
                        }
                    }

                    return queryThingRealTimeStatus(baseALIoTDevice);
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Resolves the device again, this time with true, and looks up its context by the resolved MD5
     * device id. The context's thing URL and name drive the query, and false is emitted at once
     * when either is empty.
     */
    private ObservableSource queryThingRealTimeStatus(BaseALIoTDevice baseALIoTDevice) {
        TPBaseDeviceContext deviceContext = iotClientManager.findDeviceContext(iotClientManager.resolveDevice(baseALIoTDevice, true).getDeviceIdMD5());
        String thingUrl = deviceContext.getThingUrl();
        String thingName = deviceContext.getThingName();
        if (!TextUtils.isEmpty(thingUrl) && !TextUtils.isEmpty(thingName)) {
            // Only the first real-time info item is taken and mapped to true, and
            // onErrorReturnItem turns any error into false, so this stream does not end in an
            // error.
            return thingRepository.getThingRealTimeInfo(deviceContext.getThingUrl(), deviceContext.getThingName()).take(1L).map(new Function<ThingRealTimeInfo, Boolean>() {
                public Boolean apply(ThingRealTimeInfo thingRealTimeInfo) throws Exception {
                    return true;
                }
            }).doOnNext(new Consumer<Boolean>() {
                public void accept(Boolean success) throws Exception {
                }
            }).doOnError(new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Exception {
                }
            }).onErrorReturnItem(false);
        }
        return Observable.just(false);
    }

    /**
     * subscribeOn makes the device list request start on the io scheduler rather than the
     * subscribing thread.
     */
    private Observable getCloudDeviceList() {
        return deviceRepository.getDeviceList().subscribeOn(Schedulers.io());
    }

    /**
     * The thing list request likewise starts on the io scheduler.
     */
    private Observable getCloudThingList() {
        return thingRepository.getThingDevices().subscribeOn(Schedulers.io());
    }
}
