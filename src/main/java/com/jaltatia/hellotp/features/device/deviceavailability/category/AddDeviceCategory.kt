/*
 * Lists the categories offered when adding a device. Three properties map each category to its
 * display string, its icon and whether its list row supports a divider section.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.category

import app.resources4.DrawableIds
import app.resources4.StringIds

enum class AddDeviceCategory {
    WORKS_WITH_KASA,
    WORKS_WITH_KASA_INTRODUCTION,
    DOOR_BELL,
    IP_CAMERA,
    SMART_PLUG,
    SMART_BULB,
    SMART_SWITCH,
    SMART_ROUTER,
    RANGE_EXTENDER,
    SENSOR,
    SMART_HUB,
    SMART_THERMOSTAT,
    ;

    /**
     * WORKS_WITH_KASA and WORKS_WITH_KASA_INTRODUCTION have no entry of their own and fall through
     * to the uppercase unknown string.
     */
    val primaryDisplayStringResId: Int
        get() = when (this) {
            DOOR_BELL -> StringIds.door_bell
            IP_CAMERA -> StringIds.ip_cameras
            SMART_PLUG -> StringIds.smart_plugs
            SMART_BULB -> StringIds.smart_lights
            SMART_SWITCH -> StringIds.smart_switches
            SMART_ROUTER -> StringIds.smart_router
            RANGE_EXTENDER -> StringIds.range_extenders
            SENSOR -> StringIds.smart_sensors
            SMART_HUB -> StringIds.iot_hubs
            SMART_THERMOSTAT -> StringIds.smart_thermostats
            else -> StringIds.text_unknown_uppercase
        }

    /**
     * Categories without a mapped icon return 0, so the two WORKS_WITH entries yield no drawable
     * id.
     */
    val primaryImageResId: Int
        get() = when (this) {
            DOOR_BELL -> DrawableIds.ic_kasa_doorbell
            IP_CAMERA -> DrawableIds.ic_kasa_camera
            SMART_PLUG -> DrawableIds.ic_kasa_plug
            SMART_BULB -> DrawableIds.ic_kasa_bulb
            SMART_SWITCH -> DrawableIds.ic_kasa_switch
            SMART_ROUTER -> DrawableIds.ic_kasa_smart_router
            RANGE_EXTENDER -> DrawableIds.ic_kasa_range_extender
            SENSOR -> DrawableIds.ic_kasa_sensor
            SMART_HUB -> DrawableIds.ic_kasa_hub
            SMART_THERMOSTAT -> DrawableIds.ic_kasa_thermostat
            else -> 0
        }

    /**
     * True only for SMART_PLUG and SMART_SWITCH; every other entry, including the unmapped ones,
     * returns false.
     */
    val isSupportDividerSection: Boolean
        get() = when (this) {
            SMART_PLUG, SMART_SWITCH -> true
            else -> false
        }
}
