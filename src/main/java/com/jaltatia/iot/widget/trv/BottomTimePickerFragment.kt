/*
 * Lets the user set either a clock time, kept as minutes from midnight with 720 and above meaning
 * PM, or a sunrise or sunset offset of up to 59 minutes, on three tabs of a bottom sheet. onCreate
 * reads the starting values and which end is being edited from the arguments. onCreateView wires
 * the tab chips, and applyType opens the first tab. Each showTab call shows one panel, rebuilds
 * its wheels from the current fields and registers listeners that write each change straight back
 * into startMin, endMin or the offsets. Back press and outside taps are disabled, so the sheet
 * stays open until Cancel.
 */
package com.jaltatia.iot.widget.trv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.databinding.FragmentBottomTimePickerBinding
import com.jaltatia.kasa_android.R

class BottomTimePickerFragment : BottomSheetDialogFragment() {

    companion object
    private var binding: FragmentBottomTimePickerBinding? = null

    /**
     * On the custom tab, 0 edits startMin and 1 edits endMin. In sunrise_sunset mode, 0 opens the
     * sunset tab and 1 opens the sunrise tab.
     */
    private var fromOrTo = 0 // 0=from,1=to
    /**
     * Either "custom" or "sunrise_sunset"; showTab overwrites it with the type of the tab just
     * shown.
     */
    private lateinit var mType: String
    private var startMin: Int = 0
    private var endMin: Int = 0
    /**
     * Signed minutes: negative means before the event, positive after it, and zero at the event.
     */
    private var sunriseOffset: Int = 0
    private var sunsetOffset: Int = 0

    private var selectedTab = 0

    /**
     * Each list starts at 0 and counts up by one, so a wheel index equals the value it shows.
     */
    private fun getHourValues(): List<Int> = (0..11).toList()
    private fun getMinuteValues(): List<Int> = (0..59).toList()
    private fun getAmPmValues(): List<Int> = (0..1).toList() // 0=AM, 1=PM
    private fun getSunriseSignValues(): List<Int> = (0..1).toList() // 0=before,1=after
    private fun getSunriseMinuteValues(): List<Int> = (0..59).toList()
    private fun getSunsetSignValues(): List<Int> = (0..1).toList() // 0=before,1=after
    private fun getSunsetMinuteValues(): List<Int> = (0..59).toList()

    /**
     * Falls back to defaultIdx for missing values. For example, an offset of 75 minutes is not in
     * the 0..59 list and lands on index 0.
     */
    private fun indexOfValue(list: List<Int>, value: Int, defaultIdx: Int): Int {
        val index = list.indexOf(value)
        return if (index == -1) defaultIdx else index
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to 0 or "custom".
        fromOrTo = arguments?.getInt("InitFromOrTo") ?: 0
        mType = arguments?.getString("InitType") ?: "custom"
        startMin = arguments?.getInt("InitStartMin") ?: 0
        endMin = arguments?.getInt("InitEndMin") ?: 0
        sunriseOffset = arguments?.getInt("InitSunriseOffset") ?: 0
        sunsetOffset = arguments?.getInt("InitSunsetOffset") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = DataBindingUtil.inflate<FragmentBottomTimePickerBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_bottom_time_picker,
            null,
            false
        )
        // Stored before wiring, because bindTabClicks and applyType read the field and return
        // early when it is null.
        binding = b
        b?.let {
            it.tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            it.tvDone.setOnClickListener {
            }
            bindTabClicks()
            applyType()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back press and outside taps no longer dismiss the sheet; Cancel does.
        isCancelable = false
    }

    /**
     * Writes to whichever end fromOrTo selects; every custom-tab wheel calls it.
     */
    private fun setMinute(min: Int) {
        if (fromOrTo == 0) startMin = min else endMin = min
    }

    private fun applyType() {
        val b = binding ?: return
        val ctx = context ?: return
        when {
            // Any other type matches no branch, so showTab is not called and no chip is
            // highlighted.
            mType == "custom" -> showTab(ctx, 0)
            mType == "sunrise_sunset" -> if (fromOrTo == 0) showTab(ctx, 2) else showTab(ctx, 1)
        }
    }

