/*
 * Shows a power-up instruction page while the presenter discovers the device between onResume and
 * onPause. Results from the presenter (authorization URL, message, device ready, timeout) are
 * first stored in fields. They are passed to the callback only after the user taps Next. The tap
 * replays whichever result is already stored, or shows a progress dialog. A result that arrives
 * after the tap hides the dialog and is forwarded at once.
 */
package com.jaltatia.hellotp.features.onboarding.wss.ffs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import app.core.AppController
import app.dialog2.ProgressHelper
import app.onboarding.discovery.AmazonOnboardingPresenter
import discovery.CameraImageHelper
import discovery.IntCallback
import discovery.FFSOnboardingPresenterApi
import discovery.FFSOnboardingView
import app.resources4.DrawableIds
import resources.LayoutIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import pageview.PageViewDelegate

class FFSOnboardingFragment : AbstractMvpFragment<FFSOnboardingView, FFSOnboardingPresenterApi>(),
    FFSOnboardingView,
    CameraImageHelper {
    private var onboardingInterface: IntCallback? = null
    private var deviceContext: DeviceContext? = null
    private var authorizationUrl: String? = null
    private var message: String? = null
    /**
     * Set on timeout and read on the Next tap, so a timeout that happens before Next is shown
     * after the tap.
     */
    private var timedOut: Boolean? = null
    /**
     * False until Next is tapped. After that, every handler forwards its result immediately, and
     * nothing in this class sets it back to false.
     */
    private var resumed: Boolean = false

    /**
     * Hides the progress dialog before finishing, so no dialog stays open tied to the closing
     * activity.
     */
    private fun exitOnboarding() {
        setProgressDialogVisible(false)
        activity?.finish()
    }

    /**
     * Showing and hiding use the same tag, so the hide call finds the dialog opened on Next.
     */
    private fun setProgressDialogVisible(visible: Boolean) {
        if (visible) {
            ProgressHelper.showProgressDialog(
                activity as AppCompatActivity?, progressDialogTag, true
            )
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity?, progressDialogTag)
        }
    }

    /**
     * Priority is authorization URL, then message, then device ready. For example, if both a URL
     * and a message are stored, only onAuthorizationRequired is sent. With no context, a timeout
     * reports an error; otherwise a spinner waits for the next result.
     */
    private fun proceedWithPendingResult() {
        // Set first so that the replayed handlers forward their result instead of only storing it
        // again.
        resumed = true
        deviceContext?.let { deviceContext ->
            authorizationUrl?.let {
                onAuthorizationUrlReceived(it, deviceContext)
            } ?: message?.let {
                onMessageReceived(it, deviceContext)
            } ?: onDeviceReady(deviceContext)
        } ?: if (timedOut == true) onDiscoveryTimedOut() else setProgressDialogVisible(true)
    }

    override fun onMessageReceived(message: String, deviceContext: DeviceContext) {
        this.message = message
        this.deviceContext = deviceContext
        if (resumed) {
            setProgressDialogVisible(false)
            // Messages open the discovery fragment with false; onDeviceReady passes true.
            onboardingInterface?.showDiscoveryFragment(deviceContext, false)
        }
    }

    override fun createPresenter(): FFSOnboardingPresenterApi =
        AmazonOnboardingPresenter(AppConfig.getInstanceFromApp(app), OnboardingDiscoveryTimeoutPersistence.getInstance(AppController.getApplication()))

    override fun setCallback(ffsOnboardingInterface: IntCallback) {
        onboardingInterface = ffsOnboardingInterface
    }

    override fun onAuthorizationUrlReceived(authorizationUrl: String, deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        this.authorizationUrl = authorizationUrl
        if (resumed) {
            setProgressDialogVisible(false)
            onboardingInterface?.onAuthorizationRequired(authorizationUrl, deviceContext)
        }
    }

    override fun onDiscoveryTimedOut() {
        timedOut = true
        if (resumed) {
            setProgressDialogVisible(false)
            // Only reported after Next. Before that, the flag is held for
            // proceedWithPendingResult.
            onboardingInterface?.onError("FFS Local discovery timeout.")
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_common_page_with_animation_template, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Discovery runs only while the fragment is resumed. Stored results are kept across the
        // pause.
        presenter.stopDiscovery()
    }

    override fun onResume() {
        super.onResume()
        // A new discovery round starts, so an earlier timeout no longer applies.
        timedOut = null
        presenter.startDiscovery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageView = PageViewDelegate(view)

        val kasaUserFormFactors = app.dependencyContainer.get(KasaUserFormFactors::class.java)
        // Must be initialised before getFileNameFromAssets resolves the animation path below.
        kasaUserFormFactors.init()

        pageView.bind(PageViewModel.Builder().setTitleText(getString(StringIds.smart_plug_mini_power_up_title))
            .setSubText(getString(StringIds.ffs_device_power_up_description, getString(StringIds.smart_plug)))
            .setPrimaryButtonText(getString(StringIds.button_next))
            .setPrimaryButtonClickListener { proceedWithPendingResult() }
            .setAnimationFilename(kasaUserFormFactors.getFileNameFromAssets("lottie/ixvafen/smartplug/mini/power_up.json"))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setNavigateBackImageClickListener { exitOnboarding() }.build())
    }

    override fun onDeviceReady(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        if (resumed) {
            setProgressDialogVisible(false)
            onboardingInterface?.showDiscoveryFragment(deviceContext, true)
        }
    }

    companion object {
        private val TAG = FFSOnboardingFragment::class.java.simpleName
        /**
         * Combines TAG with a fixed suffix into one tag shared by every show and hide call.
         */
        private val progressDialogTag = "$TAG.${"TAG_PROGRESS_FULL_SCREEN_DIALOG"}"
        fun getTag() = TAG
    }
}
