/*
 * Holds one detection setting's enabled state and sensitivity as strings, which Gson reads and
 * writes under the keys enabled and sensitivity.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName:      DetectionBean
 * @Description:    UI层数据底层级联bean，用于l0 l1写数据
 */
data class DetectionBean(

    @SerializedName("enabled")
    var enabled: String?,

    @SerializedName("sensitivity")
    var sensitivity: String?
) {

    /**
     * Turns a Boolean into the string form, so true stores "on" and false stores "off".
     */
    constructor(enable: Boolean, sensitivity: String?) : this(if (enable) "on" else "off", sensitivity)
}