    /**
     * Runs on first display and on each chip tap. Each call re-reads the fields and replaces the
     * wheel listeners, so values picked on a tab are still there when the user returns to it.
     */
    private fun showTab(context: Context, index: Int) {
        val b = binding ?: return
        selectedTab = index
        b.llStartEndTime.root.visibility = if (index == 0) View.VISIBLE else View.GONE
        b.llSunrise.root.visibility = if (index == 1) View.VISIBLE else View.GONE
        b.llSunset.root.visibility = if (index == 2) View.VISIBLE else View.GONE

        var from: android.widget.TextView? = null
        var to1: android.widget.TextView? = null
        var to2: android.widget.TextView? = null

        when (index) {
            0 -> {
                from = b.tvMode0
                to1 = b.tvMode1
                to2 = b.tvMode2
                mType = "custom"
                // A local copy shared by the three wheel listeners, so each builds on the others'
                // latest change. It is reloaded from startMin or endMin on every showTab.
                var target = if (fromOrTo == 0) startMin else endMin

                // hour
                b.llStartEndTime.let { start ->
                    start.hourPicker.apply {
                        // Index 0 is shown as 12, so 12 AM is 0 and 12 PM is 720.
                        refreshDisplayedValues(getHourValues().map { if (it == 0) "12" else it.toString() }.toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(true)
                        // Example: 870 (2:30 PM) gives 870 / 60 = 14 and 14 % 12 = 2, so the wheel
                        // starts on index 2.
                        val hourIdx = indexOfValue(getHourValues(), (target / 60) % 12, 0)
                        setValue(hourIdx)
                        // Example: from 870, picking hour 5 gives 300 + 30 + 720 = 1050, which is
                        // 5:30 PM.
                        setOnValueChangedListener { _, _, newVal ->
                            val minutesPart = target % 60
                            val hourPart = getHourValues()[newVal] * 60
                            // keep the AM/PM half of the day
                            val pmPart = if (target >= 720) 720 else 0
                            val newTarget = hourPart + minutesPart + pmPart
                            target = newTarget
                            setMinute(newTarget)
                            Unit
                        }
                    }
                    start.minPicker.apply {
                        // Pads single digits, so 5 shows as 05.
                        refreshDisplayedValues(getMinuteValues().map { if (it < 10) "0$it" else it.toString() }
                            .toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(true)
                        val minIdx = indexOfValue(getMinuteValues(), target % 60, 0)
                        setValue(minIdx)
                        // Keeps the whole hours. Example: 870 with minute 45 picked gives 840 + 45
                        // = 885.
                        setOnValueChangedListener { _, _, newVal ->
                            val hoursPart = target - target % 60
                            val newTarget = hoursPart + getMinuteValues()[newVal]
                            target = newTarget
                            setMinute(newTarget)
                            Unit
                        }
                    }
                    start.amPmPicker.apply {
                        refreshDisplayedValues(getAmPmValues().map {
                            if (it == 0) getString(R.string.device_list_time_am)
                            else getString(R.string.device_list_time_pm)
                        }.toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(false)
                        // Index 1 (PM) for 720 and above.
                        val ampmIdx = indexOfValue(getAmPmValues(), if (target >= 720) 1 else 0, 0)
                        setValue(ampmIdx)
                        // Adds or removes 720 only when the half of the day changes. Example: 870
                        // switched to AM gives 150; picking PM again leaves 870 unchanged.
                        setOnValueChangedListener { _, _, newVal ->
                            val baseHourAndMin = target
                            val newTarget =
                                if (newVal == 1) {
                                    if (baseHourAndMin >= 720) baseHourAndMin else baseHourAndMin + 720
                                } else {
                                    if (baseHourAndMin >= 720) baseHourAndMin - 720 else baseHourAndMin
                                }
                            target = newTarget
                            setMinute(newTarget)
                            Unit
                        }
                    }
                }
            }

            1 -> {
                from = b.tvMode1
                to1 = b.tvMode0
                to2 = b.tvMode2
                mType = "sunrise_sunset"
                // Sign chosen on the before/after wheel; kept even while the offset is zero.
                var sunriseAfter = sunriseOffset > 0

                // On this panel hourPicker serves as the before/after wheel, and minutePicker
                // holds the size of the offset.
                b.llSunrise.let {
                    it.hourPicker.apply {
                        refreshDisplayedValues(getSunriseSignValues().map {
                            if (it == 0) getString(R.string.text_before)
                            else getString(R.string.text_after)
                        }
                            .toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(false)
                        // A zero or negative offset starts on "before".
                        setValue(
                            indexOfValue(
                                getSunriseSignValues(),
                                if (sunriseOffset > 0) 1 else 0,
                                0
                            )
                        )
                        setOnValueChangedListener { _, _, newVal ->
                            val sign = newVal
                            sunriseAfter = sign == 1
                            // Flips only the sign and keeps the size, so a zero offset stays zero
                            // and the wheel's choice applies when a nonzero minute is picked.
                            sunriseOffset =
                                if (sign == 0) if (sunriseOffset > 0) -sunriseOffset else sunriseOffset
                                else if (sunriseOffset < 0) -sunriseOffset else sunriseOffset
                            Unit
                        }
                    }
                    it.minutePicker.apply {
                        refreshDisplayedValues(getSunriseMinuteValues().map { minute ->
                            if (minute == 0) getString(R.string.schedule_at_sunrise)
                            else getString(R.string.time_minute_abbr, minute)
                        }.toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(true)
                        // Example: an offset of -15 starts the wheel on 15. An offset beyond 59 is
                        // not in the list, so the wheel falls back to index 0, the at-sunrise
                        // label.
                        val absVal = kotlin.math.abs(sunriseOffset)
                        setValue(indexOfValue(getSunriseMinuteValues(), absVal, 0))
                        setOnValueChangedListener { _, _, newVal ->
                            val absNew = getSunriseMinuteValues()[newVal]
                            // Uses the sign wheel's choice. Example: -15 set to 20 becomes -20;
                            // from 0 with "before" chosen it becomes -20.
                            sunriseOffset = if (sunriseAfter) absNew else -absNew
                            Unit
                        }
                    }
                }
            }

            2 -> {
                from = b.tvMode2
                to1 = b.tvMode0
                to2 = b.tvMode1
                mType = "sunrise_sunset"
                // Same scheme as the sunrise tab: the sign chosen on the before/after wheel is
                // kept even while the offset is zero.
                var sunsetAfter = sunsetOffset > 0

                b.llSunset.let {
                    it.sunsetPickerView.apply {
                        refreshDisplayedValues(getSunsetMinuteValues().map { minute ->
                            if (minute == 0) getString(R.string.schedule_at_sunset)
                            else getString(R.string.time_minute_abbr, minute)
                        }.toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(true)
                        val absVal = kotlin.math.abs(sunsetOffset)
                        setValue(indexOfValue(getSunsetMinuteValues(), absVal, 0))
                        // Example: with "after" chosen, minute 10 gives +10; with "before" chosen
                        // it gives -10. Minute 0 gives 0 either way.
                        setOnValueChangedListener { _, _, newVal ->
                            val absNew = getSunsetMinuteValues()[newVal]
                            sunsetOffset = if (sunsetAfter) absNew else -absNew
                            Unit
                        }
                    }
                    it.sunsetBeforeAfterPickerView.apply {
                        refreshDisplayedValues(getSunsetSignValues().map {
                            if (it == 0) getString(R.string.text_before)
                            else getString(R.string.text_after)
                        }
                            .toTypedArray())
                        setHintText("")
                        setWrapSelectorWheel(false)
                        setValue(
                            indexOfValue(
                                getSunsetSignValues(),
                                if (sunsetOffset > 0) 1 else 0,
                                0
                            )
                        )
                        // Flips only the sign of the stored offset, so a zero offset stays zero.
                        // sunsetAfter keeps the choice for the next minute pick.
                        setOnValueChangedListener { _, _, newVal ->
                            val sign = newVal
                            sunsetAfter = sign == 1
                            sunsetOffset =
                                if (sign == 0) if (sunsetOffset > 0) -sunsetOffset else sunsetOffset
                                else if (sunsetOffset < 0) -sunsetOffset else sunsetOffset
                            Unit
                        }
                    }
                }
            }
        }

        // Update chip styles for selected and unselected tabs
        from?.setTextColor(ContextCompat.getColor(context, R.color.mode_tag_text_color))
        from?.background =
            ContextCompat.getDrawable(context, R.drawable.shape_ffffff_16dp_stroke_a3a3a3_1px)
        // Clearing the other two chips' background removes the outline left from an earlier
        // selection.
        to1?.setTextColor(ContextCompat.getColor(context, R.color.color_8F8F8F))
        to1?.background = null
        to2?.setTextColor(ContextCompat.getColor(context, R.color.color_8F8F8F))
        to2?.background = null
    }

    /**
     * Captures the context once, when the view is built. Each tap opens that tab and rebuilds its
     * wheels from the current fields.
     */
    private fun bindTabClicks() {
        val b = binding ?: return
        val ctx = context ?: return
        b.tvMode0.setOnClickListener { showTab(ctx, 0) }
        b.tvMode1.setOnClickListener { showTab(ctx, 1) }
        b.tvMode2.setOnClickListener { showTab(ctx, 2) }
    }
}
