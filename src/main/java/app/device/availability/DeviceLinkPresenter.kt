/*
 * Presenter for the add-device flow. Entry points (launchDeviceSetup, launchAddDevice,
 * onWifiConnected, onViewTypeSelected) run an ordered list of pre-setup validation steps taken
 * from AddDeviceViewSets, where each passing step recurses into the next. A step that cannot
 * finish at once returns false and stops the chain; a dialog, the cloud health check or the
 * account-link request then drives the view later. The view is reached through WeakViewPresenter,
 * so every callback casts it and null-checks before touching it, and results that arrive after
 * detachment are dropped silently. Voice-assistant types go through the isLinked request and, when
 * needed, createAuthorization before the linking screen appears.
 */
package app.device.availability

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.account.country.CountryPreferences
import app.config.AppConfig
import app.device.util.AppIotUtils
import device.addview.AddDeviceViewSets
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.common.PresetupValidationStep
import com.jaltatia.hellotp.features.mivatro.ConsentCache
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.NoInternetFragment
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.PreSetupValidator
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.SwitchToWifiFragment
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.HealthCheckUtils
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libcloud.utils.SP
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.authentication.impl.CreateAuthorizationRequest
import com.midetec.iot.authentication.impl.CreateAuthorizationResponse
import com.midetec.iot.authentication.impl.IsLinkedRequest
import com.midetec.iot.authentication.impl.IsLinkedResponse
import com.midetec.iot.authentication.model.Authorization
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory
import com.midetec.network.common.URLBuilder

/**
 * The presenter also acts as the Wi-Fi-switch and no-internet listener, passing itself to
 * PreSetupValidator dialogs; fragmentManager may be null and is forwarded unchanged.
 */
