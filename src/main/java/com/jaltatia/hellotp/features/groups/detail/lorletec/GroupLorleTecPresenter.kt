/*
 * Applies lighting to a group from its effects page. applyLightingEffect reads the group, looks
 * the effect up on the executor, converts it to a device effect and sends it to the group as one
 * activate action. applyColorPreset sends a light state to each given device in turn on the
 * executor. Both report Success or Failure through render, which drops results once the view is
 * detached, and detachView cancels running work.
 */
package com.jaltatia.hellotp.features.groups.detail.lorletec

import app.config.AppConfig
import app.device.util.AppIotUtils
import app.devicegroup.DeviceGroupManager
import app.lighting2.LightControlUtils
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.ui.mvp.BasePresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.devicecapability.actions.Action
import com.midetec.devicecapability.actions.ActionConstants
import com.midetec.devicecapability.actions.request.lorletec.ActivateLightingEffectRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.model.AbstractLightingEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService

/**
 * A group's lighting effects page. An effect (predefined or customized, found by its id) runs on
 * the group through the groups module's action, as the power page's on and off do; a colour
 * preset's light state is set on each device of the group, one after another. The look-ups and
 * device calls run on the app's executor, the outcome reaches the view on the main thread.
 */
class GroupLorleTecPresenter(
    private val appConfig: AppConfig,
    private val groupManager: DeviceGroupManager,
    private val lorleTecRepository: LightingEffectRepository2,
    private val executor: ExecutorService,
    private val applyLightStateInteractor: LightCommand
) : BasePresenter<GroupLorleTecContract.View>(), GroupLorleTecContract.Presenter,
    CoroutineScope by MainScope() {

    init {
        // The repository gets this presenter's main scope at construction, before any call can
        // run.
        lorleTecRepository.attachScope(this)
    }

    private fun render(viewState: GroupLorleTecContract.ViewState) {
        if (isViewAttached) {
            view?.renderViewState(viewState)
        }
    }

    /** The customized effect with this id, else the predefined one; null when neither has it. */
    private suspend fun findEffect(effectId: String): AbstractLightingEffect? {
        // Customized effects are searched first, so one sharing an id with a predefined effect
        // wins. The predefined list is only read when no customized effect matches, and both reads
        // use CACHE_FIRST.
        return lorleTecRepository.listCustomized(CachePolicy.Type.CACHE_FIRST, null)
            .firstOrNull { it.id == effectId }
            ?: lorleTecRepository.listPredefined(CachePolicy.Type.CACHE_FIRST)
                .firstOrNull { it.id == effectId }
    }

    override fun applyLightingEffect(groupId: String, effectId: String) {
        launch {
            try {
                val group = groupManager.getGroup(groupId)
                // launch runs on the main scope, so only the effect look-up moves to the executor;
                // the group is read from the group manager on the main thread.
                val effect = withContext(executor.asCoroutineDispatcher()) { findEffect(effectId) }
                // An unknown group or effect id ends here with Failure, and nothing is sent.
                if (group == null || effect == null) {
                    render(GroupLorleTecContract.ViewState.Failure)
                    return@launch
                }
                val request = ActivateLightingEffectRequest.builder()
                    .deviceLightingEffect(LightingEffectConverter.toDeviceEffect(effect))
                    .build()
                val action = Action.builder()
                    .id(ActionConstants.ACTIVATE_LIGHTING_EFFECT)
                    .request(request)
                    .build()
                val requestContext = DeviceRequestContext.Builder()
                    .setUserContext(AppIotUtils.newUserContext(appConfig))
                    .setCheckStatus(false)
                    .build()
                groupManager.executeAction(group, listOf(action), object : DeviceResponseHandler(requestContext) {
                    override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                        // Each callback passes the response to the base handler first, then
                        // renders the outcome.
                        super.onSuccess2(iotResponse)
                        render(GroupLorleTecContract.ViewState.Success)
                    }

                    override fun onFailure2(iotResponse: IOTResponse<*>?) {
                        super.onFailure2(iotResponse)
                        render(GroupLorleTecContract.ViewState.Failure)
                    }

                    override fun onError(iotResponse: IOTResponse<*>?) {
                        super.onError(iotResponse)
                        render(GroupLorleTecContract.ViewState.Failure)
                    }
                })
            } catch (e: Exception) {
                // Exceptions thrown while looking up or building the request render Failure. The
                // sent action's own failure and error results come back through the handler
                // callbacks above.
                render(GroupLorleTecContract.ViewState.Failure)
            }
        }
    }

    override fun applyColorPreset(deviceContexts: List<DeviceContext>?, lightState: LightState) {
        launch {
            try {
                withContext(executor.asCoroutineDispatcher()) {
                    // Devices are sent one after another. An exception from any call ends the
                    // loop: earlier devices keep the new state, later ones are not sent, and
                    // Failure is rendered. A null or empty list sends nothing and renders Success.
                    deviceContexts?.forEach { context ->
                        val response = applyLightStateInteractor.executeLightState(
                            context, lightState, "lighting_effects"
                        )
                        IOTUtils.checkError(response)
                        // The local light state is updated only after the response has passed
                        // checkError.
                        LightControlUtils.applyLightState(context, lightState)
                    }
                }
                render(GroupLorleTecContract.ViewState.Success)
            } catch (e: Exception) {
                render(GroupLorleTecContract.ViewState.Failure)
            }
        }
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // Only the children are cancelled. The scope's job stays active, so the presenter can
        // launch again after a view is attached anew.
        coroutineContext.cancelChildren()
    }
}
