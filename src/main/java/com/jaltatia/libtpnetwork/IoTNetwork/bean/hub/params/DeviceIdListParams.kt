package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params

import com.google.gson.annotations.SerializedName

/**
 * Child devices of a hub sent to it in one request.
 */
data class DeviceIdListParams(
        @SerializedName("device_id_list") var deviceIdList: List<DeviceIdBean>
)
