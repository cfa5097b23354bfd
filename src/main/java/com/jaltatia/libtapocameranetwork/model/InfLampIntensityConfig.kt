/*
 * Holds the inf_lamp_intensity level as a Gson-serialized string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class InfLampIntensityConfig ( @SerializedName("inf_lamp_intensity") val infIntensityLevel: String?) {
    /**
     * An Int level becomes its decimal string, e.g. 3 becomes "3".
     */
    constructor(level: Int):this(level.toString())
}
