/*
 * Shows the second pairing-mode step, which explains how to reset the sub-device, with per-model
 * instructions and media in the same layout as the first guide. updateGuideViews, run from
 * onViewCreated, retitles the screen and turns tvBottomTip into a clickable "LED is still off"
 * link that leads to more help. It also fills the guide lines, and for the S200 button models it
 * hides the confirm button and title. Debounced clicks then open a dialog to confirm the LED
 * status, open the reset video or post a back event to the shared view model.
 */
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
    /**
     * Last accepted click time in ms, shared by every button this fragment handles.
     */
    private var lastClickTime: Long = 0

    /**
     * Runs from the bottom-tip link: it tracks the tap, then opens the more-help step.
     */
    private fun onMoreHelpClick() {
        Sub1gOnboardingTracker.trackResetClickMoreHelp(sharedViewModel.getSubDeviceModel().value())
        activityCallback.showFragment("SubGMoreHelpFragment.TAG", null)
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
        with(binding) {
            tvTitle.setText(R.string.subg_qs_reset_device)
            // The confirm button gets next-step text here, but its colour and enabled state are
            // set only for T100, T110 and T310 below. Other models keep the layout's button state.
            btnCheckDevices.setText(R.string.subg_qs_check_status_btn_next)
            tvBottomTip.visibility = View.VISIBLE
            // tvBottomTip becomes an underlined link in the purple theme colour, and a tap on it
            // runs onMoreHelpClick.
            SpannableTextUtils.setClickableUnderlineText(tvBottomTip, getString(R.string.subg_qs_led_is_still_off), ContextCompat.getColor(requireContext(), R.color.common_iot_purple)) { onMoreHelpClick() }
            // Uses isInSensorButtonModelList, whereas the first guide uses isInSensorButtonModels.
            // Both use INVISIBLE, which keeps the view's space.
            pairingFailTroubleshoot.visibility = if (SubDeviceUtils.isInSensorButtonModelList(sharedViewModel.getSubDeviceModel())) View.VISIBLE else View.INVISIBLE
            when(sharedViewModel.getSubDeviceModel()) {
                SubDeviceModel.SENSOR_T100 -> {
                    btnCheckDevices.setTextColor(Color.WHITE)
                    btnCheckDevices.isEnabled = true
                    // 5 is formatted into the reset instruction, as it is for T110 below.
                    tvGuideA.text = getString(R.string.subg_qs_reset_t100, 5)
                    tvGuideB.visibility = View.GONE
                    tvGuideC.visibility = View.GONE
                    showAnimation(if (ServiceKeys.isProduction()) "subg/t100_reset_kasaui.pag" else "subg/t100_reset.pag")
                }
                SubDeviceModel.SENSOR_T110 -> {
                    btnCheckDevices.setTextColor(Color.WHITE)
                    btnCheckDevices.isEnabled = true
                    tvGuideA.text = getString(R.string.subg_qs_reset_t110, 5)
                    tvGuideB.visibility = View.GONE
                    tvGuideC.visibility = View.GONE
                    showAnimation("subg/t110_reset.pag")
                }
                // T310 shows its reset prompt and a still reset-LED image rather than an
                // animation.
                SubDeviceModel.SENSOR_T310 -> {
                    btnCheckDevices.setTextColor(Color.WHITE)
                    btnCheckDevices.isEnabled = true
                    tvGuideA.setText(T310SensorGuide.T310InsulationTabGuide.INSTANCE.resetPrompt)
                    tvGuideB.visibility = View.GONE
                    tvGuideC.visibility = View.GONE
                    showImage(T310SensorGuide.T310InsulationTabGuide.INSTANCE.resetLedImage)
                }
                // S200 buttons have no confirm step here. The button and title are hidden, and all
                // three guide lines hold reset steps.
                SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D -> {
                    btnCheckDevices.visibility = View.GONE
                    btnCheckDevices.visibility = View.GONE
                    tvTitle.visibility = View.GONE
                    tvGuideA.setText(ButtonInfo.S200bInfo.getResetStepOneText())
                    tvGuideB.setText(ButtonInfo.S200bInfo.getResetStepTwoText())
                    tvGuideC.text = getString(R.string.subg_qs_reset_s200b_c)
                    // Production builds load a separately named animation asset.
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
            // Clicks within 200 ms of the last accepted one are dropped without moving
            // lastClickTime.
            lastClickTime = currentTime
            when (v.id) {
                R.id.btn_next -> {
                    Sub1gOnboardingTracker.trackResetDeviceClickConfirmLedStatus(sharedViewModel.getSubDeviceModel().value())
                    // The LED-status dialog goes on childFragmentManager, so it belongs to this
                    // fragment rather than to the activity.
                    SubGCheckLEDStatusDialog().show(childFragmentManager, null)
                }
                R.id.btn_video -> {
                    Sub1gOnboardingTracker.trackResetClickWatchVideo(sharedViewModel.getSubDeviceModel().value())
                    // Opens the model's reset video, not the setup video used by the first guide.
                    SubDeviceUtils.openResetVideo(activity, sharedViewModel.getSubDeviceModel())
                }
                R.id.img_back -> {
                    // Back is delegated by posting event 20002 to the shared view model.
                    sharedViewModel.postEvent(20002)
                }
            }
        }
    }

    private fun showAnimation(pagPath: String) {
        with(binding) {
            ivDeviceImage.visibility = View.GONE
            pagView.visibility = View.VISIBLE
            val file = PAGFile.Load(pagView.context?.assets, pagPath)
            pagView.setComposition(file)
            // A repeat count of 0 keeps the reset animation looping.
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    /**
     * Hides the animation view and shows the given drawable instead; used for T310.
     */
    private fun showImage(@DrawableRes resId: Int) {
        with(binding) {
            pagView.visibility = View.GONE
            ivDeviceImage.visibility = View.VISIBLE
            ivDeviceImage.setImageResource(resId)
        }
    }
}
