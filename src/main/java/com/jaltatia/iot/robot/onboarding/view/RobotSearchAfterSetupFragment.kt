/*
 * Shows the searching screen after setup: it marks onboarding done, runs a ripple animation and
 * shows an image chosen from the device model. Closing posts statusCodeOne to the setup view
 * model. The animation starts in initData and is stopped in onDestroyView.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotSearchAfterSetupBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import robotimage.RobotImageUtils

/**
 * 机器人设置完成后的搜索页面。
 */
class RobotSearchAfterSetupFragment :
    RobotSetupBaseFragment<FragmentRobotSearchAfterSetupBinding, RobotSetupEmptyViewModel>(RobotSetupEmptyViewModel::class.java) {

    override fun initData() {
        navigator?.onOnboardingDone()

        mBinding.rippleBackground.startRippleAnimation()
        updateStatusImage()
    }

    /**
     * 更新主体引导图。
     */
    private fun updateStatusImage() {
        // The image resource comes from the device model held by the shared setup view model.
        mBinding.deviceImage.setImageResource(
            RobotImageUtils.getDeviceImageRes(
                setupViewModel.getDeviceModel()
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_search_after_setup
    }

    companion object {
        private val TAG = "RobotSearchAfterSetupFragment"

        fun getTag(): String = TAG
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                val robotSetupViewModel = setupViewModel
                robotSetupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ripple started in initData so it does not keep running after the view is gone.
        mBinding.rippleBackground.stopRippleAnimation()
    }
}
