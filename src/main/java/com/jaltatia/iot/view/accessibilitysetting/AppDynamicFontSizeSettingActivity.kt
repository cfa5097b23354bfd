/*
 * Lets the user choose between following the system font size and a custom scale set on a slider.
 * loadFromPreferences copies the stored mode and scale twice, once as working values and once as
 * originals for comparison. Each mode click or slider commit updates the working values and calls
 * applyChangesIfNeeded, which saves only when they differ from the originals. Saving writes both
 * values, resets the font scale load and recreates every activity, so this screen restarts and
 * reloads its originals.
 */
package com.jaltatia.iot.view.accessibilitysetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.accessibility.AccessibilitySettings
import app.accessibility.ThemeColors
import app.common2.AppPreferences
import app.extensions.roundDouble
import app.extensions.roundFloat
import app.logging2.AppLog
import ranges.clampMax
import ranges.clampMin
import com.google.android.material.slider.Slider
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ActivityStackUtils
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.databinding.ActivityDynamicFontSizeSettingBinding
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

/**
 * 动态字体大小设置页面
 */
class AppDynamicFontSizeSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityDynamicFontSizeSettingBinding

    // 原始自定义动态字体大小状态，用于比较变化
    private var originalIsCustom: Boolean = false

    // 是否自定义动态字体大小
    private var isCustom: Boolean = false

    // 原始自定义动态字体大小，用于比较变化
    private var originalFontSize: Float = 1.0f

    // 自定义动态字体大小
    private var customFontSize: Float = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same early return as the accessibility screen: with SharedIntState.value 0 the layout is
        // never set.
        if (SharedIntState.value == 0) return
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
    }

    private val layoutId: Int
        get() = R.layout.activity_dynamic_font_size_setting

    /**
     * 初始化页面视图
     */
    private fun initView() {
        setSupportActionBar(binding.toolbar)
        setToolbarTitle(getString(R.string.me_dynamic_font_size_title))

        // Must run before the listeners and slider are set up, since updateSelectionState and
        // setupSlider read isCustom and customFontSize.
        loadFromPreferences()

        // 绑定点击事件
        bindClickListeners()

        bindGuideClick()

        applyInfoColor()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        updateSelectionState()

        binding.itemFollowSystem.setOnClickListener { view ->
            // 跟随系统
            isCustom = false
            updateSelectionState()
            // Switching mode saves at once when it differs from the original; for example, going
            // from custom back to follow-system saves immediately.
            applyChangesIfNeeded()
        }

        binding.itemCustom.setOnClickListener { view ->
            // 自定义字体大小
            isCustom = true
            updateSelectionState()
            applyChangesIfNeeded()
        }

        // The selected state given to accessibility services is read from each row when queried.
        binding.itemCustom.defaultDelegate().selected {
            binding.itemCustom.isSelected
        }
        binding.itemFollowSystem.defaultDelegate().selected {
            binding.itemFollowSystem.isSelected
        }
    }

    private fun applyInfoColor() {
        binding.itemFollowSystem.setItemInfoColor(ThemeColors.getSecondaryTextColor(this))
    }

    private fun bindGuideClick() {
        binding.fontSizeGuide.setOnClickListener { view ->
            // 增大字体大小教程
            val fragment =
                AppDynamicFontSizeGuideBottomFragment.newInstance()
            fragment.showSingle(supportFragmentManager)
        }
    }

    /**
     * 从设备数据中刷新状态
     */
    private fun loadFromPreferences() {
        isCustom = AccessibilitySettings.isBoldText
        originalIsCustom = AccessibilitySettings.isBoldText
        customFontSize = AccessibilitySettings.fontSize
        originalFontSize = AccessibilitySettings.fontSize

        AppLog.logVerboseTagged(
            TAG,
            "refreshDataFromSP\nmOriginalIsCustomFromSP = $originalIsCustom\nmIsCustomFromSP = $isCustom\nmOriginalCustomFontSizeFromSP = $originalFontSize\nmCustomFontSizeFromSP = $customFontSize"
        )
    }

    /**
     * 更新选择状态UI
     */
    private fun updateSelectionState() {
        // The rows are kept mutually exclusive: exactly one is selected and shows its arrow.
        binding.itemFollowSystem.isSelected = !isCustom
        binding.itemFollowSystem.setRightArrowVisible(!isCustom)

        binding.itemCustom.isSelected = isCustom
        binding.itemCustom.setRightArrowVisible(isCustom)

        setupSlider(binding.slider)
    }

    private fun setupSlider(slider: Slider) {

        // Maps a value v to (v - 1) / 5 + 0.8 at one decimal, e.g. 2 gives 1.0; the formatter set
        // at the end of this method replaces it.
        slider.setLabelFormatter { value ->
            ((value - 1) / 5 + 0.8).roundDouble(1).toString()
        }

        binding.customFontSizeContainer.isVisible = isCustom
        // Material Slider rejects a value outside its configured range or off its step, so the
        // stored scale has to fit the slider set up in the layout.
        slider.value = customFontSize

        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            // The scale is committed only when a drag ends, not on every value change.
            override fun onStopTrackingTouch(slider: Slider) {
                commitFontSize()
            }
        })

        // 无障碍服务下的增大、减小和朗读描述
        binding.clSlider.defaultDelegate().withScrollForwardAction {
            // The accessibility forward action steps by 0.2 and caps at 2, e.g. 1.9 becomes 2.0;
            // rounding to one decimal absorbs float error such as 1.2000001.
            slider.value = (slider.value + 0.2f).clampMax(2f).roundFloat(1)
            commitFontSize()
        }.withScrollBackwardAction {
            // The backward action floors at 0.8, e.g. 0.9 becomes 0.8.
            slider.value = (slider.value - 0.2f).clampMin(0.8f).roundFloat(1)
            commitFontSize()
        }.description {
            // Spoken as the title plus a percentage, e.g. 1.2 reads 120%, with the default string
            // appended at exactly 1.
            if (slider.value == 1f) {
                "${getString(R.string.me_dynamic_font_size_title)}${(slider.value * 100).toInt()}% ${
                    getString(R.string.alert_sound_default)
                }"
            } else {
                "${getString(R.string.me_dynamic_font_size_title)}${(slider.value * 100).toInt()}%"
            }

        }

        // The thumb label shows the percentage, e.g. 0.8 shows 80%, with the default string
        // appended at 1.
        slider.setLabelFormatter { value ->
            if (value == 1f) {
                "${(value * 100).toInt()}% ${
                    getString(R.string.alert_sound_default)
                }"
            } else {
                "${(value * 100).toInt()}%"
            }
        }

    }

    /**
     * 提交字体大小变更
     */
    private fun commitFontSize() {
        // Rounding to one decimal keeps float noise from the slider out of the comparison with
        // originalFontSize.
        val rounded = binding.slider.value.roundFloat(1)
        customFontSize = rounded

        AppLog.logVerboseTagged(TAG, "mCustomFontSizeFromSP = $customFontSize")

        applyChangesIfNeeded()
    }

    /**
     * 如果有变化，应用变更
     */
    private fun applyChangesIfNeeded() {
        // Saves when the mode changed; with an unchanged custom mode it saves only for a new
        // scale; with an unchanged follow-system mode slider moves are not saved.
        if (originalIsCustom != isCustom) {
            saveChanges()
        } else if (originalIsCustom) {
            if (customFontSize != originalFontSize) {
                saveChanges()
            }
        }
    }

    /**
     * 保存变更到设备数据
     */
    private fun saveChanges() {
        // Both values are written even in follow-system mode, so the last custom scale is kept.
        AppPreferences.setFontCustom(isCustom)

        AppPreferences.setFontScale(customFontSize)
        AccessibilitySettings.resetFontScaleLoad()
        // Recreation reruns onCreate, which reloads the originals, so later comparisons are
        // against the saved state.
        ActivityStackUtils.recreateAllActivities()
    }

    companion object {
        private const val TAG = "AppDynamicFontSizeSettingActivity"

        fun start(context: Context) {
            val intent = Intent(context, AppDynamicFontSizeSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
