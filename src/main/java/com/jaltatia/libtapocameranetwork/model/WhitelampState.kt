/*
 * Gson model sending the forced white lamp state as a string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 白光灯状态
 */
data class WhitelampState(@SerializedName("force_wtl_state") val forceWtlState: String?) {
    /**
     * True maps to "on" and false to "off".
     */
    constructor(isOn: Boolean) : this(if (isOn) "on" else "off")
}
