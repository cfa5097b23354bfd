/*
 * Holds one robot map as Gson decodes it from snake_case JSON: size and resolution, charger and
 * robot positions in both coordinate forms, the encoded pixel payload with its lengths, and the
 * area list.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-arg constructor, so Gson leaves missing keys at null or 0 and skips the
 * Kotlin defaults. This means roomFlag can be null despite its false default.
 */
data class RobotMapData(
    @SerializedName("map_id")
    val mapId: Int,
    val resolution: Int,
    @SerializedName("resolution_unit")
    val resolutionUnit: String?,
    val width: Int,
    val height: Int,
    @SerializedName("real_origin_coor")
    val realOriginPos: List<Int>?,
    @SerializedName("charge_coor")
    val chargePos: List<Int>?,
    @SerializedName("real_charge_coor")
    val realChargePos: List<Int>?,
    @SerializedName("vac_coor")
    val vacPos: List<Int>?,
    @SerializedName("real_vac_coor")
    val realVacPos: List<Int>?,
    @SerializedName("bit_list")
    val valueList: RobotMapDataValue?,
    @SerializedName("pix_len")
    val pixLength: Int?,
    @SerializedName("pix_lz4len")
    val pixLz4Length: Int?,
    @SerializedName("map_data")
    val mapData: String?,
    @SerializedName("point_start")
    val pointStart: Int?,
    @SerializedName("auto_area_flag")
    val roomFlag: Boolean? = false,
    @SerializedName("path_id")
    val pathId: Int? = null,
    @SerializedName("area_list")
    val areaList: List<RobotAreaData>?,
    @SerializedName("map_hash")
    val mapHash: String? = null,
)
