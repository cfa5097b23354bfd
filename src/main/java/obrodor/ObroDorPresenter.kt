/*
 * Loads and sets a camera's time and logo on-screen-display switches and reports each outcome to
 * the attached view. Each method resolves the device from the context's type and model, builds an
 * IOTRequest with a fresh IoT context and invokes it with an anonymous handler. The Boolean passed
 * to the view picks the row: true for time, false for logo. Loads set the row's checked state or
 * report failure; sets hide loading on success or revert the toggle on error. Every view call is
 * guarded by isViewAttached, so results that arrive after the view is gone are dropped.
 */
package obrodor

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetOSDLogoEnableRequest
import com.midetec.iot.devices.camera.impl.GetOSDLogoEnableResponse
import com.midetec.iot.devices.camera.impl.GetOSDTimeEnableRequest
import com.midetec.iot.devices.camera.impl.GetOSDTimeEnableResponse
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableRequest
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableResponse
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableRequest
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableResponse

/**
 * deviceContext may be null; the safe calls then pass nulls to DeviceFactory.resolve.
 */
internal class ObroDorPresenter(private val deviceContext: DeviceContext?) :
        WeakViewPresenter<CameraOSDView>(), CameraOSDPresenter {

    override fun loadTimeOsdEnabled() {
        val iotDevice = DeviceFactory.resolve(deviceContext?.getDeviceType(), deviceContext?.getModel())
        // A missing device reports failure here, and the later iotDevice?.invoke does nothing, so
        // no request is sent.
        if (iotDevice == null && isViewAttached) {
            view?.onUpdateFailed(true)
        }
        val request = GetOSDTimeEnableRequest()

        // Kept in a local so the handler below can take its user context from the same IoT
        // context.
        val iotContext = AppIotUtils.newIotContext(AppConfig.getInstance(), deviceContext)
        val iotRequest = IOTRequest.builder<GetOSDTimeEnableRequest>()
                .iotContext(iotContext)
                .request(request)
                .build()

        // Only this request's handler gets a DeviceRequestContext with status checking turned on;
        // the other three use the default handler.
        iotDevice?.invoke(iotRequest, object : AndroidResponseHandler(
                DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.userContext)
                .setCheckStatus(true)
                .build()
        ) {
            override fun onSuccess2(response: IOTResponse<*>?) {
                // A response with other data is ignored, leaving the row unchanged with no failure
                // shown.
                if (AppIotUtils.isDataOfType(response, GetOSDTimeEnableResponse::class.java)) {
                    val result = response?.data as GetOSDTimeEnableResponse
                    if (isViewAttached) {
                        view?.setRowChecked(true, result.enabled)
                    }
                }
            }

            // onError and onFailure2 report the same way, so the view cannot tell them apart.
            override fun onError(response: IOTResponse<*>?) {
                if (isViewAttached) {
                    view?.onUpdateFailed(true)
                }
            }

            override fun onFailure2(response: IOTResponse<*>?) {
                if (isViewAttached) {
                    view?.onUpdateFailed(true)
                }
            }
        })
    }

    override fun loadLogoOsdEnabled() {
        val iotDevice = DeviceFactory.resolve(deviceContext?.getDeviceType(), deviceContext?.getModel())
        // Same pattern as the time load, with false selecting the logo row throughout.
        if (iotDevice == null && isViewAttached) {
            view?.onUpdateFailed(false)
        }
        val request = GetOSDLogoEnableRequest()

        val iotRequest = IOTRequest.builder<GetOSDLogoEnableRequest>()
                .iotContext(AppIotUtils.newIotContext(AppConfig.getInstance(), deviceContext))
                .request(request)
                .build()

        // Built with the no-argument handler, so no DeviceRequestContext is supplied.
        iotDevice?.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>?) {
                if (AppIotUtils.isDataOfType(response, GetOSDLogoEnableResponse::class.java)) {
                    // The cast relies on the isDataOfType check just above.
                    val result = response?.data as GetOSDLogoEnableResponse
                    if (isViewAttached) {
                        view?.setRowChecked(false, result.enabled)
                    }
                }
            }

            override fun onError(response: IOTResponse<*>?) {
                if (isViewAttached) {
                    view?.onUpdateFailed(false)
                }
            }

            override fun onFailure2(response: IOTResponse<*>?) {
                if (isViewAttached) {
                    view?.onUpdateFailed(false)
                }
            }
        })
    }

    override fun setLogoOsdEnabled(isEnabled: Boolean) {
        val iotDevice = DeviceFactory.resolve(deviceContext?.getDeviceType(), deviceContext?.getModel())
        // With no device the switch is reverted at once and nothing is sent.
        if (iotDevice == null && isViewAttached) {
            view?.revertToggle(false)
        }
        val request = SetOSDLogoEnableRequest()
        request.setEnabled(isEnabled)

        val iotRequest = IOTRequest.builder<SetOSDLogoEnableRequest>()
                .iotContext(AppIotUtils.newIotContext(AppConfig.getInstance(), deviceContext))
                .request(request)
                .build()

        iotDevice?.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>?) {
                // Both conditions must hold; a success with unexpected data leaves hideLoading
                // uncalled.
                if (AppIotUtils.isDataOfType(response, SetOSDLogoEnableResponse::class.java) && isViewAttached)
                    view?.hideLoading(false)
            }

            override fun onError(response: IOTResponse<*>?) {
                if (isViewAttached)
                    // Errors and failures put the switch back and show the error.
                    view?.revertToggle(false)
            }

            override fun onFailure2(response: IOTResponse<*>?) {
                if (isViewAttached)
                    view?.revertToggle(false)
            }
        })
    }

    /**
     * Mirror of setLogoOsdEnabled for the time row, passing true to each view call.
     */
    override fun setTimeOsdEnabled(isEnabled: Boolean) {
        val iotDevice = DeviceFactory.resolve(deviceContext?.getDeviceType(), deviceContext?.getModel())
        if (iotDevice == null && isViewAttached) {
            view?.revertToggle(true)
        }
        val request = SetOSDTimeEnableRequest()
        // The Boolean from the caller becomes the requested time OSD state.
        request.setEnabled(isEnabled)

        val iotRequest = IOTRequest.builder<SetOSDTimeEnableRequest>()
                .iotContext(AppIotUtils.newIotContext(AppConfig.getInstance(), deviceContext))
                .request(request)
                .build()

        iotDevice?.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>?) {
                // As for the logo, only a SetOSDTimeEnableResponse hides loading.
                if (AppIotUtils.isDataOfType(response, SetOSDTimeEnableResponse::class.java) && isViewAttached)
                    view?.hideLoading(true)

            }

            override fun onError(response: IOTResponse<*>?) {
                if (isViewAttached)
                    view?.revertToggle(true)
            }

            override fun onFailure2(response: IOTResponse<*>?) {
                if (isViewAttached)
                    view?.revertToggle(true)
            }
        })
    }
}
