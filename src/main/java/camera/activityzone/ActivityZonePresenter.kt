/*
 * Reads four camera settings from a device and pushes each result to an attached
 * DeviceSettingView: the motion detection switch state, the person detection enable state, the
 * motion zone list and the person zone list. Each public method builds an IOTRequest from the
 * AppConfig and the DeviceContext, resolves a device handler from the context's type and model,
 * and invokes it with an anonymous AndroidResponseHandler. The methods are independent and share
 * no state beyond the constructor's appConfig. Every view update is guarded by isViewAttached and
 * a null-safe getView call, since results arrive later through callbacks.
 */
package camera.activityzone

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
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableRequest
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse

class ActivityZonePresenter(private val appConfig: AppConfig) : WeakViewPresenter<DeviceSettingView>(),
    DeviceSettingPresenter {

    /**
     * Fetches whether motion detection is enabled and sets the view's switch to match. Any outcome
     * other than a success of the expected type, including a failed call, an error or an
     * unresolvable device, sets the switch to false.
     */
    override fun refreshDeviceSetting(deviceContext: DeviceContext) {
        val deviceStateRequest = GetMotionDetectEnableRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = IOTRequest.builder<GetMotionDetectEnableRequest>().withIotContext(iotContext).withRequest(deviceStateRequest).build()
        try {
            // Resolving and invoking sit inside the same try, so an UnknownDeviceException from
            // either lands in the catch below instead of escaping to the caller.
            DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model).invoke(request,
                object : AndroidResponseHandler() {
                    override fun onSuccess2(response: IOTResponse<*>) {
                        // The type check guards the cast on the next line; without it, a response
                        // carrying other data would throw ClassCastException inside the callback.
                        if (AppIotUtils.isDataOfType(response, GetMotionDetectEnableResponse::class.java)) {
                            val motionDetectEnableResponse = response.data as GetMotionDetectEnableResponse
                            // The view may have detached while the request was in flight, so each
                            // update checks attachment first, and getView may still yield null.
                            if (isViewAttached) {
                                getView()?.setSwitchEnabled(motionDetectEnableResponse.enabled)
                            }
                        } else {
                            // A success whose data is of another type is shown as disabled rather
                            // than leaving the switch unchanged.
                            if (isViewAttached) {
                                getView()?.setSwitchEnabled(false)
                            }
                        }
                    }

                    override fun onFailure2(response: IOTResponse<*>) {
                        AppLog.warn(TAG, "onFailed to load MotionDetect Enable Status")
                        if (isViewAttached) {
                            getView()?.setSwitchEnabled(false)
                        }
                    }

                    override fun onError(response: IOTResponse<*>) {
                        AppLog.warn(TAG, Log.getStackTraceString(response.exception))
                        if (isViewAttached) {
                            getView()?.setSwitchEnabled(false)
                        }
                    }

                    override fun onFinished(response: IOTResponse<*>) {
                    }
                })
        } catch (e: UnknownDeviceException) {
            // Reached when no handler can be obtained for this device type and model; no request
            // is sent, but the switch is still set to false so the view gets an answer.
            AppLog.warn(TAG, Log.getStackTraceString(e))
            if (isViewAttached) {
                getView()?.setSwitchEnabled(false)

            }
        }
    }

    /**
     * Same flow as refreshDeviceSetting but for person detection: the enable flag from
     * GetPersonDetectionEnableResponse drives setProgressVisible, and every failure path passes
     * false.
     */
    override fun loadDeviceSetting(deviceContext: DeviceContext) {
        val deviceStateRequest = GetPersonDetectionEnableRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val request = IOTRequest.builder<GetPersonDetectionEnableRequest>().withIotContext(iotContext).withRequest(deviceStateRequest).build()
        try {
            DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model).invoke(request,
                object : AndroidResponseHandler() {
                    override fun onSuccess2(response: IOTResponse<*>) {
                        if (AppIotUtils.isDataOfType(response, GetPersonDetectionEnableResponse::class.java)) {
                            val personDetectEnableResponse = response.data as GetPersonDetectionEnableResponse
                            if (isViewAttached) {
                                getView()?.setProgressVisible((personDetectEnableResponse.isEnable))
                            }
                        } else {
                            if (isViewAttached) {
                                getView()?.setProgressVisible(false)
                            }
                        }
                    }

                    override fun onFailure2(response: IOTResponse<*>) {
                        AppLog.warn(TAG, "onFailed to load Person Detect Enable Status")
                        if (isViewAttached) {
                            getView()?.setProgressVisible(false)
                        }
                    }

                    override fun onError(response: IOTResponse<*>) {
                        AppLog.warn(TAG, Log.getStackTraceString(response.exception))
                        if (isViewAttached) {
                            getView()?.setProgressVisible(false)
                        }
                    }

                    override fun onFinished(response: IOTResponse<*>) {
                    }
                })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            if (isViewAttached) {
                getView()?.setProgressVisible(false)
            }
        }
    }

    /**
     * Fetches the motion zone list for one view point and hands it to showSettings. Failures and
     * errors are only logged, and hideSettingsPage is called from onFinished and from the catch
     * for an unresolvable device.
     */
    override fun updateDeviceSetting(deviceContext: DeviceContext, channelIndex: Int?) {
        val deviceStateRequest = GetMotionZendaVexRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        // A null channelIndex leaves viewPointIndex at whatever value the new request starts with;
        // for example, channelIndex 2 asks for the zones of view point 2.
        if (channelIndex != null) {
            deviceStateRequest.viewPointIndex = channelIndex
        }
        val request = IOTRequest.builder<GetMotionZendaVexRequest>().withIotContext(iotContext).withRequest(deviceStateRequest).build()
        try {
            DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model).invoke(request,
                object : AndroidResponseHandler() {
                    override fun onSuccess2(response: IOTResponse<*>) {
                        if (AppIotUtils.isDataOfType(response, GetMotionZendaVexResponse::class.java)) {
                            val zendaVexResponse = response.data as GetMotionZendaVexResponse
                            if (isViewAttached) {
                                // A null zone list is replaced by an empty list, so showSettings
                                // receives zero zones rather than null.
                                getView()?.showSettings(zendaVexResponse.zendaVexList ?: listOf<Any>())
                            }
                        }
                    }

                    // Unlike the enable-status methods, this failure callback sends nothing to the
                    // view.
                    override fun onFailure2(response: IOTResponse<*>) {
                        AppLog.warn(TAG, "onFailed to get Activity Zones")
                    }

                    override fun onError(response: IOTResponse<*>) {
                        AppLog.warn(TAG, Log.getStackTraceString(response.exception))
                    }

                    // hideSettingsPage is placed here rather than in onSuccess2, so it does not
                    // depend on the response data having the expected type.
                    override fun onFinished(response: IOTResponse<*>) {
                        if (isViewAttached) {
                            getView()?.hideSettingsPage()
                        }
                    }
                })
        } catch (e: UnknownDeviceException) {
            // Mirrors onFinished so the page is hidden even when no request could be sent.
            AppLog.warn(TAG, Log.getStackTraceString(e))
            if (isViewAttached) {
                getView()?.hideSettingsPage()
            }
        }
    }

    /**
     * Person-zone counterpart of updateDeviceSetting: the list goes to showSettingList, and the
     * closing step shows the settings page instead of hiding it.
     */
    override fun applyDeviceSetting(deviceContext: DeviceContext, channelIndex: Int?) {
        val getActivityDetectRequest = GetPersonZendaVexRequest()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        if (channelIndex != null) {
            getActivityDetectRequest.viewPointIndex = channelIndex
        }
        val request = IOTRequest.builder<GetPersonZendaVexRequest>().withIotContext(iotContext).withRequest(getActivityDetectRequest).build()
        try {
            DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model).invoke(request,
                object : AndroidResponseHandler() {
                    override fun onSuccess2(response: IOTResponse<*>) {
                        if (AppIotUtils.isDataOfType(response, GetPersonZendaVexResponse::class.java)) {
                            val getActivityDetectResponse = response.data as GetPersonZendaVexResponse
                            if (isViewAttached) {
                                // A null list becomes an empty list here as well, so
                                // showSettingList receives zero entries instead of null.
                                getView()?.showSettingList(getActivityDetectResponse.zendaVexList ?: listOf<Any>())
                            }
                        }
                    }

                    override fun onFailure2(response: IOTResponse<*>) {
                        AppLog.warn(TAG, "onFailed to get Activity Zones")
                    }

                    override fun onError(response: IOTResponse<*>) {
                        AppLog.warn(TAG, Log.getStackTraceString(response.exception))
                    }

                    // showSettingsPage runs from here and again in the catch below, so the page is
                    // also opened on the unresolved-device path.
                    override fun onFinished(response: IOTResponse<*>) {
                        if (isViewAttached) {
                            getView()?.showSettingsPage()
                        }
                    }
                })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            if (isViewAttached) {
                getView()?.showSettingsPage()
            }
        }
    }

    companion object {

        /**
         * Log tag shared by every warning in this presenter.
         */
        private const val TAG = "ActivityZoneOverViewSingleAreaSettingPresenter"
    }
}
