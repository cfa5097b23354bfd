/*
 * Drives the activity-zone overview screen for one camera. It fetches the preset listing and turns
 * it into item view models that carry snapshot URLs, refresh signatures and a detection type, then
 * asks the device for the zone areas of each preset. Data flows from getAllPresets through
 * parsePresetListing and the two format steps into loadZonesForEachPreset. The per-preset requests
 * answer through the zone callbacks, which push the shared result list to the screen. zonesShown,
 * patrolEnabled and motionTrackingEnabled are state shared with those callbacks, and showZoneState
 * turns patrol and tracking off before the zone count is shown.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import camera.snapshot.CachedSnapshot
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest
import com.midetec.iot.devices.camera.impl.PresetAttribute
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledRequest
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableRequest
import com.midetec.iot.devices.camera.impl.SetRunToPresetRequest
import com.midetec.iot.util.IOTUtils
import com.midetec.network.transport.http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The init block passes this presenter to the repository's attachScope before any preset fetch can
 * run. Wherever a screen method is needed, the attached view is cast to
 * ActivityZoneOverviewScreen.
 */
class ActivityZoneOverviewPresenter constructor(private val appConfig: AppConfig, val getCameraPresetsInteractor: PresetRepository) : CoroutinePresenter(), ActivityZoneOverviewView {

    companion object {
        /**
         * Log tag shared by every callback class in this package, so all their messages group
         * under the presenter's name.
         */
        internal val TAG = ActivityZoneOverviewPresenter::class.java.simpleName
    }

    /**
     * Written by showZoneState with the device's current mode and by PatrolModeCallback on
     * success. The patrol and tracking callbacks show the zone count only when this and
     * motionTrackingEnabled are both false.
     */
    internal var patrolEnabled: Boolean = false
    /**
     * Written by showZoneState and by MotionTrackingCallback on success, and read together with
     * patrolEnabled by both mode callbacks.
     */
    internal var motionTrackingEnabled: Boolean = false
    /**
     * One client instance reused by every snapshot signature lookup, which is why
     * getSnapshotRefreshSignature locks on it.
     */
    private val httpClient = HttpClient()

    /** Set once the last requested preset has answered; each later answer pushes the list again. */
    var zonesShown: Boolean = false

    init {
        getCameraPresetsInteractor.attachScope(this)
    }

    /**
     * Returns an empty list when the response data is missing, is of another type or has no
     * listing. Otherwise it fills each attribute's snapshot URL and builds the item list from the
     * listing and its maximum.
     */
    private fun parsePresetListing(response: IOTResponse<*>): List<ActivityZoneOverviewItemViewModel> {
        if (!AppIotUtils.isDataOfType(response, GetAllPresetResponse::class.java)) {
            return mutableListOf()
        }
        val data = response.data as GetAllPresetResponse? ?: return mutableListOf()
        val listing = data.listing ?: return mutableListOf()

        // Runs only for its side effect of setting presetSnapshotUrl on each attribute; the index
        // and the returned attribute are unused. The URL is set before buildItems receives the
        // listing, and the signature step later reads it.
        listing.forEachIndexed { _, attrs: PresetAttribute -> buildPresetSnapshotUrl(attrs) }

        // A missing maximum is passed as 0.
        return ActivityZoneOverviewItemViewModel.buildItems(data.maximum ?: 0, listing)
    }

    /**
     * Builds the image URL from the attribute's server URL and path plus savedWifiSsid5g, uniqueId
     * and oldTerminalId from app config. It stores the URL on the attribute and returns that same
     * attribute.
     */
    private fun buildPresetSnapshotUrl(attr: PresetAttribute): PresetAttribute {
        val wifiSsid = appConfig.savedWifiSsid5g
        val uniqueId = appConfig.uniqueId
        val terminalId = appConfig.oldTerminalId

        val url = CachedSnapshot.buildImageUrl(attr.apiServerURL, attr.path, wifiSsid, uniqueId, terminalId)

        attr.presetSnapshotUrl = url
        AppLog.debug(TAG, "Preset index = " + attr.index + " ,snapshotURL= " + url)

        return attr
    }

    /**
     * count is the size of the raw listing, while requestedCount grows only for view models that
     * hold an attribute; the request whose running count reaches count is flagged as last. With a
     * listing of 3 and attributes at positions 0, 2 and 5, requests go out for indices 1, 3 and 6,
     * and only index 6 is flagged. An empty listing hides the loading indicator and sends nothing.
     */
    private fun loadZonesForEachPreset(deviceContext: DeviceContext, result: List<ActivityZoneOverviewItemViewModel>, response: IOTResponse<*>, integer: Int?) {
        val count = countPresets(response)
        if (count == 0) {
            hideLoading()
            return
        }
        // Counts presets with an attribute; the last one triggers the view update
        var requestedCount = 0
        // Cleared before any request goes out, so a true left over from an earlier load cannot let
        // early answers in this round push a partly filled list.
        zonesShown = false
        result.forEachIndexed { index, viewModel ->
            if (viewModel.presetAttribute != null) {
                requestedCount++
                if (integer == null || integer != 1) {
                    loadMotionZendaVex(index + 1, viewModel, deviceContext, result, requestedCount == count)
                } else {
                    loadPersonZendaVex(index + 1, viewModel, deviceContext, result, requestedCount == count)
                }
            }
        }
    }

