/*
 * Defines the states a customized-effect screen can be in: idle, closed, or an effect applied or
 * selected, each of the latter carrying the item's view model and its list position.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized

import app.lorletec.LightingEffectItemViewModel
import app.event.Event2

sealed class CustomizedEffectViewState : Event2 {
    object Idle : CustomizedEffectViewState()
    data class EffectApplied(val viewModel: LightingEffectItemViewModel, val position: Int): CustomizedEffectViewState()
    data class EffectSelected(val viewModel: LightingEffectItemViewModel, val position: Int): CustomizedEffectViewState()
    object Closed : CustomizedEffectViewState()
}
