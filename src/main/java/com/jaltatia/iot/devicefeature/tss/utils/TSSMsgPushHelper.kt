/*
 * Gives Java callers a static entry point that accepts a cloud message bean and does nothing with
 * it.
 */
package com.jaltatia.iot.devicefeature.tss.utils

import com.jaltatia.iot.firebase.CloudMessageBean

@Suppress("UnusedParameter")
object TSSMsgPushHelper {

    @JvmStatic
    fun handleCloudMessage(bean: CloudMessageBean) {
    }
}
