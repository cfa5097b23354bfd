/*
 * Describes a custom clean rule for a map, with mode defaulting to room; its name is kept encoded
 * in the rule_name field.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import app.util2.Codec
import com.google.gson.annotations.SerializedName

data class CustomCleanRuleData(
    @SerializedName("rule_id") var id: Int? = null,
    // stored encoded; decoded on read
    @SerializedName("rule_name") private var mRuleName:String? = null,
    @SerializedName("mode") var mode: String?="room",
    @SerializedName("map_id") var mapId: Int?,
    @SerializedName("clean_order") val cleanOrder: Boolean? = true,
    @SerializedName("area_list") var cleanItemList: List<RobotCleanItemParams>? = null
){
    /**
     * Decodes on every read, and a null stored name gives null.
     */
    fun getRuleName():String? {
       return mRuleName?.let { Codec.decodeBase64(it) }
    }

    /**
     * Encodes the name before storing it, so callers pass plain text; null clears it.
     */
    fun setRuleName(ruleName:String?) {
        this.mRuleName = ruleName?.let { Codec.encodeStringBase64(it) }
    }

}
