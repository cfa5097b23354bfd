/*
 * Gson-mapped reply to starting a firmware update, in which waitTime stays null when wait_time is
 * absent.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class StartUpdateFirmwareInfo(@SerializedName("wait_time") val waitTime: Int?)
