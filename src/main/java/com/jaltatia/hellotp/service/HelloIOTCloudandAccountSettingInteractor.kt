/*
 * Performs the app's hello call to the IoT cloud and the account syncing that follows it.
 * doHelloIOTCloudCompat runs the suspending doHelloIOTCloud in the base class scope for callers
 * outside coroutines. doHelloIOTCloud moves the blocking work onto Dispatchers.IO. The blocking
 * path builds a user context, invokes the authentication client and stores the terminal id the
 * first time one arrives. It can also save force-update criteria, starts the locale list download,
 * and creates or updates the account's country and locale. Any exception is returned as an error
 * response cloned from the request rather than thrown.
 */
package com.jaltatia.hellotp.service

import android.text.TextUtils
import cloud.HelloIotCloudPersistence
import app.account.country.CountryPreferences
import app.config.AppConfig
import app.config.RuleManager
import app.core.AppController
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import app.support2.Md5PrefCache
import com.google.gson.JsonObject
import com.jaltatia.common.LocaleHelper
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.common.geo.Geolocation
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.authentication.impl.CreateAccountSettingRequest
import com.midetec.iot.authentication.impl.HelloIotCloudRequest
import com.midetec.iot.authentication.impl.HelloIotCloudResponse
import com.midetec.iot.authentication.impl.UpdateAccountSettingRequest
import com.midetec.iot.authentication.model.AccountSetting
import com.midetec.iot.common.Request
import com.midetec.iot.config.Configuration
import com.midetec.iot.context.UserContextImpl
import com.midetec.iot.factory.ContextFactory
import com.midetec.iotclient.ClientFactory
import concurrent.AppSettingStream
import java.util.TimeZone
import kasa.forceupdate.ForceUpdateInfo
import kasa.forceupdate.ForceUpdateStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.ConsentFlowController
import locale.cloud.CloudLocaleDownloader
import locale.cloud.CloudLocaleRepository
import locale.cloud.LocalePrefs

