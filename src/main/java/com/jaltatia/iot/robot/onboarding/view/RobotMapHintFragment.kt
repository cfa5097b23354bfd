/*
 * Offers two ways on from onboarding, which is marked done when data is initialized. The init
 * button opens the robot detail screen with the flag true and finishes the setup activity, while
 * the later link calls the base exitSetup.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import app.util8.HashUtils
import com.jaltatia.iot.databinding.FragmentRobotMapHintBinding
import com.jaltatia.iot.robot.detail.view.RobotDetailActivity
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.kasa_android.R

class RobotMapHintFragment :
    RobotSetupBaseFragment<FragmentRobotMapHintBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        navigator?.onOnboardingDone()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_map_hint
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_init_robot_map -> {
                val mac = setupViewModel.getDeviceId()
                // A null or empty device ID yields an empty robot ID instead of an MD5 hex hash,
                // so the detail screen still starts.
                val robotId = if (!mac.isNullOrEmpty()) HashUtils.md5Hex(mac) else ""
                RobotDetailActivity.start(requireActivity(), robotId, true)
                activity?.finish()
            }
            R.id.tv_maybe_later -> {
                exitSetup()
            }
        }
    }

    companion object {
        private val TAG = "RobotMapHintFragment"
        fun getTag(): String = TAG
    }
}
