/*
 * Shows the last quick-setup page after a sub-device firmware step. It picks the title, tip, image
 * and restart row from the shared view model's firmwareUpdateState, which the previous page writes
 * before it navigates here. onViewCreated fills every view once from that state and the sub-device
 * model, and nothing re-renders them later. The battery hint carries a link span that opens a
 * device dialog. For camera devices a one-shot trial check also runs on an activity-scoped view
 * model.
 */
package com.jaltatia.iot.view.quicksetup.sub

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.Utils.LinkSpanHelper
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareDoneBinding
import com.jaltatia.iot.devicefeature.firmware.errorstatus.createRestartGuideFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareDoneViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camera.SubCameraTapoCareIntroduceViewModel
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import avatar.SwitchAvatarUtils
import app.belvilor.DeviceDialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class SubGQsFirmwareDoneFragment : SubGBaseFragment<FragmentSubgQsFirmwareDoneBinding, SubGQsFirmwareDoneViewModel>() {

    /**
     * Scoped to the activity rather than this fragment, so other fragments in the same activity
     * get the same instance. Lazy creation puts off requireActivity() until first use, which
     * happens only for camera devices.
     */
    private val tapoCareViewModel by lazy { createTapoCareViewModel(this) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_qs_firmware_done
    }

    override fun createViewModel(): SubGQsFirmwareDoneViewModel {
        return ViewModelProvider(this).get(SubGQsFirmwareDoneViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_restart_device -> showErrorStatusSheet()
            R.id.tv_add_device -> navigateToAddChild()
            R.id.btn_done -> proceed()
            R.id.btn_secondary -> onFlowFinished()
        }
    }

    /**
     * Status and button text are read only here, so firmwareUpdateState must be set before this
     * fragment's view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityCallback.onPageShown()
        setupBatteryHint()
        updateButtonText()
        updateStatusViews()
        // Uses the same hasTapoCare() condition that picks the main button text in
        // updateButtonText.
        binding.btnSecondary.visibility = if (hasTapoCare()) View.VISIBLE else View.GONE
        binding.tvRestartDevice.paintFlags= Paint.UNDERLINE_TEXT_FLAG
        subscribeTapoCareIntro()
    }

    private fun subscribeTapoCareIntro() {
        // Only camera models run the trial check, and its result is used only through the error
        // and finally callbacks.
        if (sharedViewModel.getSubDeviceModel().isCamera) {
            tapoCareViewModel.checkTrialResult(sharedViewModel.getDeviceId(), sharedViewModel.getDeviceType()?.deviceType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    activity?.showCommonFailed()
                }.doFinally {
                    dismissActiveDialog()
                }.subscribe()
        }
    }

    private fun setupBatteryHint() {
        val mSpecialPart = getString(R.string.battery_please_replace_battery)
        // The link phrase is appended after a space, so indexOf normally finds it at the end. For
        // example, the hint "Battery low." (12 chars) gives a start of 13 and, for a 15-char
        // phrase, an end of 28. The brand word is replaced before measuring, so the positions
        // match the text shown.
        val mEntirePart = getString(R.string.subg_qs_firmware_low_battery_hint).replace("Kasa", "Tapo") + " " + mSpecialPart
        val mStartPosition = mEntirePart.indexOf(mSpecialPart)
        // If the phrase is not found, the text is shown with no link.
        if (mStartPosition != -1) {
            val mEndPosition = mStartPosition + mSpecialPart.length
            val mColor = ContextCompat.getColor(requireContext(), R.color.common_iot_purple)
            binding.tvReplaceBatteryHint.run {
                text = SpannableString(mEntirePart).apply {
                    setSpan(ColorLinkSpan(mColor, this@SubGQsFirmwareDoneFragment), mStartPosition, mEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // LinkMovementMethod routes touches on the text to the span's onClick. Without it
                // the phrase is coloured but does nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            binding.tvReplaceBatteryHint.text = mEntirePart
        }
        binding.tvUpdateLaterHint.text = getString(R.string.subg_qs_firmware_continue_use_and_update_later)
            .replace("Kasa", "Tapo")
    }

    private fun showErrorStatusSheet() {
        // The guide opens as a sheet only when the factory returns a BaseBottomSheetFragment. Any
        // other result is dropped and the tap has no effect.
        createRestartGuideFragment(sharedViewModel.getSubDeviceModel().value(), true).let {
            if (it is BaseBottomSheetFragment<*>) {
                it.showSingle(childFragmentManager)
            }
        }
    }

    private fun createTapoCareViewModel(fragment: SubGQsFirmwareDoneFragment): SubCameraTapoCareIntroduceViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(SubCameraTapoCareIntroduceViewModel::class.java)
    }

    private fun updateButtonText() {
        val deviceResult = sharedViewModel.getSubDeviceModel().value()
        // Example: with hasTapoCare() true, a non-switch model and needsIxvaFen() false, the
        // button shows the placement-guide string. With hasTapoCare() false it always shows the
        // done string.
        val buttonText = when {
            hasTapoCare() -> when {
                SwitchAvatarUtils.isSwitchModel(deviceResult) -> getString(R.string.switch_install_guide_title)
                needsIxvaFen() -> getString(R.string.common_next)
                else -> getString(R.string.light_strip_placement_guide)
            }
            else -> getString(R.string.common_done)
        }
        binding.btnDone.text = buttonText
    }

    private fun updateStatusViews() {
        // Only 2 shows the restart row. Only -1 hides the second tip and shows the low-battery
        // block. Any value other than -1, 1 or 2 takes the last branch.
        when (sharedViewModel.firmwareUpdateState.get()) {
            -1 -> { // Update failed
                binding.tvTitle.setText(R.string.firmware_update_failed)
                binding.tvTip2.visibility = View.GONE
                binding.llLowBattery.visibility = View.VISIBLE
                binding.imageDevice.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).updateFailImage)
                binding.llRestart.visibility = View.GONE
            }
            1 -> { // Fail and reinstall later
                binding.tvTitle.setText(R.string.quicksetup_plug_firmware_fail_later)
                binding.tvTip2.text = getString(R.string.quicksetup_plug_firmware_fail_later_unable)
                    .replace("Kasa", "Tapo")
                binding.imageDevice.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).updateFailImage)
                binding.llRestart.visibility = View.GONE
            }
            2 -> { // Ready to go
                binding.tvTitle.setText(R.string.subg_qs_firmware_ready_to_go)
                binding.tvTip2.text = getString(R.string.subg_qs_firmware_firmware_installed_later_hint)
                    .replace("Kasa", "Tapo")
                binding.imageDevice.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).completeUpdateImage)
                binding.llRestart.visibility = View.VISIBLE
            }
            else -> { // Default success
                binding.tvTitle.setText(R.string.quicksetup_success_all_congratulations)
                binding.tvTip2.text = getString(R.string.quicksetup_plug_firmware_success_use)
                    .replace("Kasa", "Tapo")
                binding.imageDevice.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).completeUpdateImage)
                binding.llRestart.visibility = View.GONE
            }
        }
    }

    /**
     * The same colour is passed for both colour arguments. The fragment reference gives onClick
     * access to the shared view model and the child fragment manager for the dialog.
     */
    inner class ColorLinkSpan(color: Int, private val fragment: SubGQsFirmwareDoneFragment) : LinkSpanHelper.PressableLinkSpan(color, color, true) {
        override fun onClick(view: View) {
            DeviceDialogUtils.showDialogForDeviceId(fragment.sharedViewModel.getSubDeviceModel().value(), fragment.childFragmentManager)
        }
    }

    companion object
}
