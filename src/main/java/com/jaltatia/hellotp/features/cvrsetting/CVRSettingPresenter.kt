/*
 * Fetches a camera's SD card status and switches its CVR on or off through two interactors, each
 * call running in a coroutine launched from this presenter and reporting to the attached
 * CvrSettingView. Before either request, a context with no usable IP address is swapped for a copy
 * marked non-local. Failures from the interactor, from IOTUtils.checkError or from a cast are
 * caught, logged or shown as an error message.
 */
package com.jaltatia.hellotp.features.cvrsetting

import com.jaltatia.hellotp.domain.cvr.onoffswitch.CvrOnOffSwitchInteractor
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.launch
import onboarding4.DeviceTypeChecker

/**
 * Presenter implementation for [CvrSettingPresenter].
 */
class CVRSettingPresenter(private val querySDCardStatusInteractor: SdCardStatusQuery,
                          private val cvrSwitchInteractor: CvrOnOffSwitchInteractor
) : CoroutinePresenter(), CvrSettingPresenter {


    /**
     * Hands this presenter to the query interactor at construction, so the interactor is attached
     * before loadCvrSettings can run.
     */
    init {
        querySDCardStatusInteractor.attachScope(this)
    }

    /**
     * Leaves the caller's context untouched: when it is not locally reachable, a clone is changed
     * instead. A context that is not a DeviceContextImpl makes the cast throw, and the callers'
     * catch blocks handle that.
     */
    private fun markNonLocal(deviceContext: DeviceContext): DeviceContext {
        return if (isLocalAccessible(deviceContext)) {
            deviceContext
        } else {
            // Explicitly set the device context as non local.
            (deviceContext.clone() as DeviceContextImpl).apply { setIsLocal(false) }
        }
    }

    private fun isLocalAccessible(deviceContext: DeviceContext): Boolean {
        // Both a non-null IP and one that DeviceTypeChecker does not treat as the default are
        // needed; either failing sends the request as non-local.
        return deviceContext.ipAddress != null && !DeviceTypeChecker.hasDefaultIpAddress(deviceContext)
    }

    override fun loadCvrSettings(deviceContext: DeviceContext) {
        launch {
            try {
                val ctx = markNonLocal(deviceContext)
                val response = querySDCardStatusInteractor.querySdCardStatus(ctx)
                // Any exception from this check or from the query above goes to the catch block,
                // which shows the message to the view.
                IOTUtils.checkError(response)

                // fromStatus may return null for an unmapped state, and then no status is shown. A
                // response whose data is not a GetSdCardStateResponse throws here and ends up in
                // the catch block.
                SDCardStatus.fromStatus((response.data as GetSdCardStateResponse).state)?.also {
                    // Show SD Card status on the Cvr setting screen
                    (view as CvrSettingView?)?.showSdCardStatus(it)
                }
            } catch (ex: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(ex))
                // Exceptions without a message still produce visible text.
                val message = ex.message ?: "Unknown error"
                (view as CvrSettingView?)?.apply {
                    showErrorMessage(message)
                    showLoading()
                }
            } finally {
                (view as CvrSettingView?)?.showSdCardEmpty()
            }
        }
    }

    override fun setCvrEnabled(enabled: Boolean, deviceContext: DeviceContext) {
        launch {
            try {
                val ctx = markNonLocal(deviceContext)
                // Success gives the view no callback; only failures reach it.
                val response = cvrSwitchInteractor.setOnOffState(ctx, enabled)
                IOTUtils.checkError(response)
            } catch (ex: Exception) {
                val message = ex.message ?: "Unknown error"
                (view as CvrSettingView?)?.apply {
                    showErrorMessage(message)
                    showLoading()
                }
            }
        }
    }

    companion object {
        private val TAG = CVRSettingPresenter::class.java.simpleName
    }

}