class DeviceLinkPresenter(
    private val fragmentManager: FragmentManager?,
    private val appConfig: AppConfig,
    private val userConsentPersistence: ConsentCache,
    private val accountSettingPersistence: CountryPreferences,
) : WeakViewPresenter<AddDeviceView>(), DeviceAvailabilityListener, SwitchToWifiFragment.WifiSettingsListener,
    NoInternetFragment.ViewTypeCallback {

    companion object {
        /**
         * Log tag shared by every AppLog call in the handlers below.
         */
        val TAG: String = DeviceLinkPresenter::class.java.simpleName
    }

    /**
     * This function is to check cloud is reachable or not
     */
    private fun checkCloudReachable(type: AddDeviceViewType) {
        (view as AddDeviceView?)?.setEmptyStateVisible(true)
        // Unlike the link requests, this context carries no user context, and its check-status
        // flag is turned off.
        val context = DeviceRequestContext.Builder()
            .setCheckStatus(false)
            .build()
        // The empty state stays visible until one of the three outcomes hides it; success moves on
        // to the guide, and any error or failure opens the no-internet dialog.
        HealthCheckUtils.checkHealth(
            object : DeviceResponseHandler(context) {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    super.onSuccess2(iotResponse)
                    AppLog.info(TAG, "cloud is reachable")
                    (view as AddDeviceView?)?.setEmptyStateVisible(false)
                    showLegalUpdates(type)
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    super.onError(iotResponse)
                    AppLog.info(TAG, "cloud is not reachable")
                    (view as AddDeviceView?)?.setEmptyStateVisible(false)
                    showPresetupDialog(type)
                }

                // Handles the failure outcome the same way as onError, but without calling the
                // superclass handler first.
                override fun onFailure2(iotResponse: IOTResponse<*>) {
                    AppLog.info(TAG, "cloud is not reachable")
                    (view as AddDeviceView?)?.setEmptyStateVisible(false)
                    showPresetupDialog(type)
                }
            }
        )

    }

    /**
     * Registers an authorization for the account, using the integration state returned by
     * isLinked. On a typed success it opens the linking view with the URLs passed in rather than
     * from the response, linked=false and an empty integration list.
     */
    private fun createAuthorization(
        state: String,
        authorizationUrl: String?,
        appToAppLinkingUrl: String?,
        type: AddDeviceViewType
    ) {
        val request = CreateAuthorizationRequest().apply {
            this.authorization = Authorization().apply {
                // Credentials come straight from appConfig; the scope and network below are fixed
                // for every call.
                this.email = appConfig.accountEmail
                password = appConfig.accountPassword
                this.state = state
                scope = "device_control"
                network = ExternalNetwork.amazon
            }
        }

        val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest.builder<CreateAuthorizationRequest>()
            .request(request)
            .userContext(userContext)
            .build()

        val context = DeviceRequestContext.Builder()
            .setUserContext(userContext)
            .build()

        ClientFactory.getAuthenticationClient().invoke(iotRequest, object : DeviceResponseHandler(context) {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                super.onSuccess2(iotResponse)
                AppLog.debug(TAG, "createAuthorization: onComplete")
                // A success whose data is not a CreateAuthorizationResponse shows nothing and
                // leaves the view unchanged.
                if (AppIotUtils.isDataOfType(iotResponse, CreateAuthorizationResponse::class.java)) {
                    (view as AddDeviceView?)?.showAccountLinkingView(
                        authorizationUrl,
                        appToAppLinkingUrl,
                        false,
                        type,
                        ArrayList<Any>()
                    )
                }
            }

            // Errors and failures are surfaced through showDeviceName as diagnostic text rather
            // than a dedicated error view.
            override fun onError(iotResponse: IOTResponse<*>) {
                super.onError(iotResponse)
                AppLog.error(TAG, "createAuthorization: onException", iotResponse.exception)
                (view as AddDeviceView?)?.showDeviceName("createAuth API: onException. ${iotResponse.exception}")
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                AppLog.warn(TAG, "createAuthorization: onFailed${iotResponse.msg}")
                (view as AddDeviceView?)?.showDeviceName("createAuth API: onFailed. ${iotResponse.msg}")
            }
        })
    }

    /**
     * Always returns true, so ACCOUNT_VALIDATION always falls through to the next step.
     */
    private fun isAccountValidated(type: AddDeviceViewType, context: Context): Boolean {
        return true
    }

    /**
     * Asks the server whether the account is linked for the network matching this view type; the
     * loading indicator stays on until onFinished.
     */
    private fun checkAccountLinked(type: AddDeviceViewType) {
        (view as AddDeviceView?)?.setLoadingVisible(true)

        val request = IsLinkedRequest().apply {
            this.network = AddDeviceViewSets.getExternalNetwork(type)
            appType = "kasa"
            requestSource = "app"
            // GOOGLE_ASSISTANT sends a client id chosen by the production flavor check and asks
            // the server not to create an authorization; every other type asks it to create one.
            if (AddDeviceViewType.GOOGLE_ASSISTANT == type) {
                clientId = if (ServiceKeys.isProductionFlavorA()) {
                    "YOUR_GOOGLE_ASSISTANT_CLIENT_ID"
                } else {
                    "YOUR_GOOGLE_ASSISTANT_TEST_CLIENT_ID"
                }
                createAuthorization = false
            } else {
                createAuthorization = true
            }
        }

        val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest.builder<IsLinkedRequest>()
            .request(request)
            .userContext(userContext)
            .build()

        val context = DeviceRequestContext.Builder()
            .setUserContext(userContext)
            .build()

        ClientFactory.getAuthenticationClient().invoke(iotRequest, object : DeviceResponseHandler(context) {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                super.onSuccess2(iotResponse)
                AppLog.debug(TAG, "isAccountLinked: onComplete")
                if (AppIotUtils.isDataOfType(iotResponse, IsLinkedResponse::class.java)) {
                    val isLinkedResponse = iotResponse.data as IsLinkedResponse
                    // linked is typed from the response; the GOOGLE_ASSISTANT branch uses linked!!
                    // and throws if it is null.
                    val linked = isLinkedResponse.linked
                    val authorizationUrl = isLinkedResponse.authorizationUrl
                    val appToAppLinkingUrl = isLinkedResponse.appToAppLinking?.android?.appToAppLinkingUrl
                    val integrationState = isLinkedResponse.integrationState

                    // For GOOGLE_ASSISTANT only the retry control is toggled; no linking view or
                    // authorization follows.
                    if (AddDeviceViewType.GOOGLE_ASSISTANT == type) {
                        (view as AddDeviceView?)?.setRetryVisible(linked!!)
                    } else {
                        // Copies the "scope" query parameter of the app-to-app URL into SP; if the
                        // key appears twice the last value wins, e.g. "?scope=a&scope=b" stores
                        // "b", and an empty or absent scope stores nothing.
                        appToAppLinkingUrl?.let { linkingUrl ->
                            var scope = ""
                            val queryParams = URLBuilder(linkingUrl).queryParams
                            for (queryParam in queryParams) {
                                if ("scope" == queryParam.key) {
                                    scope = queryParam.value as String
                                }
                            }
                            if (scope.isNotEmpty()) {
                                SP.getInstance().setAppToAppLinkingScope(AppContext.getInstance(), scope)
                            }
                        }
                        // Already linked: gather the integration ids, e.g. integrations with ids
                        // "x","y" give ["x","y"], and show the linking view with null URLs and
                        // linked=true.
                        if (linked) {
                            val integrationIds = mutableListOf<String>()
                            for (integration in isLinkedResponse.integrations) {
                                integrationIds.add(integration.id)
                            }
                            (view as AddDeviceView?)?.showAccountLinkingView(
                                null,
                                null,
                                true,
                                type,
                                ArrayList<Any>(integrationIds)
                            )
                        } else if (!TextUtils.isEmpty(integrationState) &&
                            (!TextUtils.isEmpty(authorizationUrl) || !TextUtils.isEmpty(appToAppLinkingUrl))
                        ) {
                            createAuthorization(
                                integrationState!!,
                                authorizationUrl,
                                appToAppLinkingUrl,
                                type
                            )
                        } else {
                            (view as AddDeviceView?)?.showDeviceName("isLinked API: onComplete. Empty auth URL")
                        }
                    }
                } else {
                    (view as AddDeviceView?)?.showDeviceName("isLinked API: onComplete. Empty auth URL")
                }
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                super.onError(iotResponse)
                AppLog.error(TAG, "isAccountLinked: onException", iotResponse.exception)
                (view as AddDeviceView?)?.showDeviceName("isLinked API: onException. ${iotResponse.exception}")
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                AppLog.warn(TAG, "isAccountLinked: onFailed${iotResponse.msg}")
                (view as AddDeviceView?)?.showDeviceName("isLinked API: onFailed. ${iotResponse.msg}")
            }

            // Clears both the loading and empty-state indicators, including the empty state set by
            // onViewTypeSelected.
            override fun onFinished(response: IOTResponse<*>?) {
                super.onFinished(response)
                (view as AddDeviceView?)?.setLoadingVisible(false)
                (view as AddDeviceView?)?.setEmptyStateVisible(false)
            }
        })
    }

    /**
     * True only for the bulb-or-plug types that AddDeviceViewSets ties to the Japanese locale;
     * launchDeviceSetup then skips validation.
     */
    private fun isFlowSkipped(type: AddDeviceViewType): Boolean {
        if (AddDeviceViewSets.isBulbOrPlugInJapaneseLocale(type)) {
            return true
        } else {
            return false
        }
    }

    // Shows the no-internet dialog while a view is attached
    private fun showPresetupDialog(type: AddDeviceViewType) {
        (view as AddDeviceView?)?.let {
            // The dialog receives this presenter as its ViewTypeCallback; it is shown only while a
            // view is attached.
            PreSetupValidator.showNoInternetDialog(
                fragmentManager,
                type,
                this
            )
        }
    }

    private fun getFirstValidationStep(): PresetupValidationStep? {
        // Indexes 0 directly, so an empty step list throws instead of returning null.
        return AddDeviceViewSets.getRequiredValidationSteps()[0]
    }

    /**
     * Returns null when the step is not in the list or is the last one; with four steps, index 3
     * gives 3+1>=4 and so null.
     */
    private fun getNextValidationStep(step: PresetupValidationStep): PresetupValidationStep? {
        val index = AddDeviceViewSets.getRequiredValidationSteps().indexOf(step)
        return when {
            index < 0 -> null
            index + 1 >= AddDeviceViewSets.getRequiredValidationSteps().size -> null
            else -> AddDeviceViewSets.getRequiredValidationSteps()[index + 1]
        }
    }

    /**
     * A null context ends the flow silently. Steps chain by recursion, so a step that returns
     * false stops everything after it.
     */
    private fun runValidationStep(step: PresetupValidationStep, type: AddDeviceViewType, context: Context?) {
        context ?: return
        when (step) {
            PresetupValidationStep.ACCOUNT_VALIDATION -> {
                if (isAccountValidated(type, context)) {
                    runNextValidationStep(step, type, context)
                }
            }
            PresetupValidationStep.WIFI_CONNECTIVITY_VALIDATION -> {
                if (checkWifiConnectivity(type, context)) {
                    runNextValidationStep(step, type, context)
                }
            }
            PresetupValidationStep.INTERNET_CONNECTIVITY_VALIDATION -> {
                if (checkInternetConnectivity(type, context)) {
                    runNextValidationStep(step, type, context)
                }
            }
            // Terminal step: shows the guide and does not ask for a following step.
            PresetupValidationStep.LEGAL_UPDATES_VALIDATION -> {
                showLegalUpdates(type)
            }
        }
    }

    /**
     * When no next step exists the chain simply ends without any view update.
     */
    private fun runNextValidationStep(step: PresetupValidationStep, type: AddDeviceViewType, context: Context) {
        getNextValidationStep(step)?.let { nextStep ->
            runValidationStep(nextStep, type, context)
        }
    }

    private fun checkWifiConnectivity(type: AddDeviceViewType, context: Context): Boolean {
        // Only non-third-party types are checked; the validator either confirms Wi-Fi or opens the
        // switch dialog and returns false, while third-party types pass straight through.
        return if (AddDeviceViewSets.isNotThirdPartyType(type)) {
            return PreSetupValidator.checkWifiOrShowSwitchDialog(context, fragmentManager, type, this)
        } else {
            true
        }
    }

    private fun checkInternetConnectivity(type: AddDeviceViewType, context: Context): Boolean {
        // Bulb/plug and voice-assistant types return false because they continue asynchronously,
        // through the account-link request, the cloud health check or the no-internet dialog,
        // which end in showLegalUpdates or the linking view. All other types return true.
        if (AddDeviceViewSets.isBulbOrPlugType(type) || AddDeviceViewSets.isVoiceAssistantType(type)) {
            if (AddDeviceViewSets.isVoiceAssistantType(type)) {
                checkAccountLinked(type = type)
            } else {
                // Without Wi-Fi the cloud is not probed at all; the no-internet dialog opens
                // directly.
                if (PreSetupValidator.isConnectedToWifi(context)) {
                    checkCloudReachable(type)
                } else {
                    PreSetupValidator.showNoInternetDialog(
                        fragmentManager,
                        type,
                        this
                    )
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Shows the add-device guide for the type; nothing happens while no view is attached.
     */
    private fun showLegalUpdates(type: AddDeviceViewType) {
        (view as AddDeviceView?)?.showAddDeviceGuide(type)
    }

    override fun onWifiConnected(context: Context?, addDeviceViewType: AddDeviceViewType) {
        // Resumes at the Wi-Fi step rather than restarting, so account validation is not repeated
        // after the user connects.
        runValidationStep(PresetupValidationStep.WIFI_CONNECTIVITY_VALIDATION, addDeviceViewType, context)
    }

    /*
    Device available callbacks
     */
    override fun launchAddDevice(context: Context?, addDeviceViewType: AddDeviceViewType) {
        getFirstValidationStep()
        // Both !! operators throw if the step list yields null or the context is null, unlike
        // runValidationStep, which tolerates a null context.
        runValidationStep(getFirstValidationStep()!!, addDeviceViewType, context!!)
    }

    override fun launchDeviceSetup(context: Context?, addDeviceViewType: AddDeviceViewType) {
        // Skipped types go straight to the availability screen without any validation step.
        if (isFlowSkipped(addDeviceViewType)) {
            (view as AddDeviceView?)?.showDeviceAvailability(addDeviceViewType)
        } else {
            launchAddDevice(context, addDeviceViewType)
        }
    }

    override fun onViewTypeSelected(addDeviceViewType: AddDeviceViewType) {
        // Voice-assistant types show the empty state and recheck linking; onFinished of that
        // request hides it again. Other types go directly to the guide.
        if (AddDeviceViewSets.isVoiceAssistantType(addDeviceViewType)) {
            (view as AddDeviceView?)?.setEmptyStateVisible(true)
            checkAccountLinked(addDeviceViewType)
        } else {
            showLegalUpdates(type = addDeviceViewType)
        }
    }

}
