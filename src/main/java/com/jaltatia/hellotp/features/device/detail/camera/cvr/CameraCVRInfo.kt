package com.jaltatia.hellotp.features.device.detail.camera.cvr

import recording.RecordingSegment

/**
 * Result of a recording query, with the segments available for playback and the detect events,
 * whose element type is left open.
 */
class CameraCVRInfo(
        val availableCameraRecording: List<RecordingSegment>,
        val cameraDetectEvents: List<*>
)
