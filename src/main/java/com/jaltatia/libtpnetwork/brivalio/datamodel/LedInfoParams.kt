/*
 * Request body with two LED switches, which Gson writes as button_led and status_led.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class LedInfoParams(
    @SerializedName("button_led")
    val buttonLed: Boolean,
    @SerializedName("status_led")
    val statusLed: Boolean
)
