/*
 * Direction request parameters for Gson; control defaults to null, which Gson's default settings
 * leave out of the JSON.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class DirectionControlParams(@SerializedName("direction") val direction: Int,
                                  @SerializedName("control") val control: Boolean? = null)
