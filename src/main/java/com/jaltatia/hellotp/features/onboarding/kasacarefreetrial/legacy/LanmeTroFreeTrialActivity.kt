/*
 * Hosts the free trial onboarding flow. It creates one FreeTrialFlowController and hands it to
 * every page and sheet as their listener, then carries out the delegate calls by swapping
 * fragments through a BackStackController or by launching the web trial. onCreate builds the
 * controller and reads the onboarding context before init shows the welcome page, because every
 * page factory takes the controller. The flow ends either by skipping or by a RESULT_OK from a
 * launched activity, and the context read at start is then returned in the result intent.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.freetrialfeaturepage.FreeTrialFeaturesFragment
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.web.FreeTrialWebActivity
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.welcomepage.LanmeTroFreeTrialWelcomeFragment
import com.midetec.iot.devices.DeviceContext
import app.activity.RequestCodeGenerator
import app.fragment.BackStackController
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

class LanmeTroFreeTrialActivity : TPActivity(), FreeTrialFlowController.FlowControllerDelegate {

    /**
     * Set in onCreate, and reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var flowController: FreeTrialFlowController

    private lateinit var activityDelegate: BackStackController

    /**
     * Stays null when the launching intent yields no context; openFreeTrialWeb then does nothing,
     * and finishWithResult finishes without setting a result.
     */
    private var onboardingContext: OnboardingContext? = null

    /**
     * Reuses a sheet the fragment manager still holds under the tag instead of creating a second
     * one, and the isAdded check stops show being called on a sheet that is already added.
     */
    private fun showSkipFreeTrialSheet() {
        val tag = SkipFreeTrialBottomSheet.getSheetTag()
        val fragment = supportFragmentManager.findFragmentByTag(tag)
                ?: SkipFreeTrialBottomSheet.newInstance(flowController)

        if (fragment is BottomSheetDialogFragment && !fragment.isAdded) {
            fragment.show(supportFragmentManager, tag)
        }
    }

    private fun init() {
        showWelcomePage()
    }

    private fun showWelcomePage() {
        val fragment = LanmeTroFreeTrialWelcomeFragment.newInstance(flowController)
        activityDelegate.showFragment(fragment, LanmeTroFreeTrialWelcomeFragment.getLogTag)
    }

    /**
     * Null when the activity has no intent; otherwise it is whatever OnboardingContextExtras reads
     * from it.
     */
    private fun readOnboardingContext(): OnboardingContext? {
        return intent?.let {
            OnboardingContextExtras.getContextFromIntent(it)
        }
    }

    /**
     * Both feature pages use the same fragment class and differ only in their title, primary
     * button text and the tag passed to the back stack controller.
     */
    override fun showMissingFeaturesPage() {
        val viewModel = FreeTrialFeaturesFragment.ViewModel(
            title = getString(StringIds.kasa_care_missing_a_lot),
            primaryButtonText = getString(StringIds.button_try_for_free),
            linkedButtonText = getString(StringIds.text_no_thanks)
        )

        val fragment = FreeTrialFeaturesFragment.newInstance(flowController, viewModel)
        activityDelegate.showFragment(fragment, "NOT_NOW_FRAGMENT_TAG")
    }

    override fun showExclusiveFeaturesPage() {
        val viewModel = FreeTrialFeaturesFragment.ViewModel(
            title = getString(StringIds.kasa_care_exclusive_features),
            primaryButtonText = getString(StringIds.button_sign_up),
            linkedButtonText = getString(StringIds.text_no_thanks)
        )

        val fragment = FreeTrialFeaturesFragment.newInstance(flowController, viewModel)
        activityDelegate.showFragment(fragment, "TRY_FOR_FREE_FRAGMENT_TAG")
    }

    override fun openFreeTrialWeb() {
        // The web flow is only opened when the onboarding data is a device context.
        onboardingContext?.data as? DeviceContext ?: return
        FreeTrialWebActivity.start(this)
    }

    /**
     * Without a context the activity still finishes but sets no result here, so the caller gets
     * whatever result was set before, by default RESULT_CANCELED.
     */
    override fun finishWithResult() {
        val context = onboardingContext

        if (context != null) {
            val data = Intent().apply {
                OnboardingContextExtras.putContextInIntent(this, context)
            }

            setResult(Activity.RESULT_OK, data)
        }

        super.finish()
    }

    override fun showSkipSheet() {
        showSkipFreeTrialSheet()
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * Any RESULT_OK from an activity started here, whatever the request code, closes the whole
     * flow and returns the onboarding context.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            finishWithResult()
        }
    }

    /**
     * The fragment in the content container gets the first chance to consume back, and only when
     * it declines is the back stack popped.
     */
    override fun onBackPressed() {
        val isHandled = activityDelegate.dispatchBackPressedById(ViewIds.content)
        if (isHandled) {
            return
        }
        activityDelegate.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        flowController = FreeTrialFlowController(this)
        onboardingContext = readOnboardingContext()

        activityDelegate = BackStackController(this, "COMMON_PAGE_FRAGMENT_TAG").apply {
            registerBackStackListener()
        }

        setContentView(LayoutRes2.activity_base_layout)
        init()
    }

    companion object {
        private val containerId = RequestCodeGenerator.next()
    }
}
