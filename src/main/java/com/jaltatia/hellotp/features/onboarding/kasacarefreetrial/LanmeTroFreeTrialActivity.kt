/*
 * Hosts the free-trial onboarding step for one device and hands the onboarding context back to the
 * caller when it is done. The presenter picks the outcome on each onStart: showLanmeTroPlan puts
 * AddDeviceToFreeTrialFragment on screen, hideLoading opens FreeTrialWebActivity, and showLoading
 * sets RESULT_OK with the context and finishes. The fragment's add and skip buttons route through
 * onAddDevice and onSkip. An OK or canceled result from any launched activity also ends in
 * showLoading. Back presses are swallowed, so the screen closes only through these paths.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.activity.RequestCodeGenerator
import app.config.AppConfig
import app.fragment.BackStackController
import resources.LayoutRes
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.isLanmeTroActive
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.web.FreeTrialWebActivity
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity
import com.midetec.iot.devices.DeviceContext
import com.midetec.iotclient.ClientFactory
import android.view.View

class LanmeTroFreeTrialActivity : AbstractMvpActivity<LanmeTroPlanView, LanmeTroFreeTrialView>(), LanmeTroPlanView,
    AddDeviceToFreeTrialFragment.Listener {

    companion object {
        val REQUEST_CODE = RequestCodeGenerator.next()
        fun shouldShowFreeTrial(
            deviceContext: DeviceContext,
            lanmeTroRepository: LanmeTroRepository,
            lanmeTroInfoPersistence: LanmeTroInfoPersistence,
        ): Boolean {
            // When isLanmeTroActive is false, the function returns false at once.
            val isNotFreeTrial = lanmeTroRepository.isLanmeTroActive()
            val lanmeTroPlan = lanmeTroRepository.getLanmeTroPlan()
            return if (!isNotFreeTrial) {
                false
            } else {
                "v3".equals(lanmeTroInfoPersistence.accountVersion, true) &&
                    (lanmeTroPlan == null || !HashSet(lanmeTroPlan.includedDevices).contains(deviceContext.deviceId))
            }
        }

        fun start(activity: Activity, onboardingContext: OnboardingContext) {
            val intent = Intent(activity, LanmeTroFreeTrialActivity::class.java).apply {
                OnboardingContextExtras.putContextInIntent(this, onboardingContext)
            }
            // Started for a result so that the caller gets the onboarding context back when
            // showLoading finishes this activity.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var activityDelegate: BackStackController
    private var deviceContext: DeviceContext? = null

    private var onboardingContext: OnboardingContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onboardingContext = getOnboardingContextFromIntent()
        // This is a safe cast. If the context's data is not a DeviceContext, deviceContext stays
        // null and onStart never calls the presenter.
        deviceContext = (onboardingContext?.data as? DeviceContext)
        activityDelegate =
            BackStackController(this, "COMMON_PAGE_FRAGMENT_TAG")
        activityDelegate.registerBackStackListener()
        setContentView(LayoutRes.activity_base_layout)
    }

    /**
     * Left empty, so the system back action never closes this screen.
     */
    override fun onBackPressed() {}

    override fun onStart() {
        super.onStart()
        deviceContext?.let {
            // Runs on every start, including the return from FreeTrialWebActivity. The presenter's
            // hasNavigated flag keeps the null-plan case from opening that page again.
            presenter?.onDeviceSelected(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK or canceled result, whatever its request code, finishes this screen through
        // showLoading. Other result codes are ignored.
        if (resultCode != Activity.RESULT_OK &&
            resultCode != Activity.RESULT_CANCELED
        ) {
            return
        }
        showLoading()
    }

    override fun hideLoading() {
        FreeTrialWebActivity.start(this)
    }

    override fun showError(msg: String) {
        // Skips the snackbar once the activity is finishing or destroyed, because the presenter's
        // coroutine can report after that point.
        if (isActivityAlive()) {
            Snackbar.make(findViewById<View>(ViewIds.content), msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onSkip() {
        showLoading()
    }

    override fun onAddDevice() {
        deviceContext?.let {
            // Starts the cloud request to add this device. The presenter then calls showLoading on
            // success or showError otherwise.
            presenter.onDeviceUnselected(it)
        }
    }

    override fun createPresenter(): LanmeTroFreeTrialView {
        return LanmeTroFreeTrialPresenter(
            lanmeTroRepository = app.dependencyContainer.get(LanmeTroRepository::class.java),
            cloudClient = ClientFactory.getLanmeTroV3Client(),
            appConfig = AppConfig.getInstanceFromApp(app)
        )
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    private fun isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    private fun getOnboardingContextFromIntent(): OnboardingContext? {
        return if (intent == null) {
            null
        } else {
            OnboardingContextExtras.getContextFromIntent(intent)
        }
    }

    override fun showLoading() {
        // Return the onboarding context in intent
        onboardingContext?.run {
            // Without an onboarding context no result is set, so the caller receives the default
            // canceled result.
            setResult(
                RESULT_OK,
                Intent().also {
                    OnboardingContextExtras.putContextInIntent(it, this)
                },
            )
        }
        super.finish()
    }

    override fun showLanmeTroPlan(freeTrialPlan: LanmeTroPlan) {
        if (!isActivityAlive()) {
            return
        }
        // Passes this activity as the fragment's listener, so the add and skip buttons land in
        // onAddDevice and onSkip.
        activityDelegate.showFragment(
            AddDeviceToFreeTrialFragment.newInstance(this, freeTrialPlan),
            AddDeviceToFreeTrialFragment.getTag()
        )
    }
}
