/*
 * Builds the work to run after the app's hello call to the cloud, each item an AppStartUpTask
 * lambda that does nothing until it is invoked. Three tasks each read one optional section of the
 * response config JSON, parse it with Utils.fromJSON and hand it to a persistence or repository
 * object. A malformed section is caught as JsonSyntaxException, logged as a warning and dropped.
 * The ObvoTec task passes the whole config to an interactor, and the consent task sends any cached
 * unlogged consent to the legalese client. The tasks share only the context and response they are
 * given.
 */
package com.jaltatia.hellotp.service

import android.content.Context
import app.account.country.CountryPreferences
import app.core.AppController
import app.promotion.KasaAppPromotionInfo as AppPromotionInfo
import app.promotion.KasaAppPromotionUtils as AppPromotionUtils
import app.promotion.PromotionRepository
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.videosummary.IntegerHolder
import app.videosummary.VideoSummaryConfig
import com.google.gson.JsonSyntaxException
import com.jaltatia.hellotp.data.appsetting.AppSettingRepository
import com.jaltatia.hellotp.domain.obvotec.deployment.MarkObvoTecFeatureEnabledInteractor
import com.jaltatia.hellotp.features.mivatro.ConsentCache
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutConfig
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.service.appstartuptaskexecutor.AppStartUpTask
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.newScope
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTRequest
import com.midetec.iot.authentication.impl.HelloIotCloudResponse
import com.midetec.iotclient.ClientFactory
import com.midetec.legalese.impl.LogUserConsentRequest
import com.midetec.legalese.impl.LogUserConsentResponse

