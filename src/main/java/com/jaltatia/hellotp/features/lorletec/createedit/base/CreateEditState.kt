/*
 * Declares the sealed set of create/edit states, so a `when` over CreateEditState can cover every
 * subtype without an else branch.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base

import app.sync.SyncEffectResult
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.midetec.lorletec.model.CustomizedEffect

sealed class CreateEditState {

    /**
     * previewEffect defaults to true here, while the Loaded event requires it to be passed
     * explicitly.
     */
    data class DataState(val viewModelData: CustomEffectViewModelData, val previewEffect: Boolean = true) : CreateEditState()

    data class LoadingState(val loading: Boolean) : CreateEditState()

    object IdleState : CreateEditState()

    data class ErrorState(val exception: Exception) : CreateEditState()

    data class SyncFailedState(val syncEffectResult: SyncEffectResult) : CreateEditState()

    data class SaveSuccessfulState(val effect: CustomizedEffect) : CreateEditState()

    data class ExitScreenState(val shouldConfirm: Boolean = false) : CreateEditState()

    /**
     * needReplacement defaults to false when DeleteState is built with no argument.
     */
    data class DeleteState(val needReplacement: Boolean = false) : CreateEditState()
}
