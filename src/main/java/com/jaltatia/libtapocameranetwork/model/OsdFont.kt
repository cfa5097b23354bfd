/*
 * OSD font settings whose defaults are auto size, white colour, auto colour type and ntnb display.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class OsdFont(
    val size: String = "auto",
    val color: String = "white",
    @SerializedName("color_type")
    val colorType: String = "auto",
    val display: String = "ntnb"
)
