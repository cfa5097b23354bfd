package com.jaltatia.libbaseui.base.core

import android.os.Build
import app.config.AppConfig
import com.midetec.iot.config.Configuration

/**
 * The values the account's cloud requests name this app and this phone by, read where the
 * client's other requests read them.
 */
object CloudConst {

    /** This phone's terminal uuid, as the app config keeps it. */
    val TERMINAL_UUID: String
        get() = AppConfig.getInstance().terminalUuid

    /** The app's type on the app server (sdkconfig.xml's AppType). */
    val IOT_APP_ID: String
        get() = Configuration.getConfig().tplinkAppServer.appType

    /** The app's platform, as the requests' app context carries it. */
    val APP_TYPE: String
        get() = AppConfig.getInstance().appPlatform

    /** The app's build number, as the requests' app context carries it. */
    val APP_VERSION: String
        get() = AppConfig.getInstance().appBuildNumber

    /** The phone's model, as the requests' user device carries it. */
    val APP_DEVICE_NAME: String
        get() = Build.MODEL
}
