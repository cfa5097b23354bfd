/*
 * Gson request body for a clean record; every field has a default, so callers can pass only the
 * values they set.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class SetCleanRecordParams(@SerializedName("record_index")
                                val recordIndex: Int = 1223,
                                val error: Int = 0,
                                @SerializedName("clean_time")
                                val cleanTime: Int = 1223,
                                @SerializedName("clean_area")
                                val cleanArea: Int = 1225,
                                @SerializedName("dust_collection")
                                val dustCollection: Boolean = true,
                                @SerializedName("task_type")
                                val taskType: Int = 1,
                                @SerializedName("start_type")
                                val startType: Int = 1)
