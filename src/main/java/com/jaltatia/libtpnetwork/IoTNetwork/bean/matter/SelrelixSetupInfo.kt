/*
 * Same JSON keys and nullable fields as MatterSetupInfo, kept in a separate class.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

import com.google.gson.annotations.SerializedName

class SelrelixSetupInfo(
    @SerializedName("setup_code") val setupCode: String?,
    @SerializedName("setup_payload") val setupPayload: String?
)
