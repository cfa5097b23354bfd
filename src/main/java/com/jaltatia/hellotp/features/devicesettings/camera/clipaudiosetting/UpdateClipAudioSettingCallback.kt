/*
 * Maps the result of a clip audio update onto ClipAudioSettingView, calling the base handler first
 * in each override. Every outcome calls setAudioToggle(false). Success shows the value captured
 * when the callback was created rather than anything read from the response, and each error path
 * logs a warning and shows nothing new.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.clipaudiosetting

import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse

class UpdateClipAudioSettingCallback(context: DeviceRequestContext?,
                                     private val presenter: CameraClipAudioSettingPresenter,
                                     private val enabled: Boolean) : DeviceResponseHandler(context) {

    /**
     * The response body is not read, so the view shows the enabled value that was sent.
     */
    override fun onSuccess2(response: IOTResponse<*>?) {
        super.onSuccess2(response)
        (presenter.view as ClipAudioSettingView?)?.setAudioToggle(false)
        (presenter.view as ClipAudioSettingView?)?.showAudioEnabled(enabled)
    }

    override fun onError(response: IOTResponse<*>?) {
        super.onError(response)
        // Message comes from the exception helper, as in the matching fetch error path.
        val message = AppIotUtils.getExceptionMessage(response)
        AppLog.warn(CameraClipAudioSettingPresenter.TAG, "Failed to update Camera Clip Audio Setting $message")
        (presenter.view as ClipAudioSettingView?)?.setAudioToggle(false)
    }

    override fun onFailure2(response: IOTResponse<*>?) {
        super.onFailure2(response)
        // Uses the response message helper, unlike onError, which uses the exception message.
        val message = AppIotUtils.getResponseMessage(response)
        AppLog.warn(CameraClipAudioSettingPresenter.TAG, "Failed to update Camera Clip Audio Setting $message")
        (presenter.view as ClipAudioSettingView?)?.setAudioToggle(false)
    }
}
