package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model

/**
 * Signal strength levels.
 */
enum class SignalStrengthLevel { GREAT, GOOD, BAD }
