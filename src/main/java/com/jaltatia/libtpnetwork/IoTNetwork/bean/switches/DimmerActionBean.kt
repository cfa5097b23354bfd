/*
 * Maps a dimmer's double-tap, long-press and gentle on/off settings from JSON via Gson, and can
 * overwrite them from another instance.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.switches

import com.google.gson.annotations.SerializedName

/**
 * Description for dimmerAction value.
 */
data class DimmerActionBean(
    @SerializedName("double_click")
    var doubleTap: String,
    @SerializedName("long_press")
    var longPress: String,
    @SerializedName("gentle_on")
    var gentleOn: Int?,
    @SerializedName("gentle_off")
    var gentleOff: Int?
) {
    /**
     * Copies each rhs field over this one, nulls included, so a null gentleOn in rhs clears ours;
     * a null rhs changes nothing.
     */
    fun mergeFrom(rhs: DimmerActionBean?) {
        if (null != rhs) {
            if (rhs.doubleTap != doubleTap) {
                doubleTap = rhs.doubleTap
            }
            if (rhs.longPress != longPress) {
                longPress = rhs.longPress
            }
            if(rhs.gentleOn!=gentleOn){
                gentleOn = rhs.gentleOn
            }
            if(rhs.gentleOff!=gentleOff){
                gentleOff = rhs.gentleOff
            }
        }
    }
}
