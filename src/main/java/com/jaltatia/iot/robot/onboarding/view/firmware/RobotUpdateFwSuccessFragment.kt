/*
 * Shows the firmware update success screen with the robot's image. On Done it opens the
 * auto-update time screen for supported devices and otherwise finishes the host activity.
 */
package com.jaltatia.iot.robot.onboarding.view.firmware

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotUpdateFwSuccessBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.kasa_android.R
import app.robot.ui.RobotUiUtils

class RobotUpdateFwSuccessFragment :
    RobotSetupBaseFragment<FragmentRobotUpdateFwSuccessBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    companion object {
        private const val TAG = "RobotUpdateFwSuccessFragment"

        /**
         * Passed to showFragment by the firmware update screen when the download status reaches 6.
         */
        fun getLogTag(): String = TAG
    }

    /**
     * Marks onboarding done on entry, before any button press, then picks the image from the
     * current device model value.
     */
    override fun initData() {
        navigator?.onOnboardingDone()
        mBinding.imageDevice.setImageResource(RobotUiUtils.getFirmwareImageRes(setupViewModel.getDeviceModel().value))
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_update_fw_success

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                if (setupViewModel.isSupportedDevice()) {
                    navigator?.showFragment(RobotAutoUpdateFragment.getLogTag(), null)
                } else {
                    activity?.finish()
                }
            }
        }
    }


}
