/*
 * Emptying settings for Gson; both fields are nullable, and a call with no arguments gives true
 * and mode 1.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class EmptyingSettings(
        @SerializedName("auto_dust_collection") val autoDustCollection: Boolean? = true,
        @SerializedName("dust_collection_mode") val dustCollectionMode: Int? = 1
)
