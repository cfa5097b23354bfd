/*
 * Connects the smart control fragment to the device layer. showDevice hands loading to the
 * interactor and passes the state's fields to the view, or three nulls when loading fails.
 * showSmartMode builds an EditWeekdayRoutineRequest with isEnable set from the switch, resolves
 * the device and invokes it. Success, error and failure are reported back through
 * setSmartModeEnabled and refreshView. In init, the interactor is attached to this presenter's
 * scope before any call can reach it.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance

import android.util.Log

import app.config.AppConfig
import app.device.util.AppIotUtils
import concurrent.LightStateCallback

import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineRequest
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineResponse
import com.midetec.iot.devices.smartplug.impl.model.SmartMode

class SmartControlPresenterImpl(private val appConfig: AppConfig, private val smartControlAndSensorStateInteractor: SmartControlPresenter) : CoroutinePresenter(), SmartControlMvpView {

    companion object {
        val TAG = SmartControlPresenterImpl::class.java.simpleName
    }

    init {
        smartControlAndSensorStateInteractor.attachScope(this)
    }

    /**
     * Narrows the base view to SmartControlPanel; the cast fails if a different view type was
     * attached.
     */
    override fun getView(): SmartControlPanel? = super.getView() as SmartControlPanel?

    override fun showSmartMode(deviceContext: DeviceContext, enabled: Boolean, smartMode: SmartMode) {
        // The switch state maps to isEnable 1 when on and 0 when off; the rest of the passed smart
        // mode is sent as it is.
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)

        val request = EditWeekdayRoutineRequest().apply {
            setSmartMode(smartMode)
            if (enabled) {
                getSmartMode().isEnable = 1
            } else {
                getSmartMode().isEnable = 0
            }
        }

        var iotRequest = IOTRequest.builder<EditWeekdayRoutineRequest>().withIotContext(iotContext).withRequest(request).build()

        // An unknown device is only logged, so no request is sent and the view gets no callback at
        // all.
        var smartDevice: SmartDevice? = null
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext)
        } catch (e: UnknownDeviceException) {
            Log.e(TAG, Log.getStackTraceString(e))
        }

        smartDevice?.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                val data = iotResponse.data
                // A success whose data is of another type leaves the view unchanged.
                if (AppIotUtils.isDataOfType(iotResponse, EditWeekdayRoutineResponse::class.java)) {
                    val response = data as EditWeekdayRoutineResponse
                    if (isViewAttached) {
                        view?.setSmartModeEnabled(enabled)
                    }
                }
            }

            // Error and failure are handled the same way: the error is shown and the opposite
            // value is sent back so the control returns to its earlier state.
            override fun onError(iotResponse: IOTResponse<*>) {
                Log.e(TAG, "onException: " + iotResponse.exception.message)
                if (isViewAttached) {
                    view?.refreshView()
                    view?.setSmartModeEnabled(!enabled)
                }
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                Log.e(TAG, "onFailed: " + iotResponse.msg)
                if (isViewAttached) {
                    view?.refreshView()
                    view?.setSmartModeEnabled(!enabled)
                }
            }
        })
    }

    override fun showDevice(deviceContext: DeviceContext) {
        // onSuccess reaches the view through the nullable getter without checking isViewAttached;
        // on failure the fragment receives nulls and shows its empty view.
        smartControlAndSensorStateInteractor.createPresenter(deviceContext).addCallback(object : LightStateCallback<SmartModeState?> {
            override fun onSuccess(state: SmartModeState?) {
                view?.apply {
                    updateSmartMode(state?.smartMode, state?.motionSensorEnabled, state?.lightSensorEnabled)
                }
            }

            override fun onFailure(e: Throwable?) {
                view?.updateSmartMode(null, null, null)
            }
        })
    }
}
