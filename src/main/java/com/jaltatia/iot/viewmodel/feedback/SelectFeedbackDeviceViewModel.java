/*
 * Keeps a live copy of the client manager's device list and narrows any device list to the devices
 * that match feedback category names. filterDevicesByCategory turns each category string into an
 * EnumFeedbackCategory, picks a helper for each device by the category's device type, and each
 * helper appends matching devices to one shared result list. That list is then sorted by device
 * name. Results build up across categories without de-duplication, so a device that matches two
 * requested categories appears twice.
 */
package com.jaltatia.iot.viewmodel.feedback;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class SelectFeedbackDeviceViewModel extends AndroidViewModel {


    /**
     * Raw-typed mediator whose values are the List<BaseALIoTDevice> instances forwarded from the
     * client manager's all-devices source.
     */
    private MediatorLiveData deviceListLiveData = new MediatorLiveData();
    private TPIoTClientManager clientManager;

    public SelectFeedbackDeviceViewModel(@NonNull Application application) {
        super(application);
        // The manager has to be resolved before addSource, because its all-devices LiveData is the
        // mediator's only source.
        clientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        deviceListLiveData.addSource(clientManager.getAllDevicesLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> baseALIoTDevices) {
                // postValue hands the list to the main thread without blocking; when several lists
                // are posted before dispatch, observers get only the latest one.
                deviceListLiveData.postValue(baseALIoTDevices);

            }
        });

    }

    public MediatorLiveData getDeviceListLiveData() {
        return deviceListLiveData;
    }

    /**
     * The Tapo and Kasa pairs are split by the VeldeRix flags. LIGHT_STRIP takes any device with
     * isTapoVeldeRix and does not check its device type. BULB takes devices of the category's
     * device type that lack that flag. The two Kasa categories work the same way using
     * isKasaVeldeRix.
     */
    private void addLightDevice(BaseALIoTDevice device, List ret, EnumFeedbackCategory category) {
        if (category == EnumFeedbackCategory.LIGHT_STRIP) {
            if (device.isTapoVeldeRix()) {
                ret.add(device);
                return;
            }
        } else if (category == EnumFeedbackCategory.BULB) {
            if (category.getDeviceType().equals(device.getEnumDeviceType()) && !device.isTapoVeldeRix()) {
                ret.add(device);
                return;
            }
        } else if (category == EnumFeedbackCategory.KASA_LIGHT_STRIP) {
            if (device.isKasaVeldeRix()) {
                ret.add(device);
                return;
            }
        } else if (category == EnumFeedbackCategory.KASA_BULB) {
            if (category.getDeviceType().equals(device.getEnumDeviceType()) && !device.isKasaVeldeRix()) {
                ret.add(device);
                return;
            }
        }
    }

    /**
     * CAMERA leaves out doorbells even when their device type matches; KASA_CAMERA matches on
     * device type alone.
     */
    private void addCameraDevice(BaseALIoTDevice  device, List ret, EnumFeedbackCategory category) {
        if (category == EnumFeedbackCategory.CAMERA) {
            if (category.getDeviceType().equals(device.getEnumDeviceType()) && !device.isDoorbell()) {
                ret.add(device);
                return;
            }
        }
        else if (category == EnumFeedbackCategory.KASA_CAMERA) {
            if (category.getDeviceType().equals(device.getEnumDeviceType())) {
                ret.add(device);
            }
        }
    }

    /**
     * Ignores the category and the device type, so every device with isDoorbell is added.
     */
    private void addDoorbellDevice(BaseALIoTDevice  device, List ret) {
        if (device.isDoorbell()) {
            ret.add(device);
        }
    }

    /**
     * SWITCH also accepts sensor switches, which addSensorDevice rejects, so such a device is
     * listed under switch rather than sensor. Both Kasa categories require isKasaPlug and are then
     * told apart by the DeviceType derived from the device context.
     */
    private void addPlugOrSwitchDevice(BaseALIoTDevice device, List ret, EnumFeedbackCategory category) {
        if (category == EnumFeedbackCategory.PLUG) {
            if (device.isTapoProtocolPlug()) {
                ret.add(device);
                return;
            }
        } else if (category == EnumFeedbackCategory.SWITCH) {
            if (device.isTapoProtocolSwitch()) {
                ret.add(device);
                return;
            } else if (DeviceModelUtils.isSensorSwitch(device)) {
                ret.add(device);
                return;
            }
        } else if (category == EnumFeedbackCategory.KASA_PLUG) {
            // The cast to ALKasaDevice runs only after isKasaPlug is true, because &&
            // short-circuits.
            if (device.isKasaPlug() && DeviceType.getDeviceTypeFrom(((ALKasaDevice) device).getDeviceContext()) ==
                    DeviceType.SMART_PLUG) {
                ret.add(device);
                return;
            }
        } else if (category == EnumFeedbackCategory.KASA_SWITCH) {
            if (device.isKasaPlug() && DeviceType.getDeviceTypeFrom(((ALKasaDevice) device).getDeviceContext()) ==
                    DeviceType.SMART_SWITCH) {
                ret.add(device);
                return;
            }
        }
    }

    /**
     * Only the SENSOR category is handled; any other category routed here adds nothing.
     */
    private void addSensorDevice(BaseALIoTDevice device, List ret, EnumFeedbackCategory category) {
        if (category == EnumFeedbackCategory.SENSOR) {
            if (device.isTapoSensor() && !DeviceModelUtils.isSensorSwitch(device)) {
                ret.add(device);
                return;
            }
        }
    }

    /**
     * Devices that are null or have an empty name are placed after all named devices and are
     * treated as equal to one another.
     */
    private void sortByDeviceName(List<BaseALIoTDevice> devices) {
        // Collections.sort is stable, so unnamed devices keep their relative order. Example:
        // "beta", null, "Alpha", "" sort to "Alpha", "beta", null, "".
        Collections.sort(devices, (device1, device2) -> {
            boolean unnamed1 = device1 == null || TextUtils.isEmpty(device1.getDeviceName());
            boolean unnamed2 = device2 == null || TextUtils.isEmpty(device2.getDeviceName());
            if (!unnamed1 && !unnamed2) {
                return device1.getDeviceName().compareToIgnoreCase(device2.getDeviceName());
            }
            if (unnamed1 && unnamed2) {
                return 0;
            }
            return unnamed1 ? 1 : -1;
        });
    }

    /**
     * Returns null, not an empty list, when deviceList is null or no categories are given;
     * otherwise it returns a new list, which may be empty. Each category scans the whole list in
     * turn. Elements are cast to BaseALIoTDevice, so an element of another type raises
     * ClassCastException.
     */
    public List filterDevicesByCategory(List deviceList, String... categories) {
        if (deviceList != null && !ArrayUtils.isEmpty(categories)) {
            List ret = new ArrayList();
            for (String category : categories) {
                EnumFeedbackCategory feedbackCategory = EnumFeedbackCategory.fromCategory(category);
                for (BaseALIoTDevice item : (List<BaseALIoTDevice>) deviceList) {
                    // The branch is chosen by the category's device type, not the item's, so each
                    // helper makes its own per-device checks.
                    if (feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_BULB || feedbackCategory.getDeviceType() == EnumDeviceType.KASA_BULB) {
                        addLightDevice(item, ret, feedbackCategory);
                    } else if (feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_SENSOR) {
                        addSensorDevice(item, ret, feedbackCategory);
                    } else if (feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_PLUG ||
                            feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_REMODEL_KASA_PLUG ||
                            feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_SWITCH ||
                            feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_REMODEL_KASA_SWITCH ||
                            feedbackCategory.getDeviceType() == EnumDeviceType.KASA_PLUG) {
                        addPlugOrSwitchDevice(item, ret, feedbackCategory);
                    } else if (feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_CAMERA || feedbackCategory.getDeviceType() == EnumDeviceType.KASA_CAMERA) {
                        addCameraDevice(item, ret, feedbackCategory);
                    } else if (feedbackCategory.getDeviceType() == EnumDeviceType.TAPO_DOORBELL) {
                        addDoorbellDevice(item, ret);
                    } else {
                        // Fallback for the remaining categories: exact equality between the
                        // device's enum type and the category's type.
                        if (item.getEnumDeviceType().equals(feedbackCategory.getDeviceType())) {
                            ret.add(item);
                        }
                    }
                }
            }
            // Lists of zero or one entries are returned without sorting.
            if (ret.size() > 1) {
                sortByDeviceName(ret);
            }

            return ret;
        }
        return null;
    }

}
