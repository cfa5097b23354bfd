/*
 * Numeric codes for voice-pack download states; IDLE and READY_DOWNLOAD share code 1.
 */
package com.jaltatia.iot.robot.setting.model

enum class VoiceDownloadStateEnum(val value: Int) {
    IDLE(1),
    READY_DOWNLOAD(1),
    DOWNLOADING(2),
    DOWNLOAD_COMPLETE(3),
    DOWNLOAD_FAILED(4),
    OTHER_FAILURES(5)
}
