/*
 * Sealed set of states for deleting an effect: loading and progress flags, a completed deletion
 * result, a failure, the effect being deleted paired with its replacement, and whether a
 * no-color-painting device uses the effect.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete

import app.lorletec.LightingEffectItemViewModel

sealed class DeleteEffectState {
    data class LoadingState(val loading: Boolean) : DeleteEffectState()
    data class ShowProgressState(val progressing: Boolean) : DeleteEffectState()
    data class DeleteSuccessful(val deleteEffectResult: DeleteEffectResult) : DeleteEffectState()
    data class ErrorState(val exception: Exception) : DeleteEffectState()
    data class DataState(val originalViewModel: LightingEffectItemViewModel,
                         val replacementViewModel: LightingEffectItemViewModel) : DeleteEffectState()
    data class FindIfEffectUsedByNoColorPaintingDeviceResult(val isUsed: Boolean) : DeleteEffectState()
}
