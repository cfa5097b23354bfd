/*
 * Gson-mapped siren state, with the JSON field time_left read into timeLeft as an Int.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SirenStatusResult(val status: String, @SerializedName("time_left") val timeLeft: Int)
