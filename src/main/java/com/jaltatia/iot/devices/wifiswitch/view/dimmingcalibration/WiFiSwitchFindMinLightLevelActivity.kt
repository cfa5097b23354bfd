/*
 * Screen of the dimming calibration flow where the user sets the lowest brightness level for the
 * switch. loadData fetches the calibration through the view model behind a loading dialog, and
 * each observed calibrateParams value seeds brightnessLevel, the slider and the indicator
 * position. Every settled slider change writes the new minimum together with maxLightLevel back
 * through setCalibrateBrightnessParams. Next logs the level and opens a second test sheet, which
 * later calls backToAdjust or navigateToCalibrationComplete. Back always returns to the
 * maximum-level screen.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logMinLightConfig
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityWifiSwitchFindMinLightLevelBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.devices.wifiswitch.widget.LightLevelAdjustView
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import io.reactivex.disposables.Disposable
import quicksetup.switches.QuickSetupExitDialog
import quicksetup.switches.SwitchModelHelper
import app.accessibility.ThemeColors

/**
 * The device id comes from the base class as mDeviceIdMD5, and the onboarding flag, quick-setup
 * bean and max level come from the intent; all of them are passed on when navigating away.
 */
class WiFiSwitchFindMinLightLevelActivity :
    IoTMVVMBaseActivity<ActivityWifiSwitchFindMinLightLevelBinding>() {

    private var fromOnboarding = false
    private var quickSetupBean: CommonQuickSetupBean? = null
    /**
     * Stays -1 until the first calibrateParams value arrives; after that it is set from those
     * params or from the level the slider listener reports.
     */
    private var brightnessLevel: Int = -1
    private var deviceIdMd5: String = ""
    /**
     * Replaced in initData by the value read from the intent, so 80 only holds before that.
     */
    private var maxLightLevel: Int = 80

    /**
     * Built on first access, so the factory reads mDeviceIdMD5 then and not when the activity is
     * constructed.
     */
    private val viewModelLazy by lazy { createViewModel() }
    private val viewModel: WiFiSwitchSettingsViewModel
        get() = viewModelLazy

    private fun createViewModel(): WiFiSwitchSettingsViewModel {
        val factory = IoTViewModelFactory(this, mDeviceIdMD5)
        return ViewModelProvider(this, factory).get(WiFiSwitchSettingsViewModel::class.java)
    }

    /**
     * Recomputed on every read, so it always carries the current brightnessLevel.
     */
    private val accessibilityDescription: String
        get() = joinStrings(
            getString(R.string.hs220_qig_min_brightness_title),
            "${brightnessLevel}%"
        )

    override fun getLayoutId(): Int =
        R.layout.activity_wifi_switch_find_min_light_level

    override fun initData() {
        super.initData()
        fromOnboarding = SwitchModelHelper.isFromOnboarding(intent)
        quickSetupBean = SwitchModelHelper.getQuickSetupBean(intent)
        maxLightLevel = SwitchModelHelper.getMaxLightLevel(intent)
    }

    override fun initView() {
        deviceIdMd5 = mDeviceIdMD5

        with(mBinding) {
            tvTitle.text = getString(R.string.find_minimum_light_level)

            ivNavBack.setOnClickListener { onBackClick() }

            // The close button is only shown during onboarding, and it opens the quick-setup exit
            // dialog instead of closing directly.
            ivNavClose.apply {
                isVisible = fromOnboarding
                setOnClickListener { onHelpClick() }
            }

            tvWhatIsThis.setOnClickListener { onWhatIsThisClick() }

            tvStep1.text = getString(R.string.dimming_calibration_step_x, String.format("%d", 1))
            tvTips1.setText(R.string.slowly_reduce_the_lights_brightness_tips1)

            tvStep2.text = getString(R.string.dimming_calibration_step_x, String.format("%d", 2))

            val tips2 = getString(R.string.slowly_reduce_the_lights_brightness_tips2)
            // indexOf finds only the first occurrence of each sign; a sign missing from the
            // translated text gives -1, and its span is skipped below.
            val decreaseKeyIndex = tips2.indexOf("-")
            val increaseKeyIndex = tips2.indexOf("+")

            // 高亮提示文本中的 "-" 与 "+"
            val spannable = SpannableString(tips2)
            val color = ThemeColors.getPrimaryColor(this@WiFiSwitchFindMinLightLevelActivity)

            if (decreaseKeyIndex != -1) {
                // Each span covers exactly one character, from index up to index + 1.
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    decreaseKeyIndex,
                    decreaseKeyIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            if (increaseKeyIndex != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    increaseKeyIndex,
                    increaseKeyIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            tvTips2.text = spannable

            btnNext.setOnClickListener { onNextClick() }
            // The listener gets both the binding and the activity so it can move the indicator and
            // store the level on the activity.
            lightLevelAdjustView.setOnBrightnessChangeListener(BrightnessChangeListener(this, this@WiFiSwitchFindMinLightLevelActivity))
            btnDecrease.setOnClickListener { onDecreaseClick(this) }
            btnIncrease.setOnClickListener { onIncreaseClick(this) }
        }
    }

    override fun configureForAccessibility() {
        // The lambda is evaluated on demand, so the slider announces its title with the level
        // current at that moment.
        mBinding.lightLevelAdjustView.defaultDelegate().description {
            accessibilityDescription
        }
    }

    override fun subscribeToViewModel() {
        viewModel.calibrateParams.observe(this) { params ->
            applyCalibrationParams(params)
        }
    }

    override fun loadData() {
        // Work runs on the io scheduler and results arrive on the main thread; the dialog appears
        // on subscribe and is dismissed on completion, and an error shows the common failure
        // message.
        viewModel.calibrateBrightness
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                showLoading(disposable)
            }.doOnError { e ->
                handleLoadError(e)
            }.doOnComplete {
                hideLoading()
            }.subscribe()
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    private fun applyCalibrationParams(params: CalibrateBrightnessParams?) {
        // Null params, a null threshold, or a threshold at or above maxLightLevel fall back to
        // maxLightLevel: with a max of 80, a threshold of 30 gives 30 and 85 gives 80.
        brightnessLevel = params?.min_threshold?.toInt()?.takeIf { it < maxLightLevel }
            ?: maxLightLevel
        mBinding.lightLevelAdjustView.setRange(max = 80)
        mBinding.lightLevelAdjustView.setBrightness(brightnessLevel)
        // y is measured from the top of the slider: with a 400 px tall view, level 30 gives 400 ×
        // 0.7 = 280. Before layout the height is 0, so y is 0.
        updateIndicatorPosition(mBinding.lightLevelAdjustView.height * (1 - brightnessLevel / 100f))
    }

    private fun updateIndicatorPosition(y: Float) {
        mBinding.indicatorView.apply {
            val halfHeight = height / 2f
            // Shifting up by half its own height centers the indicator on y.
            translationY = y - halfHeight
        }
    }

    private fun showLoading(@Suppress("UNUSED_PARAMETER") disposable: Disposable) {
        this.showMessageOrDefault()
    }

    private fun hideLoading() {
        dismissActiveDialog()
    }

    private fun handleLoadError(@Suppress("UNUSED_PARAMETER") e: Throwable) {
        showCommonFailed()
    }

    private fun onHelpClick() {
        QuickSetupExitDialog.showExitDialog(this, quickSetupBean)
    }

    fun getDeviceIdMd5(): String {
        return deviceIdMd5
    }

    private fun onWhatIsThisClick() {
        WiFiSwitchWhatIsThisFragment().showSingle(supportFragmentManager)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * Back never pops normally: it starts the max light level screen with a slide-from-left
     * animation and finishes this one.
     */
    override fun onBackPressed() {
        navigateToMaxLightLevel()
    }

    fun navigateToMaxLightLevel() {
        WiFiSwitchFindMaxLightLevelActivity.start(this, mDeviceIdMD5, fromOnboarding, quickSetupBean)
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
        finish()
    }

    private fun onDecreaseClick(binding: ActivityWifiSwitchFindMinLightLevelBinding) {
        // Level 1 is the floor for the minus button. Only the slider is changed here;
        // brightnessLevel itself is written in BrightnessChangeListener.
        if (brightnessLevel > 1) {
            binding.lightLevelAdjustView.adjustBrightness(-1)
        }
    }

    private fun onIncreaseClick(binding: ActivityWifiSwitchFindMinLightLevelBinding) {
        // The plus button never raises the minimum past maxLightLevel.
        if (brightnessLevel < maxLightLevel) {
            binding.lightLevelAdjustView.adjustBrightness(1)
        }
    }

    private fun onNextClick() {
        // The second test sheet opens over this activity, which stays alive for the backToAdjust
        // and navigateToCalibrationComplete callbacks.
        logMinLightConfig(deviceIdMd5, brightnessLevel.toString())
        WiFiSwitchDimmingSecondTestFragment.show(supportFragmentManager)
    }

    /** Back from the second test to adjusting: the level chosen so far is applied to the device again. */
    fun backToAdjust() {
        viewModel.setCalibrateBrightnessParams(CalibrateBrightnessParams(brightnessLevel, maxLightLevel)).subscribe()
    }

    fun navigateToCalibrationComplete() {
        // Only maxLightLevel is passed on; the minimum was already sent through the view model on
        // each slider change.
        WiFiSwitchCalibrationCompleteActivity.start(
            this@WiFiSwitchFindMinLightLevelActivity,
            mDeviceIdMD5,
            fromOnboarding,
            maxLightLevel,
            quickSetupBean
        )
        finish()
    }

    /**
     * Nested inside the activity, so it can read and write the activity's private brightnessLevel,
     * maxLightLevel and viewModel.
     */
    private class BrightnessChangeListener(
        private val binding: ActivityWifiSwitchFindMinLightLevelBinding,
        private val activity: WiFiSwitchFindMinLightLevelActivity
    ) : LightLevelAdjustView.OnBrightnessChangeListener {
        override fun onDragStarted() {}

        /**
         * normalizedValue works as a 0–1 fraction: 0.3 puts the indicator 70% of the slider height
         * down from the top.
         */
        override fun onBrightnessChanged(newLevel: Int, normalizedValue: Float) {
            val y = binding.lightLevelAdjustView.height * (1 - normalizedValue)
            activity.updateIndicatorPosition(y)
            activity.brightnessLevel = newLevel

            // 同步用户滑条调节的最小亮度
            activity.viewModel.setCalibrateBrightnessParams(CalibrateBrightnessParams(activity.brightnessLevel, activity.maxLightLevel))
                .subscribe()
        }

        /**
         * While dragging, only the indicator follows; no level is stored and nothing is sent until
         * onBrightnessChanged.
         */
        override fun onBrightnessDragged(normalizedValue: Float) {
            val y = binding.lightLevelAdjustView.height * (1 - normalizedValue)
            activity.updateIndicatorPosition(y)
        }
    }

    /**
     * Intent extras use fixed string keys, and the receiving side has to read those same keys
     * back.
     */
    companion object Launcher {
        fun launch(context: Context, deviceIdMD5: String, fromOnboarding: Boolean, maxLightLevel: Int, bean: CommonQuickSetupBean?) {
            val intent = Intent(context, WiFiSwitchFindMinLightLevelActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra("Extra.FromOnboarding", fromOnboarding)
                putExtra("common_quick_setup_bean", bean)
                putExtra("max_light_level", maxLightLevel)
            }
            context.startActivity(intent)
        }
    }
}
