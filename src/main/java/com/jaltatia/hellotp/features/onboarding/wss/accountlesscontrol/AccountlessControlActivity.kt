/*
 * Runs an account-linking flow for an external network inside one content container, swapping
 * among a consent page, a linked-account page, an error page and a web auth page. onCreate reads
 * the intent extras into fields and adds the first page only on a fresh start. For an ACTION_VIEW
 * deep link, from onCreate or onNewIntent, it parses the callback URI, builds a LinkRequest and
 * sends it through the authentication client. The response either shows the linked page with the
 * returned id or goes to onAuthFailed, which shows the error page. Every page change after the
 * first is posted through handler, so onCreate must create it before any of them.
 */
package com.jaltatia.hellotp.features.onboarding.wss.accountlesscontrol

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.config.AppConfig
import appcontext.AppContextHolder
import app.activity.BackPressHandler
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity
import com.jaltatia.hellotp.features.thirdpartyintegration.ThirdPartyIntegrationAuthFragment
import com.jaltatia.hellotp.util.AmazonAppDetector
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.DialogHelper
import com.jaltatia.libcloud.utils.SP
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.Invokable
import com.midetec.iot.UserContext
import com.midetec.iot.authentication.impl.LinkRequest
import com.midetec.iot.authentication.impl.LinkResponse
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory
import com.midetec.network.common.URLBuilder
import app.fragment.FragmentShownListener
import app.device.util.AppIotUtils
import navigation.AppNavigator
import resources.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import java.net.URLDecoder

