/*
 * Gson model mapping a WAN interface's ipaddr key to ipAddress.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class Wan(@SerializedName("ipaddr") var ipAddress: String)
