/*
 * Decides which free-trial screen the view shows for a device, and adds the device to the trial
 * through a cloud request. onDeviceSelected reads the plan from the repository synchronously.
 * onDeviceUnselected sends the add request on the IO dispatcher inside the presenter's coroutine
 * and maps the response status to a view call. Every view call goes through a nullable cast to
 * LanmeTroPlanView, so nothing happens when no view is attached.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iotclient.CloudClient
import com.midetec.lanmetro.v3.impl.KCAddDeviceToFreeTrialRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanmeTroFreeTrialPresenter(
    private val lanmeTroRepository: LanmeTroRepository,
    private val cloudClient: CloudClient,
    private val appConfig: AppConfig,
) : CoroutinePresenter(), LanmeTroFreeTrialView {
    /**
     * Set to true at the end of every onDeviceSelected call. It gates only hideLoading, so the
     * null-plan page opens at most once per presenter.
     */
    private var hasNavigated = false
    override fun onDeviceSelected(deviceContext: DeviceContext) {
        val plan = lanmeTroRepository.getLanmeTroPlan()
        if (plan == null) {
            if (!hasNavigated) {
                (view as LanmeTroPlanView?)?.hideLoading()
            }
        } else {
            when {
                "account".equals(plan.type, true) -> {
                    // Offer the plan only if it has room and does not include this device yet
                    val deviceIds = HashSet(plan.includedDevices)
                    // For example, an account plan with 3 distinct ids that do not include this
                    // device shows the plan. A plan with 10 or more ids, with 0 ids, or with this
                    // device's id goes straight to showLoading. HashSet drops duplicate ids before
                    // they are counted.
                    if (deviceIds.size >= 10 ||
                        deviceIds.contains(deviceContext.deviceId) ||
                        deviceIds.size <= 0
                    ) {
                        (view as LanmeTroPlanView?)?.showLoading()
                    } else {
                        (view as LanmeTroPlanView?)?.showLanmeTroPlan(plan)
                    }
                }

                else -> {
                    (view as LanmeTroPlanView?)?.showLanmeTroPlan(plan)
                }
            }
        }
        hasNavigated = true
    }

    override fun onDeviceUnselected(deviceContext: DeviceContext) {
        launch {
            val response = addDeviceToFreeTrial(deviceContext)
            // A null response falls through to the last branch, as does any status other than
            // SUCCESS or FAILED.
            if (response?.status == IOTResponseStatus.SUCCESS) {
                (view as LanmeTroPlanView?)?.showLoading()
            } else if (response?.status == IOTResponseStatus.FAILED) {
                (view as LanmeTroPlanView?)?.showError(
                    AppIotUtils.getResponseMessage(
                        response
                    )
                )
            } else {
                (view as LanmeTroPlanView?)?.showError(AppIotUtils.getExceptionMessage(response))
            }
        }
    }

    private suspend fun addDeviceToFreeTrial(deviceContext: DeviceContext): IOTResponse<*>? {
        // Building the user context and invoking the cloud client run on the IO dispatcher. The
        // response then returns to the coroutine that launched the request.
        return withContext(Dispatchers.IO) {
            val kasaAddDeviceToFreeTrialRequest = KCAddDeviceToFreeTrialRequest()
            kasaAddDeviceToFreeTrialRequest.deviceId = deviceContext.deviceId
            val userContext = AppIotUtils.newUserContext(appConfig)
            val iotRequest = IOTRequest.RequestBuilder<KCAddDeviceToFreeTrialRequest>()
                .request(kasaAddDeviceToFreeTrialRequest)
                .userContext(userContext)
                .build()
            cloudClient.invoke(iotRequest)
        }
    }

    companion object
}
