/*
 * Holds a firmware update state as plain text and whether the last upgrade succeeded.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class FirmwareUpdateStatus(
        @SerializedName("state")
        val status: String,
        @SerializedName("lastUpgradingSuccess")
        val lastUpgradingSuccess: Boolean)
