/*
 * Holds baby-crying detection settings with the enabled flag stored as an on/off string; the
 * secondary constructors take a Boolean and set unspecified fields to null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BabyCryingDetectionInfo(
    @SerializedName("enabled")
    val enabled: String,
    @SerializedName("sensitivity")
    val sensitivity: String,
    @SerializedName("sensitivity_v2")
    val sensitivity_v2: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?
) {
    /**
     * true becomes "on" and false becomes "off", the string form that enabled holds.
     */
    constructor(enable: Boolean, sensitivity: String, sensitivity_v2: String?, name: String?, type: String?)
            : this(if (enable) "on" else "off", sensitivity, sensitivity_v2, name, type)
    constructor(enable: Boolean, sensitivity: String, sensitivity_v2: String?)
            : this(if (enable) "on" else "off", sensitivity, sensitivity_v2, null, null)
    /**
     * For example, (false, s) gives enabled "off", sensitivity s and null sensitivity_v2, name and
     * type.
     */
    constructor(enable: Boolean, sensitivity: String)
            : this(if (enable) "on" else "off", sensitivity, null, null, null)
}
