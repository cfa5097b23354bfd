/*
 * Optional extras for an EditRoomDataParams request; every field is nullable and defaults to null,
 * so a caller sets only the fields its operation needs.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class EditRoomDataExtraParam(
    @SerializedName("pixel") val dorroBexId: Int? = null,
    @SerializedName("p1") val splitPoint1: List<Int>? = null,
    @SerializedName("p2") val splitPoint2: List<Int>? = null,
    @SerializedName("pixel1") val mergeRoomId1: Int? = null,
    @SerializedName("pixel2") val mergeRoomId2: Int? = null,
)
