/*
 * Lists robot components by the names the protocol uses, with a lookup from such a name back to
 * its constant.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

/** Components a robot reports in its component list, by their protocol names. */
enum class RobotComponentType(val componentName: String) {
    IOT_CLOUD("iot_cloud"),
    FIRMWARE("firmware"),
    SCHEDULE("schedule"),
    DEVICE_LOCAL_TIME("device_local_time"),
    CONTINUE_BREAKPOINT_SWEEP("continue_breakpoint_sweep"),
    MOP("mop"),
    SPEAKER("speaker"),
    WIRELESS("wireless"),
    MAP("map"),
    DUST_BUCKET("dust_bucket"),
    BLE_WHOLE_SETUP("ble_whole_setup"),
    CHARGE_POSE_CLEAN("charge_pose_clean");

    /**
     * The same test for every constant: any version of 1 or more passes, so 0 and negatives fail.
     */
    fun isTargetComponentVersionAppSupport(version: Int): Boolean {
        return version >= 1
    }

    companion object {
        @JvmStatic
        fun fromComponentName(name: String?): RobotComponentType? {
            // Linear scan by exact name; null or an unlisted name gives null.
            return values().firstOrNull { it.componentName == name }
        }
    }
}
