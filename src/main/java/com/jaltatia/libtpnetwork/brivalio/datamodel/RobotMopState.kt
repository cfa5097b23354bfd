/*
 * Gson-mapped mop flag under mop_state; MOP_STATE repeats that key as a constant.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotMopState(
    @SerializedName("mop_state")
    var mopEquipped: Boolean
) {
    companion object {
        const val MOP_STATE = "mop_state"
    }
}
