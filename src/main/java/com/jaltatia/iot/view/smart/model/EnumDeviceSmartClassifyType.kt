/*
 * Fourteen device categories, from lights and plugs through sensors to TRV and ROBOT_VAC.
 */
package com.jaltatia.iot.view.smart.model

enum class EnumDeviceSmartClassifyType {
    LIGHT, LIGHT_STRIP, PLUG, SWITCH, HUB, CAMERA, DOORBELL,
    BUTTON, MOTION_SENSOR, CONTACT_SENSOR, WATER_LEAK_SENSOR, TEMP_HMDT_SENSOR,
    TRV,
    ROBOT_VAC

}
