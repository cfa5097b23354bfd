/*
 * Identifies one custom clean rule by its map id together with its rule id.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class CustomCleanRuleIdParams(
    @SerializedName("map_id") var mapId: Int,
    @SerializedName("rule_id") var ruleId: Int,
)
