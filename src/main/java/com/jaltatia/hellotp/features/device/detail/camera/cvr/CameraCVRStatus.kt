/*
 * Enum with two values, OCCUPIED and IDLE, and no other members.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr

enum class CameraCVRStatus {
    OCCUPIED, IDLE
}
