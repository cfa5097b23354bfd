/*
 * Builds camera recording-timeline data for a requested time range. queryCvr runs as a submitted
 * task: it fetches recorded clips from the device, sorts them by start time, then fetches
 * detection clips over the span the recordings cover. Both lists go into a CameraCvrResponse
 * inside a success IOTResponse. Either fetch throws on a non-success device reply, and queryCvr
 * turns any exception into a failure IOTResponse. The fetch methods page through results: a reply
 * of 100 or more clips counts as a full page, so they ask again from the last clip's end time.
 */
package app.camera.cvr

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.cvr.CvrEvent
import app.device.util.AppIotUtils
import concurrent.AppSettingStream
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRInfo
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.common.Response
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetDetectZoneListRequest
import com.midetec.iot.devices.camera.impl.GetDetectZoneListResponse
import com.midetec.iot.devices.camera.impl.GetRecordZoneListRequest
import com.midetec.iot.devices.camera.impl.GetRecordZoneListResponse
import com.midetec.iot.devices.camera.impl.VideoOnDemandClip

/**
 * appConfig is passed to every device request to build its user context.
 */
class CameraCvrRepository(private val appConfig: AppConfig) : CoroutineTaskBase(), CvrService {
    override fun queryCvr(deviceContext: DeviceContext, request: CvrInfoRequest): AppSettingStream<*> {
        return submitTask {
            try {

                val recordEvents = ArrayList<CvrEvent>()
                val detectEvents = ArrayList<CvrEvent>()

                //获取录像文件列表，VOD, video on demand
                val clips = fetchRecordClips(deviceContext, appConfig, request.startTime, request.endTime)
                recordEvents.addAll(convertToClipInfos(clips))
                // Sorting puts the earliest-starting recording at index 0, which the range below
                // relies on.
                if (recordEvents.size > 1) {
                    recordEvents.sortWith(ClipInfoStartComparator())
                }
                // With no recordings the range falls back to the request bounds.
                val recordStart = if (recordEvents.isNullOrEmpty()) request.startTime else recordEvents[0].startTime
                // The range runs from the first clip's start to the end of the clip with the
                // latest start; for example, clips 100..200 and 300..400 give 100..400.
                val recordEnd = if (recordEvents.isNullOrEmpty()) request.endTime else recordEvents[recordEvents.size - 1].endTime

                //获取侦测时间列表
                val detectClips = fetchDetectClips(deviceContext, appConfig, recordStart, recordEnd)
                detectEvents.addAll(convertToClipInfos(detectClips))

                val cvrInfo = CameraCVRInfo(recordEvents, detectEvents)
                IOTResponse<CameraCvrResponse>(IOTResponseStatus.SUCCESS, CameraCvrResponse(cvrInfo))
            } catch (e: java.lang.Exception) {
                // Exceptions thrown by either fetch, including the `!!` on a null device reply,
                // end here, so the task returns a failure response instead of throwing.
                IOTResponse<CameraCvrResponse>(e)
            }
        }
    }

    private fun convertToClipInfos(clips: List<VideoOnDemandClip>) : List<CvrEvent> {
        val result = ArrayList<CvrEvent>()
        // Clip times are widened with toLong, and the input order is kept.
        clips.forEach{ clip -> result.add(CvrEvent(clip.startTime.toLong(), clip.endTime.toLong(), clip.eventTriggerType)) }
        return result
    }

    private fun fetchRecordClips(context: DeviceContext, appConfig: AppConfig, startTime: Long, endTime: Long): MutableList<VideoOnDemandClip> {
        val result = ArrayList<VideoOnDemandClip>()
        val response = requestRecordZoneList(context, appConfig, startTime, endTime)
        // A device-supplied exception is rethrown as-is; otherwise the reply message becomes a
        // RuntimeException, which queryCvr catches.
        if (response.status != IOTResponseStatus.SUCCESS) {
            if (response.exception != null) throw response.exception
            else throw RuntimeException(response.msg)
        }
        // A reply whose data is not a GetRecordZoneListResponse, or has no clip list, yields an
        // empty result.
        val clips = (response.data as? GetRecordZoneListResponse)?.videoOnDemandClips
        if (clips != null) {
            // Fewer than 100 clips is taken as the whole answer. At 100 or more, the list is
            // sorted in place and the method recurses from the last clip's end time; for example,
            // a last end of 5000 starts the next query at 5000..endTime, until a page returns
            // under 100.
            if (clips.size < 100) {
                result.addAll(clips)
            } else {
                if (clips.size > 1) {
                    //make sure in ascending order
                    clips.sortWith(VodClipStartTimeComparator())
                }
                result.addAll(clips)
                val sub = fetchRecordClips(context, appConfig, clips[clips.size - 1].endTime.toLong(), endTime)
                result.addAll(sub)
            }
        }
        return result
    }

