/*
 * Loads, saves and previews a custom lighting effect that starts from a predefined one. For
 * creation it reads a predefined effect and sanitises its alias. For editing it reads an existing
 * customized effect and keeps its alias. In both cases the effect is converted to template input
 * and then to view-model data, which is pushed to the view. Saving passes the view data to the
 * saver, takes the effect out of a create or update response, and then either reports success or
 * syncs the effect. Previews are rate-limited and sent on a copy of the device context. Events
 * reach the view only when it is a CreateEditBaseSubscriber, and all loading, saving and
 * previewing work runs in coroutines started with launch.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined

import app.config.AppConfig
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor
import com.jaltatia.hellotp.domain.lorletec.createedit.fromTemplateInput
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.CustomPredefinedEffectRepository
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.CustomPredefinedEffectSaver
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditBaseSubscriber
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditCustomEffectCommonPresenter
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditState
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Protocol
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.impl.CreateCustomizedEffectResponse
import com.midetec.lorletec.impl.UpdateCustomizedEffectResponse
import com.midetec.lorletec.model.AbstractLightingEffect
import kotlinx.coroutines.launch

class CreateEditCustomPredefinedEffectPresenter(
    private val appConfig: AppConfig,
    private val lorleTecRepository: LightingEffectRepository2,
    private val saveCustomPredefinedEffectInteractor: CustomPredefinedEffectSaver,
    private val sanitizeEffectNameInteractor: LightingEffectEditor,
    private val previewCustomPredefinedEffectInteractor: CustomPredefinedEffectRepository,
    private val syncDeviceEffectsInteractor: SyncDeviceEffectsInteractor,
    private val lightingEffectUsageInteractor: LightingEffectSyncApi,
    private val rateLimiter: DeviceRateLimiter
) : CreateEditCustomEffectCommonPresenter(appConfig, lorleTecRepository, lightingEffectUsageInteractor, syncDeviceEffectsInteractor) {

    /**
     * Six of the injected collaborators are attached to this presenter here; appConfig and
     * rateLimiter are not attached.
     */
    init {
        lorleTecRepository.attach(this)
        saveCustomPredefinedEffectInteractor.attach(this)
        sanitizeEffectNameInteractor.attach(this)
        previewCustomPredefinedEffectInteractor.attach(this)
        syncDeviceEffectsInteractor.attach(this)
        lightingEffectUsageInteractor.attach(this)
    }

    /**
     * Creation path: the predefined effect is fetched with a null second argument, and its alias
     * is run through saveWithDefaults before becoming the name.
     */
    private fun loadEffectForCreation(predefinedEffectId: String) {
        launch {
            try {
                // If any step yields null, the view gets nothing and there is no error state.
                // Exceptions are logged and passed to the view as an error state.
                lorleTecRepository.getPredefined(predefinedEffectId, null)?.let { predefinedEffect ->
                    val tempEffectName = resolveEffectName(predefinedEffect, false)
                    // The template is built from the fetched predefined effect, but the name
                    // passed alongside it comes from resolveEffectName rather than from the
                    // template.
                    LightingEffectConverter.toTemplateInput(predefinedEffect)?.let { template ->
                        fromTemplateInput(template, tempEffectName)?.let { viewModelData ->
                            (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.DataState(viewModelData))
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.ErrorState(e))
            }
        }
    }

    /**
     * Edit path mirrors creation but reads a customized effect, so the stored alias is shown
     * unchanged.
     */
    private fun loadEffectForEdit(effectId: String) {
        launch {
            try {
                lorleTecRepository.getCustomized(effectId)?.let { customizedEffect ->
                    val tempEffectName = resolveEffectName(customizedEffect, true)
                    LightingEffectConverter.toTemplateInput(customizedEffect)?.let { template ->
                        fromTemplateInput(template, tempEffectName)?.let { viewModelData ->
                            (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.DataState(viewModelData))
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.ErrorState(e))
            }
        }
    }

    /**
     * In edit mode the alias is returned as it is. Otherwise the string returned by
     * saveWithDefaults for that alias is used.
     */
    private suspend fun resolveEffectName(effect: AbstractLightingEffect, isEditMode: Boolean): String {
        val effectName = effect.meta.alias

        if (isEditMode) return effectName

        return sanitizeEffectNameInteractor.saveWithDefaults(effectName = effectName)
    }

    override fun showGroupEffect(customisedEffectId: String?, isEdit: Boolean) {
        // A null id still reaches the loader as an empty string; only isEdit decides which loader
        // runs.
        val effectId = customisedEffectId ?: ""
        if (isEdit) {
            loadEffectForEdit(effectId)
        } else {
            loadEffectForCreation(effectId)
        }
    }

    /**
     * Despite its name, this saves the effect. LoadingState(true) is sent before the coroutine
     * starts, and the finally block always sends LoadingState(false), whether the save succeeds,
     * fails or yields no effect.
     */
    override fun showEffectDetail(effectId: String?, viewModelData: CustomEffectViewModelData, editMode: Boolean) {
        val id = effectId ?: ""

        (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.LoadingState(true))

        launch {
            try {
                val iotResponse = saveCustomPredefinedEffectInteractor.saveCustomEffect(id, viewModelData, editMode)

                // The response is checked before its data is read, so anything this throws ends in
                // the catch below as an ErrorState.
                IOTUtils.checkError(iotResponse)

                // Only create and update responses carry an effect; any other data type gives
                // null, and then the view receives only LoadingState(false).
                val customizedEffect = when (val responseData = iotResponse.data) {
                    is CreateCustomizedEffectResponse -> responseData.effect
                    is UpdateCustomizedEffectResponse -> responseData.effect
                    else -> null
                }

                customizedEffect?.let {
                    // A new effect is reported to the view as saved, while an edited one is handed
                    // to the inherited syncEffect instead.
                    if (!editMode) {
                        (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.SaveSuccessfulState(it))
                    } else {
                        syncEffect(it)
                    }
                }

            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))

                (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.ErrorState(e))

            } finally {
                (view as? CreateEditBaseSubscriber)?.handleEvent(CreateEditState.LoadingState(false))
            }
        }
    }

    override fun showEffectSaved(
        deviceContext: DeviceContext,
        effectId: String?,
        viewModelData: CustomEffectViewModelData,
        editMode: Boolean
    ) {
        launch {
            // The limit is applied for this device first, and the check that follows decides
            // whether the preview is dropped.
            rateLimiter.applyLimit(deviceContext)

            if (rateLimiter.isRateLimited()) {
                // These log lines use the predefined-effects section's TAG, not this class's TAG.
                AppLog.debug(PredefinedEffectsSectionPresenter.TAG, "previewEffect - is rate limited")
                return@launch
            }

            AppLog.debug(PredefinedEffectsSectionPresenter.TAG, "previewEffect - id: $effectId + data: $viewModelData")

            // The preview is sent over UDP on a copy of the device context
            val updatedDeviceContext = (deviceContext.clone() as DeviceContextImpl).apply {
                // Changing the protocol on the clone leaves the caller's deviceContext as it was.
                this.protocol = Protocol.UDP
            }

            // With a null effectId nothing is sent, although the rate limiter has already been
            // applied for the device.
            effectId?.let {
                previewCustomPredefinedEffectInteractor.saveCustomPredefinedEffect(updatedDeviceContext, it, viewModelData, editMode)
            }
        }
    }

    companion object {
        /**
         * Holds the simple class name, which the warning logs in the load and save paths use.
         */
        val TAG = CreateEditCustomPredefinedEffectPresenter::class.java.simpleName
    }
}
