/*
 * Consumable counters for the edge brush, roll brush, filter, sensor and rag, read from Gson
 * fields; each counter is 0 when not given.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class ConsumableResult(
        @SerializedName("edge_brush_time")
        val edgeBrushLife: Int = 0,
        @SerializedName("roll_brush_time")
        val rollBrushLife: Int = 0,
        @SerializedName("filter_time")
        val filterLife: Int = 0,
        @SerializedName("sensor_time")
        val sensorLife: Int = 0,
        @SerializedName("rag_time")
        val ragTime: Int = 0,
)
