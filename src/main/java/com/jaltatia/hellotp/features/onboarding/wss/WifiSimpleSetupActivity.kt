/*
 * Runs a multi-page setup flow inside one container, picking the first page from the
 * OnboardingContext carried by the launch intent: account-linking consent, device discovery or the
 * onboarding page. Pages call back into the activity, which stores the updated deviceContext or
 * authorizationUrl and swaps in the next page through onFragmentShown, a handler post and then
 * showFragment. The flow ends in finishWithResult, which returns RESULT_OK with the deviceContext
 * folded into the OnboardingContext, or in onError, which returns RESULT_CANCELED. loadIntentData
 * must run before the first page is created, because page selection reads the fields it fills.
 */
package com.jaltatia.hellotp.features.onboarding.wss

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.activity.RequestCodeGenerator
import app.fragment.FragmentShownListener
import discovery.IntCallback
import discovery.CameraImageHelper
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity
import com.jaltatia.hellotp.features.onboarding.wss.ffs.AccountLinkingConsentFragment
import com.jaltatia.hellotp.features.onboarding.wss.ffs.FFSDiscoveryFragment
import com.jaltatia.hellotp.features.onboarding.wss.ffs.FFSOnboardingFragment
import com.jaltatia.hellotp.features.thirdpartyintegration.ThirdPartyIntegrationAuthFragment
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.networks.ExternalNetwork

/**
 * Implements the page listener interfaces so every page it creates can be handed this activity
 * through setCallback.
 */
