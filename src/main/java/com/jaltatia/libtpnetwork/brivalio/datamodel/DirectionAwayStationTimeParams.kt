/*
 * Gson request parameter whose nullable awayStationTime is sent under the key away_sta_ms.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class DirectionAwayStationTimeParams(@SerializedName("away_sta_ms") val awayStationTime: Int?)
