/*
 * Sends quick response commands to a camera device and reflects progress on a PlugPowerView. The
 * two DeviceStateView callbacks follow the same path. Each first sets the view's power flag to
 * true, builds an IOTRequest whose IoT context comes from AppConfig and the device, and sends it
 * to the device that AppIotUtils resolves. Each response callback sets the flag back to false, and
 * only a success carrying the expected response type triggers the view's completion call. Every
 * view call goes through view?, so nothing happens when no view is attached.
 */
package app.quickresponse

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.SetQuickResponseOffRequest
import com.midetec.iot.devices.camera.impl.SetQuickResponseOffResponse
import com.midetec.iot.devices.camera.impl.SetQuickResponseStateRequest
import com.midetec.iot.devices.camera.impl.SetQuickResponseStateResponse

class QuickResponsePresenter(
        private val mAppConfig: AppConfig
) : WeakViewPresenter<PlugPowerView>(), DeviceStateView {
    companion object {
        val TAG: String = QuickResponsePresenter::class.java.simpleName
    }

    override fun onDeviceLoaded(deviceContext: DeviceContext) {
        // Set here and set back to false in the callbacks, so it stays true while the request is
        // pending.
        view?.setPowerEnabled(true)
        // Build request
        val iotContext = AppIotUtils.newIotContext(mAppConfig, deviceContext)
        val request = IOTRequest.builder<SetQuickResponseOffRequest>()
                .iotContext(iotContext)
                .request(SetQuickResponseOffRequest())
                .build()
        // Send request now
        AppIotUtils.resolveDevice(request, deviceContext)?.invoke(request, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>?) {
                // A success carrying any other data type leaves the flag true and reports nothing
                // to the view.
                if (AppIotUtils.isDataOfType(response, SetQuickResponseOffResponse::class.java)) {
                    view?.setPowerEnabled(false)
                    view?.setOffDone()
                }
            }

            override fun onError(response: IOTResponse<*>?) {
                // Logged only when an exception is attached; the flag is cleared either way.
                if (null != response && response.exception != null) {
                    AppLog.error(TAG, "Failed to set Quick Response Off", response.exception)
                }
                view?.setPowerEnabled(false)
            }

            // Clears the flag without logging.
            override fun onFailure2(response: IOTResponse<*>?) {
                view?.setPowerEnabled(false)
            }
        })
    }

    override fun onDeviceStatusChanged(deviceContext: DeviceContext, fileId: Int) {
        view?.setPowerEnabled(true)
        // Build request
        val request = SetQuickResponseStateRequest()
        // The handler captures fileId, so the same value sent to the device is passed to
        // setStateSuccess.
        request.fileId = fileId
        val iotContext = AppIotUtils.newIotContext(mAppConfig, deviceContext)
        val iotRequest = IOTRequest.builder<SetQuickResponseStateRequest>()
                .iotContext(iotContext)
                .request(request)
                .build()
        // Send request now
        AppIotUtils.resolveDevice(iotRequest, deviceContext)?.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>?) {
                // As with the off request, only this response type clears the flag and reports
                // success.
                if (AppIotUtils.isDataOfType(response, SetQuickResponseStateResponse::class.java)) {
                    view?.setPowerEnabled(false)
                    view?.setStateSuccess(fileId)
                }
            }

            override fun onError(response: IOTResponse<*>?) {
                if (null != response && response.exception != null) {
                    AppLog.error(TAG, "Failed to set Quick Response State", response.exception)
                }
                view?.setPowerEnabled(false)
            }

            override fun onFailure2(response: IOTResponse<*>?) {
                view?.setPowerEnabled(false)
            }
        })
    }
}
