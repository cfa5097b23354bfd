/*
 * Holds a delayed action's target state, enabled flag, time and optional delay_trigger for Gson
 * mapping.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

import com.google.gson.annotations.SerializedName

data class DelayActionInfoBean(
    var state: DelayActionStateBean?,
    var enabled: Boolean,
    var time: Int,
    @SerializedName("delay_trigger")
    var delayTrigger: String? = null
)
