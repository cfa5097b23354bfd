/*
 * Describes a motion detection rectangle as strings serialized under height, width, x_coor and
 * y_coor.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class MotionDetectRegion(
        val height: String,
        val width: String,
        @SerializedName("x_coor")
        val x: String,
        @SerializedName("y_coor")
        val y: String,
) {
        /**
         * Arguments are reordered for the primary constructor, so (10, 20, 100, 50) gives x "10",
         * y "20".
         */
        constructor(start: Int, top: Int, width: Int, height: Int) : this(
                height.toString(), width.toString(), start.toString(), top.toString())
}
