/*
 * Holds patrol settings as parallel string lists, one per JSON field, each defaulting to null when
 * absent.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AllPatrolInfo(
    @SerializedName("index")
    var index: List<String>? = null,
    @SerializedName("id")
    var id: List<String>? = null,
    @SerializedName("enabled")
    var enabled: List<String>? = null,
    @SerializedName("name")
    var name: List<String>? = null,
    @SerializedName("wait_time")
    var wait_time: List<String>? = null
)
