/*
 * Lists the two playback commands, RESUME and PAUSE.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr

enum class CVRPlaybackControl {
    RESUME,
    PAUSE
}
