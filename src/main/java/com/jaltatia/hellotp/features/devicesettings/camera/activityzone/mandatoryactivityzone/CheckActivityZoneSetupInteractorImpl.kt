/*
 * Decides whether a camera still needs activity-zone setup, and answers true, false or null when
 * the answer is unknown. A flag stored for the device wins whenever one exists. Otherwise, a
 * camera with the patrol-mode trait has its preset list fetched, and motion zones are requested
 * for each preset's view point. Other cameras are asked once for their zones. Any exception is
 * logged and becomes null. createPresenter runs the check in the scope set by attachScope, which
 * also passes that scope on to the preset repository.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone

import app.config.AppConfig
import zendavex.ZendaVexUtils
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import concurrent.AppSettingStream
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.util.IOTUtils
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.ZendaVex
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse
import kotlinx.coroutines.CoroutineScope

class CheckActivityZoneSetupInteractorImpl(
    private val appConfig: AppConfig,
    private val cameraPresetsInteractor: PresetRepository,
    private val mandatoryActivityZoneSetupPersistence: ActivityZoneSetupPreferences
) : BaseDeviceInteractor(), MandatoryActivityZoneFactory {

    companion object {
        private val TAG = CheckActivityZoneSetupInteractorImpl::class.java.simpleName
    }

    /**
     * Sends a motion-zone request, optionally for one view point. A response whose data is not a
     * GetMotionZendaVexResponse yields an empty list instead of an error, which callers then read
     * as "no zones".
     */
    private suspend fun getActivityZones(
        deviceContext: DeviceContext,
        viewPointIndex: Int? = null
    ): List<ZendaVex> {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val getMotionZendaVexRequest = GetMotionZendaVexRequest()
        // Without an index, the request keeps its default view point. This is the path for cameras
        // without patrol mode.
        if (viewPointIndex != null) {
            getMotionZendaVexRequest.viewPointIndex = viewPointIndex
        }
        val iotRequest = IOTRequest.builder<GetMotionZendaVexRequest>()
            .iotContext(iotContext)
            .request(getMotionZendaVexRequest)
            .build()
        val response = invokeByDeviceSynchronously<GetMotionZendaVexResponse>(iotRequest, null)
        return if (AppIotUtils.isDataOfType(response, GetMotionZendaVexResponse::class.java)) {
            (response.data as GetMotionZendaVexResponse).zendaVexList
        } else {
            emptyList()
        }
    }

    private fun hasPatrolMode(context: DeviceContext): Boolean {
        return DeviceUtils.hasTrait(context, "traits.devices.PatrolMode")
    }

    suspend fun isActivityZoneSetupNeeded(deviceContext: DeviceContext): Boolean? {
        return try {
            // A stored decision skips every device call, and its flag is returned as it is.
            if (mandatoryActivityZoneSetupPersistence.hasDeviceSetup(deviceContext.deviceId)) {
                return mandatoryActivityZoneSetupPersistence.getDeviceSetupFlag(deviceContext.deviceId)
            }
            if (hasPatrolMode(deviceContext)) {
                val response = cameraPresetsInteractor.fetchPresetList(deviceContext)
                // Anything thrown here reaches the catch below and turns the result into null.
                IOTUtils.checkError(response)
                val attributes =
                    (response.data as GetAllPresetResponse?)?.listing ?: return null
                // With no presets there is no view point that could hold a zone, so setup is
                // reported as needed.
                if (attributes.isEmpty()) {
                    return true
                }
                // Presets are queried one at a time, and the loop stops at the first one that has
                // zones. For example, with preset indices 0, 1 and 2 where only 1 has zones,
                // requests go out for 0 and 1, the result is false, and 2 is never queried.
                for (attribute in attributes) {
                    val index = attribute.index
                    val activityZones = getActivityZones(deviceContext, index)
                    if (!ZendaVexUtils.isNullOrEmpty(activityZones)) {
                        return false
                    }
                }
                true
            } else {
                val activityZones = getActivityZones(deviceContext)
                // Setup is needed exactly when the device reports no zones or a null list.
                ZendaVexUtils.isNullOrEmpty(activityZones)
            }
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
            null
        }
    }

    /**
     * The preset repository gets the same scope, so its preset fetch runs under the scope that
     * drives this check.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        cameraPresetsInteractor.attachScope(scope)
    }

    /**
     * The stream carries the Boolean? as it is, so null (unknown) reaches the caller along with
     * true and false.
     */
    override fun createPresenter(deviceContext: DeviceContext): AppSettingStream<Boolean?> = scope.async {
        isActivityZoneSetupNeeded(deviceContext)
    }
}
