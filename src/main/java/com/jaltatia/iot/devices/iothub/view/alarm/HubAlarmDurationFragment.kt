/*
 * Lets the user choose an alarm duration, either a preset row in a list or a custom
 * minutes-and-seconds value set on two number pickers, and passes the result to an
 * AlarmSoundSettingsHost. The host is found at attach time, and its configure LiveData drives the
 * initial selection. That selection either marks a preset in the adapter or, through the adapter's
 * callback, sets customDuration and positions the pickers. Picker value changes, and scrolls once
 * both pickers report state 0, recompute customDuration as at least one second. On back press the
 * adapter's selected item decides whether the preset value or customDuration is sent to the host.
 */
package com.jaltatia.iot.devices.iothub.view.alarm

import android.content.Context
import android.view.View
import com.jaltatia.iot.databinding.FragmentAlarmDurationBinding
import com.jaltatia.iot.devices.iothub.adapter.AlarmDurationAdapter
import com.jaltatia.iot.devices.iothub.adapter.AlarmDurationAdapter.AlarmDurationType
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

class HubAlarmDurationFragment : IoTMVVMBaseFragment<FragmentAlarmDurationBinding>() {

    private var listener: AlarmSoundSettingsHost? = null
    // Custom duration in seconds
    private var customDuration: Int = 300
    /**
     * Last scroll state reported by each picker; onScrollSettled treats 0 in both as both pickers
     * being at rest.
     */
    private var minuteScroll: Int = 0
    private var secondScroll: Int = 0
    /**
     * Lazy because requireContext only works once the fragment is attached, and initView is the
     * first user.
     */
    private val adapter by lazy {
        AlarmDurationAdapter(requireContext())
    }

    override fun getLayoutId(): Int = R.layout.fragment_alarm_duration

    override fun initView() {
        adapter.setSelectionListener { item, _, _ ->
            mBinding.llTimePicker.visibility = if (item.type == AlarmDurationType.CUSTOM) View.VISIBLE else View.GONE
        }
        mBinding.durationList.adapter = adapter
        initTimePicker()
        // Shows the default before the host's configure arrives: 300 gives 5 on the minute column
        // and 0 on the seconds column.
        scrollToDuration(customDuration, false)
    }

    override fun setupListeners() {
        listener?.getConfigureLiveData()?.observe(viewLifecycleOwner) { configure ->
            configure?.let { selectDuration(it.duration) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity wins, then the parent fragment; if neither implements the
        // interface, listener stays null and no duration is loaded or committed.
        listener = context as? AlarmSoundSettingsHost ?: parentFragment as? AlarmSoundSettingsHost
    }

    override fun onBackPressed(): Boolean {
        commitDuration()
        return true
    }

    private fun selectDuration(duration: Int) {
        // The callback receives the adapter's custom value, which is raised to at least 1 second
        // and shown on the pickers without animation.
        adapter.selectDuration(duration) { custom ->
            customDuration = clampDuration(custom)
            scrollToDuration(customDuration, false)
        }
    }

    private fun scrollToDuration(timeInSec: Int, smoothScroll: Boolean) {
        // Example: 125 seconds splits into min 2 and second 5.
        val min = timeInSec / 60
        val second = timeInSec % 60

        scrollMinutes(min, smoothScroll)
        scrollSeconds(second, smoothScroll)
    }

    private fun initTimePicker() {
        // hourPicker holds the minute column; its entries are plain integers so that
        // updateCustomDurationFromPickers can parse them back.
        mBinding.hourPicker.displayedValues = AlarmDurationAdapter.minuteOptions()
            .map { String.format("%d", it) }
            .toTypedArray()
        mBinding.hourPicker.setOnScrollListener { _, scrollState ->
            minuteScroll = scrollState
            onScrollSettled()
        }
        mBinding.hourPicker.setOnValueChangedListener { _, _, _ ->
            updateCustomDurationFromPickers()
        }

        mBinding.minutePicker.displayedValues = AlarmDurationAdapter.secondOptions()
            .map { String.format("%d", it) }
            .toTypedArray()
        mBinding.minutePicker.setOnScrollListener { _, scrollState ->
            secondScroll = scrollState
            onScrollSettled()
        }
        mBinding.minutePicker.setOnValueChangedListener { _, _, _ ->
            updateCustomDurationFromPickers()
        }
    }

    private fun onScrollSettled() {
        // Both pickers have stopped scrolling
        if (minuteScroll == 0 && secondScroll == 0) {
            updateCustomDurationFromPickers()
        }
    }

    private fun updateCustomDurationFromPickers() {
        // Reads the text of the current entries rather than the picker index; if either is not an
        // integer, customDuration is left unchanged.
        val minute = mBinding.hourPicker.contentByCurrValue.toIntOrNull() ?: return
        val second = mBinding.minutePicker.contentByCurrValue.toIntOrNull() ?: return
        var timeInSec = minute * 60 + second
        // 0 minutes and 0 seconds is not allowed: the pickers animate to 0 minutes and 1 second,
        // and the stored value becomes 1.
        if (timeInSec < 1) {
            scrollToDuration(1, true)
            timeInSec = 1
        }
        customDuration = timeInSec
    }

    private fun clampDuration(timeInSec: Int): Int {
        if (timeInSec < 1) {
            return 1
        }
        return timeInSec
    }

    private fun scrollMinutes(min: Int, smoothScroll: Boolean) {
        val index = AlarmDurationAdapter.minuteOptions().indexOf(min)
            .takeIf { it != -1 } ?: 0
        if (smoothScroll) {
            mBinding.hourPicker.scrollToValue(index)
        } else {
            mBinding.hourPicker.value = index
        }
    }

    private fun scrollSeconds(second: Int, smoothScroll: Boolean) {
        val index = AlarmDurationAdapter.secondOptions().indexOf(second)
            .takeIf { it != -1 } ?: 1
        if (smoothScroll) {
            mBinding.minutePicker.scrollToValue(index)
        } else {
            mBinding.minutePicker.value = index
        }
    }

    private fun getSelectedDuration(): Int {
        val selected = adapter.selectedItem

        // Only CUSTOM uses the picker value; a PRESET row carries its own duration.
        return when (selected.type) {
            AlarmDurationType.PRESET -> selected.duration
            AlarmDurationType.CUSTOM -> customDuration
        }
    }

    private fun commitDuration() {
        val duration = getSelectedDuration()
        listener?.setDuration(duration)
    }
}
