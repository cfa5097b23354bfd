/*
 * Receives the answer to a patrol-mode toggle sent by the presenter. On success it records the new
 * value on the presenter and on the device's camera state. It then shows the zone count for the
 * stored view point index once patrol and tracking are both off; error and failure only log.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.util.Log
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState

class PatrolModeCallback constructor(requestContext: DeviceRequestContext, private val presenter: ActivityZoneOverviewPresenter, private val enabled: Boolean, private val deviceContext: DeviceContext, private val index: Int) : DeviceResponseHandler(requestContext) {

    public override fun onSuccess2(response: IOTResponse<*>?) {
        AppLog.debug(ActivityZoneOverviewPresenter.TAG, "onComplete ：enablePatrolMode")
        super.onSuccess2(response)
        presenter.patrolEnabled = enabled
        val deviceState = deviceContext.deviceState
        val smartDeviceState = deviceState as? CameraDeviceState
        // A device state that is not a CameraDeviceState is left untouched.
        smartDeviceState?.patrolModeOn = enabled
        // The count appears only when this patrol change and the tracking flag leave both off.
        // While tracking is still on, MotionTrackingCallback shows it on its own success.
        if (!presenter.patrolEnabled && !presenter.motionTrackingEnabled) {
            val vScreen = presenter.view as ActivityZoneOverviewScreen?
            vScreen?.showZoneCount(index)
        }
    }

    public override fun onError(response: IOTResponse<*>?) {
        super.onError(response)
        AppLog.warn(ActivityZoneOverviewPresenter.TAG, Log.getStackTraceString(response?.exception))
    }

    public override fun onFailure2(response: IOTResponse<*>?) {
        AppLog.warn(ActivityZoneOverviewPresenter.TAG, "onFailed ：enablePatrolMode")
    }

    public override fun onFinished(response: IOTResponse<*>?) {
        super.onFinished(response)
    }

}
