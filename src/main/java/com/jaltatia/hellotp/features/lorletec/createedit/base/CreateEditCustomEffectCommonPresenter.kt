/*
 * Drives the create/edit/view screens for a custom lighting effect by checking whether an effect
 * is in use on a device, syncing an effect to devices and building random color steps. Each
 * outcome reaches the view as a CreateEditState event through handleEvent, with view cast to
 * CreateEditBaseSubscriber and the event skipped when view is null. Device work runs in coroutines
 * launched on this presenter, and LoadingState events bracket it. showGroupEffect,
 * showEffectDetail and showEffectSaved have empty bodies here.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base

import app.config.AppConfig
import app.device.util.AppIotUtils
import app.lighting2.LightControlUtils
import app.lighting2.lightingEffectId
import app.multicommand.MultiCommandResponse
import app.sync.SyncEffectResult
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.withColors
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.common.color.HSB
import com.midetec.iot.devices.DeviceContext
import com.midetec.lorletec.model.CustomizedEffect
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * The common presenter for viewing/editing/creating a custom effect
 */
open class CreateEditCustomEffectCommonPresenter(
    private val appConfig: AppConfig,
    private val lorleTecRepository: LightingEffectRepository2,
    private val lightingEffectUsageInteractor: LightingEffectSyncApi,
    private val syncDeviceEffectsInteractor: SyncDeviceEffectsInteractor
) : CoroutinePresenter(), CreateEditBaseView {

    /**
     * Passes this presenter to each dependency's attachScope at construction, before any method
     * below calls them.
     */
    init {
        lorleTecRepository.attachScope(this)
        lightingEffectUsageInteractor.attachScope(this)
        syncDeviceEffectsInteractor.attachScope(this)
    }

    companion object {
        private val TAG = CreateEditCustomEffectCommonPresenter::class.java.simpleName
    }

    /**
     * Reports the effect as used if it is the device's current effect or if the usage query
     * returns at least one response. The usage query runs even when the current effect already
     * matches.
     */
    private suspend fun isEffectUsed(
        deviceContext: DeviceContext,
        effectId: String
    ): Boolean {
        val matchesCurrentEffect = matchesCurrentEffect(deviceContext, effectId)
        val response = lightingEffectUsageInteractor.getUsage(effectId)
        // Throws if data is null or not a MultiCommandResponse; showDeviceEffect turns that into
        // an ErrorState.
        val multiCommandResponse = response.data as MultiCommandResponse
        return matchesCurrentEffect || multiCommandResponse.responses.size > 0
    }

    override fun showGroupEffect(groupId: String?, isNew: Boolean) {
        // Do nothing in common
    }

    /**
     * Check to see if the passed in effectId matches the effect that is currently set in the
     * device's light state
     *
     * @param effectId the effect to check
     * @return true if the passed in effectId is the current lighting effect of the device
     */
    private fun matchesCurrentEffect(
        deviceContext: DeviceContext,
        effectId: String
    ): Boolean {
        val lightState = LightControlUtils.getCurrentLightState(deviceContext)
        val currentEffectId = lightState?.lightingEffectId
        // A device with no light state, or with no effect id in it, counts as not matching.
        lightState ?: return false
        currentEffectId ?: return false

        return effectId == lightState.lightingEffectId
    }

    override fun showEffectDetail(
        effectId: String?,
        viewModelData: CustomEffectViewModelData,
        isNew: Boolean
    ) {

    }

    override fun showDeviceEffect(deviceContext: DeviceContext, effectId: String) {
        (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.LoadingState(true))

        // Emits DeleteState(true) for an effect in use and DeleteState() otherwise. Any exception
        // is logged and sent as ErrorState, and the finally block always ends loading.
        launch {
            try {
                if (isEffectUsed(deviceContext, effectId)) {
                    (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.DeleteState(true))
                } else {
                    // The fetched effect is only passed to checkResponse; if that throws, the
                    // catch below reports it instead of DeleteState.
                    val response = lorleTecRepository.getPredefinedEffect(effectId)
                    AppIotUtils.checkResponse(response)

                    (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.DeleteState())
                }
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.ErrorState(e))
            } finally {
                (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.LoadingState(false))
            }
        }
    }

    override fun showEffectSaved(
        deviceContext: DeviceContext,
        effectId: String?,
        viewModelData: CustomEffectViewModelData,
        isNew: Boolean
    ) {
        // Do nothing
    }

    /**
     * Sync effect to devices and report the result to the view
     *
     * @param effect the effect to sync
     */
    protected suspend fun syncEffect(effect: CustomizedEffect) {
        // Syncs with force set to true and reads the outcome from the returned data.
        val syncRequest = syncDeviceEffectsInteractor.sync(
            effect = effect,
            force = true
        )

        // Null data yields an empty failed list and so a success event. Failures with errorCode -2
        // are dropped; for example three failed responses, one of them -2, give two device aliases
        // and a SyncFailedState.
        val response = syncRequest.data as MultiCommandResponse?
        val emitItem = SyncEffectResult(
            effectName = effect.meta.alias,
            failedDevices = response
                ?.failedResponses
                ?.filter { it.errorCode != -2 }
                ?.map { it.request.iotContext.deviceContext.deviceAlias }
                ?: emptyList()
        )


        // The it.data? may be null if the sdk threw an error
        if (emitItem.failedDevices.isNotEmpty()) {
            (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.SyncFailedState(emitItem))
        } else {
            (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.SaveSuccessfulState(effect))
        }

    }

    override fun showEffectStep(viewModelData: CustomEffectViewModelData, stepId: Int) {
        // stepId is used as a count: 3 yields three colors with hue in 0..359, saturation in 0..99
        // and a null third value, 0 yields an empty list, and a negative count makes List throw.
        val rand = List(stepId) { Random.nextInt(0, 360) }
        val sat = List(stepId) { Random.nextInt(0, 100) }

        val newStep = mutableListOf<HSB>()
        repeat(stepId) { idx ->
            newStep.add(HSB(rand[idx].toDouble(), sat[idx].toDouble(), null))
        }

        // The data returned by withColors, not the passed-in viewModelData, is what goes to the
        // view as DataState.
        val newViewModelData = viewModelData.withColors(newStep)

        (view as CreateEditBaseSubscriber?)?.handleEvent(CreateEditState.DataState(newViewModelData))
    }
}
