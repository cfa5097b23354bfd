/*
 * Loads a device's recorded event clips for one calendar day and keeps the clip containing the
 * current playback time marked as selected, pushing results to a CvrEventListView. Day loading
 * runs in the background through fetchClipsPaged, which keeps requesting pages while the reported
 * total reaches PAGE_LIMIT, and CvrEventListCallback turns the merged clips into reversed view
 * models. Playback time updates are rate limited, then remarked off the main path and redrawn only
 * when the selection moves. A separate path fetches a media PSK when the device supports it and
 * sends a snapshot download request whose result goes to CvrEventDetailCallback.
 */
package cvr

import android.util.Log
import app.config.AppConfig
import app.cvr.snapshot.IotRequestHandler
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.iot.data.DeviceDataResponse
import app.iot.data.SnapshotDownloadRequest
import app.media3.CameraPskManager
import app.network.callback.AbstractCallbackHandler
import app.notify.TokenBucket
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.camera.network.KASATlsPskBean
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.EventTriggerType
import com.midetec.iot.devices.camera.impl.GetDetectZoneListRequest
import com.midetec.iot.devices.camera.impl.GetDetectZoneListResponse
import com.midetec.iot.devices.camera.impl.VideoOnDemandClip
import concurrent.AsyncRunner
import java.util.Comparator
import java.util.Date
import org.joda.time.DateTime

