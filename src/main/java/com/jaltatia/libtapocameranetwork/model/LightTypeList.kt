/*
 * Holds the list of light type names, read from the JSON key light_type_list.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class LightTypeList(
    @SerializedName("light_type_list")
    val lightTypeList: List<String>
)
