/*
 * Holds one Boolean flag that Gson serializes under the JSON key tpap_preferred.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params

import com.google.gson.annotations.SerializedName

data class ThirdPartyBean(
        @SerializedName("tpap_preferred") var tpapPreferred: Boolean
)
