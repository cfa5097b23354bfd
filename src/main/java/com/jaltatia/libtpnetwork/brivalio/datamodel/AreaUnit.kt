/*
 * Wraps one integer area unit, serialized by Gson under the key held in AREA_UNIT.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class AreaUnit(
    @SerializedName(AREA_UNIT)
    val areaUnit: Int
) {

    companion object {
        const val AREA_UNIT = "area_unit"
    }
}
