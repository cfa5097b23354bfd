/*
 * Maps lowercase volume strings to named alarm volume levels and back.
 */
package com.jaltatia.libtapocameranetwork.model

enum class AlarmVolumeType(val raw: String) {
    LOW("low"),
    NORMAL("normal"),
    HIGH("high");

    /**
     * Returns the raw string, so string templates produce the lowercase value, such as "high".
     */
    override fun toString() = raw

    companion object {
        @JvmStatic
        fun fromString(raw: String): AlarmVolumeType? {
            // Matching is exact and case-sensitive, so "High" returns null.
            for (f in values()) {
                if (f.raw == raw) {
                    return f
                }
            }
            return null
        }
    }

}
