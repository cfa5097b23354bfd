/*
 * Lists twenty camera actions, mostly enable, disable and reverse sets for each feature, plus
 * lighting entries that combine turning on with brightness and duration.
 */
package com.jaltatia.iot.view.smart.model

enum class CameraActionType {
    UNKNOWN,
    ENABLE_PRIVACY_MODE,
    DISABLE_PRIVACY_MODE,
    REVERSE_PRIVACY_MODE,
    SOUND_ALARM,
    TURN_ON,
    TURN_ON_DURATION,
    TURN_ON_TO_BRIGHTNESS,
    TURN_ON_TO_BRIGHTNESS_DURATION,
    TURN_OFF,
    REVERSE_ON_OFF,
    INCREASE_BRIGHTNESS,
    DECREASE_BRIGHTNESS,
    ENABLE_TARGET_TRACK,
    DISABLE_TARGET_TRACK,
    REVERSE_TARGET_TRACK,
    ENABLE_PATROL_MODE,
    DISABLE_PATROL_MODE,
    REVERSE_PATROL_MODE,
    PAN_TILT
}
