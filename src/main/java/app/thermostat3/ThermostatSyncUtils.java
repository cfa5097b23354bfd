/*
 * Static helpers that list energy-protocol devices for a sectioned device list and step a
 * thermostat's target temperature through reactive streams. The list helpers cast every element to
 * BaseALIoTDevice and ignore devices whose isTapoProtocolEnergy is false. The two adjust methods
 * share one flow: find the device, continue only for an ALIoTDevice, act at once when its local
 * device is an IoTSubDevice, and otherwise sync component and device info first, then check again.
 * They report the outcome by emitting true or false, and they never call onComplete.
 */
package app.thermostat3;

import android.content.Context;

import app.widgetutil.WidgetPlugUtils;
import app.resources3.StringIds;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import widget2.DrawableUtils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThermostatSyncUtils {

    /**
     * Yields at most one section item, at position 0 with the thermostats title, and only when
     * some device uses the energy protocol; an empty list gives an empty result.
     */
    public static List buildEnergyHeaderItems(List deviceList, Context context) {
        List sectionItems = new ArrayList();
        for (int k = 0; k < deviceList.size(); ++k) {
            if (!((BaseALIoTDevice) deviceList.get(k)).isTapoProtocolEnergy()) {
                continue;
            }
            sectionItems.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(0, context.getString(StringIds.iot_thermostats)));
            break;
        }
        return sectionItems;
    }

    /**
     * Online devices come first and offline devices after, each group ordered by
     * DrawableUtils.sortDevices. Example: A online, B offline, C not energy, D online gives the
     * sorted A and D, then B, with C dropped. Clearing the temporary lists after addAll leaves
     * sorted untouched because addAll has already copied the references.
     */
    public static List sortEnergyDevices(List deviceList) {
        List sorted = new ArrayList();

        List tempOn = new ArrayList();
        for (int k = 0; k < deviceList.size(); ++k) {
            if (!((BaseALIoTDevice) deviceList.get(k)).isTapoProtocolEnergy()) {
                continue;
            }
            if (!((BaseALIoTDevice) deviceList.get(k)).isDeviceOffLine()) {
                tempOn.add((BaseALIoTDevice) deviceList.get(k));
            }
        }
        DrawableUtils.sortDevices(tempOn);
        sorted.addAll(tempOn);
        tempOn.clear();

        List tempOff = new ArrayList();
        for (int k = 0; k < deviceList.size(); ++k) {
            if (!((BaseALIoTDevice) deviceList.get(k)).isTapoProtocolEnergy()) {
                continue;
            }
            if (((BaseALIoTDevice) deviceList.get(k)).isDeviceOffLine()) {
                tempOff.add((BaseALIoTDevice) deviceList.get(k));
            }
        }
        DrawableUtils.sortDevices(tempOff);
        sorted.addAll(tempOff);
        tempOff.clear();

        return sorted;
    }

    /**
     * The new target is the current target plus or minus the device's step; for example, a target
     * of 20.0 with a step of 0.5 and increase true gives 20.5. Frost protection is always switched
     * off in the same request. Success emits true and failure emits false. The empty error
     * consumer passed to subscribe keeps RxJava from treating the error as unhandled.
     */
    private static void syncSubDeviceTemp(String deviceId, BaseALIoTDevice baseALIoTDevice, boolean increase, ObservableEmitter observer) {
        TRVRepository trvRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceId, TRVRepository.class);
        IoTSubDevice ioTSubDevice = (IoTSubDevice) baseALIoTDevice.getLocalIoTDevice();
        SubDeviceInfoParams subDeviceInfoParams = new SubDeviceInfoParams();
        float step = TrvUtils.INSTANCE.getTempStep(baseALIoTDevice);
        subDeviceInfoParams.setTargetTemp(increase ? ioTSubDevice.getTargetTemp() + step : ioTSubDevice.getTargetTemp() - step);
        subDeviceInfoParams.setTempUnit(ioTSubDevice.getTempUnit());
        subDeviceInfoParams.setFrostProtectionOn(Boolean.FALSE);
        trvRepository.setDeviceInfo(subDeviceInfoParams).doOnComplete(() -> {
            observer.onNext(true);
        }).doOnError(throwable -> {
            observer.onNext(false);
        }).subscribe(() -> {
        }, throwable -> {
        });
    }

    /**
     * If the device is missing or not an ALIoTDevice, the observable emits nothing.
     */
    public static Observable adjustTargetTemp(String deviceId, boolean increase) {
        return Observable.create(observer -> {
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.findDevice(deviceId);
            if (!(baseALIoTDevice instanceof ALIoTDevice)) {
                return;
            }
            TRVRepository trvRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceId, TRVRepository.class);
            // For a sub-device, each value from setPowerState with the increase flag is forwarded
            // as is, and an error is emitted as false.
            if (baseALIoTDevice.getLocalIoTDevice() instanceof IoTSubDevice) {
                WidgetPlugUtils.setPowerState(deviceId, increase).doOnNext(observer::onNext).doOnError(throwable -> {
                    observer.onNext(false);
                }).subscribe();
                return;
            }
            // The sync reports a Boolean. When it is true, the local device is checked again and
            // acted on only if it is now a sub-device; every other outcome, including a sync
            // error, emits false.
            trvRepository.syncComponentInfoAndDeviceInfo().doOnNext(flag -> {
                if ((Boolean) flag) {
                    if (baseALIoTDevice.getLocalIoTDevice() instanceof IoTSubDevice) {
                        WidgetPlugUtils.setPowerState(deviceId, increase).doOnNext(observer::onNext).doOnError(throwable -> {
                            observer.onNext(false);
                        }).subscribe();
                    } else {
                        observer.onNext(false);
                        return;
                    }
                    return;
                }
                observer.onNext(false);
            }).doOnError(throwable -> {
                observer.onNext(false);
            }).subscribe();
        });
    }

    /**
     * Same flow as adjustTargetTemp, but a sub-device has its target temperature stepped through
     * syncSubDeviceTemp instead of setPowerState.
     */
    public static Observable adjustTargetTemperatureSync(String deviceId, boolean increase) {
        return Observable.create(observer -> {
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.findDevice(deviceId);
            if (!(baseALIoTDevice instanceof ALIoTDevice)) {
                return;
            }
            TRVRepository trvRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceId, TRVRepository.class);
            if (baseALIoTDevice.getLocalIoTDevice() instanceof IoTSubDevice) {
                ThermostatSyncUtils.syncSubDeviceTemp(deviceId, baseALIoTDevice, increase, observer);
                return;
            }
            trvRepository.syncComponentInfoAndDeviceInfo().doOnNext(flag -> {
                if ((Boolean) flag) {
                    if (baseALIoTDevice.getLocalIoTDevice() instanceof IoTSubDevice) {
                        ThermostatSyncUtils.syncSubDeviceTemp(deviceId, baseALIoTDevice, increase, observer);
                    } else {
                        observer.onNext(false);
                        return;
                    }
                    return;
                }
                observer.onNext(false);
            }).doOnError(throwable -> {
                observer.onNext(false);
            }).subscribe();
        });
    }
}
