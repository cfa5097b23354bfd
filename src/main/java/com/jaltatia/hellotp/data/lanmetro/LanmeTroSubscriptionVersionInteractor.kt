/*
 * Asks the LanmeTro IoT client for the account's subscription version and, when the call succeeds
 * and carries a version, saves it through LanmeTroInfoPersistence. The request runs on the IO
 * dispatcher with a user context built from AppConfig. Suspending callers use
 * pollAndPersistSubscriptionVersion. Callers outside coroutines use
 * pollAndPersistSubscriptionVersionCompat, which runs the same work through the async helper on
 * the base class scope and returns its AppSettingStream.
 */
package com.jaltatia.hellotp.data.lanmetro

import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iotclient.ClientFactory
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountVersionRequest
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountVersionResponse
import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import concurrent.AppSettingStream

class LanmeTroSubscriptionVersionInteractor(
        private val appConfig: AppConfig,
        private val lanmeTroInfoPersistence: LanmeTroInfoPersistence
) : CoroutineTaskBase() {

    companion object {
        private const val TAG = "SubscriptVerInteractor"
    }

    /**
     * coroutineScope suspends until the request and any saving have finished, then yields the
     * response.
     */
    internal suspend fun pollAndPersistSubscriptionVersion(): IOTResponse<*> = coroutineScope {
        invokeAndPersistRetrieveSubscriptionVersion()
    }

    /**
     * The whole response is returned whether or not the call succeeded, so callers must check its
     * status themselves.
     */
    private suspend fun invokeAndPersistRetrieveSubscriptionVersion(): IOTResponse<*>  {
        return withContext(Dispatchers.IO) {
            AppLog.debug(TAG, "Invoking Retrieve Account Subscription Request")
            val request = RetrieveAccountVersionRequest()
            val userContext = AppIotUtils.newUserContext(appConfig)
            val iotRequest = IOTRequest.builder<RetrieveAccountVersionRequest>().request(request)
                    .userContext(userContext).build()

            val response = ClientFactory.getLanmeTroClient()
                    .invoke(iotRequest)
            AppLog.debug(TAG, "response -> ${JsonUtils.toJSON(response)}")

            if (AppIotUtils.isSuccess(response)) {
                AppLog.debug(
                    TAG,
                    "Account Subscription Response "
                )
                // The cast assumes a successful response carries a RetrieveAccountVersionResponse;
                // any other data type throws ClassCastException.
                val result = response.data as RetrieveAccountVersionResponse
                AppLog.debug(
                    TAG,
                    "Account Subscription Response ${result.accountVersion?.version}"
                )
                // A missing accountVersion or version leaves the stored value untouched.
                result.accountVersion?.version?.let{
                    lanmeTroInfoPersistence.setAccountVersion(
                        it
                    )
                }
            }
            return@withContext response
        }
    }

        fun pollAndPersistSubscriptionVersionCompat(): AppSettingStream<*> {
        return scope.async {
            invokeAndPersistRetrieveSubscriptionVersion()
        }
    }

}
