package com.jaltatia.hellotp.features.home.startup

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import concurrent.AppSettingStream
import concurrent.LightStateCallback
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry
import com.jaltatia.hellotp.data.appsetting.parseAppSettingResponse
import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository
import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentType
import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentsActivity
import com.jaltatia.hellotp.features.lanmetro.freestoragepopup.LanmeTroFreeOfferingLimitPopupActivity
import com.jaltatia.hellotp.features.mivatro.ConsentCache
import com.jaltatia.hellotp.features.mivatro.UserConsentHelper
import com.jaltatia.hellotp.features.mivatro.returninguser.LegalUpdatesActivity
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.coroutines.ScopedComponent
import com.midetec.iot.IOTResponse
import com.midetec.iot.util.IOTUtils
import com.midetec.legalese.model.ConsentEntry
import com.midetec.legalese.model.UserConsent
import app.config.AppConfig
import app.mivatro.ConsentEntries
import app.core.AppController
import app.account.country.CountryPreferences
import app.onboarding.eligibility.SetupEligibility
import kotlinx.coroutines.CoroutineScope

/**
 * Registry of the modal prompts shown at home screen startup.
 */
class HomeStartupModalPromptRegistry : ScopedComponent {

    companion object {
        val tag = HomeStartupModalPromptRegistry::class.java.simpleName
    }

    /**
     * Modals will run in this order:
     * 1) LanmeTroFreeOfferingLimitPopupActivity
     *    - shows free offering popup if it has not been shown yet
     * 2) ElectiveConsentsActivity
     *    - shows consent popup if any elective consent is unanswered
     * 3) LegalUpdatesActivity
     *    - shows terms of use if there are updates the user has not accepted
     */
    private fun createModalPrompts(): List<suspend (Activity) -> Unit> = listOf(
        { activity -> showLanmeTroFreeOfferingIfNeeded(activity) },
        { activity -> showElectiveConsentsIfNeeded(activity) },
        { activity -> showLegalUpdatesIfNeeded(activity) },
    )

    private fun isElectiveConsentsRequested(activity: Activity): Boolean =
        activity.intent?.getBooleanExtra("HomeActivity.EXTRA_SHOW_ELECTIVE_CONSENTS", true) ?: true

    /**
     * Opens the Elective Consents screen when the user has not answered Anonymous Analytics and/or
     * Bug Reports and/or Marketing Communications.
     * Checks for [UserConsent] response locally via [ConsentCache].
     * If not available, the Elective Consents screen is shown.
     */
    private fun showElectiveConsentsIfNeeded(activity: Activity) {
        if (!isElectiveConsentsRequested(activity)) return

        if (!AppConfig.getOrCreateInstance(activity).isAppReady ||
            TextUtils.isEmpty(CountryPreferences.getInstance(activity).countryCode)
        ) {
            return
        }

        val userConsent: UserConsent? = ConsentCache.getInstance(activity).userConsent
        if (userConsent == null) {
            ElectiveConsentsActivity.start(activity)
            return
        }

        val anonymousAnalyticsEntry: ConsentEntry? =
            ConsentEntries.findEntry(userConsent, ElectiveConsentType.ANONYMOUS_ANALYTICS)
        val bugReportsEntry: ConsentEntry? =
            ConsentEntries.findEntry(userConsent, ElectiveConsentType.BUG_REPORTS)
        val marketingCommunicationsEntry: ConsentEntry? =
            ConsentEntries.findEntry(userConsent, ElectiveConsentType.MARKETING_COMMUNICATIONS)

        if (anonymousAnalyticsEntry == null ||
            bugReportsEntry == null ||
            marketingCommunicationsEntry == null
        ) {
            ElectiveConsentsActivity.start(activity)
        }
    }

    /**
     * Fetches the Kasa Care free offering popup setting (network first) and handles the
     * result in [LanmeTroOfferingCallback].
     */
    private fun showLanmeTroFreeOfferingIfNeeded(activity: Activity) {
        val repository = AppController.getInstance().getDependencyContainer()
            .get(FreeOfferingPopupRepository::class.java)
        scope?.let { repository.attachScope(it) }
        (repository.fetchFreeOfferingPopup(CachePolicy.Type.NETWORK_FIRST) as AppSettingStream<Any?>)
            .addCallback(LanmeTroOfferingCallback(activity))
    }

    /**
     * Opens the Legal Updates screen when the user has not answered the latest Terms of Use.
     * Checks locally, for a ready app with a country ([AppConfig], [CountryPreferences]), via
     * [ConsentCache] as HomeActivity does: neither the stored nor the unlogged consent covers the
     * latest documents.
     */
    private fun showLegalUpdatesIfNeeded(activity: Activity) {
        val consentCache = ConsentCache.getInstance(activity)
        val countryPreferences = CountryPreferences.getInstance(activity)
        val appConfig = AppConfig.getOrCreateInstance(activity)
        val latestDocuments = consentCache.latestDocuments

        val touUpdated = SetupEligibility.canManualSetup(appConfig, countryPreferences) &&
            !UserConsentHelper.isConsentUpToDate(latestDocuments, consentCache.userConsent) &&
            !UserConsentHelper.isConsentUpToDate(latestDocuments, consentCache.unloggedConsent)
        // Consent is given for the terms (TOU and TOS) only, never for the privacy policy
        val ppUpdated = false

        if (!touUpdated && !ppUpdated) {
            return
        }

        val intent =
            Intent(activity, LegalUpdatesActivity::class.java).apply {
                putExtra(LegalUpdatesActivity.extraTouUpdated, touUpdated)
                putExtra(LegalUpdatesActivity.extraPpUpdated, ppUpdated)
            }
        activity.startActivity(intent)
    }

    private var scope: CoroutineScope? = null

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    val modals: List<suspend (Activity) -> Unit> by lazy { createModalPrompts() }

    /**
     * Shows the Kasa Care free offering popup when the fetched setting says it was not shown yet.
     */
    class LanmeTroOfferingCallback(
        private val activity: Activity
    ) : LightStateCallback<Any?> {

        override fun onSuccess(data: Any?) = onResult(data as IOTResponse<*>)

        override fun onFailure(throwable: Throwable) {
            AppLog.trace(tag, AppLog.getStackTraceString(throwable))
        }

        fun onResult(response: IOTResponse<*>) {
            if (IOTUtils.isSuccess(response)) {
                val popup: AppSettingRegistry.Settings.LanmeTroFreeOfferingPopup? = parseAppSettingResponse(
                    response,
                    AppSettingRegistry.Settings.LanmeTroFreeOfferingPopup::class.java,
                )
                popup?.let { p ->
                    val shouldShow = !p.isShown
                    AppLog.debug(tag, "show popup $shouldShow")
                    if (shouldShow) {
                        LanmeTroFreeOfferingLimitPopupActivity.start(activity)
                    }
                }
            }
        }
    }
}
