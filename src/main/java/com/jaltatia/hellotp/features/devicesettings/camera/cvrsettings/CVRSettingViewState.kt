/*
 * Holds what the CVR settings screen shows: one content state with the recording switch and SD
 * card details, where the detect status and the storage strings may be null.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings

import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus

sealed class CVRSettingViewState() {
    data class CVRSettingContent(
        val enabled: Boolean,
        val sdCardStatus: SDCardStatus,
        val sdCardDetectStatus: SDCardDetectStatus?,
        val totalStorage: String?,
        val availableStorage: String?
    ) : CVRSettingViewState() {
        /**
         * The printed name is the sealed parent's, not CVRSettingContent.
         */
        override fun toString(): String =
            "CVRSettingViewState(enabled=" + enabled + ", sdCardStatus=" + sdCardStatus +
                ", sdCardDetectStatus=" + sdCardDetectStatus + ", totalStorage=" + totalStorage +
                ", availableStorage=" + availableStorage + ")"
    }
}
