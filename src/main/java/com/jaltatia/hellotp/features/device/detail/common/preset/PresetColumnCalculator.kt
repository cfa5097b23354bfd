package com.jaltatia.hellotp.features.device.detail.common.preset

import com.midetec.iot.devices.DeviceContext

class PresetColumnCalculator {

    companion object {
        // The listed models lay presets out in five columns, all others in four
        fun getColumnCountForModel(deviceContext: DeviceContext): Int = deviceContext.model?.let {
            when (it) {
                "KL400L5",
                "KL420L5",
                "KL430",
                "KL400L10" -> 5
                else -> 4
            }
        } ?: 4
    }
}
