/*
 * Shows the reset guide for the robot. The toolbar navigation icon posts statusCodeTwo through
 * goBack. RobotUiUtils formats the press-button instruction and the hint text with inline icons. A
 * PAG animation chosen by device model is created for this fragment and its view. No view clicks
 * are handled through onClick.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.databinding.FragmentRobotGuideResetBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import robotimage.RobotImageUtils

class RobotGuideResetFragment :
    RobotSetupBaseFragment<FragmentRobotGuideResetBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        // 设置 Toolbar
        mBinding.toolbar.setNavigationOnClickListener { goBack() }

        RobotUiUtils.setResetTextRes(
            requireContext(),
            mBinding.pressButtonText.contentTextView,
            R.string.robot_vac_onboarding_guide_press_button,
        )

        val hintText = getString(R.string.robot_vac_reset_totally_hint)
        // The hint string is passed already resolved, while the press-button text is passed as a
        // resource id for RobotUiUtils to resolve.
        RobotUiUtils.setResetTextWithIcons(
            requireContext(),
            mBinding.hintText,
            hintText,
        )

        // The animation resource depends on the device model; the fragment and the PAG view are
        // both passed so the animation is bound to this screen.
        PAGViewFeature.createForFragment(
            this,
            mBinding.pagRobotReset,
            RobotImageUtils.getResetAnimationRes(
                setupViewModel.getDeviceModel(),
            ),
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_guide_reset

    /**
     * Left empty; no button in this layout is routed through the base click handling.
     */
    override fun onClick(v: View?) {
    }

    companion object TagProvider {
        private val TAG = RobotGuideResetFragment::class.java.simpleName

        fun getTag(): String = TAG
    }

    /**
     * Posts the same status code as the back action of the other guide steps.
     */
    private fun goBack() {
        setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
    }
}
