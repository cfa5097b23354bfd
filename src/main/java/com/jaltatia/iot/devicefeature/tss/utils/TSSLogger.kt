/*
 * Sends debug messages to the app log under one fixed tag.
 */
package com.jaltatia.iot.devicefeature.tss.utils

import app.logging2.AppLog

object TSSLogger {

    fun log(msg: String) {
        AppLog.logDebugTagged("TSS_Log", msg)
    }
}
