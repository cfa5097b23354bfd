/*
 * Shows the remove-strips guide with a picture that depends on the device model. Next branches on
 * the model: a model containing "Lite" skips the install guide and goes straight to the prepare
 * step, while any other model goes to the install guide first. Back posts statusCodeTwo to the
 * shared setup view model.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotGuideRemoveStripsBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import robotimage.RobotImageUtils

class RobotGuideRemoveStripsFragment :
    RobotSetupBaseFragment<FragmentRobotGuideRemoveStripsBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        mBinding.secondImage.setImageResource(
            RobotImageUtils.getRemoveStripsImageRes(
                setupViewModel.getDeviceModel(),
            ),
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_guide_remove_strips

    override fun onClick(v: View?) {
        when (v?.id) {
            // For example, a model string containing "Lite" opens RobotPrepareFragment; a model
            // without it opens RobotGuideInstallFragment, which leads to the same prepare step
            // afterwards.
            R.id.btn_next -> if (isLiteModel()) {
                navigator?.showFragment(RobotPrepareFragment.getTag(), null)
            } else {
                navigator?.showFragment(RobotGuideInstallFragment.getTag(), null)
            }

            R.id.img_back -> setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }
    }

    companion object TagProvider {
        private val TAG = RobotGuideRemoveStripsFragment::class.java.simpleName

        fun getTag(): String = TAG
    }

    /**
     * Requires the device model to be set, because the non-null assertion throws a
     * NullPointerException when the value is null. The match is case-sensitive, so only "Lite"
     * with a capital L selects the shorter path.
     */
    private fun isLiteModel(): Boolean {
        val deviceModel = setupViewModel.getDeviceModel().value
        return deviceModel!!.contains("Lite")
    }
}
