/*
 * Mutable Gson-mapped price settings: a type string, a constant price and a time-of-use config,
 * all nullable.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class ElectricityPriceConfig(
    @SerializedName("type") var type: String?,
    @SerializedName("constant_price") var constantPrice: Int?,
    @SerializedName("time_of_use_config") var timeOfUseConfig: TimeOfUseConfig?
)
