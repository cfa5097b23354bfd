/*
 * Shows that pairing failed, naming the network in colour, with a reset hint and a reset animation
 * chosen by device model. Retry starts the button's progress animation and a new device search.
 * The finish observer ends the loading state for any non-null result and goes to the complete page
 * only on success; close posts status code one.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import robotimage.RobotImageUtils
import app.robot.ui.RobotUiUtils
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentRobotPairingFailedBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext

class RobotPairingFailFragment :
    RobotSetupBaseFragment<FragmentRobotPairingFailedBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        navigator?.onOnboardingDone()
        // A missing SSID becomes an empty string, so the message is still formatted and the
        // coloured part is empty.
        val network = setupViewModel.getSsid().get() ?: ""
        val content = getString(R.string.quicksetup_connected_network, network)
        SpannableTextUtils.setColorText(
            mBinding.failedText,
            content,
            network,
            ContextCompat.getColor(AppContext.context, R.color.common_iot_purple)
        )
        RobotUiUtils.setResetTextRes(requireContext(), mBinding.resetHintText, R.string.robot_vac_reset_hint)
        PAGViewFeature.createForFragment(
            this,
            mBinding.pagRobotReset,
            RobotImageUtils.getResetAnimationRes(setupViewModel.getDeviceModel())
        )
    }

    override fun postInit() {
        setupViewModel.getFinishLiveData().observe(viewLifecycleOwner) { event ->
            val success = event.content as Boolean? ?: return@observe
            mBinding.retryButton.hideLoading()
            if (success) {
                navigator?.showFragment(RobotCompleteFragment.getTag(), null)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_pairing_failed
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_bottom -> {
                // The animation starts before the search so the button shows progress until the
                // finish observer reports.
                playResetAnimation()
                setupViewModel.startFindDevice()
            }
            R.id.img_close -> {
                setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
            }
        }
    }

    private fun playResetAnimation() {
        mBinding.retryButton.nviProgressBar.playAnimation()
    }


    companion object {
        private val TAG = "RobotPairingFailFragment"
        fun getTag(): String = TAG
    }
}
