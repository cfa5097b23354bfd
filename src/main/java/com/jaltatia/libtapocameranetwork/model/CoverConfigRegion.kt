/*
 * Cover rectangle whose position and size are held as strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CoverConfigRegion(val height: String,
                             val width: String,
                             @SerializedName("x_coor")val x: String,
                             @SerializedName("y_coor")val y: String) {
    /**
     * The integer order differs from the primary constructor: (10, 20, 30, 40) gives x "10", y
     * "20", width "30", height "40".
     */
    constructor(start: Int, top: Int, width: Int, height: Int):
            this(height.toString(), width.toString(), start.toString(), top.toString())
}
