/*
 * Do-not-disturb window for Gson, with startMin and endMin under s_min and e_min and the flag
 * defaulting to true.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class DoNotDisturb(@SerializedName("do_not_disturb") val doNotDisturb: Boolean = true,
                        @SerializedName("s_min") val startMin: Int,
                        @SerializedName("e_min") val endMin: Int)
