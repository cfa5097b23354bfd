/*
 * Immutable Gson-mapped item whose annotated keys equal the property names, so renaming a property
 * leaves its JSON key unchanged.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName

data class MonthOrYearTempItem(
    @SerializedName(value = "tempMax")
    val tempMax: Int,
    @SerializedName(value = "tempMin")
    val tempMin: Int,
    @SerializedName(value = "heatingSum")
    val heatingSum: Int,
    @SerializedName(value = "timestamp")
    val timestamp: Long
)
