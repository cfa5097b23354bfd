/*
 * Pairs a separate sum count with entries read from connected_list.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class WirelessConnectedList(
    val sum: Int,
    @SerializedName("connected_list")
    val connectedList: List<WirelessConnectedStatus>
)
