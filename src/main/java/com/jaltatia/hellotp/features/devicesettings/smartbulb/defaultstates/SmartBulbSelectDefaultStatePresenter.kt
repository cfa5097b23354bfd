/*
 * Reads and writes a bulb's default switch-on behaviour on behalf of a DefaultStatesView.
 * loadDefaultState runs the preset provider in a coroutine and then fetchDefaultBehavior, which
 * sends a GetDefaultBehaviorRequest and hands the hard state, soft state and presets to
 * showDefaultStates. applyDefaultState fills only hardOn or softOn of a SetDefaultBehaviorRequest.
 * Each outcome of that write hides progress, then calls onLoadFailed when the reply data is a
 * SetDefaultBehaviorResponse, or showLoading in every other case. View calls use an as? cast, so
 * they are skipped when no DefaultStatesView is attached.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates

import android.util.Log
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorRequest
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorResponse
import com.midetec.iot.factory.ContextFactory
import app.device.util.AppIotUtils
import kotlinx.coroutines.launch

/**
 * A null lightStateProvider makes every load pass null presets to the view.
 */
class SmartBulbSelectDefaultStatePresenter(private var userContext: UserContext, private val lightStateProvider: LightStateProvider?) : CoroutinePresenter(), DefaultStatesPresenter {

    companion object {
        private val TAG = SmartBulbSelectDefaultStatePresenter::class.java.simpleName

        fun tag() = TAG
    }

    /**
     * Hands this presenter to the provider's attachScope.
     */
    init {
        lightStateProvider?.attachScope(this@SmartBulbSelectDefaultStatePresenter)
    }

    /**
     * A null context returns at once: no request is sent and no callback reaches the view.
     */
    override fun loadDefaultState(deviceContext: DeviceContext?) {
        deviceContext ?: return
        // The provider finishes first, so the presets are ready when the device reply is shown.
        launch {
            val data = lightStateProvider?.execute(deviceContext)
            fetchDefaultBehavior(deviceContext, data)
        }
    }

    /**
     * lightStates is passed through untouched to showDefaultStates and may be null.
     */
    fun fetchDefaultBehavior(deviceContext: DeviceContext?, lightStates: List<*>?) {
        val context = ContextFactory.newIOTContext(userContext, deviceContext)
        val request = GetDefaultBehaviorRequest()
        val iotRequest = IOTRequest.builder<GetDefaultBehaviorRequest>().withRequest(request).withIotContext(context).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(userContext).setCheckStatus(false).build()
            device.invoke(iotRequest, object : DeviceResponseHandler(deviceRequestContext) {
                // The view is updated only when the reply data is a GetDefaultBehaviorResponse;
                // any other data shows nothing.
                override fun onSuccess2(response: IOTResponse<*>?) {
                    super.onSuccess2(response)
                    AppLog.debug(TAG, "onComplete getDefaultBehavior")
                    if (AppIotUtils.isDataOfType(response, GetDefaultBehaviorResponse::class.java)) {
                        val nightModeState: GetDefaultBehaviorResponse = response?.data as GetDefaultBehaviorResponse
                        (view as? DefaultStatesView)?.showDefaultStates(nightModeState.hardOn, nightModeState.softOn, lightStates)
                    }
                }

                // Hides the progress that the fragment showed before loading.
                override fun onFinished(response: IOTResponse<*>?) {
                    super.onFinished(response)
                    (view as? DefaultStatesView)?.setPowerEnabled(false)
                }

                override fun onError(response: IOTResponse<*>?) {
                    super.onError(response)
                    AppLog.warn(TAG, Log.getStackTraceString(response?.exception))
                }


                // Only logs; super is not called here.
                override fun onFailure2(response: IOTResponse<*>?) {
                    AppLog.warn(TAG, "onFailed to getDefaultBehavior")
                }
            })
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            (view as? DefaultStatesView)?.setPowerEnabled(false)
        }
    }

    /**
     * Shows progress first; every path below hides it again.
     */
    override fun applyDefaultState(deviceContext: DeviceContext?, hardDeviceState: Boolean, lightState: LightState) {
        (view as? DefaultStatesView)?.setPowerEnabled(true)

        val context = ContextFactory.newIOTContext(userContext, deviceContext)
        val request = SetDefaultBehaviorRequest()
        // Any mode other than LAST_STATUS or CIRCADIAN, such as a preset row, becomes
        // CUSTOMIZE_PRESET. This changes the passed LightState object in place.
        if (lightState.mode != LightMode.LAST_STATUS && lightState.mode != LightMode.CIRCADIAN) {
            lightState.mode = LightMode.CUSTOMIZE_PRESET
        }
        // Only one field is set, so the request carries either the hard or the soft state, never
        // both.
        if (hardDeviceState) {
            request.hardOn = lightState
        } else {
            request.softOn = lightState
        }
        val iotRequest = IOTRequest.builder<SetDefaultBehaviorRequest>().withRequest(request).withIotContext(context).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(userContext).setCheckStatus(false).build()
            device.invoke(iotRequest, object : DeviceResponseHandler(deviceRequestContext) {
                override fun onSuccess2(response: IOTResponse<*>?) {
                    super.onSuccess2(response)
                    AppLog.debug(TAG, "onComplete setDefaultBehavior")
                    // A SetDefaultBehaviorResponse leads to onLoadFailed; any other data leads to
                    // showLoading.
                    if (AppIotUtils.isDataOfType(response, SetDefaultBehaviorResponse::class.java)) {
                        (view as? DefaultStatesView)?.setPowerEnabled(false)
                        (view as? DefaultStatesView)?.onLoadFailed()
                    } else {
                        (view as? DefaultStatesView)?.setPowerEnabled(false)
                        (view as? DefaultStatesView)?.showLoading()
                    }
                }

                // Logs the response's exception, then ends the screen through showLoading.
                override fun onError(response: IOTResponse<*>?) {
                    super.onError(response)
                    AppLog.warn(TAG, Log.getStackTraceString(response?.exception))
                    (view as? DefaultStatesView)?.setPowerEnabled(false)
                    (view as? DefaultStatesView)?.showLoading()
                }

                // Logs without calling super, then ends the screen through showLoading.
                override fun onFailure2(response: IOTResponse<*>?) {
                    AppLog.warn(TAG, "onFailed to setDefaultBehavior")
                    (view as? DefaultStatesView)?.setPowerEnabled(false)
                    (view as? DefaultStatesView)?.showLoading()
                }
            })
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            (view as? DefaultStatesView)?.setPowerEnabled(false)
            (view as? DefaultStatesView)?.showLoading()
        }
    }
}
