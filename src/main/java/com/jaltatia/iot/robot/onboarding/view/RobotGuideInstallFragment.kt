/*
 * Shows the install guide with a picture that depends on the device model. Next opens the prepare
 * step, and back posts statusCodeTwo to the shared setup view model.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotGuideInstallBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import robotimage.RobotImageUtils

class RobotGuideInstallFragment :
    RobotSetupBaseFragment<FragmentRobotGuideInstallBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        // Passes the object returned by getDeviceModel itself, not its value, to RobotImageUtils,
        // which picks the model-specific install image.
        mBinding.guideImage.setImageResource(
            RobotImageUtils.getInstallImageRes(
                setupViewModel.getDeviceModel(),
            ),
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_guide_install

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> navigator?.showFragment(RobotPrepareFragment.getTag(), null)
            // Back posts the same status code as the back action of the other guide steps.
            R.id.img_back -> setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }
    }

    companion object TagProvider {
        private val TAG = RobotGuideInstallFragment::class.java.simpleName

        fun getTag(): String = TAG
    }
}
