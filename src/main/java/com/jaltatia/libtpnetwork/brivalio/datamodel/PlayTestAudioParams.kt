/*
 * Gson-serialized flag sent as test_audio that defaults to true.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class PlayTestAudioParams(@SerializedName("test_audio") val testAudio: Boolean = true)