class AccountlessControlActivity : TPActivity(),
    FragmentShownListener,
    AccountlessControlLinkingConsentFragment.Callback,
    AccountlessControlAccountLinkedFragment.Callback,
    AccountlessControlLinkingErrorFragment.Callback,
    ThirdPartyIntegrationAuthFragment.ThirdPartyAuthListener {

    /**
     * Created in onCreate; while it is null, onFragmentShown drops page changes, because it posts
     * through handler?.post.
     */
    private var handler: Handler? = null

    /**
     * String value of AddDeviceViewType from the intent; every page needs it, so while it is null
     * no page is shown. Deep-link launches default it when it is empty.
     */
    private var addDeviceViewType: String? = null
    /**
     * A non-empty authUrl makes the consent page the first page; it is also the URL handed to the
     * web auth page on Connect.
     */
    private var authUrl: String? = null
    /**
     * Opened in the external app on Connect, and searched by handleDeepLink for the scope query
     * parameter.
     */
    private var appToAppLinkUrl: String? = null

    /**
     * Ids handed to the linked-account page; filled from the intent, then replaced by the single
     * id that a successful link returns.
     */
    private val integrationIds = ArrayList<String>()

    /**
     * Adds the first page without a back-stack entry; when createInitialFragment returns null the
     * container stays empty.
     */
    private fun addInitialFragment() {
        val initialFragment = createInitialFragment()
        if (initialFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.content, initialFragment, initialFragment.tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Clears integrationIds before copying, so reading again does not append duplicates; a missing
     * list leaves it empty.
     */
    private fun readIntentExtras() {
        intent?.let {
            addDeviceViewType = it.getStringExtra(EXTRA_KEY_ADD_DEVICE_VIEW_TYPE)
            authUrl = it.getStringExtra(EXTRA_KEY_AUTH_URL)
            appToAppLinkUrl = it.getStringExtra(EXTRA_KEY_APP_TO_APP_LINK_URL)
            integrationIds.clear()
            val tempIntegrationIds = it.getStringArrayListExtra(EXTRA_KEY_INTEGRATION_ID_LIST)
            if (tempIntegrationIds != null) {
                integrationIds.addAll(tempIntegrationIds)
            }
        }
    }

    /**
     * Returns the page in the content container only when it implements BackPressHandler; the as?
     * cast already yields null for other types, and the catch logs and returns null.
     */
    private fun findContentFragment(): BackPressHandler? {
        return try {
            supportFragmentManager.findFragmentById(ViewIds.content) as? BackPressHandler
        } catch (ex: ClassCastException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex))
            null
        }
    }

    /**
     * An empty or null error means success, and the code and decoded scope go on the request;
     * otherwise only the error code is set. Post-processing is requested in both cases.
     */
    private fun buildLinkRequest(
        error: String?,
        state: String?,
        code: String?,
        scopeEncoded: String?
    ): LinkRequest {
        val request = LinkRequest().apply {
            network = ExternalNetwork.amazon
            this.state = state
        }

        // TextUtils.isEmpty treats null like empty, so a URI with no error parameter counts as
        // success.
        val success = TextUtils.isEmpty(error)

        request.isPostProcessingRequired = true
        request.isSuccess = success

        if (success) {
            request.authorizationCode = code

            // For example, scopeEncoded "a%20b" decodes to "a b" and the split on single spaces
            // gives ["a", "b"].
            val scopeDecoded = URLDecoder.decode(scopeEncoded, "utf-8")
            request.authorizedPermissions = scopeDecoded.split(" ".toRegex())
        } else {
            request.errorCode = error
        }

        return request
    }

    /**
     * A null URI fails at once without a progress dialog; otherwise the dialog is shown under the
     * companion tag and is dismissed in onFinished of the link call.
     */
    private fun handleDeepLink(uri: Uri?) {
        if (uri == null) {
            onAuthFailed()
        } else {
            DialogHelper.showProgressDialog(
                this,
                supportFragmentManager,
                getString(StringIds.toast_waiting),
                tag
            )
            val error = uri.getQueryParameter("error")
            val code = uri.getQueryParameter("code")
            // The state parameter is passed on unchanged as the request's state.
            val relay = uri.getQueryParameter("state")

            // Scope is taken, still URL-encoded, from the scope parameter of appToAppLinkUrl; if
            // several match, the last one wins because the loop overwrites.
            var scope = ""
            if (!appToAppLinkUrl.isNullOrEmpty()) {
                val urlBuilder = URLBuilder(appToAppLinkUrl)
                for (parameter in urlBuilder.queryParams) {
                    if (PARAM_NAME_SCOPE == parameter.key) {
                        // Value is URL-encoded, so decode the value while performing linking
                        scope = parameter.value as String
                    }
                }
            }

            // Falls back to the scope stored in SP when there is no link URL or it carries no
            // scope.
            if (scope.isEmpty()) { // no value found
                scope = SP.getInstance().getAppToAppLinkingScope()
            }

            linkIntegration(error, relay, code, scope)
        }
    }

    /**
     * Builds the request with a user context made from the app config, then sends it through the
     * authentication client; the anonymous handler picks the next page.
     */
    private fun linkIntegration(
        error: String?,
        relay: String?,
        code: String?,
        scopeEncoded: String?
    ) {
        val linkRequest = buildLinkRequest(error, relay, code, scopeEncoded)
        val userContext: UserContext =
            AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(deviceManager))
        val request = IOTRequest.builder<LinkRequest>()
            .request(linkRequest)
            .userContext(userContext)
            .build()

        val authenticationClient: Invokable = ClientFactory.getAuthenticationClient()

        val deviceRequestContext: DeviceRequestContext = DeviceRequestContext.Builder()
            .setUserContext(userContext)
            .build()

        authenticationClient.invoke(request, object : DeviceResponseHandler(deviceRequestContext) {

            override fun onSuccess2(response: IOTResponse<*>?) {
                super.onSuccess2(response)
                // Only a LinkResponse with a non-empty integration id counts as success; a wrong
                // data type, a null integration or id, or an empty id each end in onAuthFailed.
                if (AppIotUtils.isDataOfType(response, LinkResponse::class.java)) {
                    val linkResponse = response?.data as LinkResponse
                    // apply returns the id itself, so the elvis branch runs only when the
                    // integration or its id is null.
                    linkResponse.integration?.id?.apply {
                        if (TextUtils.isEmpty(this)) {
                            // absence of id field (empty id) indicates error
                            onAuthFailed()
                        } else {
                            // Only while the activity is running and has a view type: the list is
                            // replaced by the one returned id before the linked page is shown.
                            if (activityRunning) {
                                addDeviceViewType?.let { viewType ->
                                    integrationIds.clear()
                                    integrationIds.add(this)
                                    val fragment =
                                        AccountlessControlAccountLinkedFragment.newInstance(
                                            viewType,
                                            integrationIds
                                        )
                                    onFragmentShown(fragment, fragment.tag)
                                }
                            }
                        }
                    } ?: onAuthFailed()
                } else {
                    onAuthFailed()
                }
            }

            override fun onError(response: IOTResponse<*>?) {
                super.onError(response)
                onAuthFailed()
            }

            override fun onFailure2(response: IOTResponse<*>?) {
                super.onFailure2(response)
                onAuthFailed()
            }

            // Dismisses the progress dialog that handleDeepLink opened, under the same companion
            // tag.
            override fun onFinished(response: IOTResponse<*>?) {
                super.onFinished(response)
                DialogHelper.dismissProgressDialog(supportFragmentManager, AccountlessControlActivity.tag)
            }
        })
    }

    /**
     * With an authUrl the flow starts at consent; without one it shows the linked page for the ids
     * from the intent. With a null view type both branches fall through to null.
     */
    private fun createInitialFragment(): Fragment? {
        if (!TextUtils.isEmpty(authUrl)) {
            addDeviceViewType?.let { viewType ->
                return AccountlessControlLinkingConsentFragment.newInstance(viewType)
            }
        } else {
            addDeviceViewType?.let { viewType ->
                return AccountlessControlAccountLinkedFragment.newInstance(
                    viewType,
                    integrationIds
                )
            }
        }
        return null
    }

    /**
     * Posting defers the transaction to a later turn of the main loop. A page already added is
     * only shown; a new one replaces the container content and goes on the back stack. An
     * IllegalStateException from the commit is logged, not rethrown.
     */
    override fun onFragmentShown(fragment: Fragment, tag: String?) {
        handler?.post {
            try {
                if (fragment.isAdded) {
                    supportFragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .commit()
                } else {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            } catch (ex: IllegalStateException) {
                AppLog.warn(AddNewDeviceActivity.TAG, AppLog.getStackTraceString(ex))
            }
        }
    }

    /**
     * Shows the error page only while the activity is running and has a view type; otherwise the
     * failure is dropped.
     */
    override fun onAuthFailed() {
        if (activityRunning) {
            addDeviceViewType?.let { viewType ->
                val fragment = AccountlessControlLinkingErrorFragment.newInstance(viewType)
                onFragmentShown(fragment, AccountlessControlLinkingErrorFragment.TAG)
            }
        }
    }

    /**
     * Closes the activity when the web auth page reports success, under the same running and
     * view-type checks.
     */
    override fun onAuthSucceeded(integration: ExternalNetwork?) {
        if (activityRunning && addDeviceViewType != null) {
            finish()
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * Asks the content page first and uses the default back behaviour only when the page returns
     * false; the consent and error pages always return true after sending their BackPressedEvent.
     */
    override fun onBackPressed() {
        findContentFragment()?.let { contentFragment ->
            if (!contentFragment.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_base_layout)
        handler = Handler()

        readIntentExtras()

        // Pages are added only on a fresh start, because after recreation the fragment manager
        // restores the ones it had.
        if (savedInstanceState == null) {
            addInitialFragment()
        }

        // The default view type is set after addInitialFragment, so it applies only to pages shown
        // later, such as those from handleDeepLink. The link is handled only on a fresh start, so
        // recreation does not send it again.
        if (intent != null && intent.action == Intent.ACTION_VIEW) {
            if (addDeviceViewType.isNullOrEmpty()) {
                addDeviceViewType = AddDeviceViewType.AMAZON_ALEXA.value
            }
            if (savedInstanceState == null) {
                handleDeepLink(intent.data)
            }
        }
    }

    /**
     * OK and back on the error page both close the activity.
     */
    override fun onEvent(event: AccountlessControlLinkingErrorFragment.Event) {
        when (event) {
            AccountlessControlLinkingErrorFragment.Event.OkEvent -> {
                finish()
            }

            AccountlessControlLinkingErrorFragment.Event.CloseEvent -> {

            }

            AccountlessControlLinkingErrorFragment.Event.BackPressedEvent -> {
                finish()
            }
        }

    }

    /**
     * Deep links that arrive while the activity exists go straight to handleDeepLink; the extras
     * are not read again, so the earlier field values stay.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.action == Intent.ACTION_VIEW) {
            handleDeepLink(intent.data)
        }
    }

    override fun onEvent(event: AccountlessControlLinkingConsentFragment.Event) {
        when (event) {
            AccountlessControlLinkingConsentFragment.Event.ConnectEvent -> {
                // Opens appToAppLinkUrl in the external app only when the detector reports that
                // app installed and the URL is non-empty; otherwise authUrl loads in
                // ThirdPartyIntegrationAuthFragment.
                if (AmazonAppDetector.isAmazonAppInstalled(this) && !TextUtils.isEmpty(appToAppLinkUrl)) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(appToAppLinkUrl))
                    )
                } else {
                    val fragment = ThirdPartyIntegrationAuthFragment.newInstance(authUrl)
                    onFragmentShown(fragment, ThirdPartyIntegrationAuthFragment.TAG)
                }
            }

            // Close and back on the consent page both end the flow.
            AccountlessControlLinkingConsentFragment.Event.CloseEvent -> {
                finish()
            }

            AccountlessControlLinkingConsentFragment.Event.BackPressedEvent -> {
                finish()
            }
        }
    }

    override fun onEvent(event: AccountlessControlAccountLinkedFragment.Event) {
        when (event) {
            AccountlessControlAccountLinkedFragment.Event.BackPressedEvent -> {
                finish()
            }

            // Both unlink events leave for the main screen through AppNavigator.openMainIfActive.
            AccountlessControlAccountLinkedFragment.Event.UnlinkCompleteEvent,
            AccountlessControlAccountLinkedFragment.Event.UnlinkConfirmEvent -> {
                AppNavigator.openMainIfActive(this)
            }

            AccountlessControlAccountLinkedFragment.Event.AlexaGuideEvent -> {

            }
        }
    }

    companion object {
        private val TAG = AccountlessControlActivity::class.java.simpleName
        /**
         * Public tag used by handleDeepLink to show the progress dialog and by onFinished to
         * dismiss it.
         */
        val tag = TAG + "._DIALOG"

        /**
         * Keys written by start and read by readIntentExtras.
         */
        private const val EXTRA_KEY_ADD_DEVICE_VIEW_TYPE =
            "EXTRA_KEY_ADD_DEVICE_VIEW_TYPE" // Add device page view type
        private const val EXTRA_KEY_AUTH_URL = "EXTRA_KEY_AUTH_URL" // Auth URL
        private const val EXTRA_KEY_APP_TO_APP_LINK_URL =
            "EXTRA_KEY_APP_TO_APP_LINK_URL" // App to App Link URL
        private const val EXTRA_KEY_INTEGRATION_ID_LIST =
            "EXTRA_KEY_INTEGRATION_ID_LIST" // Integration id list

        private const val PARAM_NAME_SCOPE: String = "scope"

        /**
         * Only addDeviceViewType is required, and its value string is stored. appToAppLinkUrl and
         * the id list default to empty, so readIntentExtras sees empty values unless a caller
         * passes null.
         */
        fun start(
            activity: Activity,
            authUrl: String?,
            appToAppLinkUrl: String? = "",
            addDeviceViewType: AddDeviceViewType,
            integrationIdList: ArrayList<String>? = arrayListOf()
        ) {
            val intent = Intent(activity, AccountlessControlActivity::class.java).apply {
                putExtra(EXTRA_KEY_ADD_DEVICE_VIEW_TYPE, addDeviceViewType.value)
                putExtra(EXTRA_KEY_AUTH_URL, authUrl)
                putExtra(EXTRA_KEY_APP_TO_APP_LINK_URL, appToAppLinkUrl)
                putExtra(EXTRA_KEY_INTEGRATION_ID_LIST, integrationIdList)
            }
            activity.startActivity(intent)
        }
    }
}
