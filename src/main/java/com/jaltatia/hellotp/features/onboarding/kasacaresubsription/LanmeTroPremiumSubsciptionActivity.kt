/*
 * Hosts the premium subscription flow launched for result by start, which puts the onboarding
 * context into the intent. onCreate installs a fragment factory, reads that context back, takes
 * its data as the device, and shows the premium fragment through BackStackController. The fragment
 * reports the end through onSubscriptionDone, which returns RESULT_OK with the context copied into
 * the result, or only finishes when there is no context. shouldShowPremiumPage lets a caller
 * decide beforehand whether this page applies, and the back key is ignored.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.activity.RequestCodeGenerator
import app.core.AppController
import app.fragment.BackStackController
import app.resources4.LayoutRes2
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.jaltatia.hellotp.util.AppLog
import com.midetec.common.json.JsonUtils
import com.midetec.iot.devices.DeviceContext

class LanmeTroPremiumSubsciptionActivity
    : TPActivity(), SubscriptionCallback {

    // Read from the launch intent in onCreate and echoed back in the result intent.
    private var onboardingContext: OnboardingContext? = null
    // Null when the onboarding data is not a DeviceContext; passed to the fragment as is.
    private var deviceContext: DeviceContext? = null
    // Created in onCreate before init, which needs it to show the fragment.
    private lateinit var activityDelegate: BackStackController

    private fun getOnboardingContext(): OnboardingContext? {
        // Without an intent there is no context, which leaves both fields null.
        return if (intent == null) {
            null
        } else {
            OnboardingContextExtras.getContextFromIntent(intent)
        }
    }

    private fun init() {
        // The fragment gets this repository and this activity as its SubscriptionCallback.
        val lanmeTroRepository: LanmeTroRepository =
            app.dependencyContainer.get(LanmeTroRepository::class.java) as LanmeTroRepository
        val lanmeTroPremiumSubscriptionFragment: LanmeTroPremiumSubscriptionFragment =
            LanmeTroPremiumSubscriptionFragment(deviceContext, lanmeTroRepository, this)
        activityDelegate.showFragment(
            lanmeTroPremiumSubscriptionFragment,
            LanmeTroPremiumSubscriptionFragment.getLogTag
        )
    }

    override fun onSubscriptionDone() {
        // With no onboarding context no result is set, so the caller receives RESULT_CANCELED.
        onboardingContext?.let {
            val result: Intent = Intent()
            OnboardingContextExtras.putContextInIntent(result, it)
            setResult(Activity.RESULT_OK, result)
        }
        finish()
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        //disable back key
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The premium page has no no-argument constructor, so one restored after recreation is
        // built here with the same arguments; it must be set before super.onCreate restores it.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == LanmeTroPremiumSubscriptionFragment::class.java.name) {
                    // The fields are not set yet while super.onCreate restores fragments, so the
                    // device is read from the intent again.
                    LanmeTroPremiumSubscriptionFragment(
                        getOnboardingContext()?.data as? DeviceContext,
                        AppController.getInstance().dependencyContainer.get(LanmeTroRepository::class.java) as LanmeTroRepository,
                        this@LanmeTroPremiumSubsciptionActivity
                    )
                } else {
                    // Every other fragment class is built the default way.
                    super.instantiate(classLoader, className)
                }
        }
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, so the factory above cannot rely on this field.
        onboardingContext = getOnboardingContext()
        deviceContext = onboardingContext?.data as? DeviceContext
        activityDelegate = BackStackController(this, "COMMON_PAGE_FRAGMENT_TAG")
        activityDelegate.registerBackStackListener()
        // The layout is set before init, which shows the fragment.
        setContentView(LayoutRes2.activity_base_layout)
        init()
    }

    companion object {

        /**
         * Drawn once per process so start and the caller's result check use the same code.
         */
        private val requestCode: Int = RequestCodeGenerator.next()

        val getRequestCode: Int
            get() = requestCode

        val getLogTag: String = LanmeTroPremiumSubsciptionActivity::class.java.simpleName

        /**
         * True only when the data is a DeviceContext, the account version is v3 ignoring case, a
         * plan exists, it is not a free trial, its type is account, and its included devices
         * neither contain this device nor number 10 or more. Example: 9 other ids gives true, 10
         * ids gives false, and a list already holding this device gives false.
         */
        fun shouldShowPremiumPage(
            activity: Activity,
            onboardingContext: OnboardingContext
        ): Boolean {
            val deviceContext: DeviceContext =
                onboardingContext.data as? DeviceContext ?: return false
            val appController: AppController = AppController.getInstance()
            val lanmeTroInfoPersistence: LanmeTroInfoPersistence =
                appController.dependencyContainer.get(LanmeTroInfoPersistence::class.java)
                    as LanmeTroInfoPersistence
            AppLog.debug(getLogTag, lanmeTroInfoPersistence.accountVersion)
            // With the literal first, a null version compares false instead of throwing.
            if ("v3".equals(lanmeTroInfoPersistence.accountVersion, ignoreCase = true)) {
                val repository: LanmeTroRepository =
                    appController.dependencyContainer.get(LanmeTroRepository::class.java)
                        as LanmeTroRepository
                val kasaCaePlan: LanmeTroPlan? = repository.lanmeTroPlan
                AppLog.debug(getLogTag, JsonUtils.toJSON(kasaCaePlan))
                // Only a paid account plan that does not cover this device yet and still has room
                if (kasaCaePlan != null
                    && !kasaCaePlan.isFreeTrial
                    && "account".equals(kasaCaePlan.type, ignoreCase = true)
                ) {
                    val deviceIDs: MutableSet<String> =
                        HashSet(kasaCaePlan.includedDevices)
                    AppLog.debug(getLogTag, JsonUtils.toJSON(deviceIDs))
                    if (!deviceIDs.contains(deviceContext.deviceId) && deviceIDs.size < 10) {
                        return true
                    }
                }
            }
            return false
        }

        fun start(activity: Activity, onboardingContext: OnboardingContext) {
            val nextActivity: Intent = Intent(activity, LanmeTroPremiumSubsciptionActivity::class.java)
            // The context travels in the intent so onCreate and the fragment factory can read it
            // back.
            OnboardingContextExtras.putContextInIntent(nextActivity, onboardingContext)
            activity.startActivityForResult(nextActivity, getRequestCode)
        }
    }
}
