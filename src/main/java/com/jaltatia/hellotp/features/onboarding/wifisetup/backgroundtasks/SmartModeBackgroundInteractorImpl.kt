/*
 * Pushes a fixed set of settings to a device after Wi-Fi setup: motion sensor, then light sensor,
 * then an all-day automatic weekday routine. Each setting has its own suspend method. It builds an
 * IOT request from appConfig and the given DeviceContext, resolves a device for it, invokes it on
 * the IO dispatcher and logs whether the reply has the expected response type. runSmartMode and
 * the Compact methods start these on the inherited scope and return at once. Results are only
 * logged, and a device that does not resolve is skipped without a log line.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import app.util3.SmartModeText
import com.jaltatia.hellotp.util.AppLog
import kotlinx.coroutines.launch
import com.midetec.iot.IOTRequest
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineRequest
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineResponse
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableRequest
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableResponse
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableRequest
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SmartModeBackgroundInteractorImpl(private val appConfig: AppConfig) : CoroutineTaskBase(), SmartModeBackgroundInteractor {

    companion object {
        private const val TAG = "SmartModeBackgroundInteractorImpl"
    }

    /**
     * Returns before any request is sent, so callers cannot tell when, or whether, the settings
     * were applied.
     */
    override fun runSmartMode(context: DeviceContext) {
        scope.launch {
            doSmartModeBackgroundTasks(context)
        }
    }

    /**
     * Runs the three steps one after another, each waiting for its device reply before the next
     * starts. A reply of the wrong type is only logged, so later steps still run.
     */
    suspend fun doSmartModeBackgroundTasks(context: DeviceContext) {
        withContext(Dispatchers.IO) {
            setMotionSensorEnable(context)
            setLightSensorEnable(context)
            setDefaultSmartMode(context)
        }
    }

    suspend fun setDefaultSmartMode(context: DeviceContext) {
        withContext(Dispatchers.IO) {
            val iotContext = AppIotUtils.newIotContext(appConfig, context)
            // The routine's content comes entirely from SmartModeText, and nothing from the
            // context changes it.
            val smartMode = SmartModeText.createAutoAllDayMode()
            val smartWeekRequest = AddWeekdayRoutineRequest()
            smartWeekRequest.smartMode = smartMode

            val request = IOTRequest.builder<AddWeekdayRoutineRequest>()
                .iotContext(iotContext)
                .request(smartWeekRequest)
                .build()

            // A null device ends this step quietly, with neither the success nor the failure
            // message.
            val device = AppIotUtils.resolveDeviceSafely(context, request)
            if (device != null) {
                // Success here means only that the reply is an AddWeekdayRoutineResponse; no field
                // of it is checked.
                if (AppIotUtils.isDataOfType(device.invoke(request), AddWeekdayRoutineResponse::class.java)) {
                    AppLog.debug(TAG, "createDefaultSmartMode onComplete")
                } else {
                    AppLog.debug(TAG, "createDefaultSmartMode onFailed")
                }
            }
        }
    }

    /**
     * Launches just the routine step, without the two sensor steps that runSmartMode also
     * performs.
     */
    fun setDefaultSmartModeCompact(context: DeviceContext) {
        scope.launch {
            setDefaultSmartMode(context)
        }
    }

    fun setMotionSensorEnableCompact(context: DeviceContext) {
        scope.launch {
            setMotionSensorEnable(context)
        }
    }

    fun setLightSensorEnableCompact(context: DeviceContext) {
        scope.launch {
            setLightSensorEnable(context)
        }
    }

    suspend fun setLightSensorEnable(context: DeviceContext) {
        withContext(Dispatchers.IO) {
            val iotContext = AppIotUtils.newIotContext(appConfig, context)
            val request = IOTRequest.builder<SetLightSensorEnableRequest>().request(SetLightSensorEnableRequest().apply {
                // The same value 1 is sent on every call, and no parameter can change it.
                enable = 1
            }).iotContext(iotContext).build()

            val device = AppIotUtils.resolveDeviceSafely(context, request)
            if (device != null) {
                if (AppIotUtils.isDataOfType(device.invoke(request), SetLightSensorEnableResponse::class.java)) {
                    AppLog.debug(TAG, "enableLightSensor onComplete")
                } else {
                    AppLog.debug(TAG, "enableLightSensor onFailed")
                }
            }
        }
    }

    suspend fun setMotionSensorEnable(context: DeviceContext) {
        withContext(Dispatchers.IO) {
            val iotContext = AppIotUtils.newIotContext(appConfig, context)
            val request = IOTRequest.builder<SetMotionSensorEnableRequest>().request(SetMotionSensorEnableRequest().apply {
                // As with the light sensor, the value 1 is fixed for every call.
                enable = 1
            }).iotContext(iotContext).build()

            val device = AppIotUtils.resolveDeviceSafely(context, request)
            if (device != null) {
                if (AppIotUtils.isDataOfType(device.invoke(request), SetMotionSensorEnableResponse::class.java)) {
                    AppLog.debug(TAG, "enableMotionSensor onComplete")
                } else {
                    AppLog.debug(TAG, "enableMotionSensor onFailed")
                }
            }
        }
    }
}
