/*
 * Auto-off setting: an on flag plus a delay read from the JSON key "delay_min".
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent

import com.google.gson.annotations.SerializedName

data class AutoOffConfig(
        var enable: Boolean,

        @field:SerializedName("delay_min")
        var delayMin: Int
) {
    companion object {
        /**
         * The class itself never applies this default.
         */
        const val DEFAULT_DELAY_MIN = 120
    }
}
