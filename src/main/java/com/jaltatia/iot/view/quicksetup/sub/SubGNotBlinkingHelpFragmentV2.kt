/*
 * Shows the LED-not-blinking help as one step of the sub-device quick-setup flow, reading the
 * device model from the shared view model rather than from arguments. After the view is created,
 * initView fills the reset hint and reset image. It then lets updateHelpViews override texts for
 * the T315 and T300 sensors and wires the bottom contact-us link to analytics. onClick either
 * moves on to the device-search step or posts a back event to the shared view model.
 */
package com.jaltatia.iot.view.quicksetup.sub

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.analytics4.Sub1gOnboardingTracker
import app.quicksetup.subdevice.ButtonInfo
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.databinding.FragmentSubgLedNotBlinkingHelpV2Binding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

class SubGNotBlinkingHelpFragmentV2 : SubGBaseFragment<FragmentSubgLedNotBlinkingHelpV2Binding, SubGBaseViewModel>() {

    fun initView() {
        // The reset hint and image come from the per-model device info; below, the button models
        // replace the image with an animation.
        val deviceInfo = SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel())
        binding.tvResetHint.setText(deviceInfo.resetHint)
        updateHelpViews()
        if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.BUTTON_S200B || sharedViewModel.getSubDeviceModel() == SubDeviceModel.BUTTON_S200D) {
            ButtonInfo.S200bInfo.setResetAnimation(binding.ivReset, this)
        } else {
            // The reset image is tied to viewLifecycleOwner, while the S200 animation above is
            // given the fragment itself.
            binding.ivReset.setDynamicImageResource(viewLifecycleOwner, deviceInfo.resetLedImage)
        }
        // Turns tvBottomTip into a contact-us link; a tap is only recorded through onAcceptClick.
        QuickSetupUtils.setContactUsText(requireActivity(), binding.tvBottomTip, sharedViewModel.getSubDeviceModel().value(), null) {
            onAcceptClick()
        }
    }

    override fun onClick(v: View?) {
        // Taps are not debounced here. btn_next opens the next step, and img_back hands navigation
        // to the shared view model.
        when(v?.id) {
            R.id.btn_next -> {
                // Production builds continue to a different searching-device screen tag than other
                // builds. Both tags are passed to activityCallback with no arguments.
                if (ServiceKeys.isProduction()) {
                    activityCallback.showFragment("SubGSearchingDeviceKasaFragment.TAG", null)
                } else {
                    activityCallback.showFragment("SubGSearchingDeviceFragment.TAG", null)
                }
            }
            R.id.img_back -> {
                // Back is not handled locally; event 20002 is posted for whatever observes the
                // shared view model.
                sharedViewModel.postEvent(20002)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs from here, after super.onViewCreated, each time the view is created.
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_led_not_blinking_help_v2
    }

    override fun createViewModel() : SubGBaseViewModel {
        // The empty view model is scoped to this fragment, while the device model comes from
        // sharedViewModel.
        return ViewModelProviders.of(this)[SubGEmptyViewModel::class.java]
    }

    private fun updateHelpViews() {
        // Called before the reset image and contact link are set, but after tvResetHint, so the
        // SENSOR_T315 hint below replaces the device-info one.
        when(sharedViewModel.getSubDeviceModel()) {
            SubDeviceModel.SENSOR_T315 -> {
                with(binding) {
                    tvTitle.setText(R.string.connection_icon_not_blinking)
                    tvTip1.setContent(getString(R.string.switch_check_battery_end))
                    tvTip2.setContent(getString(R.string.switch_check_battery_charged))
                    tvTip3.visibility = View.VISIBLE
                    tvTip3.setContent(getString(R.string.switch_reset_and_set_up_again))
                    tvResetHint.text = getString(
                        R.string.t315_reset,
                        5
                    )
                    // For T315 the confirm button asks the user to check whether the connection
                    // icon is blinking.
                    confirmButton.text = getString(R.string.subg_qs_check_connection_icon_blinking)
                }
            }
            // T300 only retitles, moves the battery-end check into tip2 and reveals tip3. Its
            // confirm button keeps the layout text.
            SubDeviceModel.SENSOR_T300 -> {
                with(binding) {
                    tvTitle.setText(R.string.led_is_off)
                    tvTip2.setContent(getString(R.string.switch_check_battery_end))
                    tvTip3.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    private fun onAcceptClick() {
        // Sends the model's value along with the contact-us click event.
        Sub1gOnboardingTracker.trackResetMoreHelpClickContactUs(sharedViewModel.getSubDeviceModel().value())
    }
}
