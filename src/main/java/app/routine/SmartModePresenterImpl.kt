/*
 * Loads, toggles and deletes a device's weekday routines (smart modes) and reports each outcome to
 * a SmartModeView. All three operations follow the same path: build an IOTContext from appConfig
 * and the DeviceContext, wrap a routine request in an IOTRequest, resolve a SmartDevice through
 * DeviceFactory and invoke it with an anonymous AndroidResponseHandler. The view methods are
 * called from that handler's c, e and f overrides. If resolution throws UnknownDeviceException,
 * smartDevice stays null and the safe call skips invoke. Apart from appConfig, no state is kept
 * between calls.
 */
package app.routine

import android.util.Log
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineRequest
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineResponse
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineRequest
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineResponse
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineRequest
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineResponse
import com.midetec.iot.devices.smartplug.impl.model.SmartMode
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.util3.SmartModeViewModel

class SmartModePresenterImpl(private val appConfig: AppConfig)
    : CoroutinePresenter(), SmartModePresenter {

    companion object {
        /**
         * Log tag built from the simple class name; each Log.e call in this class uses it.
         */
        val TAG: String = SmartModePresenterImpl::class.java.simpleName
    }

    override fun loadSmartModes(deviceContext: DeviceContext) {
        val iotCtx: IOTContext = AppIotUtils.newIotContext(appConfig, deviceContext)

        val request = GetWeekdayRoutineRequest()
        val iotRequest = IOTRequest.builder().withIotContext(iotCtx).withRequest(request).build()

        // Declared outside the try so that the invoke call after the catch can see it, whether or
        // not resolution succeeded.
        var smartDevice: SmartDevice? = null
        // If the device type cannot be resolved, the error is logged and reported to the view. No
        // request is sent.
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext)
        } catch (ex: UnknownDeviceException) {
            Log.e(TAG, Log.getStackTraceString(ex))
            if (isViewAttached) {
                view<SmartModeView>()?.showRequestError()
                // An empty list goes out with the error, the same pair that e and f send below.
                view<SmartModeView>()?.showSmartModes(ArrayList())
            }
        }
        smartDevice?.invoke(iotRequest, object: AndroidResponseHandler() {
            override fun c(iotResponse: IOTResponse) {
                // Data of any other type is ignored, so the view gets neither a list nor an error.
                if (AppIotUtils.isDataOfType(iotResponse, GetWeekdayRoutineResponse::class.java)) {
                    val smartModeListResponse = iotResponse.data as GetWeekdayRoutineResponse
                    if (isViewAttached) {
                        val smartModes = smartModeListResponse.smartModeList
                        // Each SmartMode is wrapped through toViewModels before it reaches the
                        // view.
                        view<SmartModeView>()?.showSmartModes(toViewModels(smartModes!!, deviceContext))
                    }
                }
            }

            override fun e(iotResponse: IOTResponse) {
                Log.e(TAG, "onException: ${iotResponse.exception.message}")
                if (isViewAttached) {
                    view<SmartModeView>()?.showRequestError()
                    view<SmartModeView>()?.showSmartModes(ArrayList())
                }
            }

            override fun f(iotResponse: IOTResponse) {
                Log.e(TAG, "onFailed: ${iotResponse.msg}")
                if (isViewAttached) {
                    view<SmartModeView>()?.showRequestError()
                    view<SmartModeView>()?.showSmartModes(ArrayList())
                }
            }
        })
    }

    fun toViewModels(smartModes: List<SmartMode>, deviceContext: DeviceContext): List<SmartModeViewModel> {
        // Keeps the order and count of the input, so an empty list gives an empty list; each item
        // gets the same deviceContext and 0.
        return smartModes.map { SmartModeViewModel(it, deviceContext, 0) }
    }

    override fun updateRoutineEnabled(deviceContext: DeviceContext,
                                      state: Boolean,
                                      smartModeViewModel: SmartModeViewModel, position: Int) {
        val iotCtx: IOTContext = AppIotUtils.newIotContext(appConfig, deviceContext)

        val request = EditWeekdayRoutineRequest()
        request.smartMode = smartModeViewModel.smartMode
        // The Boolean toggle is stored on the routine as an int: true becomes 1 and false becomes
        // 0.
        if (state) {
            request.smartMode.enable = 1
        } else {
            request.smartMode.enable = 0
        }
        val iotRequest = IOTRequest.builder().withIotContext(iotCtx).withRequest(request).build()

        var smartDevice: SmartDevice? = null
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext)
        } catch (ex: UnknownDeviceException) {
            Log.e(TAG, Log.getStackTraceString(ex))
            if (isViewAttached) {
                view<SmartModeView>()?.showRequestError()
                // Every failure path passes !state and only a matching response passes state. For
                // example, switching a routine on (state true) reports false for that position if
                // the request fails.
                view<SmartModeView>()?.updateRoutineState(position, !state)
            }
        }
        smartDevice?.invoke(iotRequest, object: AndroidResponseHandler() {
            override fun c(iotResponse: IOTResponse) {
                if (AppIotUtils.isDataOfType(iotResponse, EditWeekdayRoutineResponse::class.java)) {
                    val smartModeListResponse = iotResponse.data as EditWeekdayRoutineResponse
                    if (isViewAttached) {
                        // Confirms the new state at the same position that the caller passed in.
                        view<SmartModeView>()?.updateRoutineState(position, state)
                    }
                }
            }

            override fun e(iotResponse: IOTResponse) {
                Log.e(TAG, "onException: ${iotResponse.exception.message}")
                if (isViewAttached) {
                    view<SmartModeView>()?.showRequestError()
                    view<SmartModeView>()?.updateRoutineState(position, !state)
                }
            }

            override fun f(iotResponse: IOTResponse) {
                Log.e(TAG, "onFailed: ${iotResponse.msg}")
                if (isViewAttached) {
                    view<SmartModeView>()?.showRequestError()
                    view<SmartModeView>()?.updateRoutineState(position, !state)
                }
            }
        })
    }

    override fun deleteRoutine(deviceContext: DeviceContext?,
                               smartModeId: String?) {
        val iotCtx: IOTContext = AppIotUtils.newIotContext(appConfig, deviceContext)

        val request = DeleteWeekdayRoutineRequest()
        // The routine is identified only by its id; both parameters are nullable and are passed on
        // unchanged.
        request.id = smartModeId
        val iotRequest = IOTRequest.builder().withIotContext(iotCtx).withRequest(request).build()

        var smartDevice: SmartDevice? = null
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext)
        } catch (ex: UnknownDeviceException) {
            Log.e(TAG, Log.getStackTraceString(ex))
            // A resolve failure is reported through onRoutineDeleteFailed, the same call that e
            // and f make below.
            view<SmartModeView>()?.onRoutineDeleteFailed()
        }
        smartDevice?.invoke(iotRequest, object: AndroidResponseHandler() {
            override fun c(response: IOTResponse?) {
                if (AppIotUtils.isDataOfType(response, DeleteWeekdayRoutineResponse::class.java)) {
                    if (isViewAttached) {
                        // Deletion is reported as onRoutineDeleted(true) only when the response
                        // data is a DeleteWeekdayRoutineResponse.
                        view<SmartModeView>()?.onRoutineDeleted(true)
                    }
                }
            }

            override fun e(iotResponse: IOTResponse) {
                Log.e(TAG, "onException: ${iotResponse.exception.message}")
                view<SmartModeView>()?.onRoutineDeleteFailed()
            }

            override fun f(iotResponse: IOTResponse) {
                Log.e(TAG, "onFailed: ${iotResponse.msg}")
                view<SmartModeView>()?.onRoutineDeleteFailed()
            }
        })
    }
}
