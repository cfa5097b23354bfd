/*
 * Gson request body that sets area data for one map; typeList is optional and defaults to null.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class SetAreaInfoParams(@SerializedName("map_id")
                             val mapId: Int,
                             @SerializedName("type_list")
                             val typeList: List<String>? = null,
                             @SerializedName("area_list")
                             val areaList: List<RobotAreaData>
)
