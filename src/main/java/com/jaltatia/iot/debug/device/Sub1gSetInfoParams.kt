/*
 * Maps to a JSON object with one integer field, channel_index.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

data class Sub1gSetInfoParams(
    @SerializedName("channel_index")
    var channelIndex: Int
)
