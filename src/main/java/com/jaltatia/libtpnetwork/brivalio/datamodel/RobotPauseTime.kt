/*
 * Maps one mutable Int pause value to the Gson key in PAUSE_MIN.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotPauseTime(@SerializedName(PAUSE_MIN) var pauseTime: Int){

    companion object{
        const val PAUSE_MIN = "pause_min"
    }
}
