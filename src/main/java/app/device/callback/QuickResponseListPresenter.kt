/*
 * Requests a camera's quick response list once the device context is ready. The returned files are
 * stored on that context, and an attached view is told to start monitoring. The presenter builds
 * an IOT request from the account and the context, resolves the target device for it, and invokes
 * the device with an inner handler that keeps the same context. On success the response data type
 * is checked before it is cast. On error or failure an attached view is told to show a disabled
 * state. Every view update is skipped when no view is attached.
 */
package app.device.callback

import app.device.util.AppIotUtils
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.camera.impl.GetQuickResponseListRequest
import com.midetec.iot.devices.camera.impl.GetQuickResponseListResponse
import app.config.AppConfig
import camera.CameraCvrPresenter

/**
 * Loads a camera's quick response list and stores it in the device context.
 */
class QuickResponseListPresenter(
    manager: AppManager?,
    appConfig: AppConfig?,
    lanmeTroManager: LanmeTroManager?,
    cameraCVRStatusRepository: CvrStatusRepository,
    lanmeTroFeatureChecker: LanmeTroFeatureCheckerDelegate,
    queryCameraCloudServiceInteractor: CameraCloudServiceInteractor,
    checkActivityZoneSetupInteractor: MandatoryActivityZoneFactory,
    mandatoryActivityZoneSetupPersistence: ActivityZoneSetupPreferences,
    setDeviceLocalPasswordInteractor: DeviceAuthenticator,
    credentialCheckInteractor: AuthenticationInteractor
) : CameraCvrPresenter(
        manager,
        appConfig,
        lanmeTroManager,
        cameraCVRStatusRepository,
        lanmeTroFeatureChecker,
        queryCameraCloudServiceInteractor,
        checkActivityZoneSetupInteractor,
        mandatoryActivityZoneSetupPersistence,
        setDeviceLocalPasswordInteractor,
        credentialCheckInteractor
    ),
    DeviceContextCallback {

    companion object {
        /**
         * Log tag used by the handler's error and warning messages.
         */
        val TAG: String = QuickResponseListPresenter::class.java.simpleName
    }

    /**
     * Entry point once a device context exists. The context is used both to build the request and
     * to resolve which device receives it.
     */
    override fun onDeviceContextReady(context: DeviceContext?) {
        val getQuickResponseListRequest = GetQuickResponseListRequest()
        val iotRequest: IOTRequest<GetQuickResponseListRequest> = IOTRequest.builder<GetQuickResponseListRequest>()
            .iotContext(AppIotUtils.newIotContext(account, context))
            .request(getQuickResponseListRequest)
            .build()
        val device: SmartDevice? = AppIotUtils.resolveDevice(iotRequest, context)
        // If resolveDevice returns null, the request is never sent. No handler method runs and the
        // view gets no callback.
        device?.let {
            it.invoke(iotRequest, QuickResponseListHandler(context))
        }
    }

    /**
     * An inner class so it can reach the presenter's view and isViewAttached. It holds the context
     * the request was built for, so the result is written back to that same context.
     */
    private inner class QuickResponseListHandler(
        private val context: DeviceContext?
    ) : AndroidResponseHandler() {

        override fun onSuccess2(iotResponse: IOTResponse<*>) {

            // Successful responses whose data is some other type are ignored. Neither the context
            // nor the view is touched.
            if (AppIotUtils.isDataOfType(
                    iotResponse,
                    GetQuickResponseListResponse::class.java
                )
            ) {
                // The files are stored on the concrete DeviceContextImpl before the view is told
                // to start monitoring. This way the list is already in place when monitoring
                // begins.
                val responseData: GetQuickResponseListResponse = iotResponse.data as GetQuickResponseListResponse
                (context as DeviceContextImpl).quickResponseFiles = responseData.files

                if (isViewAttached()) {
                    (view as DeviceCallback?)?.onDeviceMonitorStart()
                }
            }
        }

        /**
         * The view is disabled first. A log entry is written only when the response carries an
         * exception, so a null response, or one without an exception, disables the view silently.
         */
        override fun onError(deprecationResponse: IOTResponse<*>?) {
            if (isViewAttached()) {
                (view as DeviceCallback?)?.showEnabledState(false)
            }
            if (deprecationResponse != null && deprecationResponse.getException() != null) {
                AppLog.error(
                    TAG,
                    "Failed to get Quick Response List",
                    deprecationResponse.getException()
                )
            }
        }

        /**
         * Unlike onError, this always logs a warning, without any exception, before disabling an
         * attached view.
         */
        override fun onFailure2(deprecationResponse: IOTResponse<*>?) {
            AppLog.warn(TAG, "Failed to get Quick Response List")
            if (isViewAttached()) {
                (view as DeviceCallback?)?.showEnabledState(false)
            }
        }
    }
}
