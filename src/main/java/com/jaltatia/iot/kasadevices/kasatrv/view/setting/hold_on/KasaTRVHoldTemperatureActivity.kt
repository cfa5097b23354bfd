/*
 * Lets the user choose how long a thermostat hold lasts: until the next schedule (stored as 0),
 * until resumed manually (999), or a listed number of minutes picked on a wheel. The wheel is
 * shown only while the timed radio button is checked. The first hold-duration value from the view
 * model sets both the saved and selected values and checks the matching radio button. Later
 * selections reach selectedTemperature only through the selected-hold-duration observer. The nav
 * action stays disabled and dimmed while the selection equals the saved value; tapping it saves
 * the selection in a coroutine and closes the screen on success.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting.hold_on

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.accessibility.formatMinutes
import app.accessibility.ThemeColors
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaTrvSetHoldTemperatureBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.disableCheckedRadioClicks
import com.jaltatia.libbaseui.utils.accessibility.setRadioButtonsDelegates
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import kotlinx.coroutines.launch

class KasaTRVHoldTemperatureActivity: IoTMVVMBaseActivity<ActivityKasaTrvSetHoldTemperatureBinding>(
), TPRadioButton.OnCheckStateChangeListener, View.OnClickListener {

    private var navAction: TextView? = null
    private var savedTemperature = 0
    /**
     * The nav action is enabled only while this differs from savedTemperature, so the two start
     * equal and are both reset by the first hold-duration value.
     */
    private var selectedTemperature = savedTemperature
    private val sensorGroup by lazy {
        mBinding.rgSensor
    }
    private val minuteOptions by lazy { buildMinuteOptions() }
    /**
     * Picker positions are indices into this list of 31 values. For example, index 12 is 75, the
     * first value after 60.
     */
    private fun buildMinuteOptions(): List<Int> = buildList {
        // 5~60min，step 5 → 5,10,...,60
        for (v in 5..60 step 5) add(v)
        // 75~3h，step 15 → 75,90,105,120,135,150,165,180
        for (v in 75..180 step 15) add(v)
        // 3.5h~5h，step 30 → 210,240,270,300
        for (v in 210..300 step 30) add(v)
        // 6h~12h，step 1h → 360,420,...,720
        for (v in 360..720 step 60) add(v)
    }
    /**
     * Built on first use with a factory given mDeviceIdMD5; ViewModelProvider hands back the same
     * instance for this activity.
     */
    private val viewModel  by lazy {
        ViewModelProvider(this, IoTViewModelFactory(
            this,
            mDeviceIdMD5
        )
        )[TRVSettingsViewModel::class.java]
    }
    @SuppressLint("NonConstantResourceId")
    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean,
        fromUser: Boolean
    ) {
        when (button.id) {
            R.id.set_time_sensor -> {
                val v = if (isChecked) View.VISIBLE else View.GONE
                mBinding.holdTimePicker.visibility = v
            }
            else -> {}
        }
        // A checked button ignores further taps, so tapping it again cannot uncheck it.
        button.apply { isClickable = !isChecked }
        // Unchecks and programmatic checks, such as the one in updateSelection, stop here, so only
        // a choice made by the user is sent to the view model.
        if (!isChecked || !fromUser) return
        when (button.id) {
            R.id.manually_resume_sensor -> viewModel.setHoldDuration(999)
            R.id.next_schedule_sensor -> viewModel.setHoldDuration(0)
            // The picker value is an index rather than minutes, so a picker at 13 sends 90.
            R.id.set_time_sensor -> viewModel.setHoldDuration(minuteOptions[(mBinding.holdTimePicker).value])
        }
    }

    private fun updateSelection(){
        // 0 = until the next schedule, 999 = until resumed manually, else a duration in minutes
        sensorGroup.check(
            when (savedTemperature) {
                0 -> mBinding.nextScheduleSensor.id
                999 -> mBinding.manuallyResumeSensor.id
                else -> mBinding.setTimeSensor.id
            }
        )
        // Neither 0 nor 999 is in the list, so for those the picker keeps its position; a saved
        // 120 moves it to index 15.
        if(minuteOptions.contains(savedTemperature)) {
            mBinding.holdTimePicker.value = minuteOptions.indexOf(savedTemperature)
        }
        sensorGroup.disableCheckedRadioClicks()
    }

    private fun onMinutePicked(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // newVal is an index; index 30 gives 720, the last entry.
        val minutes = minuteOptions[newVal]
        viewModel.setHoldDuration(minutes)
        picker.announceForAccessibilityIfEnabled(formatMinutes(picker.displayedNumber))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_set_hold_temperature
    }

    override fun initView() {
        val action = findViewById<TextView>(R.id.text_nav_action)
        navAction = action
        action?.setOnClickListener(this)

        mBinding.nextScheduleSensor.setOnCheckedChangeListener(this)
        mBinding.setTimeSensor.setOnCheckedChangeListener(this)
        mBinding.manuallyResumeSensor.setOnCheckedChangeListener(this)

        val picker: NumberPickerView = mBinding.holdTimePicker
        picker.updateDisplayedValues(minuteOptions.map { it.toString() }.toTypedArray())
        picker.setHintText(getString(R.string.unit_minutes2))
        picker.setWrapSelectorWheel(false) // 到顶到底，别无限滚
        picker.setOnValueChangedListener { _, oldVal, newVal -> onMinutePicked(picker, oldVal, newVal) }
        picker.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        // Accessibility services hear the displayed minutes rather than the picker's index.
        picker.defaultDelegate().description {
            formatMinutes(picker.displayedNumber)
        }

    }

    override fun configureForAccessibility() {
        navAction?.apply { defaultDelegate().asButton() }
        mBinding.rgSensor.apply {
            setRadioButtonsDelegates()
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val holdDuration = viewModel.getHoldDuration()
        // The observer removes itself after the first value. Later emissions of this LiveData
        // therefore cannot reset the baseline or the checked option while the user is editing.
        holdDuration.observe(this, object : Observer<Int>{
            override fun onChanged(value: Int) {
                savedTemperature = value
                selectedTemperature = value
                updateSelection()
                updateNavAction()
                holdDuration.removeObserver(this)
            }
        })
        // Every selection update re-evaluates whether the nav action can be used.
        viewModel.getSelectedHoldDuration().observe(this, ::onTemperatureChanged)
    }

    private fun onTemperatureChanged(temp: Int) {
        selectedTemperature = temp
        updateNavAction()
    }

    private fun updateNavAction() {
        val enabled = selectedTemperature != savedTemperature
        navAction?.apply {
            setTextColor(
                if (enabled) ThemeColors.getPrimaryColor(context)
                else ThemeColors.getPrimaryTextColor(context)
            )
            isEnabled = enabled

            // Alpha dims the disabled action on top of the colour change.
            alpha = if (enabled) 1.0f else 0.5f
        }
    }

    override fun onClick(v: View?) {
        if (v?.id != R.id.text_nav_action) return
        // Runs in lifecycleScope, so the save is cancelled if the activity is destroyed. An
        // exception from the message, save, dismiss or finish step shows the failure message and
        // leaves the screen open.
        lifecycleScope.launch {
            try {
                showMessageOrDefault()
                viewModel.saveHoldDuration(selectedTemperature)
                dismissActiveDialog()
                finish()
            }catch (ignored: Exception){
                showCommonFailed()
            }
        }
    }

}
