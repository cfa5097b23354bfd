/*
 * Holds a device clock reading for Gson, with timeDiff mapped to the JSON key time_diff.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class DeviceTime(val timestamp: Long,
                      @SerializedName("time_diff") var timeDiff: Int,
                      var region: String)
