/*
 * States the color preset section can render: nothing, loaded items, a failure, edit mode on or
 * off, or a preset applied at a list position.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

sealed class ColorPresetSectionState {

    object EmptyState : ColorPresetSectionState()

    data class DataState(
        val viewModels: List<ColorPresetItemViewModel>
    ) : ColorPresetSectionState()


    data class ErrorState(
        val exception: Exception
    ) : ColorPresetSectionState()

    data class EditModeState(
        val editMode: Boolean
    ) : ColorPresetSectionState()

    data class ColorPresetAppliedState(
        val viewModel: ColorPresetItemViewModel,
        val position: Int
    ) : ColorPresetSectionState()

}
