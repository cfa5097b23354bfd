/*
 * Hosts the CVR and SD card setup flow as a sequence of fragments, run either standalone or as an
 * onboarding step. readIntentExtras decides whether the flow is onboarding and which DeviceContext
 * it serves, and showInitialStep then opens the first fragment through BackStackController.
 * Fragment callbacks move between steps by tag via showFragment, ask the presenter to load
 * settings or switch CVR on or off, and end the flow with a result. The presenter reports back
 * through showSdCardStatus, showSdCardEmpty, showLoading and showErrorMessage, while a progress
 * dialog covers a pending load.
 */
package com.jaltatia.hellotp.features.cvrsetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.activity.RequestCodeGenerator
import app.core.AppController
import app.dialog2.ProgressHelper
import app.fragment.BackStackController
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.cvr.onoffswitch.CvrOnOffSwitchInteractor
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery
import com.jaltatia.hellotp.features.cvrsetting.enablecvr.EnableCVRFragment
import com.jaltatia.hellotp.features.cvrsetting.formatsdcard.FormatSDCardFragment
import com.jaltatia.hellotp.features.cvrsetting.howtoinsertsdcard.InsertSdCardFragment
import com.jaltatia.hellotp.features.cvrsetting.howtoinsertsdcard.RemoveDoorbellFragment
import com.jaltatia.hellotp.features.cvrsetting.imcompatiblesdcard.IncompatibleSDCardFragment
import com.jaltatia.hellotp.features.cvrsetting.sdcardrequired.SDCardRequiredFragment
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity
import com.midetec.iot.devices.DeviceContext

