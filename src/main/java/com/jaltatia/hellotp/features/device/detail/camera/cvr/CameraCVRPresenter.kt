/*
 * Drives a camera's recorded-video playback view. It reports whether recording is enabled, builds
 * a list of up to thirty days that marks which days have recordings, queries the on-demand
 * playback status, and loads clip ranges for a time window. Device work runs in three ways: in
 * coroutines launched on the presenter, on the AsyncRunner default executor, or through callback
 * handlers. Results reach the view only when it is a CVRPlaybackView2, and every path except the
 * on-demand status result also checks isViewAttached first. Clip ranges from requestClips are
 * added to the shared segments and events lists under a lock on the presenter, merged so that
 * overlaps collapse, and handed to the view as copies.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr

import concurrent.AsyncRunner
import app.network.callback.AbstractCallbackHandler
import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.ui.datepicker.DateItemViewModel
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Response
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.EventTriggerType
import com.midetec.iot.devices.camera.impl.GetRecordZoneBriefRequest
import com.midetec.iot.devices.camera.impl.GetRecordZoneBriefResponse
import com.midetec.iot.devices.camera.impl.GetRecordZoneRangeRequest
import com.midetec.iot.devices.camera.impl.GetRecordZoneRangeResponse
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusRequest
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusResponse
import com.midetec.iot.devices.camera.impl.VideoOnDemandClip
import app.config.AppConfig
import app.camera.cvr.CameraCvrResponse
import app.camera.cvr.CvrInfoRequest
import app.camera.cvr.CvrService
import app.cvr.CvrEvent
import app.device.util.AppIotUtils
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet

class CameraCVRPresenter(
        private val appConfig: AppConfig,
        private val cameraCVRInteractorImpl: CvrService,
        private val cameraCVRStatusRepository: CvrStatusRepository
) : CoroutinePresenter(),
        CVRPlaybackPresenter {

    companion object {

        val TAG = CameraCVRPresenter::class.java.simpleName

        /**
         * Runs two blocking device calls in sequence. The first asks for the overall recording
         * range, and its start and end times then bound a brief request. It returns whichever
         * response ends the sequence, so onBriefResponse must cope with range or failure responses
         * as well as a brief.
         */
        private fun fetchRecordZoneBriefs(presenter: CameraCVRPresenter, deviceContext: DeviceContext): IOTResponse<*> {
            // Query recording range
            val rangeRequest = GetRecordZoneRangeRequest()
            val userContext = AppIotUtils.newUserContext(presenter.appConfig)
            val rangeIotRequest = IOTRequest.builder<GetRecordZoneRangeRequest>().request(rangeRequest)
                    .deviceContext(deviceContext)
                    .userContext(userContext)
                    .build()
            val smartDevice = AppIotUtils
                    .resolveDeviceSafely(deviceContext, rangeIotRequest)
                    ?: return rangeIotRequest.clone<Response>(IOTResponseStatus.FAILED, "Failed to resolve device")

            val rangeResponse = smartDevice.invoke(rangeIotRequest)
            if (rangeResponse.status != IOTResponseStatus.SUCCESS) {
                // A non-success range response is returned as it is, so onBriefResponse logs it
                // and then stops, because its data is not a GetRecordZoneBriefResponse.
                return rangeResponse
            }
            val rangeData = rangeResponse.data as GetRecordZoneRangeResponse
            val startTime = rangeData.startTime
            val endTime = rangeData.endTime

            val briefRequest = GetRecordZoneBriefRequest()
            briefRequest.startTime = startTime
            briefRequest.endTime = endTime
            // 86400 is 24 * 60 * 60, the step requested between brief entries.
            briefRequest.step = 86400

            return smartDevice.invoke(IOTRequest
                    .builder<GetRecordZoneBriefRequest>()
                    .request(briefRequest)
                    .deviceContext(deviceContext)
                    .userContext(userContext)
                    .build())
        }

        /**
         * Runs on AsyncRunner threads from RecordingCallback, so it locks on the presenter to keep
         * overlapping loads from interleaving their changes to segments and events. New data is
         * added to everything loaded earlier rather than replacing it. The copies in the returned
         * CameraCVRInfo keep later merges from changing lists the view already holds.
         */
        private fun mergeClipData(presenter: CameraCVRPresenter, data: CameraCvrResponse): CameraCVRInfo = synchronized(presenter) {
            presenter.segments.addAll(data.cameraCVRInformation.availableCameraRecording)
            // Merge overlap regions
            presenter.segments = presenter.mergeOverlaps(presenter.segments)
            presenter.events.addAll(data.cameraCVRInformation.cameraDetectEvents)
            // Handle missing event type.
            presenter.events.forEach {
                // Events without a trigger type are set to MOTION before merging, so every event
                // passed on has a non-null type.
                it.eventTriggerType = it.eventTriggerType ?: EventTriggerType.MOTION
            }
            presenter.events = presenter.mergeOverlaps(presenter.events)
            return CameraCVRInfo(ArrayList(presenter.segments), ArrayList(presenter.events))
        }

        /**
         * Always runs with the result of fetchRecordZoneBriefs. FAILED and ERROR responses are
         * only logged; the view is updated only when the data really is a brief response.
         */
        private fun onBriefResponse(presenter: CameraCVRPresenter, response: IOTResponse<*>) {
            if (response.status == IOTResponseStatus.FAILED) {
                AppLog.warn(TAG, AppIotUtils.getResponseMessage(response))
            }
            if (response.status == IOTResponseStatus.ERROR) {
                AppLog.warn(TAG, AppIotUtils.getExceptionMessage(response))
            }
            val briefResponse = response.data as? GetRecordZoneBriefResponse ?: return
            val cvrList = presenter.buildDayItems(briefResponse)
            // notify view with the generated day items.
            if (presenter.isViewAttached) {
                (presenter.view as? CVRPlaybackView2)?.showCvrList(cvrList)
            }
        }
    }

    /**
     * Both lists collect results across every loadCvrList and loadCvrListForDate call and are
     * never cleared here, and each merge replaces them with a new list.
     */
    private var segments = mutableListOf<CvrEvent>()
    private var events = mutableListOf<CvrEvent>()

    init {
        cameraCVRStatusRepository.attachScope(this)
    }

    override fun loadCvrInfo(deviceContext: DeviceContext) {
        launch {
            // NETWORK_ONLY makes the repository go to the network instead of answering from a
            // cache.
            val cvrStatus = cameraCVRStatusRepository.fetchCvrStatus(deviceContext, CachePolicy.Type.NETWORK_ONLY) as CVRStatus?
            var isCvrEnabled = false
            if (cvrStatus != null) {
                // Recording counts as enabled only when the status says enabled and the SD card is
                // OK; a null status leaves it disabled.
                isCvrEnabled = cvrStatus.enabled && cvrStatus.sdCardStatus == SDCardStatus.OK
            }
            if (isViewAttached) {
                (view as? CVRPlaybackView2)?.setCvrEnabled(isCvrEnabled)
            }
        }
    }

    override fun startCvrPlayback(deviceContext: DeviceContext) {
        // The blocking two-step device query runs off the caller's thread, and its result is
        // passed to onBriefResponse through the success listener.
        AsyncRunner.submitDefault {
            val briefResponse = fetchRecordZoneBriefs(this, deviceContext)
            briefResponse
        }
                .addSuccessListener {
                    // Call UI
                    onBriefResponse(this, it as IOTResponse<*>)
                }
    }

    override fun stopCvrPlayback(deviceContext: DeviceContext) {
        val request = GetVideoOnDemandStatusRequest().apply {
            appId = appConfig.uniqueId
        }
        val context = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .build()
        val iotRequest = IOTRequest.builder<GetVideoOnDemandStatusRequest>().request(request)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .build()
        // When the device cannot be resolved, no request is sent and the view gets no status.
        AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest)
                ?.invoke(iotRequest, OnDemandStatusCallback(context, this))
    }

    override fun loadCvrList(deviceContext: DeviceContext, startTime: Long, endTime: Long) {
        // A null date makes notifyClips call showCvrRecord; the dated variant below calls
        // showCvrRecordAt instead.
        requestClips(deviceContext, startTime, endTime, null)
    }

    override fun loadCvrListForDate(deviceContext: DeviceContext, startTime: Long, endTime: Long, date: Date) {
        requestClips(deviceContext, startTime, endTime, date)
    }

    /**
     * Query CVR data from device.
     *
     * @param startTime time range start (epoch ms)
     * @param endTime time range end (epoch ms)
     */
    private fun requestClips(
            deviceContext: DeviceContext,
            startTime: Long,
            endTime: Long,
            date: Date?
    ) {
        val requestParams = CvrInfoRequest(startTime, endTime)
        val context = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .build()
        cameraCVRInteractorImpl.queryCvr(deviceContext, requestParams)
                .addCallback(RecordingCallback(context, this, date))
    }

    /**
     * Sorts the clips in place by start time and records the start-of-day millis of each clip's
     * start and end day. A clip that spans several days therefore marks only its first and last
     * day. It then emits one item per day counting back from today, flagging days found in the
     * set.
     */
    private fun buildDayItems(response: GetRecordZoneBriefResponse): List<DateItemViewModel> {
        val videoOnDemandClips = response.videoOnDemandClips
        if (videoOnDemandClips.size > 1) {
            Collections.sort(videoOnDemandClips, ClipStartComparator())
        }
        // Create a set for looking up days that have records
        val halfOpenSet = HashSet<Long>()
        for (clip in videoOnDemandClips) {
            val startDate = DateTime.now()
                    .withMillis(clip.startTime.toLong())
                    .withTimeAtStartOfDay()
            halfOpenSet.add(startDate.millis)

            val endDate = DateTime.now()
                    .withMillis(clip.endTime.toLong())
                    .withTimeAtStartOfDay()
            halfOpenSet.add(endDate.millis)
        }

        // Determine total number of days from today to the first day that has a record
        var totalDays = 30
        // With no clips the list covers 30 days. Otherwise it runs from today back to the day of
        // the earliest clip, for example 3 days ago gives 259200 / 86400 + 1 = 4 items, and it is
        // capped at 30. If the first clip starts after today, diffDays is 0 or less and no items
        // are produced.
        if (videoOnDemandClips.size != 0) {
            val firstDay = DateTime.now()
                    .withMillis(videoOnDemandClips[0].startTime.toLong())
                    .withTimeAtStartOfDay()

            val today = DateTime.now().withTimeAtStartOfDay()
            val diffSeconds = (today.millis - firstDay.millis) / 1000
            val diffDays = (diffSeconds / (60 * 60 * 24)).toInt() + 1

            // Should not be greater than thirty days
            totalDays = Math.min(diffDays, 30)
        }

        // Generate the day items
        val rs = ArrayList<DateItemViewModel>()
        for (i in 0 until totalDays) {
            val day = DateTime.now().minusDays(i).withTimeAtStartOfDay()
            rs.add(DateItemViewModel(day.toDate(), false, halfOpenSet.contains(day.millis)))
        }
        return rs
    }

    /**
     * Orders clips by ascending start time for buildDayItems.
     */
    private class ClipStartComparator : Comparator<VideoOnDemandClip> {

        override fun compare(o1: VideoOnDemandClip, o2: VideoOnDemandClip): Int {
            return compareValues(o1.startTime, o2.startTime)
        }
    }

    /**
     * Used by mergeOverlaps to order events by ascending start time before sweeping them.
     */
    private class SegmentStartComparator : Comparator<CvrEvent> {

        override fun compare(o1: CvrEvent, o2: CvrEvent): Int {
            return compareValues(o1.startTime, o2.startTime)
        }
    }

    /**
     * Used by mergeOverlaps to order merged events by ascending end time before reversing them.
     */
    private class SegmentEndComparator : Comparator<CvrEvent> {

        override fun compare(o1: CvrEvent, o2: CvrEvent): Int {
            return compareValues(o1.endTime, o2.endTime)
        }
    }

    /**
     * Maps the on-demand status reply to OCCUPIED or IDLE for the view; error and failure replies
     * are only logged.
     */
    private class OnDemandStatusCallback(
            deviceRequestContext: DeviceRequestContext,
            private val presenter: CameraCVRPresenter
    ) : DeviceResponseHandler(deviceRequestContext) {

        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            val requestData = response?.data as? GetVideoOnDemandStatusResponse ?: return
            // isOccupied true gives OCCUPIED; any other reply with this data type gives IDLE.
            val status = if (requestData.isOccupied) CameraCVRStatus.OCCUPIED else CameraCVRStatus.IDLE
            (presenter.view as? CVRPlaybackView2)?.showCvrStatus(status)
        }

        override fun onError(response: IOTResponse<*>) {
            super.onError(response)
            AppLog.warn(
                    TAG,
                    AppIotUtils.getExceptionMessage(response)
            )
        }

        override fun onFailure2(response: IOTResponse<*>) {
            super.onFailure2(response)
            AppLog.warn(
                    TAG,
                    AppIotUtils.getResponseMessage(response)
            )
        }
    }

    /**
     * Handles the clip query started by requestClips. It carries the optional date through to
     * notifyClips so that the matching view method is chosen.
     */
    internal class RecordingCallback(
            deviceRequestContext: DeviceRequestContext,
            private val presenter: CameraCVRPresenter,
            private val date: Date?
    ) : AbstractCallbackHandler(deviceRequestContext) {

        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            val requestData = response?.data as? CameraCvrResponse ?: return
            // The merge runs on the AsyncRunner default executor, and the view is notified from
            // its success listener with the merged copy.
            AsyncRunner.submitDefault {
                mergeClipData(presenter, requestData)
            }
                    .addSuccessListener {
                        notifyClips(presenter, date, it as CameraCVRInfo)
                    }
        }

        override fun onError(response: IOTResponse<*>) {
            super.onError(response)
            AppLog.warn(
                    TAG,
                    AppIotUtils.getExceptionMessage(response)
            )
        }

        override fun onFailure2(response: IOTResponse<*>) {
            AppLog.warn(
                    TAG,
                    AppIotUtils.getResponseMessage(response)
            )
        }

        companion object {

            private fun notifyClips(
                    presenter: CameraCVRPresenter,
                    date: Date?,
                    info: CameraCVRInfo
            ) {
                // Nothing is shown if the view has been detached by the time the merge finishes.
                if (presenter.isViewAttached) {
                    val view = presenter.view as? CVRPlaybackView2
                    date?.let {
                        view?.showCvrRecordAt(info, date)
                    } ?: run {
                        view?.showCvrRecord(info)
                    }
                }
            }
        }
    }

    /**
     * Sorts the given list in place by start time, then sweeps it once and extends the current
     * segment whenever the next one starts at or before its end. Touching ranges such as [1,5] and
     * [5,9] become [1,9], because only a strictly later start opens a new segment. An empty input
     * gives a new empty list.
     */
    private fun mergeOverlaps(list: MutableList<CvrEvent>): MutableList<CvrEvent> {
        val rs = ArrayList<CvrEvent>()
        if (list.isEmpty()) {
            return rs
        }
        // Sort the input list by start time
        if (list.size > 1) {
            list.sortWith(SegmentStartComparator())
        }
        var current = list[0]
        for (i in 1 until list.size) {
            val segment = list[i]
            // Test for non-overlap, begin new segment
            if (segment.startTime > current.endTime) {
                rs.add(current)
                current = segment
            } else {
                // Test for overlap, merge by expanding region size
                val endTime = Math.max(segment.endTime, current.endTime)
                // This changes endTime on the original CvrEvent object, so input elements can
                // change. For example, [1,5],[3,8],[10,12] becomes [10,12],[1,8], with the first
                // segment's end widened to 8.
                current.endTime = endTime
            }
        }

        // Add the last segment
        rs.add(current)

        // Reverse the list (latest to earliest)
        if (rs.size > 1) {
            // Sorting by end time and then reversing puts the segment with the latest end first.
            Collections.sort(rs, SegmentEndComparator())
        }
        Collections.reverse(rs)
        return rs
    }
}
