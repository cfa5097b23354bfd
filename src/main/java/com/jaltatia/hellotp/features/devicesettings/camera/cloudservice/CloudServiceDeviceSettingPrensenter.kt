/*
 * Reads and writes a camera's cloud-storage setting and reports the outcome to a CloudServiceView.
 * fetchCloudService asks the interactor for the status inside a coroutine and passes the result to
 * GetCloudStorageStatusCallback. setCloudService sends a SetCloudStorageStatusRequest to the
 * resolved device with SetCloudStorageStatusCallback attached. Each callback turns success into a
 * view update and both of its error paths into showError. Each callback also looks the view up
 * through the presenter when the response arrives, and does nothing if the view is absent or of
 * another type.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusRequest
import kotlinx.coroutines.launch

class CloudServiceDeviceSettingPrensenter(val appConfig: AppConfig, val queryCameraCloudServiceInteractor: CameraCloudServiceInteractor) : CoroutinePresenter(), CloudServicePresenter {

    override fun fetchCloudService(deviceContext: DeviceContext) {
        // Runs in the presenter's coroutine scope, and the handler is built only after
        // fetchCloudStatus returns.
        launch {
            val cloudStatus = queryCameraCloudServiceInteractor.fetchCloudStatus(deviceContext)
            GetCloudStorageStatusCallback(
                    DeviceRequestContext.newBuilder()
                            .deviceContext(deviceContext)
                            .userContext(AppIotUtils.newUserContext(appConfig))
                            .checkStatus(false).build(),
                    this@CloudServiceDeviceSettingPrensenter)
                    .handle(cloudStatus)
        }
    }

    /**
     * The same user and device context go both into the request and into the handler's
     * DeviceRequestContext.
     */
    override fun setCloudService(isEnabled: Boolean, deviceContext: DeviceContext) {
        val request = SetCloudStorageStatusRequest()
        request.setEnabled(isEnabled)
        val iotRequest = IOTRequest.builder<SetCloudStorageStatusRequest>()
                .request(request)
                .userContext(AppIotUtils.newUserContext(appConfig))
                .deviceContext(deviceContext)
                .build()

        val callback = SetCloudStorageStatusCallback(
                DeviceRequestContext.newBuilder()
                        .deviceContext(deviceContext)
                        .userContext(AppIotUtils.newUserContext(appConfig))
                        .checkStatus(false).build(),
                this, isEnabled)

        // If no device resolves, nothing is sent and no view method is called.
        AppIotUtils.resolveDevice(iotRequest, deviceContext)?.also {
            it.invoke(iotRequest, callback)
        }
    }

    private class GetCloudStorageStatusCallback internal constructor(requestContext: DeviceRequestContext,
                                                                     private val presenter: CloudServiceDeviceSettingPrensenter) : DeviceResponseHandler(requestContext) {

        /**
         * Any data other than a GetCloudStorageStatusResponse, null included, is shown as
         * disabled. The early return keeps that fallback from overriding a real value.
         */
        public override fun onSuccess2(response: IOTResponse<*>) {
            super.onSuccess2(response)
            val cloudStatus = response.data

            (cloudStatus as? GetCloudStorageStatusResponse)?.let {
                val isEnabled = it.isEnabled
                (presenter.view as? CloudServiceView)?.showCloudServiceEnabled(isEnabled)
                return
            }

            (presenter.view as? CloudServiceView)?.showCloudServiceEnabled(false)
        }

        /**
         * The error text comes from getExceptionMessage here and from getResponseMessage in
         * onFailure2, and the view shows either one the same way.
         */
        public override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            val errorMsg = AppIotUtils.getExceptionMessage(response)
            (presenter.view as? CloudServiceView)?.showError(errorMsg)
        }

        public override fun onFailure2(response: IOTResponse<*>) {
            super.onFailure2(response)
            val errorMsg = AppIotUtils.getResponseMessage(response)
            (presenter.view as? CloudServiceView)?.showError(errorMsg)
        }

    }

    /**
     * Keeps the requested value, because success is reported with it rather than with anything
     * read from the response.
     */
    private class SetCloudStorageStatusCallback internal constructor(requestContext: DeviceRequestContext,
                                                                     private val presenter: CloudServiceDeviceSettingPrensenter,
                                                                     private val enabled: Boolean) : DeviceResponseHandler(requestContext) {

        /**
         * With enabled = true the view gets showCloudServiceLoading(true), which sets the switch
         * on.
         */
        public override fun onSuccess2(response: IOTResponse<*>) {
            super.onSuccess2(response)

            (presenter.view as? CloudServiceView)?.showCloudServiceLoading(enabled)
        }

        public override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            val errorMsg = AppIotUtils.getExceptionMessage(response)
            (presenter.view as? CloudServiceView)?.showError(errorMsg)
        }

        public override fun onFailure2(response: IOTResponse<*>) {
            super.onFailure2(response)
            val errorMsg = AppIotUtils.getResponseMessage(response)
            (presenter.view as? CloudServiceView)?.showError(errorMsg)
        }

    }
}
