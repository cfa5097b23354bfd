/*
 * Runs the Wi-Fi pairing step: the tip text shows the chosen SSID in purple, and the title becomes
 * a clickable underlined link. Tapping the title shows a rotating arrow, changes the title to the
 * pairing text and asks the view model to start finding the device. The finish LiveData then opens
 * the complete page on true or the pairing-fail page on false. Tapping the bottom tip starts
 * finding again without touching the UI. When the view is destroyed, the animation is cleared and
 * all view model tasks are stopped.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentRobotConnectWifiPairBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext

class RobotConnectWifiPairFragment :
    RobotSetupBaseFragment<FragmentRobotConnectWifiPairBinding, RobotSetupEmptyViewModel>(RobotSetupEmptyViewModel::class.java) {
    /**
     * Loaded in initData; runPairingAnimation can only run through the title click set up after
     * the load, so it never sees the field uninitialised.
     */
    private lateinit var animation: Animation

    override fun initData() {
        navigator?.onOnboardingDone()
        animation =
            AnimationUtils.loadAnimation(activity, R.anim.anim_common_roate)
        // A null SSID becomes an empty string, so the formatted hint and the purple highlight
        // still apply without a null check.
        val ssid = setupViewModel.getSsid().get().orEmpty()
        val ssidHint = getString(R.string.quicksetup_settings_and_connect, ssid)
        SpannableTextUtils.setColorText(
            mBinding.tipText,
            ssidHint, ssid,
            ContextCompat.getColor(AppContext.context, R.color.common_iot_purple)
        )
        val title = getString(R.string.quicksetup_already_connected)
        val purpleId = ContextCompat.getColor(AppContext.context, R.color.common_iot_purple)
        // The whole title is underlined and clickable; each tap restarts the arrow animation and
        // calls startFindDevice again.
        SpannableTextUtils.setClickableUnderlineText(mBinding.titleText, title, purpleId) {
            runPairingAnimation()
        }
    }

    private fun runPairingAnimation() {
        mBinding.arrowImage.visibility = View.VISIBLE
        mBinding.arrowImage.startAnimation(animation)
        mBinding.titleText.text = getString(R.string.quicksetup_pairing_device)
        mBinding.titleText.setTextColor(resources.getColor(R.color.common_gray_black_color_transparent_80))

        // 发送开始匹配事件
        setupViewModel.startFindDevice()
    }

    override fun postInit() {
        setupViewModel.getFinishLiveData().observe(viewLifecycleOwner) { it ->
            when (it.content as Boolean?) {
                true -> navigateToPairComplete()
                false -> navigateToPairFail()
                null -> Unit
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_connect_wifi_pair

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
            // Starts finding again without showing the arrow or changing the title text.
            R.id.tv_bottom_tip -> setupViewModel.startFindDevice()
        }
    }

    private fun navigateToPairFail() {
        navigator?.showFragment(RobotPairingFailFragment.getTag(), null)
    }

    private fun navigateToPairComplete() {
        navigator?.showFragment(RobotCompleteFragment.getTag(), null)
    }

    override fun onDestroyView() {
        mBinding.arrowImage?.clearAnimation()
        // Stopping the view model tasks here means that leaving this step ends the device search
        // it started.
        setupViewModel.stopAllTasks()
        super.onDestroyView()
    }

    companion object TagProvider {
        private val TAG = RobotConnectWifiPairFragment::class.java.simpleName

        fun getTag(): String = TAG
    }
}
