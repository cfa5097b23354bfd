/*
 * Reply body with two LED states, which Gson reads from button_led and status_led.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class LedInfoResult(
    @SerializedName("button_led")
    val buttonLed: Boolean,
    @SerializedName("status_led")
    val statusLed: Boolean
)
