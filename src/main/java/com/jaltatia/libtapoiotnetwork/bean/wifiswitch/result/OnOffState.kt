/*
 * Holds one gradual-transition setting; max_duration defaults to 30 when built in code.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result

import com.google.gson.annotations.SerializedName

data class OnOffState(
    var enable: Boolean?,
    var duration: Int?,
    @SerializedName("max_duration")
    var max_duration : Int = 30,
)