class CVRSettingActivity :
    AbstractMvpActivity<CvrSettingView, CvrSettingPresenter>(),
    CvrSettingView,
    SDCardRequiredFragment.Listener,
    SdCardErrorDialogs.SdCardErrorListener,
    FormatSDCardFragment.FormatSdCardListener,
    IncompatibleSDCardFragment.Listener,
    EnableCVRFragment.EnableCvrListener,
    RemoveDoorbellFragment.Listener,
    InsertSdCardFragment.Listener {

    /**
     * Resolved from the device-id extra or from the onboarding context's data. It stays null if
     * neither is present, and every presenter call is then skipped.
     */
    private var deviceContext: DeviceContext? = null
    private var onboardingContext: OnboardingContext? = null
    private lateinit var activityDelegate: BackStackController
    /**
     * Selects the onboarding or the standalone path for the first step, for ending the flow and
     * for handling an unusable card.
     */
    private var isOnboarding = false

    companion object Factory {

        /**
         * Evaluated once, when the companion object is initialised, so callers of startOnboarding
         * can match onActivityResult against getRequestCodeValue.
         */
        private val requestCode: Int = RequestCodeGenerator.next()
        private const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
        private const val EXTRA_CONTEXT_IS_ONBOARDING = "EXTRA_CONTEXT_IS_ONBOARDING"

        fun getRequestCodeValue(): Int {
            return requestCode
        }

        fun startOnboarding(
            activity: Activity?, onboardingContext: OnboardingContext?,
            flowControlState: OnboardingFlowControlState?
        ) {
            // Does nothing when either the activity or the onboarding context is null.
            if (activity != null && onboardingContext != null) {
                val intent = Intent(activity, CVRSettingActivity::class.java)
                OnboardingContextExtras.putContextInIntent(intent, onboardingContext)
                if (flowControlState != null) {
                    OnboardingFlowControlState.setFor(intent, flowControlState)
                }
                // This boolean extra is what sets isOnboarding. Launches through start and
                // newIntent omit it, which gives the standalone flow.
                intent.putExtra(EXTRA_CONTEXT_IS_ONBOARDING, true)
                activity.startActivityForResult(intent, getRequestCodeValue())
            }
        }

        // 100 marks a successfully finished flow, -1 is the fallback when no code was set
        fun isFlowSuccess(intent: Intent?): Boolean {
            return intent?.getIntExtra(
                "COMMON_PAGE_FRAGMENT_TAGEXTRA_RESPONSE_CODE",
                -1
            ) == 100
        }

        fun start(activity: Activity, deviceContext: DeviceContext) {
            activity.startActivity(newIntent(activity, deviceContext))
        }

        fun newIntent(activity: Activity, deviceContext: DeviceContext): Intent {
            return Intent(activity, CVRSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceContext.deviceId)
            }
        }
    }

    override fun createPresenter(): CvrSettingPresenter {
        val appController = AppController.getInstance()
        // Both dependencies are looked up in the app container and asserted non-null, so a missing
        // registration throws here when the presenter is created.
        return CVRSettingPresenter(
            appController.dependencyContainer.get(SdCardStatusQuery::class.java)!!,
            appController.dependencyContainer.get(CvrOnOffSwitchInteractor::class.java)!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activityDelegate must be assigned before init runs, because showInitialStep and every
        // showFragment call go through it.
        activityDelegate = BackStackController(this, "COMMON_PAGE_FRAGMENT_TAG")
        activityDelegate.registerBackStackListener()
        setContentView(LayoutRes2.activity_base_layout)
        init()
    }

    fun readIntentExtras() {
        if (intent.hasExtra(EXTRA_CONTEXT_IS_ONBOARDING)) {
            isOnboarding = intent.getBooleanExtra(EXTRA_CONTEXT_IS_ONBOARDING, false)
        }
        if (intent.hasExtra(EXTRA_DEVICE_ID)) {
            deviceContext = AppController.getInstance().deviceManager
                .getDeviceContext(intent.getStringExtra(EXTRA_DEVICE_ID))
        }
        // When the onboarding data is a DeviceContext, it overrides any context found by device
        // id, so onboarding launches need no device-id extra.
        onboardingContext = OnboardingContextExtras.getContextFromIntent(intent)
        if (onboardingContext != null) {
            val dataObject = onboardingContext?.data
            if (dataObject is DeviceContext) {
                deviceContext = dataObject
            }
        }
    }

    override fun onBackPressed() {
        // The fragment in the content container gets the first chance to handle back. Otherwise
        // the controller steps back through its own stack.
        val isHandled = activityDelegate.dispatchBackPressedById(ViewIds.content)
        if (isHandled) return
        activityDelegate.navigateBack()
    }

    /**
     * finish is suppressed while the controller can still pop a fragment. The standalone path of
     * finishFlow and onUnusableDismissed call this override, whereas onCloseRequested and the
     * onboarding path call super.finish() so the activity closes in any case.
     */
    override fun finish() {
        if (!activityDelegate.canPopBackStack()) {
            super.finish()
        }
    }

    override fun onCloseRequested() {
        // Closing reports RESULT_OK with NAVIGATE_END_OF_PREV_STEP as the flow control state for
        // the onboarding caller.
        setResult(
            Activity.RESULT_OK,
            OnboardingFlowControlState.setFor(
                Intent(),
                OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP
            )
        )
        super.finish()
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    private fun init() {
        readIntentExtras()
        showInitialStep()
    }

    private fun showInitialStep() {
        if (isOnboarding) {
            // Both onboarding branches open EnableCVRFragment. Standalone launches start at
            // FormatSDCardFragment instead.
            if (OnboardingFlowControlState.NAVIGATE_END_OF_STEP == flowControlState) {
                showEnableCvr()
            } else {
                showFragment(EnableCVRFragment.getTag())
            }
        } else {
            showFragment(FormatSDCardFragment.getTag())
        }
    }

    /**
     * Read from the intent on every access rather than cached.
     */
    private val flowControlState: OnboardingFlowControlState?
        get() = OnboardingFlowControlState.extractFrom(intent)

    private fun showEnableCvr() {
        showFragment(EnableCVRFragment.getTag())
    }

    private fun finishSuccess() {
        finishFlow()
    }

    private fun finishFlow() {
        // Onboarding returns the onboarding context as the result only when one exists. Standalone
        // returns response code 100, which is what isFlowSuccess checks for.
        if (isOnboarding) {
            if (onboardingContext != null) {
                val result = Intent()
                OnboardingContextExtras.putContextInIntent(result, onboardingContext)
                setResult(Activity.RESULT_OK, result)
            }
            super.finish()
        } else {
            val intent = Intent()
            intent.putExtra("COMMON_PAGE_FRAGMENT_TAGEXTRA_RESPONSE_CODE", 100)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showFragment(fragmentTag: String) {
        // Unknown tags map to null and show nothing. Every fragment created here receives this
        // activity as its listener.
        val fragment = when (fragmentTag) {
            SDCardRequiredFragment.getTag() -> SDCardRequiredFragment.newInstance(
                deviceContext,
                this
            )
            FormatSDCardFragment.getTag() -> FormatSDCardFragment.createFragment(
                deviceContext,
                this
            )
            IncompatibleSDCardFragment.getTag() -> IncompatibleSDCardFragment.newInstance(this)
            EnableCVRFragment.getTag() -> EnableCVRFragment.createFragment(this)
            RemoveDoorbellFragment.getTag() -> RemoveDoorbellFragment.newInstance(this)
            InsertSdCardFragment.getTag() -> InsertSdCardFragment.newInstance(this)
            else -> null
        }
        fragment?.run { activityDelegate.showFragment(fragment, fragmentTag) }
    }

    override fun onNext() {
        showFragment(InsertSdCardFragment.getTag())
    }

    private fun setProgressVisible(show: Boolean) {
        if (show) {
            ProgressHelper.showProgress(this, "COMMON_PAGE_FRAGMENT_TAG_PROGRESS_DIALOG")
        } else {
            ProgressHelper.hideMessage(this, "COMMON_PAGE_FRAGMENT_TAG_PROGRESS_DIALOG")
        }
    }

    override fun showSdCardStatus(sdCardStatus: SDCardStatus) {
        setProgressVisible(false)
        // Example: with status OK during onboarding, CVR is enabled and the flow finishes. Any
        // other status opens an error dialog through SdCardErrorDialogs, which gets this activity
        // as its listener arguments.
        if (sdCardStatus === SDCardStatus.OK) {
            if (isOnboarding) {
                deviceContext?.let { presenter.setCvrEnabled(true, it) }
            }
            finishSuccess()
        } else {
            val errorDialogs = SdCardErrorDialogs(resources)
            errorDialogs.showStatusDialog(
                sdCardStatus,
                supportFragmentManager,
                this,
                this,
                deviceContext
            )
        }
    }

    override fun onKd110SecondaryAction() {
        showFragment(RemoveDoorbellFragment.getTag())
    }

    override fun showSdCardEmpty() {
        setProgressVisible(false)
    }

    override fun onFormatDismissed() {
        showFragment(SDCardRequiredFragment.getTag())
    }

    /**
     * The snackbar shows the generic summary string, and errorMsg is not displayed.
     */
    override fun showErrorMessage(errorMsg: String) {
        val summary = getString(StringIds.summary_generic_error_text)
        Snackbar.make(findViewById(ViewIds.content), summary, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun onDisableRecording() {
        // CVR is switched off only when a device context exists, but the flow finishes either way.
        deviceContext?.let { presenter.setCvrEnabled(false, it) }
        finishSuccess()
    }

    override fun onDisableRequested() = onDisableRecording()

    override fun onFormatRequested() {
        showFragment(FormatSDCardFragment.getTag())
    }

    /**
     * Besides hiding the progress dialog, this presenter callback moves the flow to the
     * incompatible card step.
     */
    override fun showLoading() {
        setProgressVisible(false)
        showFragment(IncompatibleSDCardFragment.getTag())
    }

    override fun onConfirmed() {
        showFragment(IncompatibleSDCardFragment.getTag())
    }

    override fun onSecondaryAction() {
        onBackPressed()
    }

    override fun onEnableRequested() {
        // CVR is switched on only when a device context exists, but the flow finishes either way.
        deviceContext?.let { presenter.setCvrEnabled(true, it) }
        finishSuccess()
    }

    override fun onDone() {
        activityDelegate.navigateBack()
        activityDelegate.navigateBack()
    }

    /**
     * During onboarding an unusable card leads to the incompatible-card step. In the standalone
     * flow the activity sets the -100 response, and finish() closes it only if no fragment can be
     * popped.
     */
    override fun onUnusableDismissed() {
        if (isOnboarding) {
            showFragment(IncompatibleSDCardFragment.getTag())
        } else {
            val responseIntent = Intent()
            // -100 reports an SD card error to the caller
            responseIntent.putExtra(
                "COMMON_PAGE_FRAGMENT_TAGEXTRA_RESPONSE_CODE",
                -100
            )
            setResult(Activity.RESULT_OK, responseIntent)
            finish()
        }
    }

    override fun onPrimaryAction() {
        // The progress dialog stays visible until the presenter reports a status, an empty card or
        // loading. With no device context no load starts, and nothing here hides the progress
        // again.
        setProgressVisible(true)
        deviceContext?.let { presenter.loadCvrSettings(it) }
    }

    override fun onRetry() {
        setProgressVisible(true)
        deviceContext?.let { presenter.loadCvrSettings(it) }
    }
}
