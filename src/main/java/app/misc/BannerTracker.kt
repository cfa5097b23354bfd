/*
 * Builds JSON payloads for banner analytics events and passes them to an EventReporter under the
 * iac_banner category. Each method returns at once when the reporter is null. Otherwise it fills a
 * Gson JsonObject with snake_case keys, serializes it with the shared Gson instance and reports it
 * as a string. Null string arguments become empty strings, so every key is always present.
 */
package app.misc

import com.google.gson.JsonObject
import inapp.messaging.EventReporter

object BannerTracker {

    fun trackClick(
        eventReporter: EventReporter?,
        clickDistanceHor: String?,
        clickDistanceVert: String?,
        deleteDistanceHor: String?,
        deleteDistanceVert: String?,
        bannerWidth: String?,
        bannerHeight: String?,
        deleteAreaWidth: String?,
        deleteAreaHeight: String?,
        taskId: String?,
        materialId: String?
    ) {
        // A null reporter drops the event without building the payload.
        if (eventReporter == null) return
        val banParamsObj = JsonObject()
        // Distances and sizes arrive as strings and are sent unchanged; they are not parsed as
        // numbers.
        banParamsObj.addProperty("click_distance_hor", clickDistanceHor ?: "")
        banParamsObj.addProperty("click_distance_vert", clickDistanceVert ?: "")
        banParamsObj.addProperty("delete_distance_hor", deleteDistanceHor ?: "")
        banParamsObj.addProperty("delete_distance_vert", deleteDistanceVert ?: "")
        banParamsObj.addProperty("banner_width", bannerWidth ?: "")
        banParamsObj.addProperty("banner_height", bannerHeight ?: "")
        banParamsObj.addProperty("delete_area_width", deleteAreaWidth ?: "")
        banParamsObj.addProperty("delete_area_height", deleteAreaHeight ?: "")
        banParamsObj.addProperty("task_id", taskId ?: "")
        banParamsObj.addProperty("material_id", materialId ?: "")
        val banParams = JsonUtils2.GSON.toJson(banParamsObj)
        // The event name banner_click sets this event apart from the other three events that share
        // the iac_banner category.
        eventReporter.reportEvent("iac_banner", "banner_click", banParams)
    }

    fun trackDownloadPicture(
        eventReporter: EventReporter?,
        startTime: Long,
        endTime: Long,
        isSuccess: Boolean,
        version: Int,
        taskId: String?,
        materialId: String?
    ) {
        if (eventReporter == null) return
        val bodyObj = JsonObject()
        // Times and version go in as JSON numbers and isSuccess as a boolean, unlike the
        // all-string fields in trackClick.
        bodyObj.addProperty("start_time", startTime)
        bodyObj.addProperty("end_time", endTime)
        bodyObj.addProperty("task_id", taskId ?: "")
        bodyObj.addProperty("is_success", isSuccess)
        bodyObj.addProperty("version", version)
        bodyObj.addProperty("material_id", materialId ?: "")
        val bodyParams = JsonUtils2.GSON.toJson(bodyObj)
        // Keys in the JSON keep the order of the addProperty calls.
        eventReporter.reportEvent("iac_banner", "banner_download_picture", bodyParams)
    }

    fun trackShow(
        eventReporter: EventReporter?,
        isShowWithCache: Boolean,
        showTime: Long,
        taskId: String?,
    ) {
        if (eventReporter == null) return
        val bannerParamsObj = JsonObject()
        // The show event carries only the task id and no material id.
        bannerParamsObj.addProperty("is_show_with_cache", isShowWithCache)
        bannerParamsObj.addProperty("show_time", showTime)
        bannerParamsObj.addProperty("task_id", taskId ?: "")
        val bannerParams = JsonUtils2.GSON.toJson(bannerParamsObj)
        eventReporter.reportEvent("iac_banner", "banner_show", bannerParams)
    }

    fun trackTaskRequest(
        eventReporter: EventReporter?,
        startTime: Long,
        endTime: Long,
        isSuccess: Boolean,
        taskId: String?,
    ) {
        if (eventReporter == null) return
        val bannerParamsObj = JsonObject()
        // This has the same start, end and success shape as trackDownloadPicture, but without
        // version or material id.
        bannerParamsObj.addProperty("start_time", startTime)
        bannerParamsObj.addProperty("end_time", endTime)
        bannerParamsObj.addProperty("task_id", taskId?:"")
        bannerParamsObj.addProperty("is_success", isSuccess)
        val bannerParams = JsonUtils2.GSON.toJson(bannerParamsObj)
        eventReporter.reportEvent("iac_banner", "banner_task_request", bannerParams)
    }
}
