/*
 * Holds one patrol entry's index, id and name, read by Gson from same-named JSON keys, each
 * nullable.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PatrolInfoResponseBean(
    @SerializedName("index")
    var index: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?

)
