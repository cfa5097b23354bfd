/*
 * Pairs a file's numeric id with its name, read from the JSON keys id and name.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class File(@SerializedName("id") val id: Int,
           @SerializedName("name") val name: String)
