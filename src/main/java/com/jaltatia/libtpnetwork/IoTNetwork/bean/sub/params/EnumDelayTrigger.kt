package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

/**
 * The press that starts a switch's delayed action; value is the wire string kept in
 * DelayActionInfoBean.delayTrigger.
 */
enum class EnumDelayTrigger(val value: String) {
    DOUBLE_CLICK("double_click"),
    LONG_PRESS("long_press");

    companion object {
        /**
         * Matches the wire string exactly; null or an unknown value yields null.
         */
        fun fromString(value: String?): EnumDelayTrigger? {
            EnumDelayTrigger.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
