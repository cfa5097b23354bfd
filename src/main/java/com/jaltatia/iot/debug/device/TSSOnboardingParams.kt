/*
 * Holds the order_type string, such as TSSOnboardingOrderType.QUERY.type, for JSON mapping.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

data class TSSOnboardingParams(
    @SerializedName("order_type")
    val orderType: String
)
