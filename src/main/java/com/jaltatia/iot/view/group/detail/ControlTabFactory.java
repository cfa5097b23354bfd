/*
 * Decides which control tabs a device group's detail screen shows, and builds them. buildTabs
 * always starts with a power tab, then asks filterComponents which of the four supported
 * components the group's members offer. Each capability check passes every thing name through
 * Codec.md5Hex, looks the device up in TPIoTClientManager and skips names with no device. The
 * colour-temperature check also leaves a merged range in the static colorTempRange, which
 * buildTabs then hands to the colour-temperature tab, so that check has to run before the tab is
 * created. hasLightDevices, hasKasaLight and hasEnergyDevices are public group-level queries that
 * use the same lookup.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Context;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.iot.devices.DeviceContext;

import app.util2.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.util.DeviceUtils;
import app.iot.capability.DeviceCapabilities;
import app.lighting2.LightColorHelper;
import devices.app.AppDeviceUtils;
import com.jaltatia.libbaseui.base.utils.ColorUtils;
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.WhiteLightPalettes;

public class ControlTabFactory {
    /**
     * Written by hasColorTemperature on each filterComponents call: null when no member supports
     * colour temperature, otherwise a two-element {low, high} array. It is static, so it always
     * holds the range of whichever group was filtered last.
     */
    private static int[] colorTempRange;
    /**
     * Fixed candidate order, which is also the order of the tabs after the power tab.
     * Arrays.asList gives a fixed-size list, which is why filterComponents copies it before
     * removing entries.
     */
    private static final List supportedComponents
            = Arrays.asList(
                    EnumIoTComponent.BRIGHTNESS,
                    EnumIoTComponent.COLOR_TEMPERATURE,
                    EnumIoTComponent.COLOR,
                    EnumIoTComponent.TEMPERATURE
    );

    /**
     * The power tab is added even for a null group, with a null id. A null group, or one with no
     * thing names, yields only that tab.
     */
    public static List buildTabs(Context context, GroupInfo group) {
        List tabs = new ArrayList();
        tabs.add(new PageTab(context.getString(R.string.trv_power),
                PowerControlFragment.newInstance(group == null ? null : group.getId())));
        if (group == null) {
            return tabs;
        }
        // Null only for a null or empty name list; a non-null but empty result simply adds no
        // further tabs.
        List<EnumIoTComponent> supported = filterComponents(group.getThingNames());
        if (supported == null) {
            return tabs;
        }
        for (EnumIoTComponent component : supported) {
            if (component == EnumIoTComponent.BRIGHTNESS) { // brightness
                PageTab tab = new PageTab(context.getString(R.string.brightness), BulbBrightnessFragment.newInstance(group.getId()));
                tabs.add(tab);
            } else if (component == EnumIoTComponent.COLOR_TEMPERATURE) { // color temp
                // colorTempRange here is the range that hasColorTemperature merged during the
                // filterComponents call above.
                PageTab tab = new PageTab(context.getString(R.string.color_temperature_white), ColorTempEditFragment.newInstance(group.getId(), colorTempRange));
                tabs.add(tab);
            } else if (component == EnumIoTComponent.COLOR) {
                PageTab tab = new PageTab(context.getString(R.string.color), BulbColorEditFragment.newInstance(group.getId()));
                tabs.add(tab);
            } else if (component == EnumIoTComponent.TEMPERATURE) {
                // filterComponents keeps TEMPERATURE only when some found member reports
                // isEnergy().
                PageTab tab = new PageTab(context.getString(R.string.temperature), TemperatureEditFragment.Factory2.newInstance(group.getId()));
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * Starts from all four components and removes each one that no found member supports. For
     * example, if the only found member is a Kasa device with just the Brightness trait and it is
     * not isEnergy, the result is [BRIGHTNESS].
     */
    public static List filterComponents(List<String> thingNames) {
        if (thingNames == null || thingNames.isEmpty()) {
            return null;
        }
        List result = new ArrayList(supportedComponents);
        if (!hasBrightness(thingNames)) { // brightness
            result.remove(EnumIoTComponent.BRIGHTNESS);
        }
        if (!hasColorTemperature(thingNames)) { // color temp
            result.remove(EnumIoTComponent.COLOR_TEMPERATURE);
        }
        if (!hasColorSpectrum(thingNames)) { // color spectrum
            result.remove(EnumIoTComponent.COLOR);
        }
        if (!hasEnergyDevice(thingNames)) {
            result.remove(EnumIoTComponent.TEMPERATURE);
        }
        return result;
    }

    /**
     * True only if hasLightDevices passes and some found member is an ALKasaDevice whose context
     * passes hasLorleTec but not isVeldeRixWithEffects. The loop stops at the first such member.
     */
    public static boolean hasKasaLight(GroupInfo group) {
        if (!ControlTabFactory.hasLightDevices(group)) {
            return false;
        }
        List<String> names = group.getThingNames();
        if (names == null || names.isEmpty()) {
            return false;
        }
        boolean isCombo = false;
        for (String name : names) {
            String deviceId = Codec.md5Hex(name);
            BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
            if (device == null) {
                continue;
            }
            isCombo = (device instanceof ALKasaDevice) && DeviceUtils.hasLorleTec(((ALKasaDevice) device).getDeviceContext()) && !DeviceUtils.isVeldeRixWithEffects(((ALKasaDevice) device).getDeviceContext());
            if (isCombo) {
                break;
            }
        }
        return isCombo;
    }

    /**
     * Tapo bulbs and isTapoRemodelKasaDimmer devices count outright. Other Kasa devices count only
     * if their context, fetched by the plain name rather than the hashed id, has the Brightness
     * trait. The method returns at the first match.
     */
    private static boolean hasBrightness(List<String> names) {
        boolean hasBrightness = false;
        for (String name : names) {
            String deviceId = Codec.md5Hex(name);
            BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
            if (device == null) {
                continue;
            }
            if (device.isTapoBulb()) {
                hasBrightness = true;
            } else if (device.isTapoRemodelKasaDimmer()) {
                hasBrightness = true;
            } else if (device.isKasa()) {
                DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(name);
                hasBrightness = DeviceUtils.hasTrait(deviceContext, "traits.devices.Brightness");
            }
            if (hasBrightness) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tapo bulbs are checked through DeviceCapabilities with the hashed id, and Kasa devices
     * through the ColorSpectrum trait. Found devices of neither kind never count.
     */
    private static boolean hasColorSpectrum(List<String> names) {
        boolean flag = false;
        for (String name : names) {
            String deviceId = Codec.md5Hex(name);
            BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
            if (device == null) {
                continue;
            }
            if (device.isTapoBulb()) {
                flag = DeviceCapabilities.supportsColor(Codec.md5Hex(name));
            } else if (device.isKasa()) {
                DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(name);
                flag = DeviceUtils.hasTrait(deviceContext, "traits.devices.ColorSpectrum");
            }
            if (flag) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasColorTemperature(List<String> names) {
        // Reset first so that a range left from a previous group never carries into this result.
        colorTempRange = null;
        for (String name : names) {
            String deviceId = Codec.md5Hex(name);
            BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
            if (device == null) {
                continue;
            }
            // Tapo bulbs without the colour-temperature component are skipped. VeldeRix bulbs that
            // report a valid range of their own are left out of the merge.
            if (device.isTapoBulb()) {
                if(!DeviceCapabilities.supportsComponentById(Codec.md5Hex(name), EnumIoTComponent.COLOR_TEMPERATURE)) {
                    continue;
                }
                boolean colorTempAvailable = true;
                if (device.isTapoVeldeRix()) {
                    IoTVeldeRixDevice device1 = (IoTVeldeRixDevice) device.getLocalIoTDevice();
                    if (device1 != null && device1.getColorTempRange() != null && ColorUtils.isValidRange(device1.getColorTempRange())) {
                        colorTempAvailable = false;
                    }
                }
                // Widens the running range to cover the defaults 2500 to 6500. For example, an
                // earlier Kasa range of {2700, 9000} becomes {2500, 9000}.
                if (colorTempAvailable) {
                    if (colorTempRange == null) {
                        colorTempRange = new int[]{2500, 6500};
                    } else {
                        colorTempRange[0] = (colorTempRange[0] < 2500) ? colorTempRange[0] : 2500;
                        colorTempRange[1] = (colorTempRange[1] > 6500) ? colorTempRange[1] : 6500;
                    }
                }
            } else if (device.isKasa()) {
                DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(name);
                if (DeviceUtils.hasTrait(deviceContext, "traits.devices.ColorTemperature")) {
                    if (colorTempRange == null) {
                        colorTempRange = new int[]{2500, 6500};
                    }
                    // The first and last preset entries are taken as the lower and upper bounds.
                    // Starting from {2500, 6500}, presets that begin at 2700 and end at 9000 give
                    // {2500, 9000}. A null preset keeps the current range.
                    Integer[] preset = WhiteLightPalettes.getPresets(LightColorHelper.getLightType(deviceContext));
                    if (preset != null) {
                        colorTempRange[0] = colorTempRange[0] < preset[0] ? colorTempRange[0] : preset[0];
                        colorTempRange[1] = colorTempRange[1] > preset[preset.length - 1] ? colorTempRange[1] : preset[preset.length - 1];
                    }
                }
            }
        }
        return colorTempRange != null;
    }

    /**
     * True if any found member is a Tapo VeldeRix device, or an ALKasaDevice whose context passes
     * hasLorleTec.
     */
    public static boolean hasLightDevices(GroupInfo group) {
        if (group == null) {
            return false;
        }
        List<String> names = group.getThingNames();
        if (names == null || names.isEmpty()) {
            return false;
        }
        for (String name : names) {
            String deviceId = Codec.md5Hex(name);
            BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
            if (device == null) {
                continue;
            }
            boolean isTapoVeldeRix = device.isTapoVeldeRix();
            boolean isKasaVeldeRix = (device instanceof ALKasaDevice) && DeviceUtils.hasLorleTec(((ALKasaDevice) device).getDeviceContext());
            if (isTapoVeldeRix || isKasaVeldeRix) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe group wrapper around hasEnergyDevice, which itself expects a non-null list.
     */
    public static boolean hasEnergyDevices(GroupInfo group) {
        if (group == null) {
            return false;
        }
        List<String> names = group.getThingNames();
        if (names == null || names.isEmpty()) {
            return false;
        }
        return hasEnergyDevice(names);
    }

    /**
     * Returns at the first found member whose isEnergy() is true; an empty list gives false.
     */
    public static boolean hasEnergyDevice(List<String> names) {
        for (String name : names) {
            String deviceId = Codec.md5Hex(name);
            BaseALIoTDevice device = TPIoTClientManager.findDevice(deviceId);
            if (device == null) {
                continue;
            }
            if (device.isEnergy()) {
                return true;
            }
        }
        return false;
    }
}
