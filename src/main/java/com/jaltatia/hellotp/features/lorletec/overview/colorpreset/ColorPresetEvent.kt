package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

/**
 * Reports that a preset was applied at a given list position.
 */
sealed class ColorPresetEvent {
    data class ColorPresetApplied(
        val viewModel: ColorPresetItemViewModel,
        val position: Int
    ) : ColorPresetEvent()
}
