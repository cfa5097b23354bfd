/*
 * Shows the person detection tutorial pages as one onboarding step and records whether the user
 * turns the feature on. The step is started for a result, with the onboarding context carried in
 * the Intent. onCreate reads that context and takes a DeviceContext from its data. It then sets up
 * the pager and two buttons. Both buttons enqueue the enable worker, with true or false, and then
 * go on to the main screen.
 */
package com.jaltatia.hellotp.features.onboarding.persondetection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.activity.RequestCodeGenerator
import app.onboarding.PersonDetectionTutorialPages
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.tutorial.TutorialPager
import com.jaltatia.hellotp.domain.persondetection.PersonDetectionEnableWorker
import com.jaltatia.hellotp.features.cylavio.AbstractCylaVioActivity
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.midetec.iot.devices.DeviceContext
import navigation.AppNavigator

class PersonDetectionOnboardingSetupActivity: AbstractCylaVioActivity() {
    companion object {
        private val TAG = PersonDetectionOnboardingSetupActivity::class.java.simpleName
        /**
         * The code is generated once, when the companion is first initialized. start and any
         * caller checking results through requestCode therefore see the same value.
         */
        private val REQUEST_CODE: Int = RequestCodeGenerator.next()
        val requestCode: Int
            get() = REQUEST_CODE

        fun start(
            activity: Activity,
            onboardingContext: OnboardingContext
        ) {
            val intent = Intent(activity, PersonDetectionOnboardingSetupActivity::class.java)
            OnboardingContextExtras.putContextInIntent(intent, onboardingContext)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var onboardingContext: OnboardingContext? = null
    private var deviceContext: DeviceContext? = null

    /**
     * If there is no DeviceContext, nothing is enqueued, yet both buttons still finish onboarding.
     */
    private fun enablePersonDetection(enable: Boolean) {
        deviceContext?.let {
            PersonDetectionEnableWorker.enqueueWork(this, it, enable)
        }
    }

    override fun createFeatureProvider(): TutorialPager {
        return PersonDetectionTutorialPages()
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.activity_person_detection_feature_tutorial
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context must be read before the buttons are set up, because their click handlers
        // depend on deviceContext.
        onboardingContext = getOnboardingContextFromIntent()
        // The safe cast gives null when the data is missing or is not a DeviceContext.
        deviceContext = onboardingContext?.data as? DeviceContext
        initPager()
        setupEnableButton()
        setupSkipButton()
    }

    private fun setupEnableButton() {
        val enableBtn = findViewById<TextView>(ViewIds.button_primary)
        enableBtn.text = getString(StringIds.person_detection_ftt_enable_person_detection)
        enableBtn.setOnClickListener {
            enablePersonDetection(true)
            finishOnboarding()
        }
    }

    private fun setupSkipButton() {
        val skipBtn = findViewById<TextView>(ViewIds.button_link_text)
        skipBtn.text = getString(StringIds.person_detection_ftt_skip_person_detection)
        skipBtn.setOnClickListener {
            enablePersonDetection(false)
            finishOnboarding()
        }
    }

    /**
     * This only asks the navigator to open the main screen. The activity does not call finish
     * itself here.
     */
    private fun finishOnboarding() {
        AppNavigator.openMainIfActive(this@PersonDetectionOnboardingSetupActivity)
    }

    private fun getOnboardingContextFromIntent(): OnboardingContext? {
        // When there is no Intent, the result is null, so both onboardingContext and deviceContext
        // stay null.
        if (intent == null) {
            return null
        }
        return OnboardingContextExtras.getContextFromIntent(intent)
    }
}
