/*
 * Shows a bottom-sheet time picker with hour, minute and, in 12-hour locales, AM/PM wheels, and
 * reports the chosen time as total minutes since 00:00. newInstance packs the start minutes, a
 * caller tag and an optional other time into arguments, which onCreate reads before onCreateView
 * builds the wheels. Each wheel's change listener rewrites selectedMinutes, calls
 * applyTimeToPickers so the time moves off anotherSelectedMinutes, then announces the new value
 * for accessibility. The amLabel and pmLabel clicks hand the result to the listener given through
 * setListener.
 */
package com.jaltatia.iot.widget.trv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.databinding.FragmentTimeAmPmPickerBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion

class TimeAmPmPickerFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * anotherMinutes defaults to -1, which no time the wheels produce (0..1439) can equal, so
         * the skip in applyTimeToPickers only fires when a real other time is passed.
         */
        fun newInstance(
            minutes: Int,
            fromOrTo: Int,
            anotherMinutes: Int = -1
        ): TimeAmPmPickerFragment {
            val bundle = Bundle()
            bundle.putInt(INIT_FROM_OR_TO, fromOrTo)
            bundle.putInt(INIT_SELECT_MIN, minutes)
            bundle.putInt(INIT_ANOTHER_SELECT, anotherMinutes)
            val fragment = TimeAmPmPickerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    interface PickerListener {
        /**
         * Click to Cancel button
         */
        fun onCancel()

        /**
         * Click to Confirm button
         * @param selectedTime Total minutes of selected time since 00:00
         * @param fromOrTo    value passed in when the picker was created
         */
        fun onConfirm(selectedTime: Int?, fromOrTo: Int)

        /**
         * return Dismiss this Dialog after Confirm button click
         */
        fun isDismissAfterConfirm(): Boolean

    }

    /**
     * Held only in memory, not in arguments, so an instance the system recreates starts with no
     * listener until setListener is called again.
     */
    private var listener: PickerListener? = null

    fun setListener(listener: PickerListener) {
        this.listener = listener
    }

    /**
     * Any fragment already under TAG is removed first, using commitAllowingStateLoss so the
     * removal does not throw after state is saved; show then adds this instance under the same tag
     * unless it is already visible.
     */
    fun showDialog(fm: FragmentManager) {
        // Remove a previously added instance before showing again
        val existingFragment = fm.findFragmentByTag(TAG)
        if (existingFragment != null) {
            fm.beginTransaction()
                .remove(existingFragment)
                .commitAllowingStateLoss()
        }
        if (isVisible) return
        show(fm, TAG)
    }

    // input data
    private var fromOrTo = 0
    // Totally minutes since 00:00, eg. 01:30 -> 90
    private var selectedMinutes = 0

    // Another selected total minutes. Another selected time should be different from current
    private var anotherSelectedMinutes = -1

    /**
     * Drives the 12-hour hour wheel, whose listener adds 720 when this is false; it is set from
     * selectedMinutes in onCreateView and again whenever the AM/PM wheel or the skip changes the
     * time.
     */
    private var isAm = true

    private var binding: FragmentTimeAmPmPickerBinding? = null

    private val hourSingularLabel: String by lazy { getString(R.string.common_oclock) }
    private val hourPluralLabel: String by lazy { getString(R.string.common_oclock) }
    private val minuteSingularLabel: String by lazy { getString(R.string.time_minute) }
    private val minutePluralLabel: String by lazy { getString(R.string.time_minutes) }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_time_am_pm_picker,
            null,
            false
        )
        // Read once per view creation and captured by the listeners, so the wheels keep this
        // format until the view is rebuilt.
        val is24Hour = android.text.format.DateFormat.is24HourFormat(context)

        // 720 minutes is 12:00, so for example 750 (12:30) starts in PM and 719 (11:59) in AM.
        isAm = selectedMinutes < 720

        binding?.run {
            // This path always dismisses, whatever isDismissAfterConfirm returns.
            amLabel.setOnClickListener {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
            pmLabel.setOnClickListener {
                // Dismisses only when the listener asks for it; with no listener neither callback
                // runs and the sheet stays open.
                listener?.onConfirm(selectedMinutes, fromOrTo)
                if (listener?.isDismissAfterConfirm() == true) {
                    dismissAllowingStateLoss()
                }
            }
            timePicker.run {
                hourPickerView.run {
                    setHintText("")
                    setWrapSelectorWheel(true)
                    if (is24Hour) {
                        updateDisplayedValues(getHours24().map { it.toString() }.toTypedArray())
                        // Index and hour coincide because the list is 0..23, so 570 (09:30)
                        // selects index 9; an hour outside the list falls back to index 0.
                        value = getHours24().indexOfOrDefault(selectedMinutes / 60, 0)
                        // Keeps the minutes and replaces the hour; e.g. index 14 with 570 selected
                        // gives 14 * 60 + 30 = 870.
                        setOnValueChangedListener { picker, oldVal, newVal ->
                            selectedMinutes = getHours24()[newVal] * 60 + selectedMinutes % 60
                            applyTimeToPickers(is24Hour)
                            announcePickerValue(this)
                        }
                    } else {
                        // Hour 0 is shown as 12, so the wheel reads 12, 1 … 11.
                        updateDisplayedValues(getHours12().map { if (it == 0) "12" else it.toString() }
                            .toTypedArray())
                        // The hour is reduced to 0..11; e.g. 870 (14:30) gives 14 % 12 = 2, index
                        // 2, shown as 2.
                        value = getHours12().indexOfOrDefault(selectedMinutes / 60 % 12, 0)
                        // The period offset comes from isAm; e.g. index 0 (shown 12) in PM with 30
                        // minutes gives 0 + 720 + 30 = 750, which is 12:30 PM.
                        setOnValueChangedListener { picker, oldVal, newVal ->
                            selectedMinutes =
                                getHours12()[newVal] * 60 + (if (isAm) 0 else 720) + selectedMinutes % 60
                            applyTimeToPickers(is24Hour)
                            announcePickerValue(this)
                        }
                    }
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    setContentDescriptionInTimePicker(hourSingularLabel, hourPluralLabel, true)
                }
                minPickerView.run {
                    setHintText("")
                    setWrapSelectorWheel(true)
                    // Pads single digits, so minute 5 shows as 05.
                    updateDisplayedValues(getMinutes().map { min -> if (min < 10) "0$min" else min.toString() }
                        .toTypedArray())
                    value = getMinutes().indexOfOrDefault(selectedMinutes % 60, 0)
                    // Subtracting selectedMinutes % 60 keeps only the whole hours; e.g. 870 with
                    // new minute 5 gives 5 + 840 = 845.
                    setOnValueChangedListener { picker, oldVal, newVal ->
                        selectedMinutes = getMinutes()[newVal] + (selectedMinutes -
                            selectedMinutes % 60)
                        applyTimeToPickers(is24Hour)
                        announcePickerValue(this)
                    }
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    setContentDescriptionInTimePicker(minuteSingularLabel, minutePluralLabel, true)
                }
                amPmPickerView.run {
                    // Hidden in 24-hour mode, where the hour wheel alone carries the period.
                    visibility = if (is24Hour) View.GONE else View.VISIBLE
                    updateDisplayedValues(getAmPmList().map {
                        if (it == 0) getString(R.string.device_list_time_am)
                        else getString(R.string.device_list_time_pm)
                    }.toTypedArray())
                    setHintText("")
                    // No wrap, so the two entries do not cycle into each other.
                    setWrapSelectorWheel(false)
                    value = getAmPmList().indexOfOrDefault(if (isAm) 0 else 1, 0)
                    setOnValueChangedListener { picker, oldVal, newVal ->
                        selectedMinutes = if (newVal == 1 && selectedMinutes < 720) {
                            selectedMinutes + 720
                        } else if (newVal == 0 && selectedMinutes >= 720) {
                            selectedMinutes - 720
                        } else {
                            selectedMinutes
                        }
                        // Refreshed here so later changes on the 12-hour hour wheel add the
                        // matching offset.
                        isAm = selectedMinutes < 720
                        applyTimeToPickers(is24Hour)
                        announcePickerValue(this)
                    }
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    setContentDescriptionInTimePicker("%s", false)
                }
            }

        }
        return binding?.root
    }

    /**
     * Falls back to defaultIdx when value is not in the list, so an out-of-range initial time puts
     * a wheel on its first entry rather than index -1.
     */
    private fun List<Int>.indexOfOrDefault(value: Int, defaultIdx: Int): Int {
        val idx = indexOf(value)
        return if (idx == -1) return defaultIdx else idx
    }

    /**
     * Picks the label by matching the picker's id against the hour and minute wheel ids; anything
     * else is treated as the AM/PM wheel and announced by its displayed text instead of a number.
     */
    private fun announcePickerValue(picker: NumberPickerView) {
        val pickerValue = picker.displayedNumber
        // Only a value of exactly 1 takes the singular format; 0 and 2 take the plural one.
        val isSingle = pickerValue == 1
        binding?.let { binding ->
            when (picker.id) {
                binding.timePicker.hourPickerView.id -> {
                    // Hour picker
                    val hourText = String.format(
                        if (isSingle) hourSingularLabel else hourPluralLabel,
                        pickerValue
                    )
                    picker.makeLiveRegion(hourText)
                }

                binding.timePicker.minPickerView.id -> {
                    // Minutes picker
                    val minuteText = String.format(
                        if (isSingle) minuteSingularLabel else minutePluralLabel,
                        pickerValue
                    )
                    picker.makeLiveRegion(minuteText)
                }

                else -> {
                    // AmPm picker
                    picker.makeLiveRegion(picker.displayedString)
                }
            }
        }
    }

    /***
     * Move the pickers to selectedMinutes after it was shifted away from anotherSelectedMinutes
     * @param is24Hour whether the hour picker shows 24 hours
     */
    private fun applyTimeToPickers(is24Hour: Boolean) {
        // Skip picker from current selected time if another selected time is the same as current time
        if (selectedMinutes == anotherSelectedMinutes) {
            // This moves one minute past the other selected time, so the two times never match. At
            // 1439 (23:59) the result wraps round to 0 (00:00), so the hour picker goes to index 0,
            // the minute picker to 00 and the period to AM.
            selectedMinutes = (selectedMinutes + 1) % 1440
            // Recomputed because the one-minute step can cross noon, e.g. 719 becomes 720 and the
            // period turns to PM.
            isAm = selectedMinutes < 720
            // Each wheel is moved to the shifted time using the same index mapping as
            // onCreateView; e.g. other time 570 and picked 570 gives 571, so the minute wheel goes
            // from 30 to 31 while hour and period stay put.
            binding?.let { binding ->
                binding.timePicker.hourPickerView.run {
                    setValue(
                        if (is24Hour) {
                            getHours24().indexOfOrDefault(selectedMinutes / 60, 0)
                        } else {
                            getHours12().indexOfOrDefault((selectedMinutes / 60) % 12, 0)
                        }
                    )
                }
                binding.timePicker.minPickerView.run {
                    setValue(getMinutes().indexOfOrDefault(selectedMinutes % 60, 0))
                }
                binding.timePicker.amPmPickerView.run {
                    // 0 == AM, 1 == PM
                    setValue(
                        getAmPmList().indexOfOrDefault(if (isAm) 0 else 1, 0)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0, 0 and -1, the same defaults as the fields; these are
        // read here so they are in place before onCreateView builds the wheels from them.
        this.fromOrTo = arguments?.getInt(INIT_FROM_OR_TO) ?: 0
        this.selectedMinutes = arguments?.getInt(INIT_SELECT_MIN) ?: 0
        this.anotherSelectedMinutes = arguments?.getInt(INIT_ANOTHER_SELECT) ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding?. calls in the helpers do nothing until a new view is created.
        this.binding = null
    }

    /**
     * With isCancelable false, the two label clicks are the only ways this sheet closes itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // disable dismiss by outside click or back press
        isCancelable = false
    }

    /**
     * Each of these helpers builds a fresh list per call in which index and value coincide, which
     * the listeners rely on when they read the list at newVal.
     */
    private fun getHours24(): List<Int> {
        return (0..23).toList()
    }

    private fun getAmPmList(): List<Int> {
        return (0..1).toList()
    }

    private fun getHours12(): List<Int> {
        return (0..11).toList()
    }

    private fun getMinutes(): List<Int> {
        return (0..59).toList()
    }
}

private const val TAG = "TimeAmPmPickerFragment"
private const val INIT_FROM_OR_TO = "InitFromOrTo"
private const val INIT_SELECT_MIN = "InitSelectMin"
private const val INIT_ANOTHER_SELECT = "InitAnotherSelectMin"
