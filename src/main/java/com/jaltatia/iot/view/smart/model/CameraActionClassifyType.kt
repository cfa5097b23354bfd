/*
 * Lists seven camera action categories, starting with UNKNOWN.
 */
package com.jaltatia.iot.view.smart.model

enum class CameraActionClassifyType {
    UNKNOWN,
    PRIVACY_MODE,
    SOUND_ALARM,
    LIGHTING_CONTROL,
    TARGET_TRACK,
    PATROL_MODE,
    PAN_TILT
}
