/*
 * Pairs a preset index with a LightState value.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset.model

import com.midetec.iot.devices.common.LightState

data class ColorPreset(
    val index: Int,
    val lightState: LightState
)
