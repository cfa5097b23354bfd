package com.jaltatia.libbaseui.base.core

import app.config.AppConfig
import com.jaltatia.common.DeviceInfo2

/**
 * This phone as a location (geofence) trigger names it: the terminal id that its terminal events
 * carry, and the phone's name shown as the trigger's alias.
 */
object TerminalInfo {

    /** The same id GeofenceTriggeredBroadcastReceiver sends with each ENTER/EXIT event. */
    @JvmStatic
    val terminalId: String
        get() = AppConfig.getInstance().terminalUuid

    @JvmStatic
    val alias: String
        get() = DeviceInfo2.INSTANCE.deviceName
}
