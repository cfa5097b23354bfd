/*
 * Drives a device's schedule list screen. Each user action builds an IoT request from the app
 * config and device context, resolves the device through DeviceFactory, and reports the outcome to
 * the attached ScheduleListView through DeviceResponseHandler callbacks. Loading sorts the
 * returned schedules by start minute. Then, in a coroutine on this presenter's own scope, it fills
 * each schedule's light state with lighting effect data from the repository before handing the
 * list to the view. For patrol schedules, the camera preset count decides whether the empty state
 * is shown. With no view attached, results are dropped.
 */
package com.jaltatia.hellotp.features.device.schedule.list

import android.util.Log
import app.config.AppConfig
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.DeleteScheduledEventRequest
import com.midetec.iot.devices.common.GetScheduleRequest
import com.midetec.iot.devices.common.GetScheduleResponse
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.common.UpdateScheduledEventRequest
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import java.util.Collections
import kotlinx.coroutines.launch
import app.lighting2.lightingEffectName

class DeviceScheduleListPresenter(
        private val appConfig: AppConfig,
        private val lorleTecRepository: LightingEffectRepository2,
        val getCameraPresetInteractor: PresetRepository,
        private val getLightPresetsInteractor: LightStateProvider
) : CoroutinePresenter(), ScheduleListPresenter {

    /**
     * Created in init rather than at declaration, and used only by
     * updateScheduleLightingEffectData to derive brightness and effect metadata.
     */
    private val lorleTecHelper: DeviceLorleTecHelper

    init {
        // This presenter is itself a coroutine scope, since launch is called on it unqualified,
        // and both repositories get it as their scope before any request can use them.
        lorleTecRepository.attachScope(this)
        lorleTecHelper = DeviceLorleTecHelper()
        getCameraPresetInteractor.attachScope(this)
    }

    /**
     * Returns true as soon as any schedule's action is PATROL_ON or PATROL_OFF, and false for a
     * null or empty list.
     */
    private fun containsPatrolAction(list: List<Schedule>?): Boolean {
        list?.forEach {
            if (it.action == Action.PATROL_ON || it.action == Action.PATROL_OFF) {
                return true
            }
        }
        return false
    }

    private suspend fun loadPresetsInternal(deviceContext: DeviceContext) {
        // The view is checked before fetching, so nothing is requested when no ScheduleListView is
        // attached; otherwise the device's light presets go to showSchedules.
        val listView = view as? ScheduleListView ?: return
        val lightState = getLightPresetsInteractor.execute(deviceContext, true)
        listView.showSchedules(lightState)
    }

    /**
     * Rewrites one schedule's lighting effect and light state in place. It returns early, without
     * error, when the schedule, its effect, its light state or the effect id is missing, or when a
     * lookup or conversion yields null.
     */
    private suspend fun updateScheduleLightingEffectData(schedule: Schedule?) {
        if(schedule == null || schedule.lightingEffect == null) return

        val lightState = schedule.lightState ?: return
        val lightingEffectId: String = schedule.lightingEffect.id ?: return

        // Brightness is set before the repository lookups, so it changes even when a later step
        // returns early and leaves the effect itself unchanged.
        lightState.brightness = lorleTecHelper.convertOverallBrightness(schedule.lightingEffect)

        if (LightingEffectConverter.isPredefinedEffect(schedule.lightingEffect)) {
            // Predefined effects are looked up by id together with the light state's current
            // effect name, reading the cache first.
            val lightingEffect = lorleTecRepository.getPredefined(lightingEffectId, lightState.lightingEffectName, CachePolicy.Type.CACHE_FIRST) ?: return

            // The fetched effect replaces the schedule's effect, and the metadata below is derived
            // from that replacement rather than from the original.
            schedule.lightingEffect = LightingEffectConverter.fromPredefinedEffect(lightingEffect) ?: return
            val lightingEffectMeta = lorleTecHelper.convertLightingEffectStateMeta(schedule.lightingEffect)

            lightState.lightingEffectState = lightingEffectMeta
        } else {
            val lightingEffect = lorleTecRepository.getCustomized(lightingEffectId, CachePolicy.Type.CACHE_FIRST) ?: return

            schedule.lightingEffect = LightingEffectConverter.fromCustomizedEffect(lightingEffect) ?: return
            val lightingEffectMeta = lorleTecHelper.convertLightingEffectStateMeta(schedule.lightingEffect)

            // Only customized effects get their color list copied into the metadata; if the
            // metadata is null, the colors are dropped and the light state receives null.
            lightingEffectMeta?.colorList = LightingEffectConverter.getColorList(lightingEffect)
            lightState.lightingEffectState = lightingEffectMeta
        }
    }

    /**
     * Deletes the schedule on the device by id and removes row index from the view on success.
     * The action argument is not used.
     */
    override fun deleteSchedule(deviceContext: DeviceContext, schedule: Schedule, index: Int, action: String) {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val deleteScheduledEventRequest = DeleteScheduledEventRequest()
        // Only the id is sent to the device; index serves solely to tell the view which row to
        // remove.
        deleteScheduledEventRequest.id = schedule.id
        val iotRequest = IOTRequest.builder<DeleteScheduledEventRequest>().iotContext(iotContext).request(deleteScheduledEventRequest).build()
        try {
            // If no device implementation matches, the catch below only logs, so the view gets no
            // callback and refreshing is not turned off.
            val iotSmartDevice = DeviceFactory.resolve(iotRequest, deviceContext)

            val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()

            iotSmartDevice.invoke(iotRequest, object : DeviceResponseHandler(deviceRequestContext) {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    AppLog.debug(TAG, "onComplete \uff1adeleteSchedule")

                    (view as? ScheduleListView)?.removeSchedule(index)
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))

                    (view as? ScheduleListView)?.showError(iotResponse)
                }

                override fun onFailure2(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, "onFailed \uff1adeleteSchedule")

                    (view as? ScheduleListView)?.showError(iotResponse)
                }

                override fun onFinished(iotResponse: IOTResponse<*>) {
                    // Turning refreshing off here covers success, error and failure alike.
                    super.onFinished(iotResponse)
                    (view as? ScheduleListView)?.setRefreshing(false)
                }
            })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    override fun onScheduleEnabledChanged(deviceContext: DeviceContext, schedule: Schedule, index: Int, enabled: Boolean) {
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val updateScheduledEventRequest = UpdateScheduledEventRequest()
        updateScheduledEventRequest.schedule = schedule
        // The caller's schedule object is changed in place and carries the new enabled value into
        // the request.
        updateScheduledEventRequest.schedule.setEnabled(enabled)
        val iotRequest = IOTRequest.builder<UpdateScheduledEventRequest>().iotContext(iotContext).request(updateScheduledEventRequest).build()

        try {
            val iotSmartDevice = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()

            iotSmartDevice.invoke(iotRequest, object : DeviceResponseHandler(deviceRequestContext) {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    AppLog.debug(TAG, "onComplete \uff1aenableSchedule")
                    (view as? ScheduleListView)?.setScheduleEnabled(index, enabled)
                }

                // On error and failure the row is set to !enabled, undoing the toggle; for
                // example, a failed switch-on shows the row disabled again.
                override fun onError(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                    (view as? ScheduleListView)?.setScheduleEnabled(index, !enabled)
                    (view as? ScheduleListView)?.showError(iotResponse)
                }

                override fun onFailure2(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, "onFailed \uff1aenableSchedule")
                    (view as? ScheduleListView)?.setScheduleEnabled(index, !enabled)
                    (view as? ScheduleListView)?.showError(iotResponse)
                }

                override fun onFinished(iotResponse: IOTResponse<*>) {
                    super.onFinished(iotResponse)
                }
            })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    override fun onAddSchedule(deviceContext: DeviceContext) {
        // Runs in a coroutine on this presenter's scope because loadPresetsInternal suspends.
        launch {
            loadPresetsInternal(deviceContext)
        }
    }
    /**
     * Fetches and displays the full schedule list. Editing mode is always cleared when the request
     * finishes, whatever the outcome.
     */
    override fun loadSchedules(deviceContext: DeviceContext) {

        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val getScheduleRequest = GetScheduleRequest()
        val iotRequest = IOTRequest.builder<GetScheduleRequest>().iotContext(iotContext).request(getScheduleRequest).build()
        try {
            val iotSmartDevice = DeviceFactory.resolve(iotRequest, deviceContext)

            val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(true)
                    .build()

            iotSmartDevice.invoke(iotRequest, object : DeviceResponseHandler(deviceRequestContext) {

                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    AppLog.debug(TAG, "onComplete \uff1agetAllSchedules")

                    // A success whose data is not a GetScheduleResponse leaves the list untouched,
                    // though onFinished still clears edit mode.
                    if (AppIotUtils.isDataOfType(iotResponse, GetScheduleResponse::class.java)) {
                        val response = iotResponse.data as GetScheduleResponse
                        val scheduleList = response.scheduleList
                        val firmwareVersion = response.version

                        // Sorts in place by start minute before any lighting data is filled in, so
                        // the list handed to the view is already ordered. A null list skips
                        // the sort here, and the !! below then throws into the catch,
                        // which only logs it.
                        if (scheduleList != null) Collections.sort(scheduleList, ScheduleMinuteComparator())
                        // Enrichment suspends on repository calls, so it runs in a coroutine, and
                        // every schedule is processed in turn before the view receives the list.
                        launch {
                            try {
                                scheduleList!!.run {
                                    forEach {
                                        updateScheduleLightingEffectData(it)
                                    }
                                }
                                // The firmware version falls back to 1 when the response has none,
                                // the same value the error paths pass.
                                view?.let {
                                    (it as ScheduleListView).displayAllSchedules(scheduleList, firmwareVersion ?: 1)
                                }
                                // Check whether should show empty state
                                if (DeviceUtils.hasTrait(deviceContext, "traits.devices.PatrolMode") && containsPatrolAction(scheduleList)) {
                                    // Reached only when the device has the patrol trait and at
                                    // least one schedule is a patrol action.
                                    val getAllPresetResponse = getCameraPresetInteractor.fetchPresetList(deviceContext)

                                    val data = getAllPresetResponse?.data as GetAllPresetResponse?
                                    val presetCount = data?.listing?.size ?: 0
                                    // A missing response or listing counts as zero presets; for
                                    // example, 0 or 1 preset shows the empty state, while 2 or
                                    // more leave the list as displayed.
                                    if (presetCount < 2) {
                                        (view as? ScheduleListView)?.showEmptyState()
                                    }
                                }
                            } catch (e: Exception){
                                // Any exception from enrichment, the view cast or the preset fetch
                                // ends the coroutine here with only a log entry.
                                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                            }
                        }
                    }
                }
                // Error and failure both replace the list with an empty one at version 1 before
                // showing the error.
                override fun onError(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))

                    (view as? ScheduleListView)?.displayAllSchedules(ArrayList(), 1)

                    (view as? ScheduleListView)?.showError(iotResponse)
                }
                override fun onFailure2(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, "onFailed \uff1agetAllSchedules")

                    (view as? ScheduleListView)?.displayAllSchedules(ArrayList(), 1)

                    (view as? ScheduleListView)?.showError(iotResponse)
                }

                override fun onFinished(iotResponse: IOTResponse<*>) {
                    // Clearing edit mode here applies after success, error and failure.
                    super.onFinished(iotResponse)
                    (view as? ScheduleListView)?.setEditMode(false)
                }

            })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Orders ascending by start minute; for example, schedules at min 480 and 90 sort as 90, then
     * 480. Being inner, each instance holds a reference to the presenter.
     */
    inner class ScheduleMinuteComparator : Comparator<Schedule>{
        override fun compare(sr1: Schedule, sr2: Schedule): Int = (sr1.min.compareTo(sr2.min.toInt()))
    }

    companion object {
        /**
         * Log tag used by every callback, taken from the class's simple name.
         */
        val TAG: String = DeviceScheduleListPresenter::class.java.simpleName
    }
}
