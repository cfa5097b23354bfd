/*
 * Maps a device to a numeric category code and a category code to its localized label.
 * getCategoryType tests the device predicates in a fixed order, so the first match decides the
 * code.
 */
package com.jaltatia.iot.viewmodel.home

import android.content.Context
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

object DeviceCategoryHelper {

    /**
     * JvmStatic lets Java callers invoke this as a plain static method on DeviceCategoryHelper.
     */
    @JvmStatic
    fun getCategoryName(context: Context, categoryType: Int): String {
        // Codes 1 to 9 each have their own string; any other value, including Int.MAX_VALUE
        // returned by getCategoryType, falls to else and gets the plugs label.
        return when (categoryType) {
            1 -> context.getString(R.string.iot_bulbs)
            2 -> context.getString(R.string.iot_plugs)
            3 -> context.getString(R.string.iot_cameras)
            4 -> context.getString(R.string.iot_doorbells)
            5 -> context.getString(R.string.iot_hubs)
            6 -> context.getString(R.string.iot_sensors)
            7 -> context.getString(R.string.iot_switches)
            8 -> context.getString(R.string.iot_thermostats)
            9 -> context.getString(R.string.iot_robot_vacuums)
            else -> context.getString(R.string.iot_plugs)
        }
    }

    // Returns the category codes understood by getCategoryName, Int.MAX_VALUE for other devices
    @JvmStatic
    fun getCategoryType(baseALIoTDevice: BaseALIoTDevice): Int {
        // Order matters: a device for which both isBulb and isPlug hold gets 1, and a doorbell
        // that is also a camera gets 4 because the doorbell test comes first.
        return when {
            baseALIoTDevice.isBulb() -> 1
            baseALIoTDevice.isPlug() -> 2
            baseALIoTDevice.isDoorbell() -> 4
            baseALIoTDevice.isCamera() -> {
                if (baseALIoTDevice.isDoorbell()) {
                    4
                } else {
                    3
                }
            }
            baseALIoTDevice.isTapoProtocolSwitch() -> 7
            baseALIoTDevice.isHub() -> 5
            // A sensor that DeviceModelUtils identifies as a single-tap switch gets the switch
            // code 7; every other sensor gets 6.
            baseALIoTDevice.isTapoSensor() -> if (DeviceModelUtils.isSingleTapSwitch(baseALIoTDevice)) 7 else 6
            baseALIoTDevice.isTapoEnergy() -> 8
            baseALIoTDevice.isRobot() -> 9
            else -> Int.MAX_VALUE
        }
    }
}
