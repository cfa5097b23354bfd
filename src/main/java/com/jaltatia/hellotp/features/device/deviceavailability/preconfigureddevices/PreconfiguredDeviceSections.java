/*
 * Supplies the section-title lookup that the DeviceSections base class asks for through
 * getSectionTitleResIds. Each instance builds its own map from DeviceType value strings to title
 * string resource ids. The constructor only passes Resources to the base class.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices;

import android.content.res.Resources;

import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.model.DeviceType;

import app.resources4.StringIds;

import java.util.HashMap;
import java.util.Map;

public class PreconfiguredDeviceSections extends DeviceSections {

    /**
     * Every value is a section-title string resource keyed by device type value. Several types
     * share one title, so they fall under the same heading.
     */
    private Map sectionTitleByDeviceType = new HashMap<String, Integer>() {
        {
            // Keys are DeviceType.getValue() results, not the enum constants, so a lookup must use
            // the same value form or it will find nothing.
            put(DeviceType.SMART_PLUG.getValue(), StringIds.smart_plugs_uppercase);
            put(DeviceType.SMART_PLUG_MINI.getValue(), StringIds.smart_plugs_uppercase);
            put(DeviceType.SMART_SWITCH.getValue(), StringIds.smart_switches_uppercase);
            put(DeviceType.SMART_DIMMER.getValue(), StringIds.smart_switches_uppercase);
            put(DeviceType.SMART_BULB.getValue(), StringIds.smart_lighting_uppercase);
            put(DeviceType.IOT_ROUTER_SMART_BULB.getValue(), StringIds.smart_lighting_uppercase);
            put(DeviceType.RANGE_EXTENDER.getValue(), StringIds.range_extenders_uppercase);
            put(DeviceType.SMART_ROUTER.getValue(), StringIds.hubs_and_routers_uppercase);
            put(DeviceType.CONTACT_SENSOR.getValue(), StringIds.smart_sensors_uppercase);

            // Motion sensors and door locks map to the same sensors title as contact sensors.
            put(DeviceType.MOTION_SENSOR.getValue(), StringIds.smart_sensors_uppercase);
            put(DeviceType.DOOR_LOCK.getValue(), StringIds.smart_sensors_uppercase);

            // EXTENDER_SMART_PLUG gets its own extender title, so it is kept apart from both
            // RANGE_EXTENDER and the two smart plug types.
            put(DeviceType.EXTENDER_SMART_PLUG.getValue(), StringIds.wifi_extender_uppercase);
            put(DeviceType.IP_CAMERA.getValue(), StringIds.ip_cameras_uppercase);
            put(DeviceType.HUB.getValue(), StringIds.hubs_and_routers_uppercase);
            put(DeviceType.GROUPS.getValue(), StringIds.frustration_free_setup_devices);
            put(DeviceType.GOOGLE_ASSISTANT.getValue(),StringIds.google_seamless_setup_devices);

            // UNKNOWN maps to 0, which Android uses as "no resource" (Resources.ID_NULL). A lookup
            // for an unknown type therefore returns 0, while a type missing from the map returns
            // null.
            put(DeviceType.UNKNOWN.getValue(), 0);
        }
    };

    public PreconfiguredDeviceSections(Resources resources) {
        super(resources);
    }

    @Override
    public Map getSectionTitleResIds() {
        // Returns the field itself, not a copy, so a caller that changes the map changes the
        // titles this object hands out.
        return sectionTitleByDeviceType;
    }
}
