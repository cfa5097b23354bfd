/*
 * Receives the answer to the run-to-preset request sent by onZoneChanged and only logs it. Success
 * and error pass to the base handler first, while failure is logged without calling the base
 * handler.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.util.Log
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse

class ApplyPresetCallback constructor(requestContext: DeviceRequestContext) : DeviceResponseHandler(requestContext) {

    override fun onSuccess2(iotResponse: IOTResponse<*>) {
        super.onSuccess2(iotResponse)
        AppLog.debug(ActivityZoneOverviewPresenter.TAG, "onComplete ：applyPreset")
    }

    override fun onError(iotResponse: IOTResponse<*>) {
        super.onError(iotResponse)
        AppLog.warn(ActivityZoneOverviewPresenter.TAG, Log.getStackTraceString(iotResponse.exception))
    }

    override fun onFailure2(iotResponse: IOTResponse<*>) {
        AppLog.warn(ActivityZoneOverviewPresenter.TAG, "onFailed ：applyPreset ")
    }
}
