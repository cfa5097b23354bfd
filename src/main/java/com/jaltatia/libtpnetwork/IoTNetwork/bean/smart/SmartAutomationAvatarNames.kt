/*
 * Name constants for automation avatars, with an array listing all four in declaration order.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.smart

object SmartAutomationAvatarNames {
    const val SMART_TIME_TRIGGER = "SmartTimeTrigger"
    const val SMART_DEVICE_TRIGGER = "SmartDeviceTrigger"
    const val SMART_MULTI_TRIGGER = "SmartMultiTrigger"
    const val SMART_TERMINAL_TRIGGER = "SmartTerminalTrigger"

    /**
     * JvmField exposes this array to Java as a static field with no getter.
     */
    @JvmField
    val AutomationAvatarNames = arrayOf(
        SMART_TIME_TRIGGER,
        SMART_DEVICE_TRIGGER,
        SMART_MULTI_TRIGGER,
        SMART_TERMINAL_TRIGGER
    )
}
