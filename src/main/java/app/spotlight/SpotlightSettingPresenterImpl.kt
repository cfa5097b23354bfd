/*
 * Reads and writes a camera's forced-lamp time through the IoT request layer and reports the
 * result to the view. Each operation wraps a typed request in an IOTRequest with the shared
 * iotContext. It then gets an invoker from AppIotUtils.resolveDeviceSafely and handles the reply
 * in an AndroidResponseHandler. Reading shows the time or calls showProgress. Saving updates the
 * SpotlightTimeHolder singleton and enables the view only after a typed success.
 */
package app.spotlight

import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.SpotlightTime
import com.midetec.iot.devices.camera.impl.GetForceLampTimeRequest
import com.midetec.iot.devices.camera.impl.GetForceLampTimeResponse
import com.midetec.iot.devices.camera.impl.SetForceLampTimeRequest
import com.midetec.iot.devices.camera.impl.SetForceLampTimeResponse
import spotlight.state.SpotlightTimeHolder

/**
 * Both contexts are fixed at construction; deviceContext may be null and is passed unchanged to
 * resolveDeviceSafely on every call.
 */
class SpotlightSettingPresenterImpl(private val deviceContext: DeviceContext?, private val iotContext: IOTContext):WeakViewPresenter<SpotlightView2>(),
    SpotlightPresenter {

    override fun toggleSpotlight() {
        val spotlightTimeRequest = GetForceLampTimeRequest()
        val iotRequest = IOTRequest.builder<GetForceLampTimeRequest>().request(spotlightTimeRequest).iotContext(iotContext).build()
        // A null resolver returns early with no request and shows progress on the view.
        val resolveDeviceSafely = AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest)?:run {
            // No device could be resolved; nothing is requested
            view?.showProgress()
            return
        }
        resolveDeviceSafely.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                // Checking the data type first keeps the cast below from throwing; a reply of any
                // other type is handled like a failure and shows progress.
                if (!AppIotUtils.isDataOfType(
                        iotResponse,
                        GetForceLampTimeResponse::class.java
                    )
                ) {
                    view?.showProgress()
                    return
                }
                // Only a non-null value reaches the view; a missing value falls through to
                // showProgress, the same outcome as an error.
                val spotlightTimeResponse = iotResponse?.getData() as GetForceLampTimeResponse?
                if (spotlightTimeResponse?.getValue() != null) {
                    view?.showSpotlightTime(spotlightTimeResponse.getValue())
                } else
                    view?.showProgress()
            }

            // onError logs the exception message and onFailure2 logs the error code, but both
            // leave the view in the same state.
            override fun onError(iotResponse: IOTResponse<*>) {
                AppLog.debug(TAG, "KC get force lamp time: onFailed " + iotResponse.exception.message)
                view?.showProgress()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                AppLog.debug(TAG, "KC get force lamp time: onFailed " + iotResponse.errorCode)
                view?.showProgress()
            }
        })

    }

    override fun saveSpotlightTime(time: SpotlightTime) {
        val spotlightTimeRequest = SetForceLampTimeRequest()
        spotlightTimeRequest.value = time
        val iotRequest = IOTRequest.builder<SetForceLampTimeRequest>().request(spotlightTimeRequest).iotContext(iotContext).build()
        // Unlike the read path, an unresolved device here disables the spotlight control on the
        // view.
        val resolveDeviceSafely = AppIotUtils.resolveDeviceSafely(deviceContext,iotRequest)?:run {
            // No device could be resolved; nothing is sent
            view?.setSpotlightEnabled(false)
            return
        }
        resolveDeviceSafely.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                // A success whose data is not SetForceLampTimeResponse changes nothing: neither
                // the holder nor the view is updated.
                if (AppIotUtils.isDataOfType(iotResponse, SetForceLampTimeResponse::class.java)) {
                    AppLog.debug(TAG, "KC set force lamp time: success ")
                    // The shared holder is written only after a confirmed save, so it keeps the
                    // last time the device accepted.
                    SpotlightTimeHolder.getInstance().spotlightTime = time
                    view?.setSpotlightEnabled(true)
                }
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                AppLog.debug(TAG, "KC set force lamp time: onFailed " + iotResponse.exception.message)
                view?.setSpotlightEnabled(false)
            }

            // Both error callbacks disable the control without touching the holder, so its
            // previous time stays in place.
            override fun onFailure2(iotResponse: IOTResponse<*>) {
                AppLog.debug(TAG, "KC set force lamp time: onFailed " + iotResponse.errorCode)
                view?.setSpotlightEnabled(false)
            }
        })
    }

    companion object{
        private const val TAG = "SpotlightSettingPresenter"
    }
}
