/*
 * Runs the mandatory activity zone setup for one device, whose id arrives in the launch intent. On
 * create it resolves the DeviceContext and then picks a path. Devices with the PatrolMode trait
 * get a presenter fetch of camera presets, which comes back through showMandatoryEnabled to choose
 * the viewpoint step. Other devices get the review step after a one-second spinner. Steps are
 * swapped into the content container by onFragmentShown, and steps report back through
 * onNextClicked and onSkipClicked. The system back press does nothing, and onBackPressed2 shows
 * the abandon sheet.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.confirmviewpoint.ConfirmActivityZoneViewpointFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.reviewactivityzone.ReviewActivityZoneFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.selectviewpoint.SelectCameraViewpointFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ui.AbandonMandatoryActivityZoneFlowBottomSheet
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ui.MandatoryActivityZoneSetupErrorBottomSheet
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext
import app.core.AppController
import app.device.util.DeviceUtils
import app.dialog2.ProgressHelper
import resources.LayoutRes
import app.resources4.ViewIds

class MandatoryActivityZoneSetupActivity : AbstractMvpActivity<MandatoryActivityZoneToggleView, MandatoryActivityZoneView>(),
    MandatoryActivityZoneCallbacks, MandatoryActivityZoneToggleView {


    companion object {

        private const val TAG = "MandatoryZoneActivity"
        /**
         * Only the id travels in the intent, and the activity looks the DeviceContext up again
         * from the app manager.
         */
        private const val EXTRA_DEVICE_ID = "MandatoryZoneActivity_EXTRA_DEVICE_ID"

        fun start(
            activity: Activity,
            deviceContext: DeviceContext
        ) {
            Intent(activity, MandatoryActivityZoneSetupActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceContext.deviceId)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Assigned only in loadDeviceIdFromIntent, which onCreate runs before setupFlow and before any
     * callback that reads this field.
     */
    private lateinit var deviceContext: DeviceContext

    private fun loadDeviceIdFromIntent() {
        this.intent?.extras?.getString(EXTRA_DEVICE_ID).also { deviceId ->
            when (TextUtils.isEmpty(deviceId)) {
                // Skipped when the AppController instance or its appManager is null, leaving the
                // field unassigned.
                false -> AppController.getInstance()?.appManager?.let { deviceContext = it.findDeviceContext(deviceId) }
                else -> {}
            }
        }
    }

    private fun setupFlow() {
        // The trait check is the only switch between the preset-driven path and the fixed review
        // path.
        when (DeviceUtils.hasTrait(deviceContext, "traits.devices.PatrolMode")) {
            true -> (presenter as MandatoryActivityZoneView).showZoneSettings(deviceContext)
            else -> {
                showLoading(true)

                // Posting on the content view runs the block on the main thread 1000 ms later. The
                // spinner is hidden before the review fragment is shown.
                findViewById<View>(ViewIds.content).postDelayed({
                    // show the review step after a short delay
                    showLoading(false)
                    onFragmentShown(
                        ReviewActivityZoneFragment.newInstance(deviceContext = deviceContext),
                        ReviewActivityZoneFragment.tagName
                    )
                }, 1000)

            }
        }
    }

    override fun createPresenter(): MandatoryActivityZoneView {
        return MandatoryActivityZoneSetupPresenter(
            AppController.getInstance().dependencyContainer.get(PresetRepository::class.java)!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_base_layout)
        loadDeviceIdFromIntent()
        setupFlow()
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    /**
     * Left empty so the system back press has no effect here.
     */
    override fun onBackPressed() {
        // back press is ignored in this flow
    }

    override fun onBackPressed2() {
        AbandonMandatoryActivityZoneFlowBottomSheet.newInstance(deviceContext = deviceContext)
            .show(supportFragmentManager, AbandonMandatoryActivityZoneFlowBottomSheet.tag)
    }

    override fun onNextClicked() {
        // Storing false marks the device as set up, so hasDeviceSetup returns true while
        // getDeviceSetupFlag returns false.
        AppController.getInstance().dependencyContainer.get(ActivityZoneSetupPreferences::class.java)
            ?.setDeviceSetup(deviceContext.deviceId, false);
        try {
            // show() throws IllegalStateException after the activity's state is saved. Here that
            // case is only logged.
            MandatoryActivityZoneSetupErrorBottomSheet.newInstance().show(
                supportFragmentManager,
                MandatoryActivityZoneSetupErrorBottomSheet.tag
            )
        } catch (e: IllegalStateException) {
            AppLog.warn(TAG, "failed to show dialog")
        }
    }

    override fun showMandatoryEnabled(hasViewpointsSetup: Boolean) {
         // Example: a listing of 3 presets arrives as true and opens
         // SelectCameraViewpointFragment. An empty or failed fetch arrives as false and opens
         // ConfirmActivityZoneViewpointFragment.
         when(hasViewpointsSetup){
             true -> SelectCameraViewpointFragment.newInstance(deviceContext).also {
                 onFragmentShown(it, SelectCameraViewpointFragment.tag)
             }
             else -> ConfirmActivityZoneViewpointFragment.newInstance(deviceContext).also {
                 onFragmentShown(it, ConfirmActivityZoneViewpointFragment.TAG)
             }
         }
    }

    override fun onFragmentShown(fragment: Fragment, tag: String) {
        try {
            val fragmentTransaction = supportFragmentManager
            //check if fragment is added
            when (fragment.isAdded) {
                true -> fragmentTransaction.beginTransaction().show(fragment).commit()
                else -> fragmentTransaction.beginTransaction()
                    .replace(ViewIds.content, fragment, tag).addToBackStack(tag).commit()
            }
        } catch (e: IllegalStateException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    override fun onSkipClicked() {
        finish()
    }

    override fun showLoading(show: Boolean) {
        // When isRunning() is false, the request is dropped, so no progress dialog is touched.
        when (isRunning()) {
            true -> if (show) ProgressHelper.showProgressWithIndicator(
                this,
                ProgressHelper.TAG,
                true
            ) else ProgressHelper.hideMessage(
                this,
                ProgressHelper.TAG
            )

            else -> {}
        }
    }
}
