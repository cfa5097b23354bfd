/*
 * Lets the user choose an alarm duration, either as a preset row in a list adapter or, when the
 * custom row is selected, through a minute picker and a second picker. The host found in onAttach
 * supplies the alarm configuration, whose duration goes into the adapter and the pickers. On back
 * press the chosen duration goes back through the host's setDuration. durationInSec holds the
 * custom duration in seconds and is kept at one second or more.
 */
package com.jaltatia.iot.kasadevices.kasahub.view.alarm

import android.content.Context
import android.view.View
import com.jaltatia.iot.databinding.FragmentKasaAlarmDurationBinding
import com.jaltatia.iot.devices.iothub.adapter.AlarmDurationAdapter
import com.jaltatia.iot.devices.iothub.view.alarm.AlarmSoundSettingsHost
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure

class KasaHubAlarmDurationFragment :
    IoTMVVMBaseFragment<FragmentKasaAlarmDurationBinding>() {

    /**
     * Set in onAttach from the activity or, failing that, the parent fragment; stays null when
     * neither implements the host interface, and then nothing is loaded or reported.
     */
    private var listener: AlarmSoundSettingsHost? = null
    /**
     * Holds the last scroll state reported by the minute picker, not a minute value;
     * refreshIfUnset treats zero in both scroll fields as its cue to re-read the pickers.
     */
    private var selectedMinute: Int = 0
    private val adapter: AlarmDurationAdapter by lazy {
        createAdapter()
    }
    private var selectedSecond: Int = 0
    /**
     * The default of 300 puts the pickers on 5 minutes and 0 seconds before any configuration
     * arrives.
     */
    private var durationInSec: Int = 300

    override fun getLayoutId(): Int = R.layout.fragment_kasa_alarm_duration

    override fun initView() {
        // The selection callback only shows or hides the custom picker panel; which row is chosen
        // is read from adapter.selectedItem on back press.
        adapter.setSelectionListener(::updateTimePickerVisibility)
        mBinding.recyclerView.adapter = adapter

        mBinding.minutePicker.apply {
            updateDisplayedValues(AlarmDurationAdapter.minuteOptions().map(Int::toString).toTypedArray())
            setOnScrollListener(::onMinutesScrolled)
            setOnValueChangedListener(::onMinutesValueChanged)
            setContentDescriptionInTimePicker(
                context.getString(R.string.time_minute),
                context.getString(R.string.time_minutes),
                true
            )
        }

        mBinding.secondPicker.apply {
            updateDisplayedValues(AlarmDurationAdapter.secondOptions().map(Int::toString).toTypedArray())
            setOnScrollListener(::onSecondsScrolled)
            setOnValueChangedListener(::onSecondsValueChanged)
            setContentDescriptionInTimePicker(
                context.getString(R.string.time_second),
                context.getString(R.string.time_seconds),
                true
            )
        }

        setDurationPickers(durationInSec)
    }

    override fun setupListeners() {
        // Each emitted configuration selects its duration in the adapter; null emissions are
        // ignored by applyConfigure.
        listener?.getConfigureLiveData()?.observe(viewLifecycleOwner) { configure ->
            applyConfigure(configure)
        }
    }

    /**
     * The duration reaches the host only here, so edits in the list or the pickers are not
     * reported until the user goes back.
     */
    override fun onBackPressed(): Boolean {
        notifySelectedDuration()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (context as? AlarmSoundSettingsHost)
            ?: (parentFragment as? AlarmSoundSettingsHost)
    }

    private fun createAdapter() = AlarmDurationAdapter(requireContext())

    private fun applyConfigure(configure: AlarmConfigure?) = configure?.let {
        selectAdapterDuration(it.duration)
    }

    /**
     * applyPickedDuration is passed as the adapter's callback; it stores the clamped value and
     * jumps the pickers to it without animation.
     */
    private fun selectAdapterDuration(duration: Int) = adapter.selectDuration(duration, ::applyPickedDuration)

    private fun notifySelectedDuration() {
        val duration = getSelectedDuration()
        listener?.setDuration(duration)
    }

    /**
     * A preset row reports its own duration, while the custom row reports durationInSec as last
     * taken from the pickers or the configuration.
     */
    private fun getSelectedDuration(): Int = with(adapter.selectedItem) {
        when (type) {
            AlarmDurationAdapter.AlarmDurationType.PRESET -> duration
            AlarmDurationAdapter.AlarmDurationType.CUSTOM -> durationInSec
        }
    }

    /**
     * Splits seconds into picker parts, e.g. 125 becomes minute 2 and second 5; each part is then
     * looked up as an index in its option list.
     */
    private fun setDurationPickers(timeInSec: Int, smoothScroll: Boolean = false) {
        val minute = timeInSec / 60
        val second = timeInSec % 60
        setMinutePicker(minute, smoothScroll)
        setSecondPicker(second, smoothScroll)
    }

    private fun setMinutePicker(minute: Int, smoothScroll: Boolean) {
        // A minute not found in minuteOptions falls back to index 0.
        val index = AlarmDurationAdapter.minuteOptions().indexOf(minute).takeIf { it != -1 } ?: 0
        if (smoothScroll) {
            mBinding.minutePicker.scrollToValue(index)
        } else {
            mBinding.minutePicker.value = index
        }
    }

    private fun setSecondPicker(second: Int, smoothScroll: Boolean) {
        // A second not found in secondOptions falls back to index 1, not 0.
        val index = AlarmDurationAdapter.secondOptions().indexOf(second).takeIf { it != -1 } ?: 1
        if (smoothScroll) {
            mBinding.secondPicker.scrollToValue(index)
        } else {
            mBinding.secondPicker.value = index
        }
    }

    private fun applyPickedDuration(timeInSec: Int) {
        durationInSec = clampDuration(timeInSec)
        setDurationPickers(durationInSec)
    }

    private fun updateTimePickerVisibility(
        aladAlarmDurationItem: AlarmDurationAdapter.AlarmDurationItem,
        position: Int,
        selected: Boolean
    ) {
        mBinding.llTimePicker.visibility =
            if (aladAlarmDurationItem.type == AlarmDurationAdapter.AlarmDurationType.CUSTOM) View.VISIBLE else View.GONE
    }

    private fun onMinutesValueChanged(
        picker: NumberPickerView,
        oldVal: Int,
        newVal: Int
    ) = readDurationFromPickers()

    private fun onMinutesScrolled(picker: NumberPickerView, scrollState: Int) {
        // Stores the scroll state, then announces the displayed number, using the singular string
        // for 0 or 1 and the plural string otherwise.
        selectedMinute = scrollState
        refreshIfUnset()
        picker.makeLiveRegion(
            if (picker.getDisplayedNumber() != 1 && picker.getDisplayedNumber() != 0) {
                resources.getString(R.string.time_minutes, picker.getDisplayedNumber())
            } else {
                resources.getString(R.string.time_minute, picker.getDisplayedNumber())
            }
        )
    }

    private fun onSecondsValueChanged(
        picker: NumberPickerView,
        oldVal: Int,
        newVal: Int
    ) = readDurationFromPickers()

    private fun onSecondsScrolled(picker: NumberPickerView, scrollState: Int) {
        selectedSecond = scrollState
        refreshIfUnset()
        picker.makeLiveRegion(
            if (picker.getDisplayedNumber() != 1 && picker.getDisplayedNumber() != 0) {
                resources.getString(R.string.time_seconds, picker.getDisplayedNumber())
            } else {
                resources.getString(R.string.time_second, picker.getDisplayedNumber())
            }
        )
    }

    // Re-reads the duration once both pickers have stopped scrolling
    private fun refreshIfUnset() {
        if (selectedMinute != 0 || selectedSecond != 0) return
        readDurationFromPickers()
    }

    private fun readDurationFromPickers() {
        val minute = mBinding.minutePicker.contentByCurrValue.toIntOrNull() ?: return
        val second = mBinding.secondPicker.contentByCurrValue.toIntOrNull() ?: return
        // For example, 0 minutes and 0 seconds gives 0, so the pickers scroll smoothly to 0
        // minutes and 1 second and the duration becomes 1. Picker content that does not parse as a
        // number returns early and leaves durationInSec unchanged.
        var duration = minute * 60 + second
        if (duration < 1) {
            setDurationPickers(1, true)
            duration = 1
        }
        durationInSec = duration
    }

    private fun clampDuration(timeInSec: Int): Int {
        if (timeInSec < 1) {
            return 1
        }
        return timeInSec
    }
}
