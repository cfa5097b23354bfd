/*
 * Holds one cleaning record parsed with Gson. It pairs the run's summary (record index, timestamp,
 * error code, time, area, dust collection, task and start types) with the environment map fields.
 * Each property reads the JSON key named in its SerializedName annotation, so a Kotlin property
 * can be renamed without changing which key it reads.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The map data and path data arrive as strings, next to the pix_len, pix_lz4len, pos_len and
 * pos_lz4len length fields. The path fields, the coordinate lists, the error points and the area
 * list are nullable, so code using a record must handle records that lack them.
 */
data class CleanRecordData (
    @SerializedName("record_index")
    val recordId: Int,

    @SerializedName("timestamp")
    val timestamp: Long,

    //清扫记录错误信息
    @SerializedName("error")
    val error: Int = 0,

    @SerializedName("clean_time")
    val cleanTime: Int,

    @SerializedName("clean_area")
    val cleanArea: Int,

    @SerializedName("dust_collection") // true为集尘 false 为不集尘
    val dustCollection: Boolean = true,

    @SerializedName("task_type")
    val taskType: Int = 1,

    @SerializedName("start_type")
    val startType: Int = 1,

    // 清扫记录的错误信息
    @SerializedName("err_array")
    val errPoints: List<CleanErrorInfo>?,

    // 环境地图
    @SerializedName("resolution")
    val resolution: Int,

    @SerializedName("resolution_unit")
    val resolutionUnit: String?,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("real_origin_coor")
    val realOriginPos: List<Int>?,

    @SerializedName("charge_coor")
    val chargePos: List<Int>?,

    @SerializedName("real_charge_coor")
    val realchargePos: List<Int>?,

    @SerializedName("vac_coor")
    val vacPos: List<Int>?,

    @SerializedName("real_vac_coor")
    val realVacPos: List<Int>?,

    @SerializedName("bitnum")
    val bitnum: Int,

    @SerializedName("bit_list")
    val valueList: RobotMapDataValue?,

    @SerializedName("pix_len")
    val pixLength: Int,

    @SerializedName("pix_lz4len")
    val pixLz4Length: Int,

    @SerializedName("map_data")
    val mapData: String,

    @SerializedName("pos_len")
    val pathLength: Int?,

    @SerializedName("pos_lz4len")
    val pathLz4Length: Int?,

    @SerializedName("pos_array") // 清扫路径
    val pathData: String?,

    @SerializedName("area_list")
    val areaList: List<RobotAreaData>?= null,

)
