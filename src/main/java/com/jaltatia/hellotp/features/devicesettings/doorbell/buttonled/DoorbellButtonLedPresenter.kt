/*
 * Reads and writes a doorbell's button LED setting through the device request layer and shows the
 * result on the attached ButtonLedView. Both operations build an IOTRequest whose context comes
 * from AppConfig plus the given DeviceContext. Each resolves the SmartDevice through resolveDevice
 * and gives it a response handler whose callbacks update the view only while it is still attached.
 * If no device can be resolved, no request is sent and the view is left unchanged.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.buttonled

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.common.utils.Utils
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.common.GetButtonLedRequest
import com.midetec.iot.devices.common.GetButtonLedResponse
import com.midetec.iot.devices.common.SetButtonLedRequest
import com.midetec.iot.devices.common.SetButtonLedResponse

class DoorbellButtonLedPresenter(private val appConfig: AppConfig) : WeakViewPresenter<ButtonLedView>(), ButtonLedPresenter {

    /**
     * On success the LED shows as on only when the response's enable value, read through Utils.get
     * with 0 as its fallback argument, equals 1. A failure or error shows it as off. A success
     * carrying any other data type leaves the view untouched.
     */
    override fun loadButtonLed(deviceContext: DeviceContext?) {
        val iotRequest = IOTRequest.builder<GetButtonLedRequest>()
            .withIotContext(AppIotUtils.newIotContext(appConfig, deviceContext))
            .withRequest(GetButtonLedRequest())
            .build()
        resolveDevice(deviceContext)?.invoke(iotRequest, object : AndroidResponseHandler() {

            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                if (AppIotUtils.isDataOfType(iotResponse, GetButtonLedResponse::class.java)) {
                    val data: GetButtonLedResponse = iotResponse.data as GetButtonLedResponse
                    if (isViewAttached) {
                        view?.showButtonLedState(Utils.get(data.enable, 0) == 1)
                    }
                }
            }

            override fun onFailure2(iotResponse: IOTResponse<*>?) {
                AppLog.warn(TAG, "Failed to get Button LED status")
                if (isViewAttached) {
                    view?.showButtonLedState(false)
                }
            }

            override fun onError(iotResponse: IOTResponse<*>?) {
                if (iotResponse?.exception != null) {
                    AppLog.error(TAG, "Failed to get Button LED status", iotResponse.exception)
                }
                if (isViewAttached) {
                    view?.showButtonLedState(false)
                }
            }
        })
    }

    /**
     * On success the view shows the requested state. On failure or error it shows the opposite of
     * the requested state. A success whose data is not a SetButtonLedResponse changes nothing.
     */
    override fun setButtonLedEnabled(deviceContext: DeviceContext?, isEnabled: Boolean) {
        val setButtonLedRequest = SetButtonLedRequest()
        // The request carries the flag as an integer: true becomes 1 and false becomes 0.
        setButtonLedRequest.enable = if (isEnabled) 1 else 0
        val iotRequest = IOTRequest.builder<SetButtonLedRequest>()
            .withIotContext(AppIotUtils.newIotContext(appConfig, deviceContext))
            .withRequest(setButtonLedRequest).build()

        resolveDevice(deviceContext)?.invoke(iotRequest, object : AndroidResponseHandler() {

            override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                if (AppIotUtils.isDataOfType(iotResponse, SetButtonLedResponse::class.java) && isViewAttached) {
                    view?.showButtonLedState(isEnabled)
                }
            }

            override fun onFailure2(iotResponse: IOTResponse<*>?) {
                if (isViewAttached) {
                    view?.showButtonLedState(!isEnabled)
                }
            }

            override fun onError(iotResponse: IOTResponse<*>?) {
                if (iotResponse?.exception != null) {
                    AppLog.error(TAG, "Failed to set power status", iotResponse.exception)
                }
                if (isViewAttached) {
                    view?.showButtonLedState(!isEnabled)
                }
            }
        })
    }

    /**
     * Returns null both for a missing context and for a type and model pair that DeviceFactory
     * rejects with UnknownDeviceException. Callers use a safe call, so in either case the request
     * is skipped and no callback runs.
     */
    private fun resolveDevice(deviceContext: DeviceContext?): SmartDevice? {
        if (deviceContext == null) {
            return null
        }
        return try {
            DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
        } catch (e: UnknownDeviceException) {
            AppLog.error(TAG, "Resolve device failed", e)
            null
        }
    }

    companion object {

        private val TAG = DoorbellButtonLedPresenter::class.java.simpleName
    }
}
