/*
 * Gson-mapped holder for four mfi token and setup strings, each bound to its snake_case JSON key.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so the values can be changed after parsing.
 */
data class SelreLixInfo(
    @SerializedName("mfi_token_uuid")
    var mfiTokenUuid: String,
    @SerializedName("mfi_token_token")
    var mfiTokenToken: String,
    @SerializedName("mfi_setup_id")
    var mfiSetupId: String,
    @SerializedName("mfi_setup_code")
    var mfiSetupCode: String
)
