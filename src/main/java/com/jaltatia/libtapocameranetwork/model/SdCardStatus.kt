package com.jaltatia.libtapocameranetwork.model

/** State of a camera's storage card, by the status word the camera reports in its hard disk info. */
enum class SdCardStatus(val raw: String) {
    NORMAL("normal"),
    INSUFFICIENT("insufficient"),
    FULL("full"),
    OFFLINE("offline"),
    UNFORMATTED("unformatted"),
    FORMATTING("formatting"),
    ABNORMAL("abnormal");

    companion object {
        @JvmStatic
        fun fromString(raw: String?): SdCardStatus? = values().firstOrNull { it.raw.equals(raw, ignoreCase = true) }
    }
}
