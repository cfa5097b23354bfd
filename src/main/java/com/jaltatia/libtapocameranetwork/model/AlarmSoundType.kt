/*
 * Maps the numeric string codes for alarm sounds to named values and back.
 */
package com.jaltatia.libtapocameranetwork.model

enum class AlarmSoundType(val raw: String) {
    ALARM("0"),
    NOTICE("1"),
    DOG("2"),
    EMERGENCY("3"),
    RED_ALERT("4");

    /**
     * Returns the raw code, so string templates and concatenation produce the code itself, such as
     * "3" for EMERGENCY.
     */
    override fun toString() = raw

    companion object {
        @JvmStatic
        fun fromString(raw: String): AlarmSoundType? {
            // Scans every constant and returns null for an unknown code such as "7", where valueOf
            // would throw.
            for (f in values()) {
                if (f.raw == raw) {
                    return f
                }
            }
            return null
        }
    }

}
