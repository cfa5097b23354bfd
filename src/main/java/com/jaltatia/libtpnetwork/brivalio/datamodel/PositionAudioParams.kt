/*
 * Gson-serialized flag sent as seek_me that defaults to true when omitted.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class PositionAudioParams(@SerializedName("seek_me") val seekMe: Boolean = true)
