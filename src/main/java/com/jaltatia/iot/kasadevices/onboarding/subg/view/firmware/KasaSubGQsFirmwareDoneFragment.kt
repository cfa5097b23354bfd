/*
 * Shows the result page of the SubG quick setup firmware step. It reads firmwareUpdateState and
 * the device model from the shared SubGViewModel, and uses them to pick the result animation,
 * title, subtitle, artwork and button labels. The primary button then routes to a page chosen by
 * model. onViewCreated runs its setup steps in a fixed order, and the TRV override at its end must
 * stay last so that it wins. For camera models it also asks an activity-scoped TapoCare view model
 * for a trial result while a loading dialog is shown, and the low-battery hint carries a
 * LowBatteryLinkSpan that calls back into this fragment.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware

import app.analytics4.Sub1gOnboardingTracker
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import avatar.SwitchAvatarUtils
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareDoneBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallTestDeviceFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareDoneViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camera.SubCameraTapoCareIntroduceViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.accessibility.ThemeColors

class KasaSubGQsFirmwareDoneFragment : KasaSubGBaseFragment<FragmentKasaSubgQsFirmwareDoneBinding, SubGQsFirmwareDoneViewModel>() {

    override fun getLayoutId() = R.layout.fragment_kasa_subg_qs_firmware_done

    /**
     * Scoped to this fragment, unlike the TapoCare view model below, which is fetched from the
     * activity.
     */
    override fun createViewModel(): SubGQsFirmwareDoneViewModel {
        return ViewModelProvider(this).get(SubGQsFirmwareDoneViewModel::class.java)
    }

    // 懒加载 TapoCare ViewModel
    private val tapoCareViewModel: SubCameraTapoCareIntroduceViewModel by lazy {
        // Lazy, so the activity-scoped view model is fetched on first use in checkTapoCareStatus.
        // Only camera models reach that point, so other models never create it.
        createTapoCareViewModel()
    }

    // 供 LowBatteryLinkSpan 读取共享的 SubGViewModel
    internal fun sharedSubGViewModel(): SubGViewModel = sharedViewModel

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_primary -> {
                // KE110 goes to its install-test page, KE100 and E100 go to display settings, and
                // every other model leaves through handleBackPress.
                when(sharedViewModel.getSubDeviceModel()) {
                    SubDeviceModel.TRV_KE110 -> navigateToFragment(KasaKE110InstallTestDeviceFragment::class.java)
                    SubDeviceModel.TRV_KE100,
                    SubDeviceModel.TRV_E100 -> navigateToFragment(KasaSubGDisplaySettingFragment::class.java)
                    else -> handleBackPress()
                }
                // Runs after the navigation call in every branch, so each primary tap is tracked
                // as a successful quick setup whatever the model.
                Sub1gOnboardingTracker.trackQuickSetupSucceeded(sharedViewModel)
            }
            R.id.button_secondary -> {
                openHubAddChildDevice()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.onPageShown()

        // 绑定 DataBinding
        binding.setClickListener(this)

        // 加载设备图片
        loadDeviceArtwork()

        // 设置 Low Battery 提示
        setupLowBatteryHint()

        // 根据设备类型设置主按钮文字
        updatePrimaryButtonText()

        // 根据固件升级状态更新结果显示
        updateResultText()

        // 设置次按钮可见性
        val secondaryButton = binding.buttonSecondary
        // Hidden under the same shouldHandleBackLocally() condition that gives the primary button
        // a guide label instead of Done.
        secondaryButton.visibility = if (shouldHandleBackLocally()) View.GONE else View.VISIBLE

        checkTapoCareStatus()

        // Runs after updatePrimaryButtonText and the visibility line above, so TRV models always
        // end with a Next label and no secondary button.
        if (sharedViewModel.getSubDeviceModel().isSubgTRV()) {
            binding.buttonPrimary.text = getString(R.string.button_next)
            binding.buttonSecondary.visibility = View.GONE
        }
    }

    /**
     * 检查 TapoCare 试用状态
     * 仅摄像头设备执行此检查
     */
    private fun checkTapoCareStatus() {
        // Non-camera models skip this, so the lazy TapoCare view model is never touched for them.
        if (sharedViewModel.getSubDeviceModel().isCamera()) {
            val iotDeviceId = sharedViewModel.getDeviceId()
            val deviceType = sharedViewModel.getDeviceType()?.deviceType
            // observeOn comes first so that doFinally closes the dialog on the main thread after
            // completion or error. The dialog opens on subscription, and subscribe() takes no
            // callbacks, so this chain only starts the check and drives the dialog.
            tapoCareViewModel.checkTrialResult(iotDeviceId, deviceType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> showLoadingDialog(disposable) }
                .doFinally { dismissLoadingDialog() }
                .subscribe()
        }
    }

    private fun showLoadingDialog(disposable: Disposable) {
        // Does nothing when the fragment has no activity.
        activity?.let {
            it.showMessageOrDefault()
        }
    }

    private fun dismissLoadingDialog() {
        dismissActiveDialog()
    }

    /**
     * 创建 TapoCare ViewModel（Activity 作用域）
     */
    private fun createTapoCareViewModel(): SubCameraTapoCareIntroduceViewModel {
        // Activity scope means this instance is shared with other screens of the same activity
        // rather than tied to this fragment's lifetime.
        return ViewModelProvider(requireActivity())
            .get(SubCameraTapoCareIntroduceViewModel::class.java)
    }

    override fun setupAccessibility() {
        binding.run {
            textTitle.defaultDelegate().asHeading()
            buttonPrimary.defaultDelegate().asButton()
            buttonSecondary.defaultDelegate().asButton()
        }
    }

    /**
     * 根据固件升级状态显示动画
     * @param status UpdateStatus
     */
    private fun showUpdateStatusAnimation(status: UpdateStatus) {
        // The helper maps the status to an animation path. The repeat count here is 0, unlike the
        // -1 set on the updating animation of the download page, and playback starts at once.
        val path = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(status)
        binding.viewAnimation.apply {
            setAnimation(path)
            repeatCount = 0
            playAnimation()
        }
    }

    private fun setupLowBatteryHint() {
        val lowBatteryText = getString(R.string.battery_please_replace_battery)
        // The phrase is appended after one space. For example, a 30-char hint and a 15-char phrase
        // give a 46-char text, with the phrase at indices 31 to 46.
        val hintText = "${getString(R.string.subg_qs_firmware_low_battery_hint)} $lowBatteryText"

        // indexOf returns the first match, so if the hint already contains the phrase, the span
        // covers that earlier copy.
        val startIndex = hintText.indexOf(lowBatteryText)
        if (startIndex == -1) {
            binding.tvReplaceBatteryHint.text = hintText
            return
        }

        val primaryColor = ThemeColors.getPrimaryColor(requireContext())
        val spannable = SpannableString(hintText)
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either edge.
        spannable.setSpan(
            LowBatteryLinkSpan(primaryColor, this),
            startIndex,
            startIndex + lowBatteryText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvReplaceBatteryHint.apply {
            text = spannable
            // LinkMovementMethod is what routes taps on the text to its clickable spans; without
            // it the phrase would not react.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun loadDeviceArtwork() {
        // KE110 gets its own background and large device art; every other model shares one pair of
        // assets.
        val imageAsset = when (sharedViewModel.getSubDeviceModel()) {
            SubDeviceModel.TRV_KE110 -> "svg/onboarding/background/kc_background_artwork.svg"
            else -> "svg/onboarding/background/kh100_background_artwork.svg"
        }
        binding.imageSvgBackground.setImageAsset(imageAsset)
        val deviceAsset = when (sharedViewModel.getSubDeviceModel()) {
            SubDeviceModel.TRV_KE110 -> "svg/onboarding/devicegraphics/ke110_device_artwork_big.svg"
            else -> "svg/onboarding/devicegraphics/ke100_device_artwork.svg"
        }
        binding.imageSvgForeground.setImageAsset(deviceAsset)
    }

    private fun updatePrimaryButtonText() {
        // The model's value() name is what SwitchAvatarUtils checks to tell switch models apart.
        val modelName = sharedViewModel.getSubDeviceModel().value()
        binding.buttonPrimary.setText(
            if (shouldHandleBackLocally()) {
                if (SwitchAvatarUtils.isSwitchModel(modelName)) {
                    getString(R.string.switch_install_guide_title)
                } else {
                    getString(R.string.light_strip_placement_guide)
                }
            } else {
                getString(R.string.common_done)
            }
        )
    }

    private fun updateResultText() {
        // The download page writes 0, 1, 2 or 3 here. -1 is the only state that hides the subtitle
        // and reveals the low-battery block. 0, 3 and any unlisted value fall through to the
        // success texts.
        when (sharedViewModel.firmwareUpdateState.get()) {
            -1 -> {
                showUpdateStatusAnimation(UpdateStatus.FAILED)
                binding.textTitle.setText(R.string.firmware_update_failed)
                binding.textSubtitle.visibility = View.GONE
                binding.llLowBattery.visibility = View.VISIBLE
            }
            1 -> { // FAILED - 固件升级失败
                showUpdateStatusAnimation(UpdateStatus.FAILED)
                binding.textTitle.setText(R.string.quicksetup_plug_firmware_fail_later)
                binding.textSubtitle.setText(R.string.quicksetup_plug_firmware_fail_later_unable)
            }
            2 -> {
                showUpdateStatusAnimation(UpdateStatus.SUCCEED)
                binding.textTitle.text = getString(R.string.subg_qs_firmware_ready_to_go)
                binding.textSubtitle.setText(R.string.subg_qs_firmware_firmware_installed_later_hint)
            }
            else -> { // SUCCEED (0) 或其他
                showUpdateStatusAnimation(UpdateStatus.SUCCEED)
                binding.textTitle.setText(R.string.quicksetup_success_all_congratulations)
                binding.textSubtitle.setText(R.string.quicksetup_plug_firmware_success_use)
            }
        }
    }
}
