/*
 * Lets the user pick the maximum brightness for dimming calibration and then passes it to the
 * minimum-level screen. loadData subscribes to the view model's calibrateBrightness stream off the
 * main thread and shows a progress dialog while it runs. Observing calibrateParams seeds the
 * slider with the stored max_threshold, which defaults to 80. Each settled slider change stores
 * the level in maxLightLevel and sends it to the device. The plus and minus buttons, the
 * accessibility text and the Next button all read that field. Back launches the result screen
 * again rather than returning to the previous screen.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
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
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import quicksetup.switches.QuickSetupExitDialog
import quicksetup.switches.SwitchModelHelper
import app.accessibility.ThemeColors

class WiFiSwitchFindMaxLightLevelActivity : IoTMVVMBaseActivity<ActivityWifiSwitchFindMinLightLevelBinding>() {

    private var fromOnboarding: Boolean = false
    private var quickSetupBean: CommonQuickSetupBean? = null
    /**
     * -1 means no level is known yet. In that state the decrease button does nothing (-1 > 80 is
     * false), the increase button still works, and Next falls back to 80.
     */
    private var maxLightLevel: Int = -1
    private var deviceIdMD5: String = ""

    /**
     * The view model is built lazily on first use, so mDeviceIdMD5 is read at that moment and
     * handed to the factory.
     */
    private val viewModel by lazy { createViewModel() }

    private fun createViewModel(): WiFiSwitchSettingsViewModel {
        return ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(WiFiSwitchSettingsViewModel::class.java)
    }

    companion object FindMaxLightLevelLauncher {
        fun start(context: Context, deviceIdMD5: String, fromOnboarding: Boolean, quickSetupBean: CommonQuickSetupBean?) {
            val intent = Intent(context, WiFiSwitchFindMaxLightLevelActivity::class.java).also {
                it.putExtra("device_id_md5", deviceIdMD5)
                it.putExtra("Extra.FromOnboarding", fromOnboarding)
                it.putExtra("common_quick_setup_bean", quickSetupBean)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        // The minimum-level layout is reused here; initView overwrites its title, label and button
        // texts.
        return R.layout.activity_wifi_switch_find_min_light_level
    }

    override fun initData() {
        super.initData()
        fromOnboarding = SwitchModelHelper.isFromOnboarding(intent)
        quickSetupBean = SwitchModelHelper.getQuickSetupBean(intent)
    }

    override fun initView() {
        deviceIdMD5 = mDeviceIdMD5

        mBinding.tvTitle.setText(R.string.find_maximum_light_level)
        mBinding.tvTitleLabel.setText(R.string.maximum_light_level)
        mBinding.btnNext.text = getString(R.string.common_next)

        mBinding.ivNavBack.setOnClickListener {
            onBackClicked()
        }
        // The close icon appears only during onboarding, and it opens the quick-setup exit dialog.
        mBinding.ivNavClose.visibility = if (fromOnboarding) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.ivNavClose.setOnClickListener {
            onHelpClicked()
        }
        // Production builds swap in other icons and the theme's primary color for the link.
        if (ServiceKeys.isProduction()) {
            mBinding.ivReduce.setImageResource(R.drawable.ic_reduce_kasa)
            mBinding.ivAdd.setImageResource(R.drawable.ic_add_kasa)
            mBinding.tvWhatIsThis.setTextColor(ThemeColors.getPrimaryColor(this))
        }
        mBinding.tvWhatIsThis.setOnClickListener {
            showWhatIsThis()
        }

        mBinding.tvStep1.text = getString(R.string.dimming_calibration_step_x, String.format("%d", 1))
        mBinding.tvTips1.setText(R.string.slowly_increase_the_lights_brightness_tips1)

        mBinding.tvStep2.text = getString(R.string.dimming_calibration_step_x, String.format("%d", 2))
        val sourceTips2 = getString(R.string.slowly_increase_the_lights_brightness_tips2)
        // Colors only the first '-' and the first '+' in the tip, one character each. For example,
        // in "tap - or +" both signs turn blue; if a sign is missing, its span is skipped.
        val firstIndex = sourceTips2.indexOf("-")
        val lastIndex = sourceTips2.indexOf("+")
        val spannableString = SpannableString(sourceTips2)
        val color = ContextCompat.getColor(this, R.color.common_iot_main_blue)
        if (firstIndex != -1) {
            spannableString.setSpan(ForegroundColorSpan(color), firstIndex, firstIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (lastIndex != -1) {
            spannableString.setSpan(ForegroundColorSpan(color), lastIndex, lastIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        mBinding.tvTips2.text = spannableString

        mBinding.btnNext.setOnClickListener {
            onNextClicked()
        }

        mBinding.lightLevelAdjustView.setOnBrightnessChangeListener(object : LightLevelAdjustView.OnBrightnessChangeListener {
            override fun onDragStarted() {
                // no need
            }

            override fun onBrightnessChanged(level: Int, ratio: Float) {
                // The handle's y position is height times (1 - ratio). With a height of 400 and a
                // ratio of 0.25, y is 300, so a higher ratio moves the handle up.
                updateSliderPosition(mBinding.lightLevelAdjustView.height * (1 - ratio))
                maxLightLevel = level
                // The level goes in the second constructor slot, with null in the first. The
                // result of the call is not observed here.
                viewModel.setCalibrateBrightnessParams(CalibrateBrightnessParams(null, maxLightLevel))
                    .subscribe()
            }

            override fun onBrightnessDragged(ratio: Float) {
                // While dragging, only the handle moves; the stored level and the device update
                // wait for onBrightnessChanged.
                updateSliderPosition(mBinding.lightLevelAdjustView.height * (1 - ratio))
            }
        })

        mBinding.btnDecrease.setOnClickListener {
            // Single steps are refused once the last known level reaches 80 (decrease) or 100
            // (increase).
            if (maxLightLevel > 80) {
                mBinding.lightLevelAdjustView.adjustBrightness(-1)
            }
        }

        mBinding.btnIncrease.setOnClickListener {
            if (maxLightLevel < 100) {
                mBinding.lightLevelAdjustView.adjustBrightness(1)
            }
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun subscribeToViewModel() {
        viewModel.calibrateParams.observe(this) { data ->
            maxLightLevel = data?.max_threshold ?: 80
            mBinding.lightLevelAdjustView.setRange(80)
            mBinding.lightLevelAdjustView.setBrightness(maxLightLevel)
            // Here the ratio is derived as level / 100. For example, level 90 with a height of 400
            // gives y 40.
            updateSliderPosition(mBinding.lightLevelAdjustView.height * (1 - maxLightLevel / 100f))
        }
    }

    // Centers the handle vertically on the given y position
    private fun updateSliderPosition(y: Float) {
        // Subtracting half the handle's height centers it: a 40-pixel handle at y 300 gets
        // translationY 280.
        val offset = mBinding.sliderHandle.height / 2f
        mBinding.sliderHandle.translationY = y - offset
    }

    override fun loadData() {
        // The progress dialog shows on subscribe, a failure message shows on error, and doFinally
        // dismisses the dialog in both the success and error cases.
        viewModel.calibrateBrightness
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showMessageOrDefault()
            }.doOnError {
                showCommonFailed()
            }.doFinally {
                dismissActiveDialog()
            }.subscribe()
    }

    override fun configureForAccessibility() {
        // maxLightLevel is read inside the lambda, so each evaluation uses the field's value at
        // that moment.
        mBinding.lightLevelAdjustView.defaultDelegate().description {
            joinStrings(
                getString(R.string.desc_maximum_brightness),
                "${maxLightLevel}%"
            )
        }
    }

    override fun onBackPressed() {
        // Back always goes to the result screen, even outside onboarding, and this screen is
        // finished.
        WiFiSwitchDimmingTestResultActivity.DimmingTestResultLauncher.start(
            this, mDeviceIdMD5, fromOnboarding, quickSetupBean)
        overridePendingTransition(
            R.anim.push_in_from_left,
            R.anim.push_out_to_right
        )
        finish()
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onHelpClicked() {
        QuickSetupExitDialog.showExitDialog(this, quickSetupBean)
    }

    private fun showWhatIsThis() {
        val fragment = WiFiSwitchWhatIsThisFragment()
        fragment.showSingle(supportFragmentManager)
    }

    private fun onNextClicked() {
        goToFindMinLightLevel()
    }

    private fun goToFindMinLightLevel() {
        // Levels outside 80..100 fall back to 80
        val startLight = if (maxLightLevel in 80..100) maxLightLevel else 80
        WiFiSwitchFindMinLightLevelActivity.launch(
            this, mDeviceIdMD5, fromOnboarding, startLight, quickSetupBean)
        finish()
    }
}
