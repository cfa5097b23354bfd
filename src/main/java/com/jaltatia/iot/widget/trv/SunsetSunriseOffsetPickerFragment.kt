/*
 * Bottom sheet that picks a sunrise or sunset offset as signed minutes: negative for before,
 * positive for after, and 0 for at the event. newInstance stores the type and starting offset in
 * arguments, and onCreate reads them back. onCreateView builds a before/after picker and a 0–59
 * minute picker, and both of them rewrite the shared offset and isBefore fields. Confirm hands
 * offset and type to the listener and closes only if the listener agrees, while Cancel always
 * closes. The listener is a plain field, so it has to be set with setListener on every instance.
 */
package com.jaltatia.iot.widget.trv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.databinding.FragmentSunsetSunriseOffsetPickerBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.accessibility.formatMinutes
import kotlin.math.abs

/**
 * Fragment for sunset/sunrise offset picked (before or after)
 */
class SunsetSunriseOffsetPickerFragment :
    BottomSheetDialogFragment() {

    /**
     * 0 (TYPE_SUNSET) selects sunset labels; any other value selects sunrise labels.
     */
    private var initType: Int = 0
    /**
     * Holds the before/after choice; once the magnitude is 0 this is the only place the sign
     * survives.
     */
    private var isBefore: Boolean = true
    private var offset = 0
    private var binding: FragmentSunsetSunriseOffsetPickerBinding? = null

    /**
     * Index 0 is "before" and 1 is "after".
     */
    private fun beforeAfterRange() = IntRange(0, 1).toList()

    /**
     * Index equals minutes, so a picker index can be used directly as the minute value.
     */
    private fun offsetMinuteRange() = IntRange(0, 59).toList()

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    interface OffsetPickerListener {
        fun onConfirm(time: Int?, initType: Int)
        fun shouldDismiss(): Boolean
        fun onCancel()
    }

    private var listener: OffsetPickerListener? = null

    fun setListener(listener: OffsetPickerListener) {
        this.listener = listener
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // A missing argument reads as 0, meaning sunset type and zero offset.
        initType = this.arguments?.getInt(KEY_TYPE) ?: 0
        offset = this.arguments?.getInt(KEY_OFFSET) ?: 0
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        // Turns off dismissal by back press and outside touch, so only the two buttons close the
        // sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_sunset_sunrise_offset_picker,
            null,
            false
        )
        binding?.apply {
            primaryText.setOnClickListener { onCancelClicked(it) }
            secondaryText.setOnClickListener { onConfirmClicked(it) }
            layoutOffsetPick.apply {
                val minutePicker = this.minutePicker
                // Index 0 shows the "at sunset"/"at sunrise" label instead of "0 min".
                val minutePickerValues = offsetMinuteRange().map {
                    if (it == 0) {
                        if (initType == TYPE_SUNSET) {
                            getString(R.string.schedule_at_sunset)
                        } else
                            getString(R.string.schedule_at_sunrise)
                    } else getString(R.string.time_minute_abbr, it)
                }
                minutePicker.refreshDisplayedValues(
                    minutePickerValues.toTypedArray()
                )
                minutePicker.setHintText("")
                minutePicker.setWrapSelectorWheel(true)
                // abs(offset) gives the index, e.g. -15 selects 15; a magnitude outside 0–59 falls
                // back to index 0.
                minutePicker.setValue(offsetMinuteRange().indexOfOrDefault(abs(offset)))
                // Sign: a negative offset stays negative; otherwise it follows isBefore. E.g.
                // offset 0 with "before" and 5 picked gives -5, and with "after" gives 5.
                minutePicker.setOnValueChangedListener { _, _, newVal ->
                    offset = if (offset >= 0) {
                        if (!this@SunsetSunriseOffsetPickerFragment.isBefore)
                            offsetMinuteRange()[newVal]
                        else -offsetMinuteRange()[newVal]
                    } else{
                        -offsetMinuteRange()[newVal]
                    }

                    this@SunsetSunriseOffsetPickerFragment.updateContentDescription(minutePicker)

                }

                minutePicker.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                minutePicker.defaultDelegate()
                    .description {
                        minutePicker.getMinuteText()
                    }

                val hourPicker = this.hourPicker
                val hourPickerValues = beforeAfterRange().map {
                    if (it == 0) getString(R.string.text_before) else getString(R.string.text_after)
                }
                hourPicker.refreshDisplayedValues(
                    hourPickerValues.toTypedArray()
                )
                hourPicker.setHintText("")
                hourPicker.setWrapSelectorWheel(false)
                // Offset > 0 selects "after" (1); otherwise, including 0, it selects "before" (0).
                // isBefore is set here as a side effect while the index is computed.
                hourPicker.setValue(beforeAfterRange().indexOfOrDefault(if (offset > 0) {
                    isBefore = false
                    1
                } else{
                    isBefore = true
                    0
                },0))
                // Flipping keeps the magnitude, e.g. -15 switched to "after" becomes 15.
                hourPicker.setOnValueChangedListener { _, _, newVal ->
                    if (newVal == 0){
                        offset = -abs(offset)
                        this@SunsetSunriseOffsetPickerFragment.isBefore = true
                    }else{
                        offset = abs(offset)
                        this@SunsetSunriseOffsetPickerFragment.isBefore = false
                    }
                    this@SunsetSunriseOffsetPickerFragment.updateContentDescription(hourPicker)
                }

                hourPicker.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                hourPicker.defaultDelegate()
                    .description {
                        hourPicker.getBeforeAfterText()
                    }
            }

        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps destroyed views from being held, and updateContentDescription
        // then does nothing.
        binding = null
    }

    private fun onConfirmClicked(view: View?) {
        listener?.onConfirm(
           offset,
            initType
        )
        // Dismissal is left to the listener; without a listener the sheet stays open after
        // confirm.
        if (listener?.shouldDismiss() == true){
            this.dismissAllowingStateLoss()
        }
    }

    private fun onCancelClicked(view: View?) {
        listener?.onCancel()
        // Cancel dismisses whether or not shouldDismiss would agree.
        this.dismissAllowingStateLoss()
    }

    /**
     * Picks the label to announce by matching the picker's id against the two bound pickers.
     */
    private fun updateContentDescription(picker: NumberPickerView) {
        binding?.let { binding ->
            when (picker.id) {
                binding.layoutOffsetPick.minutePicker.id -> picker.announceAccessibilityEvent(
                    picker.getMinuteText()
                )

                binding.layoutOffsetPick.hourPicker.id -> {
                    picker.announceAccessibilityEvent(
                        picker.getBeforeAfterText()
                    )
                }
            }
        }
    }

    private fun NumberPickerView.getMinuteText(): String {
        // value is the picker index, which equals minutes because of offsetMinuteRange.
        return if (value == 0) {
            if (initType == TYPE_SUNSET) { //sunset
                getString(R.string.schedule_at_sunset)
            } else
                getString(R.string.schedule_at_sunrise)
        }else formatMinutes(value)

    }

    private fun NumberPickerView.getBeforeAfterText(): String {
        return if (value == 0) {
            getString(R.string.text_before)
        } else getString(R.string.text_after)
    }

    private fun List<Int>.indexOfOrDefault(value: Int, defaultIndex: Int = 0): Int {
        val valueIndex = this.indexOf(value)
        return if (valueIndex == -1) defaultIndex else valueIndex
    }

    /**
     * First removes any fragment already registered under TAG, allowing state loss, then shows
     * this instance unless it is already visible.
     */
    fun showDialog(fm: FragmentManager) {
        val fragment = fm.findFragmentByTag(TAG)
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        if (isVisible) {
            return
        }
        this.show(fm, TAG)
    }

    companion object {
        private const val KEY_TYPE = "InitType"
        private const val KEY_OFFSET = "InitOffset"
        private const val TAG = "SunsetSunriseOffsetPickerFragment"
        private const val TYPE_SUNSET = 0

        /**
         * Fragment arguments survive recreation, unlike the listener.
         */
        fun newInstance(initOffset: Int, initType: Int): SunsetSunriseOffsetPickerFragment {
            val arguments = Bundle()
            arguments.putInt(KEY_TYPE, initType)
            arguments.putInt(KEY_OFFSET, initOffset)
            val fragment = SunsetSunriseOffsetPickerFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
