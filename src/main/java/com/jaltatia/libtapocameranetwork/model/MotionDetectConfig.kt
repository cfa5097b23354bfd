/*
 * Carries motion detection settings as strings for Gson, with digitalSensitivity mapped to the
 * digital_sensitivity key. The secondary constructor turns an int level and booleans into these
 * strings through OptionSwitch, and a null enhanced stays null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class MotionDetectConfig(
        @SerializedName("digital_sensitivity")
        var digitalSensitivity: String?,
        val enabled: String,
        val sensitivity: String?,
        val enhanced: String?
) {
    // The numeric value goes to digitalSensitivity; sensitivity is left unset.
    constructor(sensitivityValue: Int,
                enabled: Boolean,
                enhanced: Boolean?) : this(sensitivityValue.toString(),
            OptionSwitch.fromBoolean(enabled).raw,
            null,
            if (enhanced == null) null else OptionSwitch.fromBoolean(enhanced).raw)
}
