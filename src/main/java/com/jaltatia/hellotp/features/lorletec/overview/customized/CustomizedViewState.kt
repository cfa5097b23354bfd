/*
 * Defines the closed set of states that CustomizedSectionView.render accepts, each driving one
 * change to the effect grid. Position fields are the adapter positions of the affected tiles. The
 * object states carry no data. Render handles all of them except LorleTecVersioningErrorState,
 * which falls into its empty else branch.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized

import com.jaltatia.hellotp.data.lorletec.versionconfig.LorleTecVersionUpdateEnum
import app.lorletec.LightingEffectItemViewModel

/**
 * Represents all possible states of customized effect section.
 */
sealed class CustomizedViewState {
    object LoadingState : CustomizedViewState()
    data class ErrorState(val exception: Exception) : CustomizedViewState()
    data class LorleTecVersioningErrorState(val updateType: LorleTecVersionUpdateEnum) : CustomizedViewState()
    data class DataState(val viewModels: List<LightingEffectItemViewModel>) : CustomizedViewState()
    object ClearState : CustomizedViewState()
    object EditStartState : CustomizedViewState()
    data class EditModeState(val editMode: Boolean) : CustomizedViewState()
    data class EffectAppliedState(val viewModel: LightingEffectItemViewModel, val position: Int) : CustomizedViewState()
    data class EffectSelectedState(val viewModel: LightingEffectItemViewModel, val position: Int) : CustomizedViewState()
}
