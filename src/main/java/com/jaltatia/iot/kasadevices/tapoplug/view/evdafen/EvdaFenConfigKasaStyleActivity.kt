/*
 * Shows a plug's charging protection settings (enable switch, preset type, custom time and custom
 * power) and passes each user change to EvdaFenConfigViewModel. loadData asks for the max power,
 * and a successful maxPowerLiveData result binds the view model's lastConfig into the widgets; a
 * failure closes the screen. Back, from the system or the toolbar, calls saveConfig instead of
 * finishing, and the screen closes once saveResultLiveData reports either outcome. Accessibility
 * delegates add spoken labels and TalkBack scroll actions that move the power seek bar by a step
 * of 1 or 5 watts.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.evdafen

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.accessibility.ThemeColors
import app.belvilor.handleResult
import app.time.formatDurationShort
import com.google.android.material.slider.Slider
import com.jaltatia.iot.databinding.ActivityEvdaFenConfigKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.EditMaxPowerDialog
import com.jaltatia.iot.viewmodel.iotplug.EvdaFenConfigViewModel
import com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerView
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EvdaFenConfig

class EvdaFenConfigKasaStyleActivity :
    IoTMVVMBaseActivity<ActivityEvdaFenConfigKasaStyleBinding>() {

    /**
     * Created lazily, so the factory reads mDeviceIdMD5 on first access rather than while the
     * activity is being constructed.
     */
    private val viewModel: EvdaFenConfigViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(EvdaFenConfigViewModel::class.java)
    }
    /**
     * Amount that TalkBack scroll actions add to or subtract from the seek bar progress; the
     * custom actions in setupAccessibility set it to 1 or 5.
     */
    private var stepSize: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_charging_protection_config_kasa_style

    override fun initView() {
        setToolbarTitle(R.string.charging_protection_setting_entry)

        // Only user toggles reach the view model, so setting the switch from code does not send
        // the value back.
        mBinding.enableSwitch.setOnSwitchCheckedChangeListener { _, isChecked, isFromUser ->
            if (isFromUser) {
                viewModel.setEnable(isChecked)
            }
        }

        // Maps each radio id to a type code (1, 2, 3, or 0 for custom) and any other id to null.
        // This is the inverse of typeToRadioId, so bindConfig's check call can also land here and
        // set the type.
        mBinding.typeRadioGroup.setOnCheckedChangeListener { _, checkId ->
            viewModel.setType(
                when (checkId) {
                    R.id.rb_phone_pad -> 1
                    R.id.rb_laptop -> 2
                    R.id.rb_watch_headphone -> 3
                    R.id.rb_custom -> 0
                    else -> null
                }
            )
        }

        mBinding.customTimePicker.setMinimumMinutes(1)
        mBinding.customTimePicker.setMaxHours(4)
        mBinding.customTimePicker.setOnTimeChangeListener(object : HourMinuteTimePickerView.OnTimeChangeListener {
            override fun onTimeChanged(newTimeInMinutes: Int) {
                // Anything above 299 minutes is pushed back to 299 in both the picker and the view
                // model. clampTimeToMinutes applies the same upper bound to loaded values.
                if (newTimeInMinutes > 299) {
                    mBinding.customTimePicker.setTimeInMinutes(299)
                    viewModel.setTimeMinutes(299)
                } else {
                    viewModel.setTimeMinutes(newTimeInMinutes)
                }
            }
        })

        // Starts at the 1 minute minimum until bindConfig applies the loaded time.
        mBinding.customTimePicker.setTimeInMinutes(1)

        mBinding.powerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags forward a value; progress set from code (bindConfig, the dialog,
                // TalkBack actions) arrives with fromUser false, so those paths call setPower
                // themselves where needed.
                if (fromUser) {
                    viewModel.setPower(progressToPower(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // Preset labels put the title on the first line and power plus duration on the second; for
        // example 2 W and 1800 s show as 2 W and 30 minutes. setupAccessibility speaks the same
        // numbers.
        mBinding.rbPhonePad.text = buildHighlightedText(
            getString(R.string.phone_or_tablet_config), formatPowerTime(2, 1800)
        )
        mBinding.rbLaptop.text = buildHighlightedText(
            getString(R.string.laptop_config), formatPowerTime(2, 3600)
        )
        mBinding.rbWatchHeadphone.text = buildHighlightedText(
            getString(R.string.smartwatch_or_headphone_config), formatPowerTime(1, 3000)
        )
        mBinding.editBtn.setOnClickListener {
            // The dialog starts from the current power. On confirm the value goes to the view
            // model and the seek bar is moved explicitly, because setting progress from code does
            // not pass the fromUser check.
            EditMaxPowerDialog.newInstance(mDeviceIdMD5, viewModel.getPower())
                .setListener { power ->
                    viewModel.setPower(power)
                    mBinding.powerSeekBar.progress = powerToProgress(power)
                }
                .showSingle(supportFragmentManager)
        }

        setupAccessibility()
    }

    private fun buildHighlightedText(titleStr: String, contentStr: String): SpannableString {
        val allText = "${titleStr}\n$contentStr"
        // start is the first place contentStr occurs in the joined text, and end is that position
        // plus its length.
        val start = allText.indexOf(contentStr)
        val end = allText.indexOf(contentStr) + contentStr.length
        val highlighted = SpannableString(allText)

        // An empty contentStr gives start == end, so no span is added and the text stays plain.
        if (start >= 0 && start < end) {
            val sp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics).toInt()
            highlighted.setSpan(
                TextAppearanceSpan(
                    "sans-serif",
                    android.graphics.Typeface.NORMAL,
                    sp14,
                    ColorStateList.valueOf(ThemeColors.getSecondaryTextColor(this)),
                    null
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return highlighted
    }

    private fun formatPowerTime(power: Int, time: Int): String {
        val powerWatt = getString(R.string.power_with_unit_W_space, power)
        // time is in seconds and is divided to whole minutes, dropping leftover seconds; 3600
        // becomes 60.
        val duration = formatDurationShort(application, time / 60)
        return "$powerWatt $duration"
    }

    /**
     * Progress 0 is 1 W, so a bar max of maxPower - 1 covers 1..maxPower.
     */
    private fun progressToPower(progress: Int): Int {
        return progress + 1
    }

    /**
     * Inverse of progressToPower, clamped to the bar's range; with maxPower 15, a power of 20
     * gives 14 (15 W) and 0 gives 0 (1 W).
     */
    private fun powerToProgress(power: Int): Int {
        return when {
            power < 1 -> 0
            power > viewModel.maxPower -> viewModel.maxPower - 1
            else -> power - 1
        }
    }

    /**
     * A null or unknown type selects the custom option.
     */
    private fun typeToRadioId(type: Int?): Int {
        return when (type) {
            1 -> R.id.rb_phone_pad
            2 -> R.id.rb_laptop
            3 -> R.id.rb_watch_headphone
            else -> R.id.rb_custom
        }
    }

    private fun bindConfig(maxPower: Int, config: EvdaFenConfig) {
        mBinding.tvMin.text = getString(R.string.power_with_unit_W_space, 1)
        mBinding.tvMax.text = getString(R.string.power_with_unit_W_space, maxPower)
        // The max is set before progress because SeekBar clamps progress to the current max, and a
        // smaller old max would clip the loaded power.
        mBinding.powerSeekBar.max = maxPower - 1
        // config.time is in seconds, as clampTimeToMinutes expects.
        mBinding.customTimePicker.setTimeInMinutes(clampTimeToMinutes(config.time))
        mBinding.powerSeekBar.progress = powerToProgress(config.power)
        mBinding.typeRadioGroup.check(typeToRadioId(config.type))
    }

    private fun setupAccessibility() {
        mBinding.rlSwitch.defaultDelegate()
            .disableClick()
            .description { getString(R.string.charging_protection_setting_entry) }
            .checkedState { mBinding.enableSwitch.isChecked }
        // The row only toggles the switch while TalkBack is on; otherwise the tap does nothing.
        mBinding.rlSwitch.setOnClickListener {
            if (isTalkBackEnabled(this)) mBinding.enableSwitch.performClick()
        }

        // The description is fetched from the view model each time it is requested, so it follows
        // the current state.
        mBinding.descriptionText.defaultDelegate()
            .description(viewModel::getDescription)

        mBinding.rbPhonePad.defaultDelegate()
            .description {
                joinStrings(
                    getString(R.string.phone_or_tablet_config),
                    formatPowerDescription(2, 1800)
                )
            }

        mBinding.rbLaptop.defaultDelegate()
            .description {
                joinStrings(
                    getString(R.string.laptop_config),
                    formatPowerDescription(2, 3600)
                )
            }

        mBinding.rbWatchHeadphone.defaultDelegate()
            .description {
                joinStrings(
                    getString(R.string.smartwatch_or_headphone_config),
                    formatPowerDescription(1, 3000)
                )
            }

        // Announced as a Slider so accessibility services offer scroll actions on the power row.
        mBinding.clPower.defaultDelegate()
            .withClassName(Slider::class.java.name)
            .description {
                joinStrings(
                    getString(R.string.custom_power),
                    viewModel.powerTextLiveData.value.orEmpty()
                )
            }
            .withScrollForwardAction {
                // SeekBar keeps progress within 0..max, so stepping past either end stays there.
                // setPower is called explicitly, and the live region announces the new wattage.
                mBinding.powerSeekBar.progress = mBinding.powerSeekBar.progress + stepSize
                viewModel.setPower(progressToPower(mBinding.powerSeekBar.progress))
                mBinding.powerSeekBar.makeLiveRegion(
                    viewModel.formatPower(progressToPower(mBinding.powerSeekBar.progress))
                )
            }
            .withScrollBackwardAction {
                mBinding.powerSeekBar.progress = mBinding.powerSeekBar.progress - stepSize
                viewModel.setPower(progressToPower(mBinding.powerSeekBar.progress))
                mBinding.powerSeekBar.makeLiveRegion(
                    viewModel.formatPower(progressToPower(mBinding.powerSeekBar.progress))
                )
            }
            .withCustomAction(
                getAdaViewId(1),
                getString(R.string.ada_custom_action_adjust_step_size_watts, 1)
            ) {
                // Custom actions 1 and 2 only change stepSize and announce it; the power stays
                // where it is.
                stepSize = 1
                mBinding.powerSeekBar.makeLiveRegion(
                    getString(R.string.ada_custom_action_current_step_size_watts, stepSize)
                )
            }.withCustomAction(
                getAdaViewId(2),
                getString(R.string.ada_custom_action_adjust_step_size_watts, 5)
            ) {
                stepSize = 5
                mBinding.powerSeekBar.makeLiveRegion(
                    getString(R.string.ada_custom_action_current_step_size_watts, stepSize)
                )
            }

        mBinding.clMin.defaultDelegate()
            .description {
                joinStrings(
                    getString(R.string.common_custom_time),
                    viewModel.timeTextLiveData.value.orEmpty()
                )
            }

        mBinding.tvMin.defaultDelegate()
            .description {
                // The minimum is always 1 W, matching progressToPower(0).
                getString(R.string.desc_watt_minimum, String.format("%d", 1))
            }

        mBinding.tvMax.defaultDelegate()
            .description {
                getString(R.string.desc_watt_maximum, viewModel.formatPower(viewModel.maxPower))
            }
    }

    /**
     * Receives the same preset numbers as the visible labels, passed as they stand to the view
     * model's formatters.
     */
    private fun formatPowerDescription(power: Int, time: Int): String {
        return "${viewModel.formatPower(power)} ${viewModel.formatTime(time)}"
    }

    // Converts seconds to whole minutes, kept within 1..299.
    private fun clampTimeToMinutes(time: Int): Int = when {
        time < 60 -> 1
        // 17940 is 299 * 60; for example 45 gives 1, 3600 gives 60 and 18000 gives 299.
        time > 17940 -> 299
        else -> time / 60
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    /**
     * The max power result arrives on maxPowerLiveData, whose observer binds the saved config.
     */
    override fun loadData() {
        super.loadData()
        viewModel.loadMaxPower()
    }

    override fun setupDataBinding() {
        mBinding.setViewModel(viewModel)
    }

    /**
     * super is not called, so the screen stays open until saveResultLiveData delivers a result.
     */
    override fun onBackPressed() {
        viewModel.saveConfig()
    }

    override fun subscribeToViewModel() {
        // If lastConfig is null on success, nothing is bound and the screen keeps its default
        // values.
        viewModel.maxPowerLiveData.observe(this) { state ->
            handleResult(
                state, onSuccess = {
                    viewModel.lastConfig?.let {
                        bindConfig(viewModel.maxPower, it)
                    }
                }, onFailure = {
                    finish()
                }
            )
        }

        // The screen closes whether saving succeeds or fails.
        viewModel.saveResultLiveData.observe(this) { state ->
            handleResult(
                state, onSuccess = {
                    finish()
                }, onFailure = {
                    finish()
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item goes through onBackPressed, so it also saves before closing.
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_question -> {
                EvdaFenHelpKasaStyleFragment().showSingle(supportFragmentManager)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true; unmatched ids return super's result.
        return true
    }
}