class AppStartupTasks {
    companion object {
        val TAG = AppStartupTasks::class.java.simpleName

        /**
         * Tasks are added in a fixed order: consent, ObvoTec, onboarding timeout, video summary,
         * promotions. The response may be null; every task that uses it checks for null itself.
         */
        fun createTasks(context: Context, response: HelloIotCloudResponse?): List<AppStartUpTask> {
            val startupTasks = ArrayList<AppStartUpTask>()
            startupTasks.add(AppStartUpTask { runLogUserConsentTask(context) })
            startupTasks.add(AppStartUpTask { runObvoTecTask(context, response) })
            startupTasks.add(AppStartUpTask {
                    startOnboardingDiscoveryTimeoutTask(response, context) })
            startupTasks.add(AppStartUpTask { startVideoSummaryTask(response, context) })
            startupTasks.add(AppStartUpTask { startPromotionsTask(response, context) })
            return startupTasks
        }

        private fun runLogUserConsentTask(context: Context?) {
            logUnloggedUserConsent(context)
        }

        private fun runObvoTecTask(context: Context?, response: HelloIotCloudResponse?) {
            startObvoTecTask(context, response)
        }

        private fun startOnboardingDiscoveryTimeoutTask(response: HelloIotCloudResponse?, context: Context?) {
            AppLog.debug(TAG, "Starting OnboardingDiscoveryTimeout Task")
            var onboardingDiscoveryTimeoutConfig: OnboardingDiscoveryTimeoutConfig? = null

            // A null response, a missing config or a missing key all skip the task silently, and
            // nothing is persisted.
            if (response != null && response.getConfig() != null
                && response.getConfig().has("onboardingDiscoveryTimeout")) {

                try {
                    // If the section's JSON does not match OnboardingDiscoveryTimeoutConfig,
                    // fromJSON throws before the persist call, so a bad section never reaches
                    // persistence.
                    onboardingDiscoveryTimeoutConfig = Utils.fromJSON(
                        response.getConfig().getAsJsonObject("onboardingDiscoveryTimeout")
                        , OnboardingDiscoveryTimeoutConfig::class.java)
                    OnboardingDiscoveryTimeoutPersistence.getInstance(context).persistOnboardingDiscoveryTimeout(
                            onboardingDiscoveryTimeoutConfig)
                } catch (e: JsonSyntaxException) {
                    AppLog.warn(TAG, AppLog.getStackTraceString(e))
                }

            }
        }

        private fun startVideoSummaryTask(response: HelloIotCloudResponse?, context: Context?) {
            AppLog.debug(TAG, "Starting Video Summary Task")
            var videoSummaryHolder: IntegerHolder? = null

            if (response != null && response.getConfig() != null && response.getConfig().has("videoSummary")) {
                try {
                    videoSummaryHolder = Utils.fromJSON(response.getConfig().getAsJsonObject("videoSummary"),
                        IntegerHolder::class.java)
                    // A "videoSummary" object without a value leaves the stored start time
                    // untouched rather than setting it to null.
                    if (videoSummaryHolder.getValue() != null)
                        VideoSummaryConfig.getInstance(context).setStartTime(videoSummaryHolder.getValue())
                } catch (e: JsonSyntaxException) {
                    AppLog.warn(TAG, AppLog.getStackTraceString(e))
                }

            }
        }

        private fun startPromotionsTask(response: HelloIotCloudResponse?, context: Context?) {
            AppLog.debug(TAG, "Starting Promotions Task")

            if (response != null && response.getConfig() != null && response.getConfig().has("promotions")) {
                var appPromotionInfo: AppPromotionInfo?

                try {
                    // The lookup path is config.promotions.v1.<country code>; a country code of
                    // US, for example, reads config.promotions.v1.US. The ?. after the "v1" lookup
                    // yields null when v1 is missing, and the following check then skips saving.
                    val appPromotionData = response.getConfig().getAsJsonObject("promotions").getAsJsonObject("v1")
                        ?.getAsJsonObject(CountryPreferences.getInstance(context).countryCode)
                    if (appPromotionData != null) {
                        appPromotionInfo = Utils.fromJSON(appPromotionData, AppPromotionInfo::class.java)
                        // The promotion is saved to the repository before the event is posted.
                        if (appPromotionInfo != null) {
                            (AppController.getInstance().dependencyContainer
                                .get(PromotionRepository::class.java))
                                .savePromotionData(appPromotionInfo)
                            AppPromotionUtils.postPromotionEvent(appPromotionInfo)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    AppLog.warn(TAG, AppLog.getStackTraceString(e))
                }

            }
        }

        private fun startObvoTecTask(context: Context?, response: HelloIotCloudResponse?) {
            AppLog.debug(TAG, "Starting Smart Actions task")
            // Runs only when the app is ready and a response exists; the config passed on below
            // may itself be null.
            if (!AppConfig.getOrCreateInstance(context).isAppReady || response == null) return

            val appController = AppController.getInstance()
            val appSettingRepository = appController.dependencyContainer
                .get(AppSettingRepository::class.java)
            val interactor = MarkObvoTecFeatureEnabledInteractor(
                appSettingRepository!!, appController.appManager
            )
            // The interactor gets a fresh scope, and this method keeps no reference to it.
            interactor.attachScope(newScope())
            interactor.refreshFeatureState(response.getConfig())
        }

        private fun logUnloggedUserConsent(context: Context?) {
            val consentCache = ConsentCache.getInstance(context)
            // With no unlogged consent cached, the task returns without any network call.
            val userConsent = consentCache.unloggedConsent ?: return

            AppLog.debug(TAG, "logging unlogged user consent to cloud")
            val logUserConsentRequest = LogUserConsentRequest()
            logUserConsentRequest.userConsent = userConsent

            val userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(context))
            val iotRequest = IOTRequest.builder<LogUserConsentRequest>()
                .userContext(userContext)
                .request(logUserConsentRequest)
                .build()

            val client = ClientFactory.getLegaleseClient()
            // The call is made synchronously on whatever thread runs the task.
            val response = client.invoke(iotRequest)

            // Only a LogUserConsentResponse payload counts as success. The consent the cloud
            // returns is saved, and the unlogged copy is removed. On any other response the
            // unlogged consent stays cached, so a later run sends it again.
            if (AppIotUtils.isDataOfType(response, LogUserConsentResponse::class.java)) {
                consentCache.saveUserConsent((response.data as LogUserConsentResponse).userConsent)
                consentCache.removeUnloggedConsent()
            } else {
                AppLog.warn(TAG, "log user consent failed " + response.msg)
            }
        }
    }
}