class HelloIOTCloudandAccountSettingInteractor internal constructor(
    private val helloIOTCloudPersistence: HelloIotCloudPersistence,
    private val appConfig: AppConfig,
    private val app: com.midetec.iot.App,
    private val locationServicesProvider: ConsentFlowController,
    private val accountSettingPersistence: CountryPreferences,
    private val cloudDorroToPersistence: LocalePrefs,
    private val downloadableConfigPersistence: Md5PrefCache
) : CoroutineTaskBase() {

    companion object {
        private val TAG = HelloIOTCloudandAccountSettingInteractor::class.java.simpleName
    }

    /**
     * Returns at once; the result arrives through the AppSettingStream.
     */
    fun doHelloIOTCloudCompat(checkAppForceUpdate: Boolean): AppSettingStream<IOTResponse<*>> =
        scope.async { doHelloIOTCloud(checkAppForceUpdate) }

    suspend fun doHelloIOTCloud(checkAppForceUpdate: Boolean): IOTResponse<*> =
        withContext(Dispatchers.IO) { doHelloIotCloud(checkAppForceUpdate) }

    private fun doHelloIotCloud(checkAppForceUpdate: Boolean): IOTResponse<*> {
        AppLog.debug(TAG, "doing hello IOT Cloud")
        val userContext = createUserContext()
        val request = IOTRequest.builder<HelloIotCloudRequest>()
            .request(HelloIotCloudRequest())
            .userContext(userContext).build()
        try {
            val client = ClientFactory.getAuthenticationClient()
            // A fresh request id is generated for each call before the request is sent.
            request.requestId = Utils.generateId(TAG)
            val response = client.invoke(request)
            // When the payload is not a HelloIotCloudResponse, helloIotCloudResponse is null.
            // applyCloudConfig then saves a null force-update entry, and setUserCountry returns
            // early, but the raw response is still returned.
            val isHelloIotCloudResponse = AppIotUtils.isDataOfType(response, HelloIotCloudResponse::class.java)
            val helloIotCloudResponse =
                if (isHelloIotCloudResponse)
                    response.data as? HelloIotCloudResponse
                else null

            // The terminal id is saved only when none is stored yet, so a later response carrying
            // a different id does not overwrite it.
            if (isHelloIotCloudResponse && TextUtils.isEmpty(helloIOTCloudPersistence.terminalId())) {
                helloIOTCloudPersistence.saveTerminalId(helloIotCloudResponse?.terminalId)
            }
            if (checkAppForceUpdate) applyCloudConfig(helloIotCloudResponse?.config)
            loadLocaleList()
            setUserCountry(helloIotCloudResponse)
            return response
        } catch (e: Exception) {
            AppLog.warn(TAG, e.message)
            e.printStackTrace()
            // Exceptions from every step are caught here, including the locale download and the
            // account sync. Such an exception turns even a successful hello call into an error
            // response.
            return request.clone<HelloIotCloudResponse>(e)
        }
    }

    private fun applyCloudConfig(cloudConfig: JsonObject?) {
        // The app's force-update criteria, kept for HomeActivity's check on its next start.
        val forceUpdate = cloudConfig?.getAsJsonObject("appForceUpdate")
        // The entry is keyed by RuleManager's versionKey. A config without "appForceUpdate" stores
        // null for that key.
        ForceUpdateStore(AppController.getApplication()).saveForceUpdate(
            RuleManager.getInstance().versionKey,
            if (forceUpdate == null) null else Utils.fromJSON(forceUpdate, ForceUpdateInfo::class.java)
        )
    }

    private fun createUserContext(): UserContext {
        // Token and terminal id are sent only when both are present (signed in); otherwise the
        // context is created without either, and without the password.
        val context = if (!TextUtils.isEmpty(appConfig.accountToken) && !TextUtils.isEmpty(appConfig.terminalId)) {
            (ContextFactory.newUserContext(
                appConfig.accountToken,
                appConfig.terminalId,
                AppIotUtils.buildUserDevice()
            ) as UserContextImpl).apply {
                password = appConfig.accountPassword
            }
        } else {
            // Without a token and terminal id, the context carries only the device built by
            // AppIotUtils.
            ContextFactory.newUserContext(null, null, AppIotUtils.buildUserDevice()) as UserContextImpl
        }

        context.app = app
        context.timezoneId = timeZoneId
        context.clientId = clientId2
        context.locale = localeTag
        attachGeolocation(context)

        // A non-empty terminal id from hello persistence replaces the one taken from appConfig
        // above.
        if (!TextUtils.isEmpty(helloIOTCloudPersistence.terminalId())) {
            context.terminalId = helloIOTCloudPersistence.terminalId()
        }

        return context
    }

    private val clientId2: String
        get() = Configuration.getConfig().iot.iotCloud.clientId

    /**
     * Gives language_country, for example en_US; a locale with no country gives en_.
     */
    private val localeTag: String
        get() = java.util.Locale.getDefault().let { Locale -> "${Locale.language}_${Locale.country}" }

    private fun loadLocaleList() {
        AppLog.debug(TAG, "Loading Locale List")
        val localeRepository = CloudLocaleRepository(cloudDorroToPersistence)
        CloudLocaleDownloader(downloadableConfigPersistence).startDownload(localeRepository)
    }

    /**
     * Resolves a cloud-supported locale id from the system language tag (for example en-US) and
     * the app's current language.
     */
    private val supportedUserLocale2: String
        get() {
            val systemPrimary = java.util.Locale.getDefault().toLanguageTag()
            val currentLocale = LocaleHelper.getLanguage()
            val repository = CloudLocaleRepository(cloudDorroToPersistence)
            return repository.resolveLocaleId(systemPrimary, currentLocale)
        }

    private fun setUserCountry(response: HelloIotCloudResponse?) {
        AppLog.debug(TAG, "setting User Country")
        // Account settings are synced only once the app is ready and a hello response was parsed.
        if (!appConfig.isAppReady || response == null) return

        // No account setting exists yet, so one is created with the user's stored country as its
        // country code.
        if (response.account == null) {
            syncAccountSettings(
                accountSettingPersistence.countryCode,
                supportedUserLocale2, true
            )
            return
        }

        // Only fields the account lacks are filled; a field the account already has becomes an
        // empty string. For example, an account with country US and no locale yields countryCode
        // "" and a resolved locale, and the update is sent with both.
        val countryCode =
            if (TextUtils.isEmpty(response.account.country)) accountSettingPersistence.countryCode
            else ""

        val locale =
            if (TextUtils.isEmpty(response.account.locale)) supportedUserLocale2
            else ""

        // When the account already has both country and locale, no request is sent.
        if (!TextUtils.isEmpty(countryCode) || !TextUtils.isEmpty(locale)) {
            syncAccountSettings(countryCode, locale, false)
        }
    }

    private val timeZoneId: String
        get() = TimeZone.getDefault().id

    private fun syncAccountSettings(countryCode: String?, locale: String?, create: Boolean) {
        AppLog.debug(TAG, "syncing Account settings")
        val client = ClientFactory.getAuthenticationClient()

        val accountSetting = AccountSetting.builder().build()
        // A null argument leaves the builder's default; an empty string is set as given.
        if (countryCode != null) accountSetting.countryCode = countryCode
        if (locale != null) accountSetting.locale = locale

        val request: Request =
            if (create) CreateAccountSettingRequest().apply { setAccountSetting(accountSetting) }
            else UpdateAccountSettingRequest().apply { setAccountSetting(accountSetting) }

        // The context comes from AppIotUtils.newUserContext, not from createUserContext. The
        // response of the invoke below is not checked.
        val userContext = AppIotUtils.newUserContext(appConfig)

        client.invoke(
            IOTRequest.builder<Request>()
                .request(request)
                .userContext(userContext)
                .build()
        )
    }

    /**
     * Location is attached only with fine-location permission, location mode on and a passive
     * location present. Any exception is logged, and the context is used without geolocation.
     */
    private fun attachGeolocation(context: UserContextImpl) {
        try {
            if (locationServicesProvider.hasFineLocationPermission() && locationServicesProvider.isLocationModeOn()) {
                locationServicesProvider.passiveLocation?.let { location ->
                    val geolocation = Geolocation()
                    geolocation.lat = location.latitude
                    geolocation.lng = location.longitude
                    context.geolocation = geolocation
                }
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to get location", e)
        }
    }
}