internal class WifiSimpleSetupActivity : TPActivity(), FragmentShownListener, IntCallback,
    ThirdPartyIntegrationAuthFragment.ThirdPartyAuthListener {
    /**
     * Created in onCreate. Until then it is null, and any onFragmentShown call is silently
     * dropped.
     */
    private var handler: Handler? = null
    private var addDeviceViewType: AddDeviceViewType? = null
    /**
     * Seeded from the intent and replaced by page callbacks. Its latest value goes into the result
     * on success.
     */
    private var deviceContext: DeviceContext? = null
    /**
     * A non-empty value at launch selects the consent page. It is later handed to
     * ThirdPartyIntegrationAuthFragment.
     */
    private var authorizationUrl: String? = null
    private var onboardingContext: OnboardingContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_base_layout)

        // The no-argument Handler binds to the looper of the thread running onCreate, so posted
        // page changes run on the main thread.
        handler = Handler()
        // Must come before addInitialFragment, because createInitialFragment branches on the
        // fields this fills.
        loadIntentData()
        addInitialFragment()
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun onBackPressed() {
        val currentFragment = getCurrentOnboardingPage()
        // Only a page that reports it did not consume back lets the activity handle it; when the
        // current fragment is not a CameraImageHelper, back is swallowed entirely.
        if (currentFragment != null && !currentFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Stores both values so that openThirdPartyAuth and the later onAuthSucceeded or onAuthFailed
     * can use them after the consent page is shown.
     */
    override fun onAuthorizationRequired(authorizationUrl: String, deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        this.authorizationUrl = authorizationUrl
        val fragment = AccountLinkingConsentFragment.newInstance(Bundle())
        (fragment as CameraImageHelper).setCallback(this)
        onFragmentShown(
            fragment,
            AccountLinkingConsentFragment.getTag()
        )
    }

    /**
     * Both this and onDeviceContextSelected end the flow with RESULT_OK carrying the new context.
     */
    override fun onDeviceContextUpdated(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        finishWithResult()
    }

    override fun onDeviceContextSelected(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        finishWithResult()
    }

    /**
     * With a known view type, a fresh OnboardingDeviceActivity is started for that type's value
     * before this one cancels. Without one, the activity only cancels.
     */
    override fun onError(message: String) {
        addDeviceViewType?.let { viewType ->
            OnboardingDeviceActivity.start(
                this,
                OnboardingCriteria(
                    viewType.value
                )
            )
        }
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Uses whichever authorizationUrl was stored last, whether from the intent or from
     * onAuthorizationRequired.
     */
    override fun openThirdPartyAuth() {
        val fragment = ThirdPartyIntegrationAuthFragment.newInstance(authorizationUrl)
        (fragment as CameraImageHelper).setCallback(this)
        onFragmentShown(
            fragment,
            ThirdPartyIntegrationAuthFragment.TAG
        )
    }

    /**
     * Success and failure both move on to discovery and differ only in the isAccountLinked flag.
     * Both do nothing while deviceContext is null.
     */
    override fun onAuthSucceeded(externalNetwork: ExternalNetwork) {
        deviceContext?.let { deviceContext ->
            showDiscoveryFragment(
                deviceContext,
                true
            )
        }
    }

    override fun onAuthFailed() {
        deviceContext?.let { deviceContext ->
            showDiscoveryFragment(
                deviceContext,
                false
            )
        }
    }

    override fun onStartDiscovery() {
        addDeviceViewType?.let { viewType ->
            val fragment = FFSDiscoveryFragment.newInstance(
                deviceContext as DeviceContextImpl,
                viewType,
                false
            )
            (fragment as CameraImageHelper).setCallback(this)
            onFragmentShown(fragment, FFSDiscoveryFragment.getTag())
        }
    }

    override fun onFragmentShown(fragment: Fragment, tag: String?) {
        // Posting defers the transaction until after the calling page's callback has returned.
        handler?.post { showFragment(fragment, this, tag) }
    }

    private fun getOnboardingContextFromIntent(): OnboardingContext? {
        // Without an intent, every field stays null and createInitialFragment falls back to the
        // onboarding page.
        if (intent == null) {
            return null
        }
        return OnboardingContextExtras.getContextFromIntent(intent)
    }

    private fun loadIntentData() {
        onboardingContext = getOnboardingContextFromIntent()
        addDeviceViewType = onboardingContext?.addDeviceViewType
        authorizationUrl = onboardingContext?.authorizationUrl
        // The safe cast leaves deviceContext null when the context's data is of another type.
        deviceContext = onboardingContext?.data as? DeviceContext
    }

    private fun getCurrentOnboardingPage(): CameraImageHelper? {
        return try {
            // A fragment in the container that is not a CameraImageHelper yields null through the
            // safe cast.
            supportFragmentManager.findFragmentById(ViewIds.content) as? CameraImageHelper
        } catch (e: ClassCastException) {
            AppLog.warn(className, AppLog.getStackTraceString(e))
            null
        }
    }

    private fun addInitialFragment() {
        // The first page is not added to the back stack. It is always tagged with
        // FFSOnboardingFragment's tag, whichever page was chosen.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.content,
                createInitialFragment(),
                FFSOnboardingFragment.getTag()
            )
            .commitAllowingStateLoss()
    }

    private fun createInitialFragment(): Fragment {
        // Example: a device context with a non-empty URL gives the consent page. The same context
        // with an empty URL and a view type gives discovery. No device context gives the
        // onboarding page.
        return when {
            deviceContext != null && !TextUtils.isEmpty(authorizationUrl) -> {
                createAccountLinkingFragment()
            }
            deviceContext != null && addDeviceViewType != null -> {
                createDiscoveryFragment() ?: createOnboardingFragment()
            }
            else -> createOnboardingFragment()
        }
    }

    /**
     * The plain entry page, wired to call back into this activity.
     */
    private fun createOnboardingFragment(): Fragment {
        return FFSOnboardingFragment().apply {
            setCallback(this@WifiSimpleSetupActivity)
        }
    }

    /**
     * Does nothing when no view type was loaded, so the caller stays on its current page.
     */
    override fun showDiscoveryFragment(deviceContext: DeviceContext, isAccountLinked: Boolean) {
        addDeviceViewType?.let { viewType ->
            val fragment = FFSDiscoveryFragment.newInstance(
                deviceContext as DeviceContextImpl,
                viewType,
                isAccountLinked
            )
            (fragment as CameraImageHelper).setCallback(this)
            onFragmentShown(fragment, FFSDiscoveryFragment.getTag())
        }
    }

    private fun createAccountLinkingFragment(): Fragment {
        val fragment =
            AccountLinkingConsentFragment.newInstance(Bundle())
        (fragment as CameraImageHelper).setCallback(this@WifiSimpleSetupActivity)
        return fragment
    }

    private fun createDiscoveryFragment(): Fragment? {
        // Copying the vars into locals lets the null check smart-cast addDeviceViewType.
        val deviceContext = deviceContext
        val addDeviceViewType = addDeviceViewType

        return if (addDeviceViewType != null) {
            FFSDiscoveryFragment.newInstance(
                deviceContext as DeviceContextImpl,
                addDeviceViewType,
                false
            ).apply {
                (this as CameraImageHelper).setCallback(this@WifiSimpleSetupActivity)
            }
        } else null

    }

    /**
     * Example: with a non-null deviceContext, the builder copies the existing context and sets its
     * data to it. With a null deviceContext, the original (possibly null) context is returned
     * unchanged.
     */
    private fun finishWithResult() {
        deviceContext?.let { deviceContext ->
            onboardingContext =
                OnboardingContextImpl.Builder(onboardingContext).setData(deviceContext).build()
        }
        val resultIntent = Intent()
        OnboardingContextExtras.putContextInIntent(resultIntent, onboardingContext)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        /**
         * Prefixes the extra key and serves as the log tag for getCurrentOnboardingPage.
         */
        private val className = WifiSimpleSetupActivity::class.java.simpleName
        private val EXTRA_ADD_DEVICE_TYPE = "$className.EXTRA_ADD_DEVICE_TYPE"
        /**
         * Drawn once when the companion initializes, so callers can match results against
         * getRequestCode.
         */
        private val REQUEST_CODE = RequestCodeGenerator.next()

        fun getRequestCode() : Int {
            return REQUEST_CODE
        }

        fun start(activity: Activity, onboardingContext: OnboardingContext) {
            val intent = Intent(activity, WifiSimpleSetupActivity::class.java)
            OnboardingContextExtras.putContextInIntent(intent, onboardingContext)
            activity.startActivityForResult(intent, getRequestCode())
        }

        /**
         * An already added fragment is only re-shown. A new one replaces the container content and
         * is pushed on the back stack, so back returns to the previous page. An
         * IllegalStateException is logged and the page change is lost.
         */
        private fun showFragment(
            fragment: Fragment,
            activity: WifiSimpleSetupActivity,
            tag: String?
        ) {
            try {
                if (fragment.isAdded) {
                    activity.supportFragmentManager.beginTransaction().show(fragment).commit()
                } else {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(ViewIds.content, fragment, tag).addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            } catch (e: IllegalStateException) {
                AppLog.warn(AddNewDeviceActivity.TAG, AppLog.getStackTraceString(e))
            }
        }
    }
}
