package com.jaltatia.iot.view.quicksetup.sub

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.analytics4.Sub1gOnboardingTracker
import app.quicksetup.subdevice.ButtonInfo
import app.quicksetup.subdevice.SubDeviceUtils
import app.quicksetup.subdevice.T310SensorGuide
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentSubGPairingModeGuideBinding
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import org.libpag.PAGFile

class SubGPairingModeSecondGuideFragment : SubGBaseFragment<FragmentSubGPairingModeGuideBinding, SubGBaseViewModel>() {
    private var lastClickTime: Long = 0

    /**
     * Records the tap before opening the more-help screen.
     */
    private fun onMoreHelpClick() {
        Sub1gOnboardingTracker.trackResetClickMoreHelp(sharedViewModel.getCurrentModel().value())
        mActivityCallback.showFragment("SubGMoreHelpFragment.TAG", null)
    }

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_g_pairing_mode_guide
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateGuideViews()
    }

    fun updateGuideViews() {
        with(mBinding) {
            titleText.setText(R.string.subg_qs_reset_device)
            btnNext.setText(R.string.subg_qs_check_status_btn_next)
            // The "still off" link is shown for every model and leads to onMoreHelpClick.
            ledStillOffText.visibility = View.VISIBLE
            SpannableTextUtils.setClickableUnderlineText(ledStillOffText, getString(R.string.subg_qs_led_is_still_off), ContextCompat.getColor(requireContext(), R.color.common_iot_purple)) { onMoreHelpClick() }
            // Uses isInSensorButtonModelList, a different check from the first guide's
            // isInSensorButtonModels, so video visibility can differ between the two screens.
            btnVideo.visibility = if (SubDeviceUtils.isInSensorButtonModelList(sharedViewModel.getCurrentModel())) View.VISIBLE else View.INVISIBLE
            when(sharedViewModel.getCurrentModel()) {
                SubDeviceModel.SENSOR_T100 -> {
                    // Only the T100, T110 and T310 branches enable the secondary button and make
                    // its text white; other models leave it as the layout defines.
                    secondaryButton.setTextColor(Color.WHITE)
                    secondaryButton.isEnabled = true
                    // The 5 is substituted into the reset string.
                    tipText1.text = getString(R.string.subg_qs_reset_t100, 5)
                    tipText2.visibility = View.GONE
                    tipText3.visibility = View.GONE
                    showAnimation(if (ServiceKeys.isProduction()) "subg/t100_reset_kasaui.pag" else "subg/t100_reset.pag")
                }
                SubDeviceModel.SENSOR_T110 -> {
                    secondaryButton.setTextColor(Color.WHITE)
                    secondaryButton.isEnabled = true
                    tipText1.text = getString(R.string.subg_qs_reset_t110, 5)
                    tipText2.visibility = View.GONE
                    tipText3.visibility = View.GONE
                    showAnimation("subg/t110_reset.pag")
                }
                SubDeviceModel.SENSOR_T310 -> {
                    secondaryButton.setTextColor(Color.WHITE)
                    secondaryButton.isEnabled = true
                    tipText1.setText(T310SensorGuide.T310InsulationTabGuide.resetPrompt)
                    tipText2.visibility = View.GONE
                    tipText3.visibility = View.GONE
                    showImage(T310SensorGuide.T310InsulationTabGuide.resetLedImage)
                }
                // The S200 buttons hide both buttons and the title, and show all three tip lines
                // for their reset steps.
                SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D -> {
                    primaryButton.visibility = View.GONE
                    secondaryButton.visibility = View.GONE
                    titleText.visibility = View.GONE
                    tipText1.setText(ButtonInfo.S200bInfo.resetStepOneText)
                    tipText2.setText(ButtonInfo.S200bInfo.resetStepTwoText)
                    tipText3.text = getString(R.string.subg_qs_reset_s200b_c)
                    // Production builds load the Kasa-styled animation asset; other builds load
                    // the default one.
                    showAnimation(if (ServiceKeys.isProduction()) "subg/s200b_reset_kasaui.pag" else "subg/s200b_reset.pag")
                }
                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (currentTime - lastClickTime >= 200L) {
            lastClickTime = currentTime
            when (v.id) {
                R.id.btn_next -> {
                    Sub1gOnboardingTracker.trackResetDeviceClickConfirmLedStatus(sharedViewModel.getCurrentModel().value())
                    // A new dialog is shown each time the click passes the 200 ms check, hosted by
                    // this fragment's child manager.
                    SubGCheckLEDStatusDialog().show(childFragmentManager, null)
                }
                R.id.btn_video -> {
                    Sub1gOnboardingTracker.trackResetClickWatchVideo(sharedViewModel.getCurrentModel().value())
                    // Opens the reset video, whereas the first guide screen opens the setup video.
                    SubDeviceUtils.openResetVideo(activity, sharedViewModel.getCurrentModel())
                }
                R.id.img_back -> {
                    sharedViewModel.postEvent(20002)
                }
            }
        }
    }

    private fun showAnimation(pagPath: String) {
        with(mBinding) {
            // Only one of the image and the animation is visible at a time; showImage does the
            // reverse.
            ivDeviceImage.visibility = View.GONE
            pagView.visibility = View.VISIBLE
            val file = PAGFile.Load(pagView.context?.assets, pagPath)
            pagView.setComposition(file)
            // A repeat count of 0 is passed to PAGView, which makes the animation loop.
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    private fun showImage(@DrawableRes resId: Int) {
        with(mBinding) {
            pagView.visibility = View.GONE
            ivDeviceImage.visibility = View.VISIBLE
            ivDeviceImage.setImageResource(resId)
        }
    }
}
