package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.util.Log
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse

/**
 * Stores the motion-detect areas on one view model. The callback created with updateView true
 * pushes the whole result list to the screen, and so does every callback after it.
 */
class MotionZendaVexCallback constructor(requestContext: DeviceRequestContext, private val index: Int, private val item: ActivityZoneOverviewItemViewModel, private val updateView: Boolean, private val presenter: ActivityZoneOverviewPresenter, private val result: List<ActivityZoneOverviewItemViewModel>) : DeviceResponseHandler(requestContext) {

    override fun onSuccess2(iotResponse: IOTResponse<*>) {
        super.onSuccess2(iotResponse)
        AppLog.debug(ActivityZoneOverviewPresenter.TAG, "onComplete ：loadActivityZonesForPreset,  $index")
        // If the response data is of another type, it is ignored: the item keeps its old areas and
        // the view is not refreshed, even for the last request.
        if (AppIotUtils.isDataOfType(iotResponse, GetMotionZendaVexResponse::class.java)) {
            val motionZendaVexResponse = iotResponse.data as GetMotionZendaVexResponse
            item.zendaVexList = motionZendaVexResponse.zendaVexList
            // Responses can arrive in any order, so once the last request's response is back,
            // every later response pushes the list again.
            if (updateView) {
                presenter.zonesShown = true
            }
            if (presenter.zonesShown) {
                val vScreen = presenter.view as ActivityZoneOverviewScreen?
                vScreen?.showZones(result)
            }
        }
    }

    override fun onError(iotResponse: IOTResponse<*>) {
        super.onError(iotResponse)
        AppLog.warn(ActivityZoneOverviewPresenter.TAG, Log.getStackTraceString(iotResponse.exception))
    }

    override fun onFailure2(iotResponse: IOTResponse<*>) {
        AppLog.warn(ActivityZoneOverviewPresenter.TAG, "onFailed ：loadActivityZonesForPreset,  $index")
    }

    override fun onFinished(iotResponse: IOTResponse<*>) {
        super.onFinished(iotResponse)
        // Each response clears loading, so the spinner goes away after the first response rather
        // than the last.
        presenter.hideLoading()
    }

}
