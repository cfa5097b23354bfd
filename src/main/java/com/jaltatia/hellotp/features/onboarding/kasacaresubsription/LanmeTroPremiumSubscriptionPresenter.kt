/*
 * Links a chosen device to the premium subscription plan and reports the outcome to the attached
 * view. When a plan is requested, the presenter reads it from the repository and passes it to the
 * view. When a device is selected, a coroutine builds the add-device request from the device ID
 * and the plan's subscription ID. It then sends the request on the IO dispatcher and turns the
 * response status into a view call. Any missing input ends the flow early with a generic error
 * message.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription

import android.content.Context
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.resources4.StringIds
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.Invokable
import com.midetec.iot.devices.DeviceContext
import com.midetec.iotclient.ClientFactory
import com.midetec.lanmetro.v3.impl.KCAddDeviceToSubscriptionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanmeTroPremiumSubscriptionPresenter(
    private val context: Context?,
    private val appConfig: AppConfig,
    private val lanmeTroRepository: LanmeTroRepository
) : CoroutinePresenter(), SubscriptionDeviceView {
    private val tag = LanmeTroPremiumSubscriptionPresenter::class.java.simpleName

    init {
        // The presenter registers itself with the repository as a scope when it is built, before
        // any other method here calls into the repository.
        lanmeTroRepository.attachScope(this)
    }

    override fun onSubscriptionRequested() {
        val premiumPlan = lanmeTroRepository.getLanmeTroPlan()
        // The plan is always read, but it is only passed on when a view is attached.
        if (isViewAttached) {
            (view as SubscriptionPlanView?)?.showLanmeTroPlan(premiumPlan)
        }
    }

    override fun onDeviceSelected(deviceContext: DeviceContext?) {
        launch {
            val addDeviceToSubscriptionRequest = KCAddDeviceToSubscriptionRequest()
            // The generic error needs a Context for its string, so with no Context a null device
            // ends the coroutine without any feedback.
            if(deviceContext == null) {
                context?.let {
                    (view as SubscriptionPlanView?)?.showError(it.getString(StringIds.text_something_went_wrong))
                }
                return@launch
            }
            addDeviceToSubscriptionRequest.deviceId = deviceContext.deviceId
            // The subscription ID comes from the plan fetched with the CACHE_FIRST policy. A null
            // plan stops the flow before any request is sent.
            val lanmeTroPlan = lanmeTroRepository.fetchLanmeTroPlan(CachePolicy.Type.CACHE_FIRST)
            if(lanmeTroPlan == null) {
                context?.let {
                    (view as SubscriptionPlanView?)?.showError(it.getString(StringIds.text_something_went_wrong))
                }
                return@launch
            }
            AppLog.debug(tag, lanmeTroPlan.subscriptionId)
            addDeviceToSubscriptionRequest.subscriptionId = lanmeTroPlan.subscriptionId

            val addDeviceToSubResponse: IOTResponse<*>? = addDeviceToSubscription(addDeviceToSubscriptionRequest)
            if (addDeviceToSubResponse != null) {
                // A FAILED status shows the response's own message. Every other non-success status
                // shows the exception message taken from the same response.
                when (addDeviceToSubResponse.status) {
                    IOTResponseStatus.SUCCESS -> {
                        (view as SubscriptionPlanView?)?.showLoading()
                    }
                    IOTResponseStatus.FAILED -> {
                        (view as SubscriptionPlanView?)?.showError(AppIotUtils.getResponseMessage(addDeviceToSubResponse))
                    }
                    else -> (view as SubscriptionPlanView?)?.showError(AppIotUtils.getExceptionMessage(addDeviceToSubResponse))
                }
            } else {
                context?.let {
                    (view as SubscriptionPlanView?)?.showError(it.getString(StringIds.text_something_went_wrong))
                }
            }

        }
    }

    /**
     * The client call runs on Dispatchers.IO and returns to the launching coroutine's context. A
     * new user context is built from appConfig on each call.
     */
    private suspend fun addDeviceToSubscription(addDeviceToSubscriptionRequest: KCAddDeviceToSubscriptionRequest): IOTResponse<*>? {
        return withContext(Dispatchers.IO) {
            val invokable: Invokable = ClientFactory.getLanmeTroV3Client()
            val userContext = AppIotUtils.newUserContext(appConfig)
            return@withContext invokable.invoke(
                IOTRequest.RequestBuilder<KCAddDeviceToSubscriptionRequest>()
                    .request(addDeviceToSubscriptionRequest)
                    .userContext(userContext)
                    .build()
            )
        }
    }
}
