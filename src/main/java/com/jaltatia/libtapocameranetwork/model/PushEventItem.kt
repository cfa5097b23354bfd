/*
 * Pairs an event name with its enabled flag; Gson fills both from same-named JSON keys as strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PushEventItem(

        @SerializedName("name")
        var name: String,

        @SerializedName("enabled")
        var enabled: String)
