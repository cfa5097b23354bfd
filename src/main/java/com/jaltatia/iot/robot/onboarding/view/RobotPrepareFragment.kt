/*
 * Shows a power-on picture matched to the device model and lets the user go back or continue. Back
 * posts status code two to the setup view model, and Next shows the check-status page through the
 * navigator. Unlike the other pages here, initData does not mark onboarding done.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import robotimage.RobotImageUtils
import com.jaltatia.iot.databinding.FragmentRobotPrepareBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R

class RobotPrepareFragment :
    RobotSetupBaseFragment<FragmentRobotPrepareBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        // The picture is chosen from the device model at init and is not updated if the model
        // changes later.
        mBinding.powerUpImage.setImageResource(RobotImageUtils.getPowerOnRes(setupViewModel.getDeviceModel()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_prepare
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
            }
            R.id.btn_next -> {
                navigator?.showFragment(RobotCheckStatusFragment.getTag(), null)
            }
        }
    }

    companion object {
        private val TAG = "RobotPrepareFragment"
        fun getTag(): String = TAG
    }
}
