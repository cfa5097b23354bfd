/*
 * Summary of a custom clean rule whose name is kept encoded; the getter and setter convert between
 * plain and stored text.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import app.util2.Codec
import com.google.gson.annotations.SerializedName

data class CustomCleanRuleInfo(
        @SerializedName("rule_id") var id: Int,
        // stored encoded; decoded on read
        @SerializedName("rule_name") private var mRuleName:String?,
        @SerializedName("mode") var mode: String?,
        @SerializedName("map_id") var mapId: Int?,
){
    /**
     * The two mode values the code defines: room and area.
     */
    companion object {
        const val CUSTOM_CLEAN_MODE_ROOM="room"
        const val CUSTOM_CLEAN_MODE_AREA="area"
    }

    /**
     * Decodes the name on each read; a null name stays null.
     */
    fun getRuleName():String? {
        return mRuleName?.let { Codec.decodeBase64(it) }
    }

    fun setRuleName(ruleName:String?) {
        this.mRuleName = ruleName?.let { Codec.encodeStringBase64(it) }
    }


}
