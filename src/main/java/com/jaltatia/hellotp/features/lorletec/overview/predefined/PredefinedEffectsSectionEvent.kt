/*
 * Events the predefined effects section sends to its listeners: an applied item or a selected
 * item, each with its view model and list position (selection also carries the new flag), or Idle.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined

import app.lorletec.LightingEffectItemViewModel
import app.event.Event2

sealed class PredefinedEffectsSectionEvent : Event2 {
    data class EffectApplied(
        val viewModel: LightingEffectItemViewModel, val position: Int
    ) : PredefinedEffectsSectionEvent()

    data class EffectSelected(
        val viewModel: LightingEffectItemViewModel, val position: Int, val selected: Boolean
    ) : PredefinedEffectsSectionEvent()

    object Idle : PredefinedEffectsSectionEvent()
}
