/*
 * Carries the map id in use, under the current_map_id JSON key.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class CurrentMapParams(@SerializedName("current_map_id") val usingMapId: Int)
