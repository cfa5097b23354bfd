package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Request parameters of getting detection event info list
 */
data class DetectEventRequestParam(@SerializedName("timestamp") val timestamp: Long)
