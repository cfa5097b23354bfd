/*
 * Gson-mapped pair of setup strings read from setup_code and setup_payload; either may be null.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.google.gson.annotations.SerializedName

class MatterSetupInfo(
    @SerializedName(value = "setup_code") val setupCode: String?,
    @SerializedName(value = "setup_payload") val setupPayload: String?
)
