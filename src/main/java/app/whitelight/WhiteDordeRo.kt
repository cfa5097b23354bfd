/*
 * Presenter that controls a camera's lamp through IOT requests and reports the results to a
 * WhiteLightViewContract view. Each method builds a request, wraps it in an IOT context made from
 * appConfig and the given DeviceContext, resolves the device and invokes it with a response
 * handler that calls back the view. refreshLampState chains two reads: it fetches the force-lamp
 * time first and then the lamp status, whatever the outcome of the first read. The view is reached
 * through the nullable view property, so results that arrive while it is null are dropped.
 */
package app.whitelight

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.ForceLampState
import com.midetec.iot.devices.camera.impl.GetForceLampTimeRequest
import com.midetec.iot.devices.camera.impl.GetForceLampTimeResponse
import com.midetec.iot.devices.camera.impl.GetLampStatusRequest
import com.midetec.iot.devices.camera.impl.GetLampStatusResponse
import com.midetec.iot.devices.camera.impl.SetForceLampStateRequest
import com.midetec.iot.devices.camera.impl.SetForceLampStateResponse
import whitelight.WhiteLightPresenterContract
import whitelight.WhiteLightViewContract

internal class WhiteDordeRo(private val appConfig: AppConfig) : WeakViewPresenter<WhiteLightViewContract>(), WhiteLightPresenterContract {

    override fun switchLamp(context: DeviceContext?, isOn: Boolean) {
        val request = SetForceLampStateRequest()
        // isOn true sends ForceLampState.ON; false sends ForceLampState.FOF.
        request.state = if (isOn) ForceLampState.ON else ForceLampState.FOF
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val iotRequest = IOTRequest.builder<SetForceLampStateRequest>().request(request).iotContext(iotContext).build()
        // When the device cannot be resolved, no request is sent and the view gets no callback at
        // all.
        AppIotUtils.resolveDeviceSafely(context, iotRequest)?.let {
            it.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                    // A success whose data is not a SetForceLampStateResponse triggers neither the
                    // success nor the failure callback.
                    if (AppIotUtils.isDataOfType(iotResponse, SetForceLampStateResponse::class.java)) {
                        view?.setForceLampStateSucceed(isOn)
                    }
                }

                // onError and onFailure2 both report the same failure to the view, so it cannot
                // tell them apart.
                override fun onError(iotResponse: IOTResponse<*>?) {
                    view?.setForceLampStateFailed()
                    AppLog.debug("WhiteLightViewPresenter", "fail to set force lamp state")
                }

                override fun onFailure2(iotResponse: IOTResponse<*>?) {
                    view?.setForceLampStateFailed()
                    AppLog.debug("WhiteLightViewPresenter", "fail to set force lamp state")
                }
            })
        }
    }

    /**
     * The lamp status is only fetched once this time request completes. If the device cannot be
     * resolved here, the status is not fetched either.
     */
    override fun refreshLampState(deviceContext: DeviceContext?) {
        val request = GetForceLampTimeRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val iotRequest = IOTRequest.builder<GetForceLampTimeRequest>().request(request).iotContext(iotContext).build()
        AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest)?.let {
            it.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                    if (AppIotUtils.isDataOfType(iotResponse, GetForceLampTimeResponse::class.java)) {
                        val forceLampTimeResponse = iotResponse?.data as GetForceLampTimeResponse?
                        if (forceLampTimeResponse?.value != null) {
                            view?.onSpotlightTimeChanged(forceLampTimeResponse.value)
                        }
                    }
                    // Each of the three outcomes calls refreshLampStatus, so one failed time read
                    // does not stop the status read.
                    refreshLampStatus(deviceContext)
                }

                override fun onError(iotResponse: IOTResponse<*>?) {
                    AppLog.debug("WhiteLightViewPresenter", "fail to get force lamp time")
                    refreshLampStatus(deviceContext)
                }

                override fun onFailure2(iotResponse: IOTResponse<*>?) {
                    AppLog.debug("WhiteLightViewPresenter", "fail to get force lamp time")
                    refreshLampStatus(deviceContext)
                }
            })
        }

    }

    /**
     * Sends ForceLampState.OFF. Unlike switchLamp, failures here are only logged and the view is
     * not told.
     */
    override fun cancelForceState(context: DeviceContext?) {
        val request = SetForceLampStateRequest()
        request.state = ForceLampState.OFF
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val iotRequest = IOTRequest.builder<SetForceLampStateRequest>().request(request).iotContext(iotContext).build()
        AppIotUtils.resolveDeviceSafely(context, iotRequest)?.let {
            it.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                    if (AppIotUtils.isDataOfType(iotResponse, SetForceLampStateResponse::class.java)) {
                        // The view is only notified of the toggle when the response data has the
                        // expected type.
                        view?.onLampStateToggled()
                    }
                }

                override fun onError(iotResponse: IOTResponse<*>?) {
                    AppLog.debug("WhiteLightViewPresenter", "fail to set force lamp state")
                }

                override fun onFailure2(iotResponse: IOTResponse<*>?) {
                    AppLog.debug("WhiteLightViewPresenter", "fail to set force lamp state")
                }
            })
        }
    }

    /**
     * Called only from refreshLampState's handlers, so it always runs after the force-lamp time
     * read.
     */
    private fun refreshLampStatus(context: DeviceContext?) {
        val request = GetLampStatusRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val iotRequest = IOTRequest.builder<GetLampStatusRequest>().request(request).iotContext(iotContext).build()
        AppIotUtils.resolveDeviceSafely(context, iotRequest)?.let {
            it.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                    if (AppIotUtils.isDataOfType(iotResponse, GetLampStatusResponse::class.java)) {
                        val lampStatusResponse = iotResponse?.data as GetLampStatusResponse?
                        if (lampStatusResponse != null) {
                            // Passes whether the lamp is enabled and its remaining force time in a
                            // single view update.
                            view?.setLampState(lampStatusResponse.isEnable, lampStatusResponse.leftForceTime)
                        }
                    }
                }

                // Both failure paths tell the view the status read failed; a success with data of
                // the wrong type does not.
                override fun onError(iotResponse: IOTResponse<*>?) {
                    AppLog.debug("WhiteLightViewPresenter", "fail to get lamp status")
                    view?.getLampStateFailed()
                }

                override fun onFailure2(iotResponse: IOTResponse<*>?) {
                    AppLog.debug("WhiteLightViewPresenter", "fail to get lamp status")
                    view?.getLampStateFailed()
                }
            })
        }
    }

    companion object
}
