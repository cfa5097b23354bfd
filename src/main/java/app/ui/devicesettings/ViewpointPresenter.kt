/*
 * Asks a device to add a preset, a viewpoint with a given index and name, and reports progress to
 * the presenter's view. updateSetting shows loading, wraps an AddPresetRequest in an IOTRequest
 * with a context built from the app config, then resolves the device and invokes it with a
 * ViewpointCallback that points back to this presenter. Each callback outcome, and any exception
 * thrown during setup, clears the loading state, and the error and failure paths also hide loading
 * and log.
 */
package app.ui.devicesettings

import androidx.annotation.MainThread
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.AddPresetRequest

class ViewpointPresenter(
    private val appConfig: AppConfig
) : WeakViewPresenter<SettingsView?>(), DeviceSettingsView {
    /**
     * Touches the view before the request is sent, so it must run on the main thread.
     */
    @MainThread
    public override fun updateSetting(deviceContext: DeviceContext, index: Int, viewpointName: String) {
        view?.setLoading(true)
        // This context also supplies the user context for the request context built below.
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val addPresetRequest = AddPresetRequest().apply {
            setIndex(index)
            name = viewpointName
        }
        val request = IOTRequest.builder<AddPresetRequest>()
                .request(addPresetRequest)
                .iotContext(iotContext)
                .build()
        // Failures while resolving or invoking the device are logged, the loading state set above
        // is cleared and the view takes its failure path, as for a failed request.
        try {
            val device = DeviceFactory.resolve(request, deviceContext)
            val reqContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.userContext)
                    .setCheckStatus(false)
                    .build()
            device.invoke(request, ViewpointCallback(reqContext, this))
        } catch (exp: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(exp))
            view?.setLoading(false)
            view?.hideLoading()
        }
    }

    /**
     * Holds a strong reference to the presenter and reads its view at each callback; the view may
     * be null by then, so every call is null-safe.
     */
    private class ViewpointCallback(reqContext: DeviceRequestContext, private val presenter: ViewpointPresenter) : DeviceResponseHandler(reqContext) {
        override fun onSuccess2(response: IOTResponse<*>) {
            super.onSuccess2(response)
            presenter.view?.setLoading(false)
            presenter.view?.showError()
        }

        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)

            AppLog.warn(TAG, AppLog.getStackTraceString(response?.exception))
            presenter.view?.setLoading(false)
            presenter.view?.hideLoading()
        }

        /**
         * Ends in the same view state as onError; only the logging differs.
         */
        override fun onFailure2(response: IOTResponse<*>) {
            super.onFailure2(response)
            AppLog.debug(TAG, "onFailed to create viewpoint")
            presenter.view?.setLoading(false)
            presenter.view?.hideLoading()
        }
    }

    companion object {
        /**
         * Log tag shared by the presenter and its callback.
         */
        val TAG: String = ViewpointPresenter::class.java.simpleName
    }
}
