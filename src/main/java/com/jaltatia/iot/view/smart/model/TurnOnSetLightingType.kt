/*
 * Two lighting choices for turning on: BRIGHTNESS or COLOR.
 */
package com.jaltatia.iot.view.smart.model

enum class TurnOnSetLightingType {
    BRIGHTNESS,
    COLOR
}
