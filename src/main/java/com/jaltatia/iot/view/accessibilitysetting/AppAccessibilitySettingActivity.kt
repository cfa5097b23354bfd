/*
 * Shows the accessibility settings screen with a font size row and a high contrast switch.
 * onCreate sets the layout and wires both rows. onResume then rewrites the font size label each
 * time the screen returns, so a value chosen on the font size screen appears after navigating
 * back. Toggling high contrast stores the choice, resets the contrast load in
 * AccessibilitySettings and recreates every activity so the theme applies.
 */
package com.jaltatia.iot.view.accessibilitysetting

import android.os.Bundle
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import app.accessibility.AccessibilitySettings
import app.common2.AppPreferences
import app.logging2.AppLog
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ActivityStackUtils
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.databinding.ActivityAppAccessibilitySettingBinding
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

/**
 * 辅助功能设置页面
 * 包含：字体大小、高对比度等辅助功能开关
 */
class AppAccessibilitySettingActivity : BaseActivity() {

    private lateinit var binding: ActivityAppAccessibilitySettingBinding

    // 记录当前是否为自定义字体
    private var isCustomTheme = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When SharedIntState.value is 0 no content is set and binding stays uninitialized, which
        // is why onResume checks isInitialized before touching views.
        if (SharedIntState.value == 0) return
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!::binding.isInitialized) return
        refreshFontSizeLabel()
    }

    private val layoutId: Int
        get() = R.layout.activity_app_accessibility_setting

    /**
     * 初始化视图
     */
    private fun initView() {
        setSupportActionBar(binding.toolbar)
        setToolbarTitle(getString(R.string.me_accessibility_settings_title))

        val itemFontSize = binding.itemFontSize
        // Announced as a button whose description joins the title with the label text, read when
        // the description is requested, so it matches the last refreshFontSizeLabel.
        itemFontSize.defaultDelegate().asButton().description {
            joinStrings(
                getString(R.string.me_dynamic_font_size_title),
                binding.tvFontSizeValue.text.toString()
            )
        }
        itemFontSize.setOnClickListener { view ->
            AppDynamicFontSizeSettingActivity.start(itemFontSize.context)
        }

        bindHighContrastSwitch()

        val itemHighContrast = binding.itemHighContrast
        // Reported to accessibility services as a Switch, with its checked state read from the
        // inner switch so row and switch announce one state.
        itemHighContrast.defaultDelegate().withClassName(Switch::class.java.name)
            .description {
                joinStrings(getString(R.string.me_high_contrast_title))
            }.checkedState {
                binding.switchHighContrast.isChecked
            }
        itemHighContrast.setOnClickListener { view ->
            if (isTalkBackEnabled(itemHighContrast.context)) {
                binding.switchHighContrast.performClick()
            }
        }
    }

    /**
     * 绑定高对比度开关
     */
    private fun bindHighContrastSwitch() {
        // The initial state is set before the listener is attached, so this assignment does not
        // reach the save path.
        binding.switchHighContrast.isChecked = AccessibilitySettings.isAccessibilityEnabled

        // Only changes flagged fromUser are saved; the two branches differ only in the stored
        // value and the log text.
        binding.switchHighContrast.setOnUserCheckedChangeListener { button, isChecked, fromUser ->
            if (fromUser) {
                if (isChecked) {
                    AppLog.logVerboseTagged(TAG, "highContrast theme change true")
                    AppPreferences.setThemeHighContrast(true)
                    AccessibilitySettings.resetContrastLoad()
                    // Recreating all activities makes every screen, this one included, reload with
                    // the new contrast setting.
                    ActivityStackUtils.recreateAllActivities()
                } else {
                    AppLog.logVerboseTagged(TAG, "highContrast theme change false")
                    AppPreferences.setThemeHighContrast(false)
                    AccessibilitySettings.resetContrastLoad()
                    ActivityStackUtils.recreateAllActivities()
                }
            }
        }
    }

    /**
     * 刷新字体大小标签
     */
    private fun refreshFontSizeLabel() {
        // The label reads custom when AccessibilitySettings.isBoldText is true, otherwise
        // follow-system.
        isCustomTheme = AccessibilitySettings.isBoldText

        val text = if (isCustomTheme)
            getString(R.string.common_custom)
        else
            getString(R.string.appearance_setting_follow_sys)
        binding.tvFontSizeValue.text = text
    }

    companion object {
        private const val TAG = "AppAccessibilitySettingActivity"
    }
}
