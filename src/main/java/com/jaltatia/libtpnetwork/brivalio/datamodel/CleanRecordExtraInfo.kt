/*
 * Holds the details of one cleaning record and its map grid, filled by Gson from JSON, where
 * snake_case keys are mapped through SerializedName. The map_name and map_data strings are read
 * through Base64TypeAdapter instead of plain string parsing.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.jaltatia.cloud.bean.common.Base64TypeAdapter

/**
 * Fields without SerializedName, such as timestamp, error, resolution, width, height, bitnum and
 * bitlist, use the property name as the JSON key. Gson does not enforce Kotlin non-null types, so
 * a key absent from the JSON can leave such a field null or zero.
 */
data class CleanRecordExtraInfo(
    @SerializedName("record_index")
    val recordIndex: Int,
    val timestamp: Long,
    val error: Int,
    @SerializedName("clean_time")
    val cleanTime: Int,
    @SerializedName("clean_area")
    val cleanArea: Int,
    @SerializedName("dust_collection")
    val dustCollection: Boolean,
    @SerializedName("task_type")
    val taskType: Int,
    @SerializedName("start_type")
    val startType: Int,
    @SerializedName("err_array")
    private var errArray: List<List<Int>>? = null,
    @SerializedName("map_name")
    @JsonAdapter(Base64TypeAdapter::class)
    var mapName: String?,
    val version: String?,
    val resolution: Int, // 分辨率
    val width: Int, // 宽
    val height: Int, // 高
    @SerializedName("origin_coor")
    val originCoor: List<Int>?,
    @SerializedName("charge_coor")
    val changeCoor: List<Int>?,
    @SerializedName("vac_coor")
    val vacCoor: List<Int>?,
    val bitnum: Int,
    val bitlist: BitList,
    @SerializedName("pix_len")
    val pixLen: Int,
    @SerializedName("pix_lz4len")
    val pixLz4Length: Int,
    @SerializedName("map_data")
    @JsonAdapter(Base64TypeAdapter::class)
    val mapData: String
)
