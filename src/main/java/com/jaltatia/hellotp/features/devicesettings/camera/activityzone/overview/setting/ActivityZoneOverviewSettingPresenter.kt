/*
 * Drives a camera's activity-zone settings screen. It fetches the preset list and turns it into
 * item view models, each with a snapshot URL and a Last-Modified refresh signature. Then, for each
 * enabled detection kind, it requests the motion or person zones of every preset slot. Zone
 * replies arrive through nested DeviceResponseHandler subclasses that hold the presenter, write
 * into the shared view models and then call the view. Other callbacks read the motion or person
 * detection enable state, move the camera to a preset, or switch patrol and pan-tilt tracking off,
 * with shared flags deciding when the zone count is refreshed.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewItemViewModel
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewPresenter
import camera.snapshot.CachedSnapshot
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableRequest
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse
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
 * Presets come from the PresetRepository, and every other device call goes through DeviceFactory
 * or AppIotUtils with contexts built from appConfig. View updates are cast to
 * ActivityZoneSettingView and skipped when the view is of another type.
 */
class ActivityZoneOverviewSettingPresenter(
    private val appConfig: AppConfig,
    val getCameraPresetsInteractor: PresetRepository
) : CoroutinePresenter(), ActivityZoneSettingCallbacks {

    companion object {
        private val TAG = ActivityZoneOverviewPresenter::class.java.simpleName
    }

    /**
     * onZoneUpdated sets both flags before the disable requests go out, and the callbacks
     * overwrite them on success. showZoneCount only runs when both read false.
     */
    private var patrolEnabled: Boolean = false
    private var motionTrackingEnabled: Boolean = false

    /**
     * Reset at the start of each zone load. Once the reply for the last preset slot sets one of
     * them, every later reply of that kind redraws the whole list.
     */
    private var motionZonesShown: Boolean = false
    private var personZonesShown: Boolean = false

    /**
     * One client is reused for every snapshot signature request, which is why
     * getSnapshotRefreshSignature wraps its calls in synchronized.
     */
    private val httpClient = HttpClient()

    /**
     * Registers this presenter with the repository via attachScope before any fetchPresetList call
     * can be made.
     */
    init {
        getCameraPresetsInteractor.attachScope(this)
    }

    /**
     * The two flags choose the path in getAllPresets: when both are false the presets are only
     * shown, otherwise zones of the enabled kinds are fetched.
     */
    override fun onZoneToggled(
        deviceContext: DeviceContext,
        isEnableMotionDetection: Boolean,
        isEnableIntrusion: Boolean
    ) {
        getAllPresets(deviceContext, isEnableMotionDetection, isEnableIntrusion)
    }

    /**
     * Returns an empty list when the response data is not a GetAllPresetResponse or its listing is
     * null. Otherwise each preset gets its snapshot URL set in place before buildItems lays the
     * presets out into items.
     */
    private fun convertPresets(response: IOTResponse<*>): List<ActivityZoneOverviewItemViewModel> {
        if (AppIotUtils.isDataOfType(response, GetAllPresetResponse::class.java)) {
            val getAllPresetsResponse = response.data as GetAllPresetResponse?

            getAllPresetsResponse?.listing?.let { presets ->
                presets.forEach { buildPresetSnapshotUrl(it) }

                // A missing maximum becomes 0, which buildItems receives as the slot count.
                val maxNumber = getAllPresetsResponse.maximum ?: 0

                return ActivityZoneOverviewItemViewModel.buildItems(maxNumber, presets)
            }
        }

        return arrayListOf()
    }

    /**
     * Mutates the given preset and returns the same instance. The URL is built from the preset's
     * server URL and path plus the app platform and identifiers in appConfig.
     */
    private fun buildPresetSnapshotUrl(presetAttribute: PresetAttribute): PresetAttribute {
        val appPlatform = appConfig.appPlatform
        val uniqueId = appConfig.uniqueId
        val oldTerminalId = appConfig.oldTerminalId
        val presetSnapshotUrl: String = CachedSnapshot.buildImageUrl(
            presetAttribute.apiServerURL,
            presetAttribute.path, appPlatform, uniqueId, oldTerminalId
        )
        // The URL is written onto the preset itself, where
        // formatViewModelWithSnapshotRefreshSignature later reads it as presetSnapshotUrl.
        presetAttribute.presetSnapshotUrl = presetSnapshotUrl

        AppLog.debug(
            TAG, "Preset index = " + presetAttribute.index + " ,snapshotURL= "
                + presetSnapshotUrl
        )

        return presetAttribute
    }

    /**
     * Sends one request per enabled kind for each item that has a presetAttribute, passing the
     * 1-based item index as the view point. Items without a preset are skipped but still advance
     * the index.
     */
    private fun loadZonesForPresets(
        deviceContext: DeviceContext, viewModels: List<ActivityZoneOverviewItemViewModel>,
        response: IOTResponse<*>,
        isEnableMotionDetection: Boolean,
        isEnableIntrusion: Boolean
    ) {
        // Taken from the listing size, not from the items, so finished is true when the counter
        // reaches the number of listed presets.
        val presetCount = countPresets(response)

        // With nothing to fetch, the loading state is cleared here.
        if (presetCount == 0) {
            hideLoadingFor()
            return
        }

        var counter = 0
        motionZonesShown = false
        personZonesShown = false

        // Example: four items where items 0 and 2 hold presets and the listing has two entries.
        // Item 0 sends position 1 with finished false, and item 2 sends position 3 with finished
        // true.
        viewModels.forEachIndexed { index, viewModel ->
            viewModel.presetAttribute?.let {
                counter++
                val finished: Boolean = counter == presetCount

                if (isEnableMotionDetection) {
                    loadMotionZendaVex(
                        index + 1,
                        viewModel,
                        deviceContext,
                        viewModels,
                        finished
                    )
                }

                if (isEnableIntrusion) {
                    loadPersonZendaVex(index + 1, viewModel, deviceContext, viewModels, finished)
                }
            }
        }
    }

    /**
     * Writes the same value to every item. With both kinds enabled, the motion load sets 0 and the
     * person load right after sets 1, so every item ends with 1.
     */
    private fun applyDetectionType(
        viewModels: List<ActivityZoneOverviewItemViewModel>,
        detectionType: Int?
    ) {
        for (viewModel in viewModels) {
            viewModel.detectionType = detectionType
        }
    }

    /**
     * Runs on the IO dispatcher and fetches signatures one item at a time. Items with no
     * presetAttribute keep their current refreshSignature.
     */
    private suspend fun formatViewModelWithSnapshotRefreshSignature(viewModels: List<ActivityZoneOverviewItemViewModel>) {
        withContext(Dispatchers.IO) {
            for (viewModel in viewModels) {
                viewModel.presetAttribute?.apply {
                    val signature = getSnapshotRefreshSignature(presetSnapshotUrl)
                    viewModel.refreshSignature = signature
                }
            }
        }
    }

    /**
     * Runs in the presenter's coroutine scope. Any exception from the fetch, the error check, the
     * conversion or the signature requests is logged and skips the rest of the block.
     */
    private fun getAllPresets(
        deviceContext: DeviceContext,
        motionEnableStatus: Boolean,
        personEnableStatus: Boolean
    ) {
        launch {
            try {
                val allPresetsResponse = getCameraPresetsInteractor.fetchPresetList(deviceContext)

                // Checked before conversion, so an error response goes to the catch below instead
                // of being turned into items.
                IOTUtils.checkError(allPresetsResponse)
                val presets: List<ActivityZoneOverviewItemViewModel> =
                    convertPresets(allPresetsResponse)

                // Must complete before the view sees the items, because the view receives these
                // same objects with refreshSignature filled in.
                formatViewModelWithSnapshotRefreshSignature(presets)

                // With neither kind enabled, no zone requests are sent and the presets are shown
                // as they are.
                if (!motionEnableStatus && !personEnableStatus) {
                    (view as? ActivityZoneSettingView)?.showSelectedZones(presets)
                } else {
                    loadZonesForPresets(
                        deviceContext,
                        presets,
                        allPresetsResponse,
                        motionEnableStatus,
                        personEnableStatus
                    )
                }
            } catch (e: Exception) {
                AppLog.warn(TAG, e.message)
            } finally {
                // Runs once loadZonesForPresets returns, whether or not any zone replies have come
                // back yet, and also after a caught exception.
                hideLoadingFor()
            }

        }
    }

    /**
     * Applies the same type and null checks as convertPresets, returning 0 where that method
     * returns an empty list.
     */
    private fun countPresets(getAllPresetsResponse: IOTResponse<*>): Int {
        if (AppIotUtils.isDataOfType(getAllPresetsResponse, GetAllPresetResponse::class.java)) {
            val response =
                getAllPresetsResponse.data as GetAllPresetResponse?

            response?.listing?.let {
                return it.size
            }
        }

        return 0
    }

    /**
     * Only logs the outcome of a run-to-preset request; it does not touch the presenter or the
     * view.
     */
    class ApplyPresetCallback(context: DeviceRequestContext) : DeviceResponseHandler(context) {
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete ：applyPreset")
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
        }

        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed ：applyPreset ")
        }
    }

    /**
     * Declared without inner, so it reaches the presenter only through the passed reference.
     * position is the 1-based view point, and viewModels is the full list redrawn on display.
     */
    class MotionZendaVexCallback(
        context: DeviceRequestContext,
        private val position: Int,
        private val viewModel: ActivityZoneOverviewItemViewModel,
        private val finished: Boolean,
        private val presenter: ActivityZoneOverviewSettingPresenter,
        private val viewModels: List<ActivityZoneOverviewItemViewModel>
    ) : DeviceResponseHandler(context) {
        /**
         * A reply carrying another data type is logged as complete but changes nothing.
         */
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete ：loadActivityZonesForPreset,  $position")

            // request is motion detect area
            if (AppIotUtils.isDataOfType(iotResponse, GetMotionZendaVexResponse::class.java)) {
                val motionZendaVexResponse =
                    iotResponse.data as GetMotionZendaVexResponse

                // Stored on the item before any display, so a later showZones call from any reply
                // draws it.
                viewModel.zendaVexList = motionZendaVexResponse.zendaVexList
                // Only the callback built for the last preset slot sets the flag. Replies that
                // land before it update their item without redrawing, and are drawn when the list
                // is next shown.
                if (finished) {
                    presenter.motionZonesShown = true
                }
                if (presenter.motionZonesShown) {
                    (presenter.view as? ActivityZoneSettingView)?.showZones(viewModels)
                }
            }
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
        }

        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed ：loadActivityZonesForPreset,  $position")
        }

        /**
         * Adds nothing to the base handler.
         */
        override fun onFinished(iotResponse: IOTResponse<*>) {
            super.onFinished(iotResponse)
        }
    }

    /**
     * Works like MotionZendaVexCallback but fills personAreaList and calls showPresets.
     */
    class PersonZendaVexCallback(
        context: DeviceRequestContext,
        private val position: Int,
        private val viewModel: ActivityZoneOverviewItemViewModel,
        private val finished: Boolean,
        private val presenter: ActivityZoneOverviewSettingPresenter,
        private val viewModels: List<ActivityZoneOverviewItemViewModel>
    ) : DeviceResponseHandler(context) {
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete ：loadActivityZonesForPreset,  $position")

            // request is person detect area
            if (AppIotUtils.isDataOfType(iotResponse, GetPersonZendaVexResponse::class.java)) {
                val personZendaVexResponse =
                    iotResponse.data as GetPersonZendaVexResponse

                viewModel.personAreaList = personZendaVexResponse.zendaVexList
                if (finished) {
                    presenter.personZonesShown = true
                }
                if (presenter.personZonesShown) {
                    (presenter.view as? ActivityZoneSettingView)?.showPresets(viewModels)
                }
            }
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
        }

        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed ：loadActivityZonesForPreset,  $position")
        }

        override fun onFinished(iotResponse: IOTResponse<*>) {
            super.onFinished(iotResponse)
        }
    }

    /**
     * Receives replies to setPatrolMode with enablePatrol. A failure or error leaves both the
     * presenter flag and the device state unchanged.
     */
    class PatrolModeCallback(
        requestContext: DeviceRequestContext,
        private val presenter: ActivityZoneOverviewSettingPresenter,
        private val enablePatrol: Boolean,
        private val deviceContext: DeviceContext,
        private val position: Int
    ) : DeviceResponseHandler(requestContext) {
        override fun onSuccess2(response: IOTResponse<*>?) {
            AppLog.debug(TAG, "onComplete ：enablePatrolMode")
            super.onSuccess2(response)
            // Stored on the presenter and in the camera state, so both match what the device
            // accepted.
            presenter.patrolEnabled = enablePatrol

            // The as? cast leaves a device state that is not a CameraDeviceState untouched.
            val state: CameraDeviceState? = deviceContext.deviceState as? CameraDeviceState
            state?.patrolModeOn = enablePatrol

            // Example: onZoneUpdated with both true sets both flags. This reply sets patrolEnabled
            // to false, but tracking is still true, so it returns. The zone count is shown only
            // when the tracking reply clears the other flag.
            if (presenter.patrolEnabled || presenter.motionTrackingEnabled) {
                return
            }
            (presenter.view as? ActivityZoneSettingView)?.showZoneCount(position)
        }

        override fun onError(error: IOTResponse<*>?) {
            super.onError(error)
            AppLog.warn(TAG, Log.getStackTraceString(error?.exception))

        }

        override fun onFailure2(response: IOTResponse<*>?) {
            AppLog.warn(TAG, "onFailed ：enablePatrolMode")
        }

        override fun onFinished(response: IOTResponse<*>?) {
            super.onFinished(response)
        }
    }

    /**
     * Mirrors PatrolModeCallback for pan-tilt motion tracking, writing motionTrackingEnabled on
     * the presenter and motionTrackingOn in the camera state.
     */
    class PanTiltTrackingCallback(
        requestContext: DeviceRequestContext,
        private val presenter: ActivityZoneOverviewSettingPresenter,
        private val trackingEnabled: Boolean,
        private val deviceContext: DeviceContext,
        private val position: Int
    ) : DeviceResponseHandler(requestContext) {
        override fun onSuccess2(response: IOTResponse<*>?) {
            AppLog.debug(TAG, "onComplete ：enablePatrolMode")
            super.onSuccess2(response)
            presenter.motionTrackingEnabled = trackingEnabled

            val state: CameraDeviceState? = deviceContext.deviceState as? CameraDeviceState
            state?.motionTrackingOn = trackingEnabled
            // Uses the same gate as the patrol reply, so whichever of the two replies clears the
            // last true flag shows the zone count for position.
            if (presenter.patrolEnabled || presenter.motionTrackingEnabled) {
                return
            }

            (presenter.view as? ActivityZoneSettingView)?.showZoneCount(position)
        }

        override fun onError(error: IOTResponse<*>?) {
            super.onError(error)
            AppLog.warn(TAG, Log.getStackTraceString(error?.exception))

        }

        override fun onFailure2(response: IOTResponse<*>?) {
            AppLog.warn(TAG, "onFailed ：enablePatrolMode")
        }

        override fun onFinished(response: IOTResponse<*>?) {
            super.onFinished(response)

        }
    }

    /**
     * Called both on the empty-preset path and in the finally block of getAllPresets.
     */
    private fun hideLoadingFor() {
        (view as? ActivityZoneSettingView)?.setLoading(false)
    }

    /**
     * Reads the motion detection enable state from the device and passes it to setEnabledState.
     * Data of another type, an error, a failure or an unknown device all show false.
     */
    override fun onZoneAdded(deviceContext: DeviceContext) {
        val request = GetMotionDetectEnableRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val iotRequest: IOTRequest<*> = IOTRequest.builder<GetMotionDetectEnableRequest>()
            .withIotContext(iotContext)
            .withRequest(request)
            .build()
        try {
            // Resolved from device type and model, so an unknown pair throws
            // UnknownDeviceException, which is caught below.
            val iotDevice = DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
            iotDevice.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    if (AppIotUtils.isDataOfType(iotResponse, GetMotionDetectEnableResponse::class.java)) {
                        val enableResponse: GetMotionDetectEnableResponse = iotResponse
                            .data as GetMotionDetectEnableResponse
                        // Checked on each path because the reply can arrive after the view has
                        // been detached.
                        if (isViewAttached()) {
                            (view as? ActivityZoneSettingView)?.setEnabledState(enableResponse.enabled)
                        }
                    } else {
                        if (isViewAttached()) {
                            (view as? ActivityZoneSettingView)?.setEnabledState(false)
                        }
                    }
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                    if (isViewAttached()) {
                        (view as? ActivityZoneSettingView)?.setEnabledState(false)
                    }
                }

                override fun onFailure2(response: IOTResponse<*>?) {
                    AppLog.warn(TAG, "onFailed to load MotionDetect Enable Status")
                    if (isViewAttached()) {
                        (view as? ActivityZoneSettingView)?.setEnabledState(false)
                    }
                }

                override fun onFinished(response: IOTResponse<*>?) {
                }
            })
        } catch (e: UnknownDeviceException) {
            if (isViewAttached()) {
                (view as? ActivityZoneSettingView)?.setEnabledState(false)
            }
        }
    }

    /**
     * Records the current states, then sends a disable request for each feature that is on. When
     * both are false, nothing is sent and the view is not updated.
     */
    override fun onZoneUpdated(
        deviceContext: DeviceContext,
        enablePatrol: Boolean,
        enablePanTilt: Boolean,
        position: Int
    ) {
        patrolEnabled = enablePatrol
        motionTrackingEnabled = enablePanTilt
        if (enablePatrol) {
            setPatrolMode(deviceContext, false, position)
        }
        if (enablePanTilt) {
            setPanTiltMotionTracking(deviceContext, false, position)
        }
    }

    /**
     * position is 0-based and the device preset index is one higher, so position 0 runs to preset
     * 1.
     */
    override fun onZoneMoved(context: DeviceContext?, position: Int) {
        if (context == null) {
            return
        }
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val applyPresetRequest = SetRunToPresetRequest()
        applyPresetRequest.index = position + 1

        val iotRequest = IOTRequest.builder<SetRunToPresetRequest>()
            .withRequest(applyPresetRequest)
            .withIotContext(iotContext)
            .build()

        try {

            // Any exception from resolving or invoking is caught and logged, so a failed move
            // gives the view no update from this method.
            val iotDevice = DeviceFactory.resolve(iotRequest, context)
            val requestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(true)
                .build()

            iotDevice.invoke(iotRequest, ApplyPresetCallback(requestContext))
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }

    }

    /**
     * Mirrors onZoneAdded for person detection, passing isEnable to setSwitchChecked and false on
     * every other path.
     */
    override fun onZoneRemoved(deviceContext: DeviceContext) {
        val request = GetPersonDetectionEnableRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val iotRequest: IOTRequest<*> = IOTRequest.builder<GetPersonDetectionEnableRequest>()
            .withIotContext(iotContext)
            .withRequest(request)
            .build()
        try {
            val iotDevice = DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
            iotDevice.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    if (AppIotUtils.isDataOfType(iotResponse, GetPersonDetectionEnableResponse::class.java)) {
                        val personDetection: GetPersonDetectionEnableResponse = iotResponse
                            .data as GetPersonDetectionEnableResponse
                        if (isViewAttached()) {
                            (view as? ActivityZoneSettingView)?.setSwitchChecked(personDetection.isEnable)
                        }
                    } else {
                        if (isViewAttached()) {
                            (view as? ActivityZoneSettingView)?.setSwitchChecked(false)
                        }
                    }
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                    if (isViewAttached()) {
                        (view as? ActivityZoneSettingView)?.setSwitchChecked(false)
                    }
                }

                override fun onFailure2(response: IOTResponse<*>?) {
                    AppLog.warn(TAG, "onFailed to load Person Detect Enable Status")
                    if (isViewAttached()) {
                        (view as? ActivityZoneSettingView)?.setSwitchChecked(false)
                    }
                }

                override fun onFinished(response: IOTResponse<*>?) {
                }
            })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            if (isViewAttached()) {
                (view as? ActivityZoneSettingView)?.setSwitchChecked(false)
            }
        }

    }

    /**
     * The request context carries only the user context, with the status check off. When
     * resolveDevice returns null, nothing is sent and no callback runs.
     */
    private fun setPatrolMode(
        context: DeviceContext,
        enablePatrol: Boolean,
        position: Int
    ) {
        val request = SetPatrolIsEnableRequest()
        request.enable = enablePatrol
        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest.builder<SetPatrolIsEnableRequest>()
            .withRequest(request)
            .withUserContext(userContext)
            .withDeviceContext(context)
            .build()
        val requestContext = DeviceRequestContext.Builder()
            .setUserContext(AppIotUtils.newUserContext(appConfig))
            .setCheckStatus(false)
            .build()
        try {
            AppIotUtils.resolveDevice(iotRequest, context)?.let {
                it.invoke(
                    iotRequest, PatrolModeCallback(
                        requestContext, this, enablePatrol,
                        context, position
                    )
                )
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to set patrol mode", e)
        }
    }

    /**
     * Built the same way as setPatrolMode, with the tracking value sent through setEnable.
     */
    private fun setPanTiltMotionTracking(
        context: DeviceContext,
        isTracking: Boolean,
        position: Int
    ) {
        val request = SetPanTiltMotionTrackingEnabledRequest()
        request.setEnable(isTracking)
        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest.builder<SetPanTiltMotionTrackingEnabledRequest>()
            .withRequest(request)
            .withUserContext(userContext)
            .withDeviceContext(context)
            .build()
        val requestContext = DeviceRequestContext.Builder()
            .setUserContext(AppIotUtils.newUserContext(appConfig))
            .setCheckStatus(false)
            .build()
        try {
            AppIotUtils.resolveDevice(iotRequest, context)?.let {
                it.invoke(
                    iotRequest, PanTiltTrackingCallback(
                        requestContext, this, isTracking,
                        context, position
                    )
                )
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to set patrol mode", e)
        }

    }

    /**
     * Marks every item with detection type 0, then sends the motion zone request for one view
     * point.
     */
    private fun loadMotionZendaVex(
        position: Int,
        viewModel: ActivityZoneOverviewItemViewModel,
        context: DeviceContext,
        viewModels: List<ActivityZoneOverviewItemViewModel>,
        finished: Boolean
    ) {
        // Loading Zones for presets
        applyDetectionType(viewModels, 0)
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val request = GetMotionZendaVexRequest()
        // position is the 1-based item index from loadZonesForPresets.
        request.setViewPointIndex(position)
        val iotRequest = IOTRequest.builder<GetMotionZendaVexRequest>()
            .withIotContext(iotContext)
            .withRequest(request).build()

        try {
            val iotDevice = DeviceFactory.resolve(iotRequest, context)
            val requestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(true)
                .build()

            iotDevice.invoke(
                iotRequest,
                MotionZendaVexCallback(
                    requestContext, position, viewModel,
                    finished, this, viewModels
                )
            )

        } catch (e: UnknownDeviceException) {
            // Only UnknownDeviceException is caught here. Other exceptions propagate up to the
            // catch in getAllPresets.
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Marks every item with detection type 1, then requests person zones for the view point, with
     * the reply handled by PersonZendaVexCallback.
     */
    private fun loadPersonZendaVex(
        position: Int,
        viewModel: ActivityZoneOverviewItemViewModel,
        context: DeviceContext,
        viewModels: List<ActivityZoneOverviewItemViewModel>,
        finished: Boolean
    ) {
        // Loading Zones for presets
        applyDetectionType(viewModels, 1)
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val request = GetPersonZendaVexRequest()
        request.setViewPointIndex(position)
        val iotRequest = IOTRequest.builder<GetPersonZendaVexRequest>()
            .withIotContext(iotContext)
            .withRequest(request).build()

        try {
            val iotDevice = DeviceFactory.resolve(iotRequest, context)
            val requestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(true)
                .build()

            iotDevice.invoke(
                iotRequest,
                PersonZendaVexCallback(
                    requestContext, position, viewModel,
                    finished, this, viewModels
                )
            )

        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }


    /**
     * Returns the first Last-Modified header value of a GET to the snapshot URL. Returns null when
     * the response has no headers or the header is absent.
     */
    private suspend fun getSnapshotRefreshSignature(presetSnapshotUrl: String?): String? {
        return withContext(Dispatchers.IO) {
            // The single shared httpClient is reconfigured for each call, so each call holds its
            // lock until the response returns; getAllPresets runs can overlap.
            val response = synchronized(httpClient) {
                httpClient.url = presetSnapshotUrl
                httpClient.requestMethod = "GET"
                httpClient.sendRequest()
            }
            val headers = response.headers
            headers?.let {
                if (it.containsKey("Last-Modified")) {
                    val lastModifiedList: List<String>? = headers.get("Last-Modified")
                    return@withContext lastModifiedList?.first()
                }
            }
            return@withContext null
        }
    }
}
