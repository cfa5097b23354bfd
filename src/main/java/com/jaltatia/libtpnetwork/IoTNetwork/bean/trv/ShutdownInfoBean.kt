/*
 * Holds a shutdown setting with optional anti-clogging day and minute fields, and maps its raw
 * mode string to an enum constant.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

data class ShutdownInfoBean (
    var enable: Boolean,
    var mode: String?,
    var anti_clogging_enable: Boolean?,
    var anti_clogging_day: Int?,
    var anti_clogging_min: Int?
    ) {
    /**
     * Recomputed on every read by scanning constants in declaration order; the first whose value
     * equals mode wins, otherwise null.
     */
    val enumMode: EnumShutdownMode?
        get() {
            EnumShutdownMode.values().forEach {
                if (it.value == mode) {
                    return it
                }
            }
            return null
        }
}
