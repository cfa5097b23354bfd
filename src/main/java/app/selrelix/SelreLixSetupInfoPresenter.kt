/*
 * Fetches a device's setup info and hands it to the attached view. requestSetupInfo wraps a
 * GetSetupInfoRequest in an IOTRequest, lets DeviceFactory resolve the device, and invokes it with
 * a response handler. Only a successful response carrying GetSetupInfoResponse reaches the view,
 * through saveSetupCodes.
 */
package app.selrelix

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.smartplug.impl.GetSetupInfoRequest
import com.midetec.iot.devices.smartplug.impl.GetSetupInfoResponse

class SelreLixSetupInfoPresenter(
) : SelreLixSetupInfoContract, WeakViewPresenter<SelreLixSetupInfoView>() {

    override fun requestSetupInfo(deviceContext: DeviceContext) {
        try {
            val request = GetSetupInfoRequest()
            // The IoT context is built from the app config together with the given device context.
            val iotRequest = IOTRequest.builder<GetSetupInfoRequest>()
                .iotContext(AppIotUtils.newIotContext(AppConfig.getInstance(), deviceContext))
                .request(request)
                .build()

            // resolve picks the device implementation and can throw UnknownDeviceException, which
            // is caught below.
            DeviceFactory.resolve(iotRequest, deviceContext).invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onError(iotResponse: IOTResponse<*>?) {
                }

                override fun onFailure2(iotResponse: IOTResponse<*>?) {
                }

                override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                    // The type check guards the cast; view is nullable, so a response that arrives
                    // with no view attached is dropped.
                    if (AppIotUtils.isDataOfType(iotResponse, GetSetupInfoResponse::class.java)) {
                        (iotResponse?.data as GetSetupInfoResponse?)?.let { setupInfoResp ->
                            view?.saveSetupCodes(setupCode = setupInfoResp.setupCode,
                                    setupPayload = setupInfoResp.setupPayload)
                        }
                    }
                }
            })

        } catch (e: UnknownDeviceException) {
            // The exception is logged as a warning and the view gets no call.
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    private companion object {
        private const val TAG = "SelreLixSetupInfoPresenter"
    }
}
