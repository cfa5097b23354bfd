package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped screen setting whose nullable flag reads the led_rotation key.
 */
data class ScreenSettingBean(
    @SerializedName("led_rotation")
    var ledRotation: Boolean?
) {
}
