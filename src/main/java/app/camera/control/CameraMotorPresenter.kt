/*
 * Sends three kinds of requests to a camera, given a DeviceContext on each call: refresh sends a
 * motor rectify command, setRelay reads the pan-tilt rectify state, and setRelayWithMessage turns
 * patrol on or off. Each method builds an IOTRequest from the shared account and that context,
 * resolves the device and invokes it with an anonymous handler. The handler reports results to the
 * view, cast to DeviceSettingsListener, only while isViewAttached is true, so a detached view gets
 * nothing. The first two methods return at once when DeviceUtils.supportsMotorRectify rejects the
 * context, and patrol requests also send an analytics event from onFinished.
 */
package app.camera.control

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import camera.CameraCvrPresenter
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator
import com.jaltatia.hellotp.features.device.detail.camera.pantilt.motorrectify.MotorRectifyState
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateRequest
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateResponse
import com.midetec.iot.devices.camera.impl.SetMotorRectifyRequest
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableRequest

/**
 * A presenter for changing camera settings
 */
class CameraMotorPresenter(appManager: AppManager?, account: AppConfig?, lanmeTroManager: LanmeTroManager?, cameraCVRStatusRepository: CvrStatusRepository, lanmeTroFeatureChecker: LanmeTroFeatureCheckerDelegate, queryCameraCloudServiceInteractor: CameraCloudServiceInteractor, checkActivityZoneSetupInteractor: MandatoryActivityZoneFactory, mandatoryActivityZoneSetupPersistence: ActivityZoneSetupPreferences, setDeviceLocalPasswordInteractor: DeviceAuthenticator, credentialCheckInteractor: AuthenticationInteractor) : CameraCvrPresenter(appManager, account, lanmeTroManager, cameraCVRStatusRepository, lanmeTroFeatureChecker, queryCameraCloudServiceInteractor, checkActivityZoneSetupInteractor, mandatoryActivityZoneSetupPersistence, setDeviceLocalPasswordInteractor, credentialCheckInteractor),
    DeviceController {

    /**
     * Named companion that holds the log tag used by every handler in this class.
     */
    companion object CameraPresenterCompanion
    {
        private val logTag: String? = CameraMotorPresenter::class.java.simpleName
    }

    /**
     * Fires a motor rectify command and reports only success or failure to the view; no payload of
     * the response is read.
     */
    override fun refresh(deviceContext: DeviceContext) {
        if (!DeviceUtils.supportsMotorRectify(deviceContext)) {
            return
        }
        val setStorageCleanEnableRequest = SetMotorRectifyRequest()
        val deviceIotContext: IOTContext = AppIotUtils.newIotContext(account, deviceContext)
        val builder = IOTRequest.builder<SetMotorRectifyRequest>()
        val iotRequest = builder.withIotContext(deviceIotContext).withRequest(setStorageCleanEnableRequest).build()
        try {
            // An UnknownDeviceException from resolve is caught below and only logged, so no
            // handler runs and the view is not updated.
            val resolvedDevice = DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
            // A null device skips the call without logging anything.
            resolvedDevice?.let {
                it.invoke(iotRequest, object : AndroidResponseHandler() {
                    override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                        AppLog.debug(logTag, "setMotorRectify success")
                        // Only onSuccess2 passes true to setLedEnabled; onFailure2 and onError
                        // both pass false, so the view sees true only after a confirmed success.
                        if (isViewAttached) {
                            (view as DeviceSettingsListener?)?.setLedEnabled(true)
                        }
                    }

                    override fun onFailure2(iotResponse: IOTResponse<*>?) {
                        AppLog.debug(logTag, "setMotorRectify failed")
                        if (isViewAttached) {
                            (view as DeviceSettingsListener?)?.setLedEnabled(false)
                        }
                    }

                    override fun onError(e: IOTResponse<*>?) {
                        AppLog.debug(logTag, "setMotorRectify exception")
                        if (isViewAttached) {
                            (view as DeviceSettingsListener?)?.setLedEnabled(false)
                        }
                    }
                })
            }
        } catch (ex: UnknownDeviceException) {
            AppLog.warn(logTag, Log.getStackTraceString(ex))
        }
    }

    /**
     * Reads the current rectify state and hands it to the view together with the caller's enabled
     * flag, which is passed through unchanged and never sent to the device.
     */
    override fun setRelay(deviceContext: DeviceContext, enabled: Boolean) {
        if (!DeviceUtils.supportsMotorRectify(deviceContext)) {
            return
        }
        val request = GetPtzRectifyStateRequest()
        val deviceIotContext: IOTContext = AppIotUtils.newIotContext(account, deviceContext)
        val builder = IOTRequest.builder<GetPtzRectifyStateRequest>()
        val iotRequest = builder.withIotContext(deviceIotContext).withRequest(request).build()

        val handler = object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                AppLog.debug(
                    logTag,
                    "getPtzRectifyState success"
                )
                val response =
                    iotResponse?.data as GetPtzRectifyStateResponse?
                response?.let{
                    // equals is called on the constant, so a null from fromValue yields false; for
                    // example, any status that maps to a state other than RECTIFYING gives
                    // rectifying = false.
                    val rectifying = MotorRectifyState.RECTIFYING.equals(
                        MotorRectifyState.fromValue(
                            it.rectifyStatus
                        )
                    )
                    // A null response data, or a data object of another type, makes the cast give
                    // null and skips this update.
                    if (isViewAttached) {
                        (view as DeviceSettingsListener?)?.setAlarmState(
                            rectifying,
                            enabled
                        )
                    }
                }
            }

            // Failures and errors are only logged at warn level; the view keeps whatever state it
            // showed before.
            override fun onFailure2(iotResponse: IOTResponse<*>?) {
                AppLog.warn(logTag, "getPtzRectifyState failed")
            }

            override fun onError(e: IOTResponse<*>?) {
                AppLog.warn(logTag, "getPtzRectifyState exception")
            }
        }
        try {
            AppLog.debug(logTag, "getPtzRectifyState")
            val resolvedDevice =
                DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
            // Resolving and invoking share one try block, so an unknown type or model stops the
            // request before any handler is registered.
            resolvedDevice.invoke(iotRequest, handler)
        } catch (ex: UnknownDeviceException) {
            AppLog.warn(logTag, Log.getStackTraceString(ex))
        }
    }

    /**
     * Sets patrol on or off and tells the view the outcome, while triggeredBy is used only for the
     * analytics event.
     */
    override fun setRelayWithMessage(
        deviceContext: DeviceContext,
        enabled: Boolean,
        triggeredBy: String
    ) {
        val request = SetPatrolIsEnableRequest()
        request.enable = enabled
        // This request carries a UserContext and the DeviceContext directly instead of the
        // IOTContext built in the other two methods.
        val userContext: UserContext = AppIotUtils.newUserContext(account)
        val iotRequest = IOTRequest.builder<SetPatrolIsEnableRequest>()
            .withRequest(request)
            .withUserContext(userContext)
            .withDeviceContext(deviceContext)
            .build()

        // Handler is a DeviceResponseHandler built with setCheckStatus(false); each override below
        // calls the base method first where shown, then updates the view.
        val it: AndroidResponseHandler =
            object : DeviceResponseHandler(
                DeviceRequestContext.Builder()
                    .setUserContext(AppIotUtils.newUserContext(account))
                    .setCheckStatus(false)
                    .build()
            ) {
                public override fun onSuccess2(
                    iotResponse: IOTResponse<*>?
                ) {
                    super.onSuccess2(iotResponse)
                    // On success the view receives the requested enabled value, not a value read
                    // back from the device.
                    if (isViewAttached) {
                        (view as DeviceSettingsListener?)?.setNightMode(enabled)
                    }
                }

                public override fun onFailure2(
                    iotResponse: IOTResponse<*>?
                ) {
                    // onFailure2 does not call the base method; it only turns the response into a
                    // message for onNameChanged.
                    val message: String? = AppIotUtils.getResponseMessage(iotResponse)
                    if (isViewAttached) {
                        (view as DeviceSettingsListener?)?.onNameChanged(message!!)
                    }
                }

                public override fun onError(e: IOTResponse<*>?) {
                    super.onError(e)
                    val message: String? = AppIotUtils.getExceptionMessage(e)
                    if (isViewAttached) {
                        (view as DeviceSettingsListener?)?.onNameChanged(message!!)
                    }
                }

                // Sends the analytics event with the response as received, which may be null.
                public override fun onFinished(
                    iotResponse: IOTResponse<*>?
                ) {
                    super.onFinished(iotResponse)
                    reportAnalytics(
                        deviceContext,
                        triggeredBy,
                        enabled,
                        iotResponse
                    )
                }
            }
        // Any exception from resolving or invoking is logged as an error here; a null from
        // resolveDevice skips the call silently.
        try {
            AppIotUtils.resolveDevice(iotRequest, deviceContext)?.invoke(iotRequest, it)
        } catch (e: Exception) {
            AppLog.error(
                logTag,
                "Failed to set patrol mode", e
            )
        }
    }

    /**
     * Builds the patrol event from the device, its source, the requested state and the response,
     * and sends it through AnalyticsTracker.
     */
    private fun reportAnalytics(
        deviceContext: DeviceContext,
        triggeredBy: String,
        enabled: Boolean,
        iotResponse: IOTResponse<*>?
    ) {
        AnalyticsTracker.sendEvent(
            AnalyticsUtil.patrolEvent(
                deviceContext,
                triggeredBy,
                enabled,
                iotResponse
            )
        )
    }
}
