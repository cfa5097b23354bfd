/*
 * Collects a device's first smart-mode routine and its motion and light sensor settings into one
 * SmartModeState. createPresenter runs getSmartModeAndMotionState inside scope.async, and that
 * method issues the three queries in turn on Dispatchers.IO. Each query builds an IOTRequest whose
 * context comes from appConfig and the device. It resolves the device through AppIotUtils, invokes
 * the resolved handler with the request, and reads the data only when AppIotUtils.isDataOfType
 * accepts the response.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigRequest
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigRequest
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigResponse
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineRequest
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmartControlAndSensorStateInteractorImpl(
    private val appConfig: AppConfig
) : BaseDeviceInteractor(), SmartControlPresenter {

    /**
     * The scope used here comes from BaseDeviceInteractor.
     */
    override fun createPresenter(deviceContext: DeviceContext) = scope.async {
        getSmartModeAndMotionState(deviceContext)
    }

    /**
     * The result is null when isDataOfType rejects the response. It is false when devs is empty or
     * the first entry has no enable value. It is true only when that enable is 1, so an enable of
     * 2 gives false.
     */
    suspend fun getLightSensorState(deviceContext: DeviceContext) = withContext(Dispatchers.IO) {
        val getLightSensorConfigRequest = GetLightSensorConfigRequest()
        val iotRequest: IOTRequest<*> = IOTRequest.builder<GetLightSensorConfigRequest>().iotContext(AppIotUtils.newIotContext(appConfig, deviceContext)).request(getLightSensorConfigRequest).build()

        // resolveDevice may yield null, which leaves iotResponse null and skips sending the
        // request.
        val iotResponse: IOTResponse<*>? = AppIotUtils.resolveDevice(iotRequest, deviceContext)?.let { it(iotRequest) }
        if (AppIotUtils.isDataOfType(iotResponse, GetLightSensorConfigResponse::class.java)) {
            ((iotResponse?.data as GetLightSensorConfigResponse?)?.devs?.firstOrNull()?.enable?.let {
                it == 1 // 0 is off, 1 is on. Return if it's on.
            } ?: false)
        } else null
    }

    /**
     * This query has the same null, false and true outcomes as getLightSensorState. The difference
     * is that enable is read straight off the response, not from a device list.
     */
    suspend fun getMotionSensorState(deviceContext: DeviceContext) = withContext(Dispatchers.IO) {
        val request = GetMotionSensorConfigRequest()
        val iotRequest: IOTRequest<*> = IOTRequest.builder<GetMotionSensorConfigRequest>().iotContext(AppIotUtils.newIotContext(appConfig, deviceContext)).request(request).build()

        val iotResponse: IOTResponse<*>? = AppIotUtils.resolveDevice(iotRequest, deviceContext)?.let { it(iotRequest) }
        if (AppIotUtils.isDataOfType(iotResponse, GetMotionSensorConfigResponse::class.java)) {
            ((iotResponse?.data as GetMotionSensorConfigResponse?)?.enable?.let {
                it == 1 // 0 is off, 1 is on. Return if it's on.
            } ?: false)
        } else null
    }

    suspend fun getSmartControl(deviceContext: DeviceContext) = withContext(Dispatchers.IO) {
        // Any exception is printed and yields null instead of failing the caller.
        try {
            val request = GetWeekdayRoutineRequest()
            val iotRequest: IOTRequest<*> = IOTRequest.builder<GetWeekdayRoutineRequest>().iotContext(AppIotUtils.newIotContext(appConfig, deviceContext)).request(request).build()
            val iotResponse: IOTResponse<*>? = AppIotUtils.resolveDevice(iotRequest, deviceContext)?.let { it(iotRequest) }
            if (AppIotUtils.isDataOfType(iotResponse, GetWeekdayRoutineResponse::class.java)) {
                val smartModelList = (iotResponse?.data as GetWeekdayRoutineResponse?)?.smartModeList
                // Returns the first routine in the list. It returns null when the list is null or
                // empty, or when the response type check fails.
                if (smartModelList != null && smartModelList.isNotEmpty()) smartModelList[0] else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The queries run one after another, each finishing before the next starts, in the order
     * routine, motion, light. Their results fill SmartModeState by position. Only getSmartControl
     * catches exceptions, so an exception from either sensor query reaches the caller.
     */
    suspend fun getSmartModeAndMotionState(deviceContext: DeviceContext): SmartModeState = withContext(Dispatchers.IO) {
        val smartMode = getSmartControl(deviceContext)
        val hasMotionSensor = getMotionSensorState(deviceContext)
        val hasLightSensor = getLightSensorState(deviceContext)
        SmartModeState(smartMode, hasMotionSensor, hasLightSensor)
    }
}
