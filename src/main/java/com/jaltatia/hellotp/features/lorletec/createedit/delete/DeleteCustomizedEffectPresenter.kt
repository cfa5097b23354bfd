/*
 * Drives the delete-customized-effect screen. Each of the three view entry points launches a
 * coroutine on this presenter, reads effects from the lighting effect repository, and reports back
 * by rendering DeleteEffectState values on the view, cast to DeleteEffectPresenter. loadEffect
 * builds the deleted and replacement item models. showEffectDeleted asks whether the effect is
 * used by a non-color-painting device. showReplacementChoice resolves both effects and, when a
 * replacement exists, has the sync interactor swap it in on devices, then summarises the outcome
 * per device. The last two clear their progress or loading flag in finally blocks, on success or
 * failure alike.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete

import app.config.AppConfig
import app.device.util.AppIotUtils
import app.lorletec.LightingEffectItemViewModel
import app.multicommand.MultiCommandResponse
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.UrlUtils
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import kotlinx.coroutines.launch

class DeleteCustomizedEffectPresenter(
        private val appConfig: AppConfig,
        private val lorleTecRepository: LightingEffectRepository2,
        private val syncDeviceEffectsInteractor: SyncDeviceEffectsInteractor,
        private val getLightingEffectUsageInteractor: LightingEffectSyncApi
) : CoroutinePresenter(), DeleteEffectView {

    companion object {
        private val TAG = DeleteCustomizedEffectPresenter::class.java.simpleName
    }

    /**
     * Hands this presenter to each collaborator through attachScope during construction, before
     * any entry point can launch work.
     */
    init {
        lorleTecRepository.attachScope(this)
        syncDeviceEffectsInteractor.attachScope(this)
        getLightingEffectUsageInteractor.attachScope(this)
    }

    /**
     * Builds the summary shown after deletion; either alias is null when the effect has no meta.
     */
    private suspend fun computeDeleteEffectResult(customizedEffect: CustomizedEffect,
                                                  replacementEffect: DeviceLightingEffect?): DeleteEffectResult {
        val deletedEffectName = customizedEffect.meta?.alias
        val replacementEffectName = replacementEffect?.meta?.alias

        // With no replacement, no devices are touched and the result carries only the two aliases,
        // so replacementEffectName is null here.
        if (replacementEffect == null) {
            return DeleteEffectResult(deletedEffectName, replacementEffectName)
        }

        // The response data is cast to MultiCommandResponse; a missing or different type throws,
        // and showReplacementChoice catches that and renders ErrorState.
        val response = syncDeviceEffectsInteractor.replaceEffect(customizedEffect.id,
                replacementEffect).data as MultiCommandResponse
        // Completed responses with errorCode -1 are left out of the success list, and the rest are
        // reported by device alias. Example: completed codes [0, -1] for aliases A and B give [A].
        val devicesSuccessfullyReplaced = response.completedResponses
                .filter { it.errorCode != -1 }
                .map { it.request.iotContext.deviceContext.deviceAlias }
        // Failed responses with errorCode -2 are likewise excluded from the failure list.
        val devicesFailedToReplace = response.failedResponses
                .filter { it.errorCode != -2 }
                .map { it.request.iotContext.deviceContext.deviceAlias }
        return DeleteEffectResult(deletedEffectName, replacementEffectName, devicesSuccessfullyReplaced,
                devicesFailedToReplace)
    }

    /**
     * The deleted effect is shown as not editable; if it is no longer stored, an empty model is
     * returned instead of an error, so loadEffect can still render.
     */
    private suspend fun createDeletedEffectViewModel(deletedEffectId: String): LightingEffectItemViewModel {
        val deletedEffect = lorleTecRepository.getCustomized(deletedEffectId)

        if (deletedEffect != null) {
            return LightingEffectItemViewModel(deletedEffect.meta.alias, null, deletedEffect.getId(),
                    isEditable = false, effect = deletedEffect)
        } else {
            // the effect could not be found
            return createEmptyEffectViewModel()
        }
    }

    private fun createEmptyEffectViewModel(): LightingEffectItemViewModel {
        // Placeholder with an empty alias and id and a default CustomizedEffect, used whenever no
        // effect can be resolved.
        return LightingEffectItemViewModel("", null, "", effect = CustomizedEffect())
    }

    private suspend fun createReplacementEffectViewModel(replacementEffectId: String?): LightingEffectItemViewModel {
        // Resolution order: a null or empty id first tries the first predefined effect, cache
        // first. After that comes a customized effect by id, then a predefined effect by id, and
        // finally the empty model.
        if (replacementEffectId.isNullOrEmpty()) {
            // there is no replacement effect specified, try a predefined one by default

            try {
                // first() throws on an empty list. That error and any repository failure are only
                // logged, and the code falls through to the lookups below.
                val predefinedEffect = lorleTecRepository.listPredefined(CachePolicy.Type.CACHE_FIRST).first()
                return createPredefinedEffectViewModel(predefinedEffect)
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
        }

        val customizedEffect = replacementEffectId?.let { lorleTecRepository.getCustomized(it) }

        if (customizedEffect != null) {
            return LightingEffectItemViewModel(customizedEffect.meta.alias, null, customizedEffect.getId(), true,
                    effect = customizedEffect)
        } else if (replacementEffectId != null) {
            // Reached only when no customized effect matched the id.
            val predefinedEffect = lorleTecRepository.getPredefined(replacementEffectId, null)
            if (predefinedEffect != null) {
                return createPredefinedEffectViewModel(predefinedEffect)
            }
        }
        return createEmptyEffectViewModel()
    }

    private fun createPredefinedEffectViewModel(predefinedEffect: PredefinedEffect): LightingEffectItemViewModel {
        val snapshotUrl = predefinedEffect.meta.imageUrl
        // A present image URL is rewritten through UrlUtils.getTokenUrl for the app platform; a
        // null image URL gives a null snapshot.
        val mobileSnapshotUrl = snapshotUrl?.let { UrlUtils.getTokenUrl(it, appConfig.appPlatform) }
        return LightingEffectItemViewModel(predefinedEffect.meta.alias, mobileSnapshotUrl, predefinedEffect.id,
                true, effect = predefinedEffect)
    }

    /**
     * A customized effect wins over a predefined one with the same id. If converting the
     * customized effect yields null, the predefined lookup is still tried.
     */
    private suspend fun findEffect(effectId: String): DeviceLightingEffect? {
        lorleTecRepository.getCustomized(effectId)?.let { customizedEffect ->
            LightingEffectConverter.fromCustomizedEffect(customizedEffect)?.let { return it }
        }

        lorleTecRepository.getPredefined(effectId, null)?.let { predefinedEffect ->
            return LightingEffectConverter.fromPredefinedEffect(predefinedEffect)
        }

        return null
    }

    /**
     * Shows progress, then renders whether the effect is in use; any exception is reported as "not
     * used" rather than as an error.
     */
    override fun showEffectDeleted(deletedEffectId: String) {
        (view as DeleteEffectPresenter?)?.render(DeleteEffectState.ShowProgressState(true))

        launch {
            try {
                val isUsedByNonColorPainting = getLightingEffectUsageInteractor.applyEffect(deletedEffectId)
                (view as DeleteEffectPresenter?)
                    ?.render(DeleteEffectState.FindIfEffectUsedByNoColorPaintingDeviceResult(isUsedByNonColorPainting))
            } catch (e: Exception) {
                (view as DeleteEffectPresenter?)
                    ?.render(DeleteEffectState.FindIfEffectUsedByNoColorPaintingDeviceResult(false))
            } finally {
                (view as DeleteEffectPresenter?)?.render(DeleteEffectState.ShowProgressState(false))
            }
        }
    }

    override fun showReplacementChoice(deletedEffectId: String, replacementEffectId: String) {
        (view as DeleteEffectPresenter?)?.render(DeleteEffectState.LoadingState(true))

        launch {
            try {
                // If the deleted effect is no longer stored, a bare effect carrying only its id is
                // built, so the replacement can still target it.
                val customizedEffect = lorleTecRepository.getCustomized(deletedEffectId) ?:
                        CustomizedEffect.builder().id(deletedEffectId).build()
                val replacementEffect = findEffect(replacementEffectId)

                val response = lorleTecRepository
                        .getPredefinedEffect(deletedEffectId)
                // An exception thrown here skips the device replacement below and is rendered as
                // ErrorState.
                AppIotUtils.checkResponse(response)

                val result = computeDeleteEffectResult(customizedEffect, replacementEffect)
                (view as DeleteEffectPresenter?)?.render(DeleteEffectState.DeleteSuccessful(result))
            } catch (e: Exception) {
                (view as DeleteEffectPresenter?)?.render(DeleteEffectState.ErrorState(e))
            } finally {
                (view as DeleteEffectPresenter?)?.render(DeleteEffectState.LoadingState(false))
            }
        }
    }

    /**
     * Builds the two models one after the other. A failure in either is logged and rendered as
     * ErrorState, and no loading state is shown for this call.
     */
    override fun loadEffect(deletedEffectId: String, replacementEffectId: String?) {
        launch {
            try {
                val deletedEffectViewModel = createDeletedEffectViewModel(deletedEffectId)
                val replacementEffectViewModel = createReplacementEffectViewModel(replacementEffectId)
                (view as DeleteEffectPresenter?)
                    ?.render(DeleteEffectState.DataState(deletedEffectViewModel, replacementEffectViewModel))
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as DeleteEffectPresenter?)?.render(DeleteEffectState.ErrorState(e))
            }
        }
    }
}
