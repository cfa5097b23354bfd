/*
 * Holds one device's id, its mutable enabled flag and SD card status, and its fixed SD card
 * detection status.
 */
package com.jaltatia.hellotp.data.cvr.cvrstatus

import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus

data class CVRStatus(
        val deviceId: String,
        var enabled: Boolean,
        var sdCardStatus: SDCardStatus,
        val sdCardDetectStatus: SDCardDetectStatus
)
