/*
 * Shows the robot-not-found screen with a press-button reset tip and a contact-us link that opens
 * the robot FAQ for the current model. Try again checks the Bluetooth environment and opens the
 * Bluetooth allow screen with request 501, goes straight to the connect-device page, or opens the
 * location allow screen with request 500. Only a successful 500 result navigates on from
 * onActivityResult.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.app.Activity
import android.content.Intent
import android.view.View
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.databinding.FragmentRobotNotFoundBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker
import com.jaltatia.iot.view.quicksetup.ble.BleAllowActivity
import com.jaltatia.iot.view.quicksetup.ble.LocationAllowActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.PointTextView

class RobotNotFoundFragment :
    RobotSetupBaseFragment<FragmentRobotNotFoundBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        navigator?.onOnboardingDone()
        RobotUiUtils.setResetTextRes(
            requireContext(),
            mBinding.tipsContentView.findViewById<PointTextView>(R.id.point_tv_press_button)?.contentTextView,
            R.string.robot_vac_onboarding_not_found_press_button
        )
        mBinding.bottomTipText.visibility = View.VISIBLE
        QuickSetupUtils.setContactUsText(
            activity,
            mBinding.bottomTipText,
            setupViewModel.getDeviceModel().value,
            { showGuide(this) },
            null
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_not_found
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_try_again -> {
                requestBlePermission()
            }
            R.id.img_close -> {
                setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 500 with RESULT_OK is consumed; request 501 and a cancelled 500 fall
        // through to the base implementation.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            navigateToConnectDevice()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestBlePermission() {
        // Bluetooth readiness is tested before BLE readiness, so the location screen opens only
        // when Bluetooth is ready but BLE is not.
        if (!BleEnvironmentChecker.isBluetoothReady(activity)) {
            startActivityForResult(Intent(activity, BleAllowActivity::class.java), 501)
        } else if (BleEnvironmentChecker.isBleReady(activity)) {
            navigateToConnectDevice()
        } else {
            startActivityForResult(Intent(activity, LocationAllowActivity::class.java), 500)
        }
    }

    private fun navigateToConnectDevice() {
        navigator?.showFragment(RobotConnectDeviceFragment.getTag(), null)
    }

    companion object {
        private val TAG = "RobotNotFoundFragment"
        fun getTag(): String = TAG

        private fun showGuide(fragment: RobotNotFoundFragment) {
            RobotUiUtils.openRobotFaq(fragment.requireActivity(), fragment.setupViewModel.getDeviceModel().value)
        }
    }
}
