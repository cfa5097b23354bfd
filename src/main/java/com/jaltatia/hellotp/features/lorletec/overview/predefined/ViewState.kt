/*
 * Lists every state the predefined effects section can render. Because the class is sealed, render
 * in the section view can handle each variant without a fallback branch. The states without data
 * are singleton objects, and the ones that carry data are data classes.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined

import app.lorletec.LightingEffectItemViewModel
import com.jaltatia.hellotp.data.lorletec.versionconfig.LorleTecVersionUpdateEnum

/**
 * States the predefined effects section renders; each variant is dispatched by render in
 * the section view.
 */
sealed class ViewState {

    object EmptyState : ViewState()
    object UnavailableState : ViewState()
    object RefreshState2 : ViewState()

    data class DataState(val viewModels: List<LightingEffectItemViewModel>)
        : ViewState()

    data class EditModeState(val editMode: Boolean)
        : ViewState()

    data class ErrorState(val exception: Exception)
        : ViewState()

    /**
     * position is the adapter index that is marked selected and then animated. render does not
     * read viewModel.
     */
    data class EffectAppliedState(val viewModel: LightingEffectItemViewModel,
                                  val position: Int)
        : ViewState()

    /**
     * selected is written directly into the adapter's selection at that position.
     */
    data class EffectSelectedState(val viewModel: LightingEffectItemViewModel,
                                   val position: Int,
                                   val selected: Boolean)
        : ViewState()

    /**
     * UP_TO_DATE makes no message.
     */
    data class LorleTecVersioningErrorState(val updateType : LorleTecVersionUpdateEnum)
        : ViewState()
}
