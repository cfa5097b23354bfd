/*
 * Holds x and y coordinates as strings, which Gson serializes as x_coord and y_coord.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CloudTerraceMoveInfo(@SerializedName(value = "x_coord") val x: String,
                                @SerializedName(value = "y_coord") val y: String) {
    /**
     * Prints only the values, so x "10" and y "-5" give CloudTerraceMoveInfo(10,-5).
     */
    override fun toString(): String {
        return "CloudTerraceMoveInfo($x,$y)"
    }
}
