/*
 * Maps storage-card state strings to enum constants. fromStatus compares case-insensitively and
 * returns null, not a default, for null or unmatched input.
 */
package com.jaltatia.hellotp.domain.sdcardsetting

enum class SDCardStatus constructor(val status: String) {
    OK("ok"),
    NO_SD_CARD("no sdcard"),
    FORMAT_NOT_SUPPORTED("file system not support"),
    NO_PARTITION("no partition"),
    READ_ONLY("read only"),
    INSUFFICIENT_SPACE("insufficient space"),
    MULTI_PARTITIONS("multi-partitions"),
    UNMOUNT("unmount"),
    IO_ERROR("io error"),
    CAPACITY_NOT_SUPPORTED("capacity not support"),
    /**
     * The format interactor treats FORMATTING and UNMOUNT as the states where formatting is still
     * in progress while it polls.
     */
    FORMATTING("formatting");

    companion object {
        fun fromStatus(status: String?): SDCardStatus? {
            if (status == null) {
                return null
            }
            for (sdCardStatus in SDCardStatus.values()) {
                if (sdCardStatus.status.equals(status, ignoreCase = true)) {
                    return sdCardStatus
                }
            }
            return null
        }
    }
}
