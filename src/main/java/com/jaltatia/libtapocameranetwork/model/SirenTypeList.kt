/*
 * Gson-mapped wrapper that holds the siren_type_list array as a list of strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SirenTypeList(
    @SerializedName("siren_type_list")
    val sirenTypeList: List<String>
)
