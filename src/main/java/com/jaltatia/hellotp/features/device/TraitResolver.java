/*
 * Maps device category strings to sets of trait names and picks the set that fits a device.
 * registerTraits fills the table and must run before resolveTraits; otherwise every lookup returns
 * null. resolveTraits probes bulbs and cameras against candidate categories in a fixed order, then
 * falls back to the device's own category. Each probe goes through supportsTrait, which passes the
 * registered set's names to DeviceUtils.hasAllTraits. Trait sets build their lists through
 * constructor inheritance, with each subclass appending to its parent's names.
 */
package com.jaltatia.hellotp.features.device;

import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;

import app.device.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraitResolver {
    /**
     * Protected so subclasses can register more categories; a lookup by an unregistered category
     * returns null.
     */
    protected Map<String, TraitSet> traitsByCategory = new HashMap<>();

    private boolean supportsTrait(DeviceContext device, String category) {
        TraitSet traitSet = traitsByCategory.get(category);
        if (traitSet == null) {
            return false;
        }

        return DeviceUtils.hasAllTraits(device, traitSet.getTraits());
    }

    public TraitSet resolveTraits(DeviceContext device) {
        // A null category becomes an empty string, which resolves to null at the final lookup
        // unless an empty key has been registered.
        String category = (device.getDeviceCategory() != null) ? device.getDeviceCategory().value() : "";
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(device);
        // Bulbs are probed from the richest set to the plainest: a bulb that
        // DeviceUtils.hasAllTraits accepts for the tunable-white set but not the colored set gets
        // ColorTemperatureTraits. A bulb that matches none falls through to its own category.
        if (DeviceType.SMART_BULB.equals(deviceType)){
            if (supportsTrait(device, DeviceCategory.DEVICE_COLORED_DIMMABLE_LIGHT.value())) {
                return traitsByCategory.get(DeviceCategory.DEVICE_COLORED_DIMMABLE_LIGHT.value());
            }

            if (supportsTrait(device, DeviceCategory.DEVICE_TUNABLE_WHITE_LIGHT.value())) {
                return traitsByCategory.get(DeviceCategory.DEVICE_TUNABLE_WHITE_LIGHT.value());
            }

            if (supportsTrait(device, DeviceCategory.DEVICE_LIGHT_BULB.value())) {
                return traitsByCategory.get(DeviceCategory.DEVICE_LIGHT_BULB.value());
            }
        }
        else if (DeviceType.IOT_ROUTER_SMART_BULB.equals(deviceType)){
            // Router-attached bulbs skip probing and always get the light-bulb set.
            return traitsByCategory.get(DeviceCategory.DEVICE_LIGHT_BULB.value());
        }

        // The outdoor-camera set (siren) is tried before the plain camera set.
        if (DeviceType.IP_CAMERA.equals(deviceType)) {
            if (supportsTrait(device, DeviceCategory.DEVICE_OUTDOOR_CAMERA.value())) {
                return traitsByCategory.get(DeviceCategory.DEVICE_OUTDOOR_CAMERA.value());
            } else if (supportsTrait(device, DeviceCategory.DEVICE_CAMERA.value())) {
                return traitsByCategory.get(DeviceCategory.DEVICE_CAMERA.value());
            }
        }
        return traitsByCategory.get(category);
    }

    /**
     * Calling this again replaces each entry with a fresh instance; dimmable lights and light
     * bulbs get separate BrightnessTraits objects.
     */
    public void registerTraits() {
        traitsByCategory.put(DeviceCategory.DEVICE_SMART_PLUG.value(), new OnOffTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_DIMMABLE_LIGHT.value(), new BrightnessTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_TUNABLE_WHITE_LIGHT.value(), new ColorTemperatureTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_COLORED_DIMMABLE_LIGHT.value(), new ColorTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_SWITCH.value(), new OnOffTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_LIGHT_BULB.value(), new BrightnessTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_DIMMER_SWITCH.value(), new DimmerTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_OUTDOOR_CAMERA.value(), new SirenTraits());
        traitsByCategory.put(DeviceCategory.DEVICE_CAMERA.value(), new CameraTraits());
    }

    public static class TraitSet {
        protected List<String> traits = new ArrayList<>();

        /**
         * Returns the list itself, so a caller's changes affect the registered set.
         */
        public List<String> getTraits() {
            return traits;
        }
    }

    public static class OnOffTraits extends TraitSet {
        public OnOffTraits() {
            this.traits.add("traits.devices.OnOff");
        }
    }

    public static class BrightnessTraits extends TraitSet {
        public BrightnessTraits() {
            this.traits.add("traits.devices.Brightness");
        }
    }

    public static class ColorTemperatureTraits extends BrightnessTraits {
        public ColorTemperatureTraits() {
            this.traits.add("traits.devices.ColorTemperature");
        }
    }

    /**
     * Ends up with Brightness, ColorTemperature and ColorSpectrum, in that order, because the
     * parent constructor runs first.
     */
    public static class ColorTraits extends BrightnessTraits {
        public ColorTraits() {
            this.traits.add("traits.devices.ColorTemperature");
            this.traits.add("traits.devices.ColorSpectrum");
        }
    }

    /**
     * Holds OnOff followed by Brightness.
     */
    public static class DimmerTraits extends OnOffTraits {
        public DimmerTraits() {
            this.traits.add("traits.devices.Brightness");
        }
    }

    public static class SirenTraits extends TraitSet {
        public SirenTraits() {
            this.traits.add("traits.devices.Siren");
        }
    }

    public static class CameraTraits extends TraitSet {
        public CameraTraits() {
            this.traits.add("traits.devices.CameraSpectrum");
        }
    }
}
