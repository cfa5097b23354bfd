/*
 * Shows the robot reset guide with an animated asset, then, when the next button is pressed, works
 * through a chain of permission checks before moving on to the connect-device page.
 * checkPermissions checks Bluetooth first, then location when BleUtils reports it is needed, and
 * otherwise BLE readiness. Each missing piece launches a helper activity for a result.
 * onActivityResult reruns checkPermissions when either helper returns RESULT_OK, so the chain
 * resumes from the top. The end of the chain calls navigateToConnectDevice, which asks the shared
 * setup view model to fetch location before showing the next fragment.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.app.Activity
import android.content.Intent
import android.view.View
import app.robot.ui.RobotUiUtils
import cloud.BleUtils
import com.jaltatia.iot.databinding.FragmentRobotCheckStatusBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker
import com.jaltatia.iot.view.quicksetup.ble.BleAllowActivity
import com.jaltatia.iot.view.quicksetup.ble.LocationAllowActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libcloud.utils.SP
import robotimage.RobotImageUtils

class RobotCheckStatusFragment : RobotSetupBaseFragment<FragmentRobotCheckStatusBinding, RobotSetupEmptyViewModel>(
    RobotSetupEmptyViewModel::class.java) {

    companion object {
        private val TAG = "RobotCheckStatusFragment"
        fun getTag() = TAG
    }

    override fun initData() {
        RobotUiUtils.setResetTextRes(
            requireContext(), mBinding.guideDescText, R.string.robot_vac_onboarding_press_buttons)

        val pagView = mBinding.setupModeView
        PAGViewFeature.createForFragment(this, pagView,
            RobotImageUtils.getPagAsset(setupViewModel.getDeviceModel()))
    }

    override fun getLayoutId() = R.layout.fragment_robot_check_status

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back only posts statusCodeTwo to the shared setup view model; observers of that view
            // model decide where the flow goes.
            R.id.img_back -> setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
            R.id.tv_bottom_tip -> navigator?.showFragment(RobotGuideResetFragment.getTag(), null)
            R.id.btn_next -> checkPermissions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 500 and 501 match the ones checkPermissions passes for the location and Bluetooth
        // helpers. A cancelled result or any other code falls through to the base handler, and the
        // user stays on this page.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            checkPermissions()
            return
        }
        if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
            checkPermissions()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkPermissions() {
        // Bluetooth is checked first, so the location helper never opens while Bluetooth is still
        // off; the result for 501 restarts the whole check.
        if (!BleEnvironmentChecker.isBluetoothReady(activity)) {
            startActivityForResult(
                Intent(activity, BleAllowActivity::class.java),
                501
            )
            return
        }
        if (BleUtils.needsLocationPermission()) {
            // When this stored flag is true the location state is not checked at all and the flow
            // proceeds at once.
            if (SP.getInstance().getBoolean("has_refused_location_permission", false)) {
                navigateToConnectDevice()
                return
            }
            // Both location services and the permission must be ready; if either is missing, the
            // location helper is opened with code 500.
            if (BleEnvironmentChecker.isLocationReady(activity) &&
                BleEnvironmentChecker.hasLocationPermissions(activity)
            ) {
                navigateToConnectDevice()
                return
            }
            startActivityForResult(
                Intent(activity, LocationAllowActivity::class.java),
                500
            )
            return
        }
        // Reached only when BleUtils reports that no location permission is needed.
        if (BleEnvironmentChecker.isBleReady(activity)) {
            navigateToConnectDevice()
        } else {
            // This branch starts the activity from the fragment, so a result for code 500 is
            // seen by this fragment's onActivityResult.
            startActivityForResult(
                Intent(activity, LocationAllowActivity::class.java),
                500
            )
        }
    }

    private fun navigateToConnectDevice() {
        // The location fetch is started before the fragment switch, so it runs while the connect
        // page loads.
        setupViewModel.fetchLocation()
        navigator?.showFragment(RobotConnectDeviceFragment.getTag(), null)
    }
}