class CvrEventListPresenter(
    private val appConfig: AppConfig, private val deviceApi: IotRequestHandler?
) : CoroutinePresenter(), CvrEventSource {
    /**
     * The list is newest first, so the first item bounds the range from above and the last from
     * below: for clips 500–600 and 100–200, time 300 is in range and 700 is not. An out-of-range
     * time still proceeds when an edge clip is playing, so that clip can be unmarked.
     */
    override fun onTimeChanged(currentTime: Long, currentViewModels: List<CvrClipViewModel>) {
        // Skip updates while rate limited
        if (throttle.isThrottled()) {
            return
        }
        
        if (currentViewModels.isEmpty()) {
            return
        }
        
        val firstItem = currentViewModels[0]
        val lastItem = currentViewModels[currentViewModels.size - 1]
        
        val isInRange = currentTime <= firstItem.endTime && currentTime >= lastItem.startTime
        if (!isInRange && !firstItem.playing && !lastItem.playing) {
            return
        }
        
        AsyncRunner.submitDefault {
            markSelectedClips(currentViewModels, currentTime)
        }.addSuccessListener {
            @Suppress("UNCHECKED_CAST")
            updateViewList(it as Pair<Boolean, List<CvrClipViewModel>>)
        }
    }

    /**
     * The PSK result decides the request flag: true with credentials on success, null with no
     * credentials when the device lacks support or the fetch fails, so a snapshot request is sent
     * on every path.
     */
    override fun loadMediaPsk(deviceContext: DeviceContext, seekTime: Long) {
        // Only fetch PSK if device supports it, else simply send empty PSK
        if (!DeviceUtils.supportsMediaTlsPsk(deviceContext)) {
            sendPskRequest(deviceContext, seekTime, null, null)
            return
        }

        CameraPskManager.getInstance().getPsk(deviceContext).subscribe({ pskResponse ->
            val p = KASATlsPskBean()
            p.pskIdentity = pskResponse.pskIdentity
            p.pskPassword = pskResponse.pskPassword
            p.expiredTime = pskResponse.expired
            sendPskRequest(deviceContext, seekTime, true, p)
        }, { e ->
            sendPskRequest(deviceContext, seekTime, null, null)
        })
    }

    override fun loadClipsForDate(deviceContext: DeviceContext, queryDate: Date) {
        // Bounds use the default time zone: a query at 14:30 on a day yields that day's midnight
        // up to the next midnight.
        val eventDayStart =
            DateTime.now().withMillis(queryDate.time).withTimeAtStartOfDay().millis
        val nextDayStart =
            DateTime.now().withMillis(queryDate.time).plusDays(1).withTimeAtStartOfDay().millis

        val context: DeviceRequestContext =
            DeviceRequestContext.newBuilder().deviceContext(deviceContext).build()

        AsyncRunner.submitDefault { fetchClipsPaged(deviceContext, eventDayStart, nextDayStart) }
            .addCallback(CvrEventListCallback(context, this))
    }

    // A full page is followed by a request starting at the end of its latest clip
    private fun fetchClipsPaged(
        deviceContext: DeviceContext, startTime: Long, endTime: Long
    ): IOTResponse<GetDetectZoneListResponse> {
        // Each recursive call covers from the previous page's latest end time to the same day end.
        val pageReq = GetDetectZoneListRequest()
        pageReq.setStartTime(startTime)
        pageReq.setEndTime(endTime)

        val userContext = AppIotUtils.newUserContext(appConfig)
        val wrappedPageReq = IOTRequest.builder<GetDetectZoneListRequest>().withRequest(pageReq).withUserContext(userContext)
            .withDeviceContext(deviceContext).build()
        val device = AppIotUtils.resolveDeviceSafely(deviceContext, wrappedPageReq)
        val pageResp = device?.invoke(wrappedPageReq)

        // Responses without clip data, including errors, are returned unchanged so the callback
        // can report them.
        if (!AppIotUtils.isDataOfType(pageResp, GetDetectZoneListResponse::class.java)) {
            return pageResp as IOTResponse<GetDetectZoneListResponse>
        }

        val pageRespData = pageResp?.data as GetDetectZoneListResponse

        val items = pageRespData.getVideoOnDemandClips()
        // Below PAGE_LIMIT the page is taken as the last one and returned without sorting.
        if (pageRespData.getTotalNumber() < PAGE_LIMIT) return pageResp as IOTResponse<GetDetectZoneListResponse>

        // Sorting by start time makes the last element the latest clip, whose end time starts the
        // next page; for 100 clips with the latest ending at T, the next request spans T to
        // endTime.
        if (items.size > 1) items.sortWith(CvrEventTimeComparator())
        val lastClip = items[items.size - 1]
        val lastItemEndTime = lastClip.getEndTime().toLong()

        val nextPageResp = fetchClipsPaged(deviceContext, lastItemEndTime, endTime)
        // If the next page carries no clip data, only this page's clips are kept.
        if (AppIotUtils.isDataOfType(nextPageResp, GetDetectZoneListResponse::class.java)) {
            items.addAll((nextPageResp.data as GetDetectZoneListResponse).getVideoOnDemandClips())
        }
        pageRespData.setVideoOnDemandClips(items)
        return pageResp as IOTResponse<GetDetectZoneListResponse>
    }

    private fun sendPskRequest(
        deviceContext: DeviceContext, seekTime: Long, enablePsk: Boolean?, pskBean: KASATlsPskBean?
    ) {
        val deviceId = deviceContext.deviceId
        // enablePsk and pskBean are both null when no PSK is used.
        val mediaPskRequest = SnapshotDownloadRequest(deviceId, seekTime, enablePsk, pskBean)

        val context = AppIotUtils.newIotContext(appConfig, deviceContext)

        val deviceDataRequest =
            IOTRequest.builder<SnapshotDownloadRequest>().request(mediaPskRequest).iotContext(context).build()

        val requestContext: DeviceRequestContext =
            DeviceRequestContext.newBuilder().deviceContext(deviceContext).build()

        val setCameraConfigRequestMessage =
            deviceApi?.sendRequest(deviceDataRequest)
        // When deviceApi is null no request is sent and the view gets no callback.
        setCameraConfigRequestMessage?.addCallback(CvrEventDetailCallback(requestContext, this))
    }

    // Selects the clip containing the time; the flag tells whether the selection moved
    private fun markSelectedClips(
        viewModels: List<CvrClipViewModel>, time: Long
    ): Pair<Boolean, List<CvrClipViewModel>> {
        val markedItems: MutableList<CvrClipViewModel> = ArrayList()
        // -1 means no clip was playing or no clip contains the time; if both stay -1 the flag is
        // false.
        var previousIndex = -1
        var selectedIndex = -1
        for (index in viewModels.indices) {
            val item = viewModels[index]
            if (item.playing) {
                previousIndex = index
            }
            // Bounds are inclusive at both ends; if clips overlap, every containing clip is marked
            // and the last one sets selectedIndex.
            if (item.startTime <= time && item.endTime >= time) {
                markedItems.add(CvrClipViewModel(item.startTime, item.endTime, item.triggerType, true))
                selectedIndex = index
            } else {
                markedItems.add(CvrClipViewModel(item.startTime, item.endTime, item.triggerType))
            }
        }
        // Example: clip 2 was playing and the time is still inside clip 2, so both indices are 2
        // and the flag is false.
        return Pair(previousIndex != selectedIndex, markedItems)
    }

    private fun updateViewList(result: Pair<Boolean, List<CvrClipViewModel>>) {
        // An unchanged selection skips the redraw, avoiding a view update on every time tick.
        if (result.first) {
            (view as? CvrEventListView)?.showEvents(result.second)
        }
    }

    private fun toViewModels(res: MutableList<VideoOnDemandClip?>): List<CvrClipViewModel?> {
        val transformedItems: MutableList<CvrClipViewModel?> = ArrayList<CvrClipViewModel?>()

        for (clip in res) {
            val startTime = clip!!.getStartTime().toLong()
            val endTime = clip.getEndTime().toLong()
            var eventTriggerType = clip.getEventTriggerType()
            if (eventTriggerType == null) {
                // A clip without a trigger type is shown as motion.
                eventTriggerType = EventTriggerType.MOTION
            }
            val model = CvrClipViewModel(startTime, endTime, eventTriggerType)
            transformedItems.add(model)
        }
        // Reversing the arrival order gives the newest-first order that onTimeChanged relies on.
        transformedItems.reverse()
        return transformedItems
    }

    class CvrEventListCallback(
        context: DeviceRequestContext?, private val presenter: CvrEventListPresenter
    ) : AbstractCallbackHandler(context) {
        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            // Only clip-list data reaches the view; other successful payloads are ignored.
            if (AppIotUtils.isDataOfType(response, GetDetectZoneListResponse::class.java)) {
                val clipListResp = response?.data as? GetDetectZoneListResponse
                clipListResp?.let {
                    val items = clipListResp.getVideoOnDemandClips()
                    val todayEvents = presenter.toViewModels(items)
                    if (presenter.isViewAttached()) {
                        (presenter.view as? CvrEventListView)?.onEventsLoaded(todayEvents)
                    }
                }
            }
        }

        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            // Only responses with status ERROR show a message.
            if (response?.status == IOTResponseStatus.ERROR) {
                (presenter.view as? CvrEventListView)?.showMessage(AppIotUtils.getExceptionMessage(response))
            }
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            // Unlike the other handlers this one does not call the superclass, and it shows a
            // message only for status FAILED while the view is attached.
            if (response?.status == IOTResponseStatus.FAILED) {
                if (presenter.isViewAttached()) {
                    (presenter.view as? CvrEventListView)?.showMessage(AppIotUtils.getResponseMessage(response))
                }
            }
        }
    }

    class CvrEventDetailCallback(
        context: DeviceRequestContext?, private val presenter: CvrEventListPresenter
    ) : AbstractCallbackHandler(context) {
        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            // Any payload that is not a DeviceDataResponse is dropped without notifying the view.
            val pskResponse = response?.data as? DeviceDataResponse
            if (presenter.isViewAttached() && pskResponse != null) {
                (presenter.view as? CvrEventListView)?.onImageDownloaded(pskResponse)
            }
        }

        /**
         * Errors for snapshot requests are only logged, and only while the view is attached.
         */
        override fun onError(response: IOTResponse<*>?) {
            if (presenter.isViewAttached()) {
                val errorMsg = AppIotUtils.getExceptionMessage(response)
                if (errorMsg != null) {
                    Log.e("CVREventListPresenter", "onException: $errorMsg")
                }
            }
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            if (presenter.isViewAttached()) {
                val errorMsg = AppIotUtils.getResponseMessage(response)
                if (errorMsg != null) {
                    Log.e("CVREventListPresenter", "onFailed: $errorMsg")
                }
            }
        }
    }

    class CvrEventTimeComparator : Comparator<VideoOnDemandClip> {
        override fun compare(o1: VideoOnDemandClip, o2: VideoOnDemandClip): Int {
            // Orders clips by ascending start time.
            return compareValues(o1.getStartTime(), o2.getStartTime())
        }
    }

    /**
     * Read at the start of onTimeChanged; while it reports throttled, time updates are dropped
     * rather than queued.
     */
    private val throttle = TokenBucket(1.0, 1000.0)

    init {
        // Registers this presenter with the request handler as its coroutine scope.
        deviceApi?.attachScope(this)
    }

    companion object {
        /**
         * A reported total at or above this value triggers another page request.
         */
        private const val PAGE_LIMIT = 100
    }
}
