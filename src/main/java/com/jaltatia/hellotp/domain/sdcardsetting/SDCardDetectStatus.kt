/*
 * Maps the card-detection strings a device reports to enum constants, matching case-insensitively
 * and falling back to UNKNOWN for null or unrecognised text.
 */
package com.jaltatia.hellotp.domain.sdcardsetting

enum class SDCardDetectStatus constructor(val value: String) {
    OK("ok"),
    NO_CARD("no sdcard"),
    CID_ILLEAGAL("cid_illegal"),
    DILATANT_SUSPECT("dilatant_suspect"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String?): SDCardDetectStatus {
            for (statusVal in SDCardDetectStatus.values()) {
                if (statusVal.value.equals(value, ignoreCase = true)) {
                    return statusVal
                }
            }
            return UNKNOWN
        }
    }
}
