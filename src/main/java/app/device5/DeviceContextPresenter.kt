/*
 * Fetches a device's context through the IoT request API and passes its RSSI, or an error message,
 * to a settings view. showContext builds the request with a fresh user context, resolves the
 * target device, and invokes it with a callback that holds the presenter. The callback reads the
 * view through the presenter each time, so a null view just means nothing is shown.
 */
package app.device5

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.GetDeviceContextRequest
import com.midetec.iot.devices.common.GetDeviceContextResponse

class DeviceContextPresenter(private val appConfig: AppConfig) : WeakViewPresenter<DeviceSettingView>(), DeviceContextView {

    override fun showContext(deviceContext: DeviceContext) {
        val request = GetDeviceContextRequest()
        val iotRequest = IOTRequest.builder<GetDeviceContextRequest>()
                .request(request)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .build()
        // If no device resolves, the request is never sent and no callback fires, so the view gets
        // neither a status nor a message.
        val device = AppIotUtils.resolveDevice(iotRequest, deviceContext)
        val iotContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .notifyContextSwitch(false)
                .build()
        device?.invoke(iotRequest, DeviceContextCallback(iotContext, this))
    }

    class DeviceContextCallback(iotContext: DeviceRequestContext, private val presenter: DeviceContextPresenter) : DeviceResponseHandler(iotContext) {

        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            val result = response?.getData()
            // Any other payload type, or a null response, is ignored and the view is not updated.
            if (result is GetDeviceContextResponse) {
                // -1 when the device reports no RSSI
                val rssi = result.getDeviceContext()?.getRSSI() ?: -1
                (presenter.view<DeviceSettingView>())?.setStatus(rssi)
            }
        }

        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            val errorMessage = AppIotUtils.getExceptionMessage(response)
            // Shows an empty message when no exception message can be extracted.
            presenter.view<DeviceSettingView>()?.showMessage(errorMessage ?: "")
        }

        /**
         * Failures take their text from the response message, rather than the exception message
         * that onError uses.
         */
        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            super.onFailure2(iotResponse)
            val failureMessage = AppIotUtils.getResponseMessage(iotResponse)
            presenter.view<DeviceSettingView>()?.showMessage(failureMessage ?: "")
        }
    }
}
