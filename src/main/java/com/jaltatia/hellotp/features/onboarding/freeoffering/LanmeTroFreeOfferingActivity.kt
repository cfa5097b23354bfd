/*
 * Hosts the free cloud-storage offering screen during onboarding and reports back to the caller
 * when the user accepts. Callers first check isEligible, which asks FreeCloudStorageRepository
 * whether the device in the onboarding context supports free storage. They then call start, which
 * launches this activity for a result under the companion's request code. onCreate reads the
 * onboarding context from the launching intent, pulls out its DeviceContext and attaches the
 * fragment. The fragment's primary action comes back through onPrimaryAction, which returns the
 * same context with RESULT_OK and finishes.
 */
package com.jaltatia.hellotp.features.onboarding.freeoffering

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.activity.RequestCodeGenerator
import app.core.AppController
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras.getContextFromIntent
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras.putContextInIntent
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.freeoffering.LanmeTroFreeOfferingFragment
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext

/**
 * Activity host responsible for implementation & delivering of Kasa Care free offering
 *
 */
class LanmeTroFreeOfferingActivity : TPActivity(), LanmeTroFreeOfferingFragment.ActionListener {

    companion object {
        /**
         * Taken once from the generator when the companion initialises, so callers match their
         * result callback against this value.
         */
        val requestCode = RequestCodeGenerator.next()

        /**
         * Returns false when the context data is not a DeviceContext or the repository response
         * does not convert. Otherwise it returns Utils.get of isSupported, with false as the
         * fallback. The repository call returns its response directly, so it runs on whatever
         * thread calls isEligible.
         */
        private fun isFreeStorageSupported(activity: Activity, context: OnboardingContext): Boolean {
            val deviceContext = context.data
            if (deviceContext is DeviceContext) {
                val isFreeStorageSupportedResponse =
                    AppController.getInstance().dependencyContainer.get(FreeCloudStorageRepository::class.java)
                        .isFreeCloudStorageSupported(deviceContext.deviceId)
                LanmeTroFreeStorageInfo.convert(isFreeStorageSupportedResponse)?.let {
                    return Utils.get(it.isSupported, false)
                }
            }
            return false
        }

        fun start(activity: Activity, onboardingContext: OnboardingContext) {
            activity.startActivityForResult(
                Intent(activity, LanmeTroFreeOfferingActivity::class.java).apply {
                    putContextInIntent(this, onboardingContext)
                }, requestCode
            )
        }

        fun isEligible(activity: Activity, onboardingContext: OnboardingContext): Boolean =
            isFreeStorageSupported(activity, onboardingContext)
    }

    private var onboardingContext: OnboardingContext? = null
    private var deviceContext: DeviceContext? = null

    private fun readOnboardingContext(): OnboardingContext? {
        return if (this.intent == null) {
            null
        } else {
            getContextFromIntent(this.intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_base_layout)
        onboardingContext = readOnboardingContext()
        // Stays null when the intent carries no context or the context holds other data. In that
        // case init adds no fragment.
        deviceContext = onboardingContext?.data as? DeviceContext
        init()
    }

    override fun isBackPressedCallbackEnable() = true

    /**
     * Back presses are swallowed, so back does not close this screen.
     */
    override fun onBackPressed() {
        //do nothing
    }

    override fun onPrimaryAction() {
        // Without an onboarding context no result is set, so the caller receives RESULT_CANCELED.
        // The screen still finishes.
        onboardingContext?.let {
            val intent = Intent()
            val resultCode = Activity.RESULT_OK
            putContextInIntent(intent, it)
            setResult(resultCode, intent)
        }
        finish()
    }

    fun init() {
        deviceContext?.let {
            // The tag lookup comes first so that after recreation the restored fragment is reused
            // and a second copy is not added.
            val fragment = supportFragmentManager.findFragmentByTag(LanmeTroFreeOfferingFragment.TAG) as? LanmeTroFreeOfferingFragment
                ?: LanmeTroFreeOfferingFragment.newInstance(it, this)
            if (fragment.isAdded) {
                // A fragment restored after recreation has lost its listener, so it is set again
                fragment.setListener(this)
                supportFragmentManager.beginTransaction().show(fragment).commit()
                return
            }
            // On first launch the new fragment is added to the content container under its tag,
            // which is the tag the lookup above depends on.
            supportFragmentManager.beginTransaction()
                .add(ViewIds.content, fragment, LanmeTroFreeOfferingFragment.TAG).commit()
        }
    }
}
