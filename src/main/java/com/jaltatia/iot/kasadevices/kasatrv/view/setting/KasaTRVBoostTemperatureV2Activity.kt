/*
 * Lets the user choose a boost temperature between 20 and 30 ℃ and a boost duration from six fixed
 * lengths, then sends both to the device. The screen is set up in initView, and loadData asks the
 * view model to refresh device info. The reported values then arrive through the LiveData observed
 * in subscribeToViewModel and become both the defaults and the current selection. Picker changes
 * update only the selection, and refreshDisplay keeps the labels, picker positions and save action
 * in step. Tapping the save action sends the selection and closes the screen only if the update
 * succeeds.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.databinding.ActivityKasaTrvSetBoostTemperatureBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.BoostSettingHelpDialogFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import kotlinx.coroutines.launch
import app.logging2.AppLog
import app.accessibility.formatCelsius
import app.accessibility.formatMinutes
import app.accessibility.ThemeColors

class KasaTRVBoostTemperatureV2Activity :
    IoTMVVMBaseActivity<ActivityKasaTrvSetBoostTemperatureBinding>(),
    View.OnClickListener {

    /**
     * Built on first access because the factory needs mDeviceIdMD5 from the base activity.
     */
    private val viewModel by lazy { createViewModel() }
    private var navActionText: TextView? = null

    private val timeValues by lazy { createTimeValues() }

    private val tempValues by lazy { createTempValues() }

    /**
     * The defaults hold the last values the device reported, and the selections hold the user's
     * choice. Both pairs start equal, so saving stays disabled until one of them changes.
     */
    private var defaultTimeSeconds: Int = 1800
    private var defaultTemp: Int = 30
    private var selectedTimeSeconds: Int = 1800
    private var selectedTemp: Int = 30

    /**
     * navActionText is assigned in initView, so if this runs earlier the call chain does nothing.
     */
    override fun configureForAccessibility() {
        navActionText?.defaultDelegate()?.setButtonClassName()
    }

    override fun getLayoutId(): Int = R.layout.activity_kasa_trv_set_boost_temperature

    override fun initView() {
        navActionText = findViewById<TextView>(R.id.text_nav_action)
        navActionText?.setOnClickListener(this)

        mBinding.tvHowToStartBoost.apply {
            // The underline covers the whole string, from 0 to its length.
            text = SpannableString(getString(R.string.how_to_start_boost)).apply {
                setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setOnClickListener { showBoostHelp() }
        }

        mBinding.apply {
            titleBar.setTitleText(getString(R.string.trv_boost_settings))
            tvBoostGuideContent.text = getString(R.string.trv_boost_guide_v2)
            tvBoostSettingsTitle.text = getString(R.string.action_settings)

            // Only the settings block is shown on this screen.
            llBoostDuration.visibility = View.GONE
            llBoostSettings.visibility = View.VISIBLE

            llBoostTemp.setOnClickListener { toggleTempPicker() }
            llBoostTime.setOnClickListener { toggleTimePicker() }
        }

        setupTimePicker()
        setupTempPicker()
    }

    override fun loadData() {
        super.loadData()

        // The refreshed device does not come back from this call. It reaches the screen through
        // the LiveData observed in subscribeToViewModel.
        lifecycleScope.launch {
            try {
                DialogUtils.showLoading(this@KasaTRVBoostTemperatureV2Activity)
                viewModel.refreshDeviceInfo()
                DialogUtils.dismissLoading()
            } catch (e: Exception) {
                DialogUtils.dismissLoading()
                AppLog.logError("launchWithLoading error: " + e.stackTraceToString())
                DialogUtils.showToast(
                    this@KasaTRVBoostTemperatureV2Activity,
                    getString(R.string.common_operation_failed)
                )
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Every emission resets the selection to the reported values, so unsaved picker changes
        // are dropped whenever new device data arrives.
        viewModel.getSubDeviceLiveData().observe(this) { device: IoTSubDevice? ->
            device?.apply {
                // A null field keeps the previous value; for example, a null boostTime leaves 1800
                // s in place.
                defaultTemp = boostTemp?.toInt() ?: defaultTemp
                defaultTimeSeconds = boostTime ?: defaultTimeSeconds
                selectedTimeSeconds = defaultTimeSeconds
                selectedTemp = defaultTemp
            }
            // Runs even when the device is null, so the display still reflects the current fields.
            refreshDisplay()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_nav_action -> lifecycleScope.launch {
                try {
                    DialogUtils.showLoading(this@KasaTRVBoostTemperatureV2Activity)
                    // The temperature is sent multiplied by 10, so 25 ℃ is sent as 250, while the
                    // time is sent in seconds. The screen finishes only after the call returns; an
                    // exception keeps it open and shows a toast.
                    viewModel.updateBoostSettings(selectedTemp * 10, selectedTimeSeconds)
                    DialogUtils.dismissLoading()
                    finish()
                } catch (e: Exception) {
                    DialogUtils.dismissLoading()
                    AppLog.logError("launchWithLoading error: " + e.stackTraceToString())
                    DialogUtils.showToast(
                        this@KasaTRVBoostTemperatureV2Activity,
                        getString(R.string.common_operation_failed)
                    )
                }
            }
        }
    }

    // region private method


    private fun toggleTimePicker() {
        // Each tap flips the picker between shown and hidden.
        mBinding.pickerBoostTime.visibility = if (mBinding.pickerBoostTime.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun toggleTempPicker() {
        mBinding.pickerBoostTemp.visibility = if (mBinding.pickerBoostTemp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun showBoostHelp() {
        BoostSettingHelpDialogFragment().showSingle(supportFragmentManager)
    }

    private fun createViewModel(): TRVSettingsViewModel {
        val factory = IoTViewModelFactory(this, mDeviceIdMD5)
        return ViewModelProvider(this, factory)[TRVSettingsViewModel::class.java]
    }

    // region Time picker
    // Values in seconds: 600,1200,1800,2700,3600,7200 (display as minutes)
    private fun createTimeValues(): List<Int> = listOf(600, 1200, 1800, 2700, 3600, 7200)

    private fun setupTimePicker() {
        mBinding.pickerBoostTime.apply {
            // Shows the list in minutes as 10, 20, 30, 45, 60 and 120, in the same order as
            // timeValues, so a picker index is also a list index.
            updateDisplayedValues(timeValues.map { (it / 60).toString() }.toTypedArray())
            setHintText(getString(R.string.unit_minutes2))
            setWrapSelectorWheel(false)
            setOnValueChangedListener { _, _, newVal ->
                selectedTimeSeconds = timeValues[newVal]
                refreshDisplay()
                announceAccessibilityEvent(formatMinutes(getDisplayedNumber()))
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The description is computed when requested, so it reflects the picker's current
            // number.
            defaultDelegate().description { describeTime(this@apply) }
        }
    }

    private fun describeTime(h: NumberPickerView): String {
        return formatMinutes(h.getDisplayedNumber())
    }

    // endregion

    // region Temp picker
    // Values in ℃: 20..30
    private fun createTempValues(): List<Int> = (20..30).toList()

    private fun setupTempPicker() {
        mBinding.pickerBoostTemp.apply {
            // Eleven entries where index i shows 20 + i, so index 5 maps to 25 ℃.
            updateDisplayedValues(tempValues.map { it.toString() }.toTypedArray())
            setHintText("℃")
            setWrapSelectorWheel(false)
            setOnValueChangedListener { _, _, newVal ->
                selectedTemp = tempValues[newVal]
                refreshDisplay()
                announceAccessibilityEvent(
                    formatCelsius(getDisplayedNumber(), getDisplayedNumber())
                )
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            defaultDelegate().description { describeTemp(this@apply) }
        }
    }

    /**
     * Passes the displayed number for both arguments of formatCelsius.
     */
    private fun describeTemp(g: NumberPickerView): String {
        return formatCelsius(g.getDisplayedNumber(), g.getDisplayedNumber())
    }

    // endregion

    // Saving is only enabled when the selection differs from the device defaults.
    @SuppressLint("SetTextI18n")
    private fun refreshDisplay() {
        // Sets the summary labels, with the time converted to whole minutes, for example 2700 s
        // shows as 45.
        mBinding.tvBoostTemp.text = "${selectedTemp}℃"
        mBinding.tvBoostTime.text = getString(R.string.time_min, selectedTimeSeconds / 60)

        // Picker positions are found by searching each list for the selected value, for example
        // 1800 s gives index 2. This keeps the pickers in step when the selection comes from the
        // device.
        mBinding.pickerBoostTemp.setValue(tempValues.indexOf(selectedTemp))

        mBinding.pickerBoostTime.setValue(timeValues.indexOf(selectedTimeSeconds))

        // The save action is dimmed to 0.5 alpha and disabled while both selections match the
        // reported values. Changing either one enables it at full opacity.
        val isDefault = selectedTemp == defaultTemp && selectedTimeSeconds == defaultTimeSeconds
        navActionText?.apply {
            val primary = ThemeColors.getPrimaryColor(context)
            val tertiary = ThemeColors.getPrimaryTextColor(context)
            setTextColor(if (isDefault) tertiary else primary)
            setEnabled(!isDefault)
            alpha = if (isDefault) 0.5f else 1f
        }
    }

    // endregion
}
