package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params

import com.google.gson.annotations.SerializedName

/**
 * One child device of a hub, by its device id.
 */
data class DeviceIdBean(
        @SerializedName("device_id") var deviceId: String?
)
