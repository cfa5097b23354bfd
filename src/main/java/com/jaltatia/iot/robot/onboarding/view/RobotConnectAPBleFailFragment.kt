/*
 * Failure page for the robot's network connection step that offers three ways forward. A link
 * inside the title leads back to the Wi-Fi password page, the try-again button leads back to the
 * connect page, and a contact text opens the robot FAQ for the current model. The error code
 * arrives in the arguments under the same key the connect page writes, and it is shown only when
 * present.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentRobotConnectApBleFailBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiInputPwdFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R

class RobotConnectAPBleFailFragment :
    RobotSetupBaseFragment<FragmentRobotConnectApBleFailBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {
    /**
     * -1 means no code was passed, and initData then hides the error code line.
     */
    private var errorCode: Int = -1

    companion object {
        private val TAG = "RobotConnectAPBleFailFragment"
        private const val ERROR_CODE_KEY = "error_code"
        fun getTag(): String {
            return TAG
        }
    }

    override fun preInit() {
        // A missing bundle and a missing key both give -1.
        errorCode = arguments?.getInt(ERROR_CODE_KEY, -1) ?: -1
    }

    override fun initData() {
        navigator?.onOnboardingDone()
        // The clickable part of the title, built from the password string, calls onRetryClick,
        // which reopens the Wi-Fi password input page.
        SpannableTextUtils.setPrivacyText(
            activity,
            mBinding.failedTitleText,
            R.string.quicksetup_failed_to_connect_wifi_step_follow,
            getString(R.string.quicksetup_failed_to_connect_wifi_step_password)
        ) {
            onRetryClick()
        }
        // For example, code 1700 from the connect page's timeout is shown through
        // cloud_connect_error_code, while -1 hides the line.
        if(errorCode == -1){
            mBinding.errorCodeText.visibility = View.GONE
        }else{
            mBinding.errorCodeText.visibility = View.VISIBLE
            mBinding.errorCodeText.text = getString(R.string.cloud_connect_error_code, errorCode.toString())
        }
        mBinding.bottomTipText.visibility = View.VISIBLE
        QuickSetupUtils.setContactUsText(
            activity, mBinding.bottomTipText, setupViewModel.getDeviceModel().value ,
            { onContactClick() }, null
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_connect_ap_ble_fail
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Close posts statusCodeOne to the shared view model; how the flow ends is decided by
            // its observers.
            R.id.img_close -> {
                setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
            }

            R.id.btn_try_again -> {
                navigator?.showFragment(RobotConnectAPFragment.getTag(), null)
            }
        }
    }

    private fun onRetryClick() {
        navigateToWifiInput()
    }

    private fun onContactClick() {
        RobotUiUtils.openRobotFaq(requireActivity(), setupViewModel.getDeviceModel().value)
    }

    private fun navigateToWifiInput() {
        navigator?.showFragment(RobotWifiInputPwdFragment.getTag(), null)
    }
}