    /**
     * Same paging and error rules as fetchRecordClips, using the detect-zone request and reply
     * types.
     */
    private fun fetchDetectClips(context: DeviceContext, appConfig: AppConfig, startTime: Long, endTime: Long): MutableList<VideoOnDemandClip> {
        val result = ArrayList<VideoOnDemandClip>()
        val response = requestDetectZoneList(context, appConfig, startTime, endTime)
        if (response.status != IOTResponseStatus.SUCCESS) {
            if (response.exception != null) throw response.exception
            else throw RuntimeException(response.msg)
        }
        val clips = (response.data as? GetDetectZoneListResponse)?.videoOnDemandClips
        if (clips != null) {
            if (clips.size < 100) {
                result.addAll(clips)
            } else {
                if (clips.size > 1) {
                    clips.sortWith(VodClipStartTimeComparatorCopy())
                }
                result.addAll(clips)
                val sub = fetchDetectClips(context, appConfig, clips[clips.size - 1].endTime.toLong(), endTime)
                result.addAll(sub)
            }
        }
        return result
    }

    /**
     * If the device cannot be resolved, the FAILED reply here makes fetchRecordClips throw with
     * the message "Failed to resolve device".
     */
    private fun requestRecordZoneList(context: DeviceContext, appConfig: AppConfig, startTime: Long, endTime: Long): IOTResponse<*> {
        val getRecordZoneListRequest = GetRecordZoneListRequest()
        getRecordZoneListRequest.startTime = startTime
        getRecordZoneListRequest.endTime = endTime

        val request = IOTRequest.builder<GetRecordZoneListRequest>()
                .withRequest(getRecordZoneListRequest)
                .withUserContext(AppIotUtils.newUserContext(appConfig))
                .withDeviceContext(context)
                .build()

        return AppIotUtils.resolveDeviceSafely(context, request)?.let { it.invoke(request)!! } ?:
            IOTResponse<Response>(IOTResponseStatus.FAILED, null, "Failed to resolve device")

    }

    /**
     * Same request building and resolution fallback as requestRecordZoneList, for detect zones.
     */
    private fun requestDetectZoneList(context: DeviceContext, appConfig: AppConfig, startTime: Long, endTime: Long): IOTResponse<*> {
        val getDetectZoneListRequest = GetDetectZoneListRequest()
        getDetectZoneListRequest.startTime = startTime
        getDetectZoneListRequest.endTime = endTime

        val request = IOTRequest.builder<GetDetectZoneListRequest>()
                .withRequest(getDetectZoneListRequest)
                .withUserContext(AppIotUtils.newUserContext(appConfig))
                .withDeviceContext(context)
                .build()
        return AppIotUtils.resolveDeviceSafely(context, request)?.let { it.invoke(request)!! } ?:
            IOTResponse<Response>(IOTResponseStatus.FAILED, null, "Failed to resolve device")

    }

    /**
     * Sorts ascending by startTime; compareValues places a null start first.
     */
    class VodClipStartTimeComparator : Comparator<VideoOnDemandClip> {
        override fun compare(o: VideoOnDemandClip, o1: VideoOnDemandClip) = compareValues(o.startTime, o1.startTime)
    }

    /**
     * Behaves the same as VodClipStartTimeComparator; it is used for detection clips.
     */
    class VodClipStartTimeComparatorCopy : Comparator<VideoOnDemandClip> {
        override fun compare(o: VideoOnDemandClip, o1: VideoOnDemandClip) = compareValues(o.startTime, o1.startTime)
    }

    /**
     * Orders converted events ascending by startTime for the range calculation in queryCvr.
     */
    class ClipInfoStartComparator : Comparator<CvrEvent> {
        override fun compare(o: CvrEvent, o1: CvrEvent) = compareValues(o.startTime, o1.startTime)
    }
}
