/*
 * Gson body toggling fast mapping through the boolean fast_mapping key.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class SwitchFastMappingParams (
    @SerializedName("fast_mapping")
    val mappingOn: Boolean
)
