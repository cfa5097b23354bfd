/*
 * Pan and tilt positions as strings under Gson names; the one-argument constructor sets tilt to
 * "0".
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AbsoluteMoveInfo(@SerializedName("position_pan") var positionX: String?, @SerializedName("position_tilt") var positionY: String?)
{
    constructor(x: String) : this(x,"0")
}
