/*
 * Parses a pe_list JSON array into a list of ProvisioneeInfo entries.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

data class TSSQueryResult(
    @SerializedName("pe_list")
    val provisioneeList: List<ProvisioneeInfo>
)
