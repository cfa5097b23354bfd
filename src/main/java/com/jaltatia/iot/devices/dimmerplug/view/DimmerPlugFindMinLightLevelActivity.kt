/*
 * Lets the user choose the lowest brightness the dimmer plug should use and previews each choice
 * on the device. loadData requests the current calibration status, and CalibrateBrightnessParams
 * arriving through the settings view model's firmwareLiveData set the starting level, falling back
 * to 80. Each level reported by the LightLevelAdjustView is stored in minLightLevel and sent to
 * the device as a calibration. At the same time, an indicator view moves to the matching height.
 * Next logs the chosen level and opens a second test dialog, while back starts a new dimming test
 * result screen with the same onboarding flag and quick setup bean.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logMinLightConfig
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityWifiSwitchFindMinLightLevelBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel
import com.jaltatia.iot.devices.wifiswitch.widget.LightLevelAdjustView
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class DimmerPlugFindMinLightLevelActivity :
    IoTMVVMBaseActivity<ActivityWifiSwitchFindMinLightLevelBinding>() {

    var fromOnboarding: Boolean = false
        private set
    var quickSetupBean: CommonQuickSetupBean? = null
        private set
    private var firmwareViewModel: QsFirmwareViewModel? = null
    /**
     * Stays -1 until a level is applied from calibration params or reported by the adjust view;
     * the step buttons, logging and accessibility text all read it.
     */
    private var minLightLevel = -1
    /**
     * Filled from mDeviceIdMD5 at the start of initView and used when logging the Next tap.
     */
    var deviceIdMD5Copy: String = ""
        private set

    companion object Launcher {

        fun createIntent(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean,
            quickSetupBean: CommonQuickSetupBean?,
        ) = Intent(context, DimmerPlugFindMinLightLevelActivity::class.java).apply {
            putExtra("device_id_md5", deviceIdMD5)
            putExtra("Extra.FromOnboarding", fromOnboarding)
            putExtras(Bundle().apply {
                putSerializable("common_quick_setup_bean", quickSetupBean)
            })
        }

    }

    /**
     * Created lazily on first access, using the same factory as the firmware view model.
     */
    private val settingsViewModel by lazy {
        ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(DimmerPlugSettingsViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_switch_find_min_light_level
    }

    override fun initData() {
        super.initData()
        fromOnboarding = intent?.getBooleanExtra("Extra.FromOnboarding", false) ?: false
        firmwareViewModel = ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(
            QsFirmwareViewModel::class.java
        )
        if (intent != null) {
            quickSetupBean =
                intent.extras?.getSerializable("common_quick_setup_bean") as CommonQuickSetupBean?
        }
    }

    override fun initView() {
        deviceIdMD5Copy = mDeviceIdMD5
        mBinding.run {
            ivNavBack.setOnClickListener {
                startActivity(
                    DimmerPlugDimmingTestResultActivity.Launcher.createIntent(this@DimmerPlugFindMinLightLevelActivity, mDeviceIdMD5, fromOnboarding, quickSetupBean)
                )
                finish()
            }
            SpannableTextUtils.setUnderlineText(tvWhatIsThis, getString(R.string.what_is_this))
            tvWhatIsThis.setOnClickListener {
                DimmerPlugWhatIsThisFragment().showSingle(supportFragmentManager)
            }
            // Two numbered steps joined by a newline, with the step number formatted into the
            // step_x string.
            val stepGuide = "${getString(R.string.dimming_calibration_step_x).format("1")} " + "${getString(R.string.p135_slowly_reduce_the_lights_brightness_tips1)}\n" + "${getString(R.string.dimming_calibration_step_x).format("2")} " + getString(R.string.slowly_reduce_the_lights_brightness_tips2)
            // Only the first '-' and the first '+' are found, so only those get coloured. If
            // either is missing, the text is shown without styling.
            val minusIndex = stepGuide.indexOf("-")
            val plusIndex = stepGuide.indexOf("+")
            if (minusIndex == -1 || plusIndex == -1) {
                tvTips1.text = stepGuide
            } else {
                // Highlight the "-" and "+" symbols that match the adjust buttons
                val styledText = SpannableString(stepGuide)
                val primaryBlue = ContextCompat.getColor(this@DimmerPlugFindMinLightLevelActivity, R.color.common_iot_main_blue)
                // Each span covers one character; for example, a '-' at index 12 is coloured from
                // 12 up to 13.
                styledText.setSpan(
                    ForegroundColorSpan(primaryBlue), minusIndex, minusIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                styledText.setSpan(
                    ForegroundColorSpan(primaryBlue), plusIndex, plusIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvTips1.text = styledText
            }
            btnNext.setOnClickListener {
                logMinLightConfig(deviceIdMD5Copy, minLightLevel.toString())
                DimmerPlugDimmingSecondTestFragment().showSingle(supportFragmentManager)
            }
            lightLevelAdjustView.setOnBrightnessChangeListener(object : LightLevelAdjustView.OnBrightnessChangeListener {
                override fun onDragStarted() {
                }

                // percent counts from the bottom while y counts from the top. With percent 0.25
                // and a height of 400 px, y is (1 - 0.25) * 400 = 300.
                override fun onBrightnessChanged(level: Int, percent: Float) {
                    val y = (1f - percent) * lightLevelAdjustView.height
                    setIndicatorPosition(y)
                    minLightLevel = level
                    // Every reported change sends a calibration with the new level and a fixed 99
                    // as the second value; the result is subscribed to but never read.
                    settingsViewModel.startCalibration(CalibrateBrightnessParams(minLightLevel, 99)).subscribe()
                }

                override fun onBrightnessDragged(percent: Float) {
                    val y = (1f - percent) * lightLevelAdjustView.height
                    setIndicatorPosition(y)
                }
            })
            btnDecrease.setOnClickListener {
                // Stepping stops at 1 and 80: at level 1 minus is ignored, and at 80 plus is
                // ignored. While the level is still -1, minus does nothing but plus still steps.
                if (minLightLevel > 1) lightLevelAdjustView.adjustBrightness(-1)
            }
            btnIncrease.setOnClickListener {
                if (minLightLevel < 80) lightLevelAdjustView.adjustBrightness(1)
            }
            // Posted so it runs after layout, when the adjust view's height is known rather than
            // 0.
            lightLevelAdjustView.post {
                setIndicatorPosition(lightLevelAdjustView.mSlidePercent * lightLevelAdjustView.height)
            }
        }
    }

    override fun configureForAccessibility() {
        // The description is built from minLightLevel; for example, 30 gives the title joined with
        // "30%".
        mBinding.lightLevelAdjustView.defaultDelegate().description {
            joinStrings(
                getString(R.string.hs220_qig_min_brightness_title),
                String.format("%s%%", minLightLevel.toString())
            )
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Do nothing
    }

    override fun loadData() {
        // Runs on the IO scheduler and reports back on the main thread. A message shows on
        // subscribe and a failure notice on error, and doFinally dismisses the dialog after both
        // success and error.
        settingsViewModel.getCalibrationStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doOnError { showCommonFailed() }
            .doFinally {
                dismissActiveDialog()
            }.subscribe()
    }

    override fun subscribeToViewModel() {
        settingsViewModel.firmwareLiveData.observe(this) {
            // Each emitted value resets the slider and the indicator through
            // applyCalibrationParams.
            applyCalibrationParams(it as CalibrateBrightnessParams?)
        }
    }

    private fun setIndicatorPosition(y: Float) {
        mBinding.run {
            // Subtracting half the indicator's height centres it on y instead of putting its top
            // edge there.
            indicatorView.translationY = y - indicatorView.height / 2f
        }
    }

    private fun applyCalibrationParams(params: CalibrateBrightnessParams?) {
        // A null params or a null min_threshold falls back to 80. For example, a threshold of 30
        // on a 400 px view places the indicator at (1 - 0.30) * 400 = 280.
        val minThreshold = params?.min_threshold ?: 80
        minLightLevel = minThreshold
        mBinding.lightLevelAdjustView.setBrightness(minLightLevel)
        setIndicatorPosition((1f - minLightLevel / 100f) * mBinding.lightLevelAdjustView.height)
    }
}