    /**
     * Stamps the same detection type on every view model, including those without a preset
     * attribute.
     */
    private suspend fun formatViewModelWithDetectionType(viewModels: List<ActivityZoneOverviewItemViewModel>, detectionType: Int?) {
        withContext(Dispatchers.Default) {
            viewModels.forEachIndexed { _, it ->
                it.detectionType = detectionType
            }
        }
    }

    /**
     * Looks up a signature only for view models with an attribute, and one without keeps its
     * current refreshSignature. The lookups run one after another on Dispatchers.Default, each a
     * blocking GET.
     */
    private suspend fun formatViewModelWithSnapshotRefreshSignature(viewModels: List<ActivityZoneOverviewItemViewModel>) {
        withContext(Dispatchers.Default) {
            viewModels.forEachIndexed { _, viewModel: ActivityZoneOverviewItemViewModel ->
                if (viewModel.presetAttribute != null) {
                    viewModel.refreshSignature = getSnapshotRefreshSignature(viewModel.presetAttribute?.presetSnapshotUrl)
                }
            }
        }
    }

    /**
     * Runs the whole load in a coroutine of this presenter: fetch, error check, parse, signature
     * and detection-type stamping, then zone requests. Stamping finishes before any zone request
     * is sent, so every list a zone callback pushes already carries both values. Any exception
     * from these steps is logged with its message only. The finally block hides the loading
     * indicator, and zone callbacks also hide it when they finish.
     */
    private fun getAllPresets(deviceContext: DeviceContext, detectionType: Int?) {
        launch {
            try {
                val response: IOTResponse<*> = getCameraPresetsInteractor.fetchPresetList(deviceContext)
                IOTUtils.checkError(response)
                val result = parsePresetListing(response)
                formatViewModelWithSnapshotRefreshSignature(result)
                formatViewModelWithDetectionType(result, detectionType)
                loadZonesForEachPreset(deviceContext, result, response, detectionType)
            } catch (e: Exception) {
                AppLog.warn(TAG, e.message)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Applies the same type and null checks as parsePresetListing, returning 0 where that returns
     * an empty list. The count is the raw listing size, not the number of built items.
     */
    private fun countPresets(response: IOTResponse<*>): Int {
        if (!AppIotUtils.isDataOfType(response, GetAllPresetResponse::class.java)) {
            return 0
        }
        val data = response.data as GetAllPresetResponse? ?: return 0

        return data.listing?.size ?: 0
    }

    /**
     * Returns the first Last-Modified value from a GET on the snapshot URL, or null when the
     * response has no headers or no such header. The result is stored as the view model's
     * refreshSignature.
     */
    private suspend fun getSnapshotRefreshSignature(presetSnapshotUrl: String?): String? {
        return withContext(Dispatchers.Default) {
            // The shared httpClient is mutated and then sent, so each call holds its lock until
            // the response returns.
            val headers = synchronized(httpClient) {
                httpClient
                        .apply {
                            url = presetSnapshotUrl
                            requestMethod = "GET"
                        }
                        .sendRequest()
                        .headers
            }

            headers?.get("Last-Modified")?.first()
        }
    }

    /**
     * Asks the device for the motion zone areas of one view point and hands the answer to
     * MotionZendaVexCallback with the item, the last-request flag and the shared result list. Only
     * UnknownDeviceException is caught and logged here, and in that case no callback is made.
     * Other exceptions reach the catch in getAllPresets.
     */
    private fun loadMotionZendaVex(index: Int, item: ActivityZoneOverviewItemViewModel, deviceContext: DeviceContext, result: List<ActivityZoneOverviewItemViewModel>, isLast: Boolean) {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = GetMotionZendaVexRequest().apply {
            viewPointIndex = index
        }
        val iotRequest = IOTRequest.builder<GetMotionZendaVexRequest>().withIotContext(iotContext).withRequest(request).build()

        try {
            val requestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()
            DeviceFactory.resolve(iotRequest, deviceContext)
                    .invoke(iotRequest, MotionZendaVexCallback(requestContext, index, item, isLast, this, result))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Person-zone twin of loadMotionZendaVex; the answer goes to PersonZendaVexCallback.
     */
    private fun loadPersonZendaVex(index: Int, item: ActivityZoneOverviewItemViewModel, deviceContext: DeviceContext, result: List<ActivityZoneOverviewItemViewModel>, isLast: Boolean) {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = GetPersonZendaVexRequest().apply {
            viewPointIndex = index
        }
        val iotRequest = IOTRequest.builder<GetPersonZendaVexRequest>().withIotContext(iotContext).withRequest(request).build()

        try {
            val requestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()
            DeviceFactory.resolve(iotRequest, deviceContext)
                    .invoke(iotRequest, PersonZendaVexCallback(requestContext, index, item, isLast, this, result))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Sends a motion-tracking on/off request. The IOT request carries the user and device contexts
     * directly, while the request context carries only a user context. The view point index
     * travels to the callback, which shows it as the zone count once both modes are off. If
     * resolveDevice returns null, nothing is sent and no callback runs; any exception is logged.
     */
    private fun setPanTiltMotionTracking(deviceContext: DeviceContext, enable: Boolean, patrolActionIndex: Int) {
        // Create request object
        val request = SetPanTiltMotionTrackingEnabledRequest().apply {
            this.enable = enable
        }

        //set up the context with SDK
        val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest.builder<SetPanTiltMotionTrackingEnabledRequest>()
                .withRequest(request)
                .withUserContext(userContext)
                .withDeviceContext(deviceContext)
                .build()

        //create context with app specific parameter
        val requestContext = DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build()

        //Resolve device and execute request
        try {
            val smartDevice = AppIotUtils.resolveDevice(iotRequest, deviceContext)
            smartDevice?.invoke(iotRequest, MotionTrackingCallback(requestContext, this, enable, deviceContext, patrolActionIndex))
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to set patrol mode", e)
        }
    }

    /**
     * Same shape as setPanTiltMotionTracking, but toggles patrol mode and answers through
     * PatrolModeCallback.
     */
    private fun setPatrolMode(deviceContext: DeviceContext, enable: Boolean, patrolActionIndex: Int) {
        // Create request object
        val request = SetPatrolIsEnableRequest()
        request.enable = enable

        //set up the context with SDK
        val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest.builder<SetPatrolIsEnableRequest>().withRequest(request).withUserContext(userContext)
                .withDeviceContext(deviceContext)
                .build()

//create context with app specific parameter
        val requestContext = DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build()

//Resolve device and execute request
        try {
            val smartDevice = AppIotUtils.resolveDevice(iotRequest, deviceContext)
            smartDevice?.invoke(iotRequest, PatrolModeCallback(requestContext, this, enable, deviceContext, patrolActionIndex))
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to set patrol mode", e)
        }
    }

    /**
     * Reloads the whole listing after a removal, keeping the detection type so the same kind of
     * zone is requested.
     */
    override fun onZoneRemoved(deviceContext: DeviceContext, integer: Int?) {
        this.getAllPresets(deviceContext, integer)
    }

    /**
     * Records the current modes, then sends an off request for each mode that is on; the zone
     * count is shown from the callbacks, not here. With patrol on and tracking off, one request
     * goes out, and its success finds both flags false and shows the count. With both on, only the
     * success that clears the second flag shows it. With both off, nothing is sent and no count is
     * shown.
     */
    override fun showZoneState(deviceContext: DeviceContext, patrolEnable: Boolean, motionTrackingEnable: Boolean, viewPointIndex: Int) {
        this.patrolEnabled = patrolEnable
        this.motionTrackingEnabled = motionTrackingEnable
        if (patrolEnable) {
            this.setPatrolMode(deviceContext, false, viewPointIndex)
        }

        if (motionTrackingEnable) {
            this.setPanTiltMotionTracking(deviceContext, false, viewPointIndex)
        }
    }

    /**
     * A null device context does nothing. The list position becomes a one-based preset index, so
     * position 2 moves the camera to preset 3. Any exception while resolving or invoking is
     * logged.
     */
    override fun onZoneChanged(deviceContext: DeviceContext?, index: Int) {
        deviceContext ?: return

        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = SetRunToPresetRequest().apply {
            this.index = index + 1
        }
        val iotRequest = IOTRequest.builder<SetRunToPresetRequest>().withRequest(request).withIotContext(iotContext).build()

        try {
            val requestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()
            DeviceFactory.resolve(iotRequest, deviceContext)
                    .invoke(iotRequest, ApplyPresetCallback(requestContext))
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Does nothing when no view is attached. It is called from getAllPresets, from
     * loadZonesForEachPreset on an empty listing and from each zone callback's onFinished.
     */
    internal fun hideLoading() {
        val vScreen = this.view as ActivityZoneOverviewScreen?
        vScreen?.setLoading(false)
    }

}
