/*
 * Turns a requested light state into a device request and sends it through the inherited invoker.
 * executeLightState runs on the IO dispatcher and chooses a path by device type. Dimmers, and
 * smart plugs whose model is "KP405", get a request that carries only brightness. Every other
 * device gets a transition light state request with mode, transition period, relay state,
 * brightness, color fields and an index range. setLightState runs that same call in scope.async,
 * so a scope must be attached first. Group states get their own NORMAL-mode transition request,
 * and every path uses a handler with status checking turned off.
 */
package com.jaltatia.hellotp.domain.device.light

import android.text.TextUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.lighting2.LightControlUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.common.SetBrightnessResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.LightStateGroup
import com.midetec.iot.devices.common.SetBrightnessRequest
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse
import concurrent.AppSettingStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyLightStateInteractorImpl constructor(private val appConfig: AppConfig) : BaseDeviceInteractor(),
    LightCommand {

    /**
     * Returns the stream from scope.async at once, and the request runs later in that scope. The
     * tracking tag is passed on as source, so a non-empty tag also leads to analytics on the bulb
     * path.
     */
    override fun setLightState(
        deviceContext: DeviceContext,
        lightState: LightState,
        trackingTag: String?
    ): AppSettingStream<*> {
        return scope.async {
            executeLightState(deviceContext, lightState, trackingTag)
        }
    }

    private fun buildBrightnessRequest(deviceContext: DeviceContext, lightState: LightState?): IOTRequest<*> {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        // Only brightness is sent, and transitionPeriod is left null. A null lightState gives a
        // null brightness.
        val payload = SetBrightnessRequest().apply {
            brightness = lightState?.brightness
            transitionPeriod = null
        }
        return IOTRequest.builder<SetBrightnessRequest>()
            .iotContext(iotContext)
            .request(payload)
            .build()
    }

    private suspend fun setBrightness(deviceContext: DeviceContext, lightState: LightState?): IOTResponse<*> {
        val responseHandler = BrightnessResponseHandler(
            DeviceRequestContext.newBuilder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build()
        )
        val brightnessRequest = buildBrightnessRequest(deviceContext, lightState)
        return invokeByDeviceSynchronously<SetBrightnessResponse>(brightnessRequest, responseHandler)
    }

    private fun buildGroupRequest(deviceContext: DeviceContext, lightStateGroup: LightStateGroup): IOTRequest<*> {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val payload = TransitionLightStateRequest().apply {
            setMode(LightMode.NORMAL)
            // If the group has no relay state, relay state 1 is sent.
            relayState = lightStateGroup.relayState ?: 1
            this.lightStateGroup = lightStateGroup
        }
        return IOTRequest.builder<TransitionLightStateRequest>()
            .iotContext(iotContext)
            .request(payload)
            .build()
    }

    /**
     * The transition request is always sent first. Analytics are recorded only when trackingTag is
     * non-empty, and the response is returned in both cases.
     */
    private suspend fun executeForBulbs(
        deviceContext: DeviceContext,
        lightState: LightState?,
        trackingTag: String?
    ): IOTResponse<*> {
        val responseHandler =
            BulbResponseHandler(DeviceRequestContext.newBuilder().setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false).build())
        val lightStateRequest = buildLightStateRequest(deviceContext, lightState)
        // The response handler is forwarded by BaseDeviceInteractor, so for this call, like the
        // other invoker calls here, it runs once the response arrives.
        val response = invokeByDeviceSynchronously<TransitionLightStateResponse>(lightStateRequest, responseHandler)
        if (!TextUtils.isEmpty(trackingTag)) {
            AnalyticsUtil.trackLightTransition(deviceContext, lightState, response, trackingTag)
        }
        return response
    }

    /**
     * && binds tighter than ||, so the "KP405" model check applies only to SMART_PLUG devices;
     * every SMART_DIMMER passes without it.
     */
    private fun isDimmer(deviceContext: DeviceContext): Boolean {
        val deviceType = DeviceType.getDeviceTypeFrom(deviceContext)
        return deviceType == DeviceType.SMART_DIMMER ||
                deviceType == DeviceType.SMART_PLUG && "KP405" == deviceContext.model
    }

    /**
     * Defaults fill in what a null or partial lightState leaves out: transitionPeriod 150 and
     * relayState 1. ignoreDefault is always 1.
     */
    fun buildLightStateRequest(deviceContext: DeviceContext, lightState: LightState?): IOTRequest<*> {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val payload = TransitionLightStateRequest().apply {
            // The mode is chosen from the state itself, and a null state is passed to
            // LightControlUtils unchanged.
            setMode(if (LightControlUtils.isCircadianMode(lightState)) LightMode.CIRCADIAN else LightMode.NORMAL)
            transitionPeriod = lightState?.transitionPeriod ?: 150
            ignoreDefault = 1
            relayState = lightState?.relayState ?: 1
            lightState?.run {
                // Brightness is copied only when it is set, so a missing value leaves the payload
                // field at its default instead of writing null.
                if (this.brightness != null) {
                    this@apply.brightness = this.brightness
                }

                // The branches run in order and only the first match applies. A temperature state
                // sets hue and saturation to 0, a color state sets temperature to 0, and a reset
                // state copies all three unchanged. If no branch matches, none of the three fields
                // is set.
                if (LightControlUtils.hasColorTemperature(this)) {
                    this@apply.colorTemperature = this.colorTemperature
                    this@apply.hue = 0
                    this@apply.saturation = 0
                } else if (LightControlUtils.isColorState(this)) {
                    this@apply.colorTemperature = 0
                    this@apply.hue = this.hue
                    this@apply.saturation = this.saturation
                } else if (LightControlUtils.isResetState(deviceContext, this)) {
                    this@apply.colorTemperature = this.colorTemperature
                    this@apply.hue = this.hue
                    this@apply.saturation = this.saturation
                }

                // The index range is copied even when it is null, unlike brightness.
                this@apply.startIndex = this.startIndex
                this@apply.endIndex = this.endIndex
            }
        }
        return IOTRequest.builder<TransitionLightStateRequest>()
            .iotContext(iotContext)
            .request(payload)
            .build()
    }

    /**
     * The dimmer path ignores source, so no analytics are recorded for dimmers.
     */
    override suspend fun executeLightState(
        deviceContext: DeviceContext,
        lightState: LightState?,
        source: String?
    ) = withContext(Dispatchers.IO) {
        if (isDimmer(deviceContext)) setBrightness(deviceContext, lightState)
        else executeForBulbs(deviceContext, lightState, source)
    }

    /**
     * This does not switch to Dispatchers.IO, unlike executeLightState, so it runs in the caller's
     * context.
     */
    override suspend fun executeLightStateGroup(
        deviceContext: DeviceContext,
        lightStateGroup: LightStateGroup,
        source: String?
    ): IOTResponse<*> {
        val responseHandler = GroupResponseHandler(
            DeviceRequestContext.newBuilder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build()
        )
        val groupRequest = buildGroupRequest(deviceContext, lightStateGroup)
        return invokeByDeviceSynchronously<TransitionLightStateResponse>(groupRequest, responseHandler)
    }

    /**
     * None of the three handler classes adds anything to DeviceResponseHandler; they only give
     * each request path its own handler type.
     */
    class GroupResponseHandler(requestContext: DeviceRequestContext) : DeviceResponseHandler(requestContext)

    class BulbResponseHandler(requestContext: DeviceRequestContext) : DeviceResponseHandler(requestContext)

    class BrightnessResponseHandler(requestContext: DeviceRequestContext) : DeviceResponseHandler(requestContext)

}
