package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice.statusview

import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse

/**
 * Routes a cloud status response to the presenter's view, doing nothing when that view is not a
 * CloudServiceStatusView.
 */
class CloudServiceStatusCallback(requestContext: DeviceRequestContext,
                                 private val presenter: CloudServiceStatusPresenter) : DeviceResponseHandler(requestContext) {

    /**
     * Invoked when the response is success.
     *
     * @param response API response.
     */
    override fun onSuccess2(response: IOTResponse<*>) {
        super.onSuccess2(response)

        // A missing response, missing data or data of another type all count as disabled rather
        // than failing.
        val statusResponse = response.data as? GetCloudStorageStatusResponse
        val view = presenter.view as? CloudServiceStatusView
        view?.showStatusEnabled(statusResponse?.isEnabled == true)
    }

    /**
     * Callback that gets invoked when the service invocation resulted in error.
     *
     * @param response API response.
     */
    override fun onError(response: IOTResponse<*>?) {
        super.onError(response)

        // Errors report the exception message, while failures below report the response message;
        // both end in the same error display.
        val exceptionMsg = AppIotUtils.getExceptionMessage(response)
        val view = presenter.view as? CloudServiceStatusView
        view?.showError(exceptionMsg)
    }

    /**
     * Callback that gets invoked when the service invocation failed due to an error condition.
     *
     * @param response API response.
     */
    override fun onFailure2(response: IOTResponse<*>) {
        super.onFailure2(response)

        val errorMsg = AppIotUtils.getResponseMessage(response)
        val view = presenter.view as? CloudServiceStatusView
        view?.showError(errorMsg)
    }
}
