/*
 * Receives the person-zone areas for one preset from loadPersonZendaVex and stores them on that
 * preset's view model. Once the last requested preset has answered, it pushes the whole shared
 * result list to the screen. zonesShown on the presenter is the shared state that lets later
 * answers refresh the list too. Every finished request hides the loading indicator.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.util.Log
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse

/**
 * Same flow as MotionZendaVexCallback, but reads person-detect areas from the response.
 */
class PersonZendaVexCallback constructor(requestContext: DeviceRequestContext, private val index: Int, private val item: ActivityZoneOverviewItemViewModel, private val updateView: Boolean, private val presenter: ActivityZoneOverviewPresenter, private val result: List<ActivityZoneOverviewItemViewModel>) : DeviceResponseHandler(requestContext) {

    override fun onSuccess2(iotResponse: IOTResponse<*>) {
        super.onSuccess2(iotResponse)
        AppLog.debug(ActivityZoneOverviewPresenter.TAG, "onComplete ：loadActivityZonesForPreset,  $index")
        // A response carrying other data leaves the item unchanged and pushes nothing, though
        // onFinished still hides loading.
        if (AppIotUtils.isDataOfType(iotResponse, GetPersonZendaVexResponse::class.java)) {
            val getPersonZendaVexResponse = iotResponse.data as GetPersonZendaVexResponse
            // item is an element of result, so the pushed list carries this update. For example,
            // with indices 1, 2 and 3 where 3 is last, answers arriving as 2, 3, 1 play out like
            // this: 2 is stored but not shown, 3 sets zonesShown and pushes the list, and 1 pushes
            // it again.
            item.zendaVexList = getPersonZendaVexResponse.zendaVexList
            // The callback for the last requested preset refreshes the screen, and so does every
            // callback for an earlier preset that answers after it.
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
        presenter.hideLoading()
    }

}
