/*
 * Holds the siren type names read from the siren_type_list JSON key.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class SirenTypeList(
        @SerializedName("siren_type_list")
        var sirenTypeList: List<String>
)
