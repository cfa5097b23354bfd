/*
 * Maps the result of a clip audio fetch onto ClipAudioSettingView. Each override first calls the
 * DeviceResponseHandler version, then calls setAudioToggle(false) on the presenter's current view.
 * Only success also shows a state, and the two error paths log a warning. The view is read through
 * a nullable cast, so nothing is shown when no view is attached.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.clipaudiosetting

import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse

class GetClipAudioSettingCallback(context: DeviceRequestContext?,
                                  private val presenter: CameraClipAudioSettingPresenter) : DeviceResponseHandler(context) {

    override fun onSuccess2(response: IOTResponse<*>?) {
        super.onSuccess2(response)
        // A null response, or data of any other type, gives null here, and the == true check below
        // turns that into false; for example, missing data shows audio as disabled.
        val getClipAudioResponse: GetClipAudioEnableResponse? = response?.data as? GetClipAudioEnableResponse
        (presenter.view as ClipAudioSettingView?)?.setAudioToggle(false)
        (presenter.view as ClipAudioSettingView?)?.showAudioEnabled(getClipAudioResponse?.enabled == true)
    }

    override fun onError(response: IOTResponse<*>?) {
        super.onError(response)
        // Takes the message from the exception helper, while onFailure2 uses the response message
        // helper.
        val message = AppIotUtils.getExceptionMessage(response)
        AppLog.warn(CameraClipAudioSettingPresenter.TAG, "Failed to get Camera Clip Audio Setting $message")
        (presenter.view as ClipAudioSettingView?)?.setAudioToggle(false)
    }

    override fun onFailure2(response: IOTResponse<*>?) {
        super.onFailure2(response)
        val message = AppIotUtils.getResponseMessage(response)
        AppLog.warn(CameraClipAudioSettingPresenter.TAG, "Failed to get Camera Clip Audio Setting $message")
        (presenter.view as ClipAudioSettingView?)?.setAudioToggle(false)
    }
}
