/*
 * Holds a voice download's progress and status code. Both are mutable and default to zero, which
 * equals STATE_IDLE.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class VoiceDownloadState(
    @SerializedName("download_progress")
    var downloadProgress: Int = 0,
    var status: Int = 0
) {
    /**
     * Codes stored in status; the last two mark failures.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_DOWNLOADED = 3
        const val STATE_DOWNLOAD_FAIL = 4
        const val STATE_OTHER_FAIL = 5
    }
}
