/*
 * One OSD element. Gson reads its position from x_coor and y_coor, and its text and enabled can be
 * changed in place.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class OsdElement(
    @SerializedName("x_coor")
    val x: String?,
    @SerializedName("y_coor")
    val y: String?,
    var text: String?,
    var enabled: String,
)
