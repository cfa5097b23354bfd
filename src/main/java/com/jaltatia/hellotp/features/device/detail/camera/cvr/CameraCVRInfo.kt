package com.jaltatia.hellotp.features.device.detail.camera.cvr

import app.cvr.CvrEvent

/**
 * Result of a recording query, with the segments available for playback and the detect events.
 */
class CameraCVRInfo(
        val availableCameraRecording: List<CvrEvent>,
        val cameraDetectEvents: List<CvrEvent>
)
