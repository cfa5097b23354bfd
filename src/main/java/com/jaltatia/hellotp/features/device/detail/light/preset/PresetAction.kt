/*
 * Events for the preset list: refresh with a list of view models, or apply one preset at a
 * position.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import app.event.Event2

sealed class PresetAction : Event2 {
    data class RefreshPresets(val viewModels: MutableList<SysaRiaSelectionItemViewModel>) : PresetAction()
    data class ApplyPreset(val viewModel: SysaRiaSelectionItemViewModel, val position: Int) : PresetAction()
}
