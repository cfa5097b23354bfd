/*
 * Renders a row of day-of-week labels that highlight when tapped, in one of two modes chosen
 * through setMode. In weekday_sat_sun mode only Sunday, a combined weekday label and Saturday take
 * clicks, and the combined label's state is mirrored onto the five Monday–Friday labels; in
 * single_day mode each of the seven days is picked on its own. setMode rebuilds the list of
 * clickable views, styles the selection at index 0 and binds click listeners, so no day responds
 * to taps until it has been called.
 */
package com.jaltatia.iot.widget.trv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, including the
 * context-plus-attributes form that layout inflation calls.
 */
class WeekDaySelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MODE_WEEKDAY_SAT_SUN = "weekday_sat_sun"
        private const val MODE_SINGLE_DAY = "single_day"
    }

    private var sundayTv: TextView? = null
    private var mondayTv: TextView? = null
    private var tuesdayTv: TextView? = null
    private var wednesdayTv: TextView? = null
    private var thursdayTv: TextView? = null
    private var fridayTv: TextView? = null
    private var saturdayTv: TextView? = null
    private var weekDayTv: TextView? = null

    /**
     * An index into activeDayViews rather than a weekday: 1 is the combined weekday label in
     * weekday_sat_sun mode but Monday in single_day mode.
     */
    private var selectedIndex: Int = 0
    private var mode: String = MODE_WEEKDAY_SAT_SUN
    /**
     * Empty until setMode runs, so bindDayClickListeners and the selection methods touch no view
     * before then.
     */
    private var activeDayViews: MutableList<TextView?> = mutableListOf()
    /**
     * Filled only by a weekday_sat_sun call to setMode; a later single_day call keeps whatever
     * that call stored.
     */
    private var weekdayViews: MutableList<TextView?> = mutableListOf()

    interface OnWeekdaySelectListener

    init {
        initViews()
    }

    private fun initViews() {
        // Attaches the layout to this FrameLayout, so the findViewById calls below search its
        // children; an id absent from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.view_week_day_select, this, true)
        sundayTv = findViewById(R.id.sunday_tv)
        mondayTv = findViewById(R.id.monday_tv)
        tuesdayTv = findViewById(R.id.tuesday_tv)
        wednesdayTv = findViewById(R.id.wednesday_tv)
        thursdayTv = findViewById(R.id.thursday_tv)
        fridayTv = findViewById(R.id.friday_tv)
        saturdayTv = findViewById(R.id.saturday_tv)
        weekDayTv = findViewById(R.id.week_day_tv)
    }

    private fun bindDayClickListeners() {
        // The position in activeDayViews is what each click passes to selectDay, so the order set
        // in setMode decides which styling a tap gets.
        activeDayViews.forEachIndexed { index, tv ->
            tv?.setOnClickListener { selectDay(index) }
        }
    }

    private fun selectDay(index: Int) {
        // A mode string other than the two constants changes no styling and leaves selectedIndex
        // as it was.
        when (mode) {
            MODE_WEEKDAY_SAT_SUN -> applyWeekdaySelection(index)
            MODE_SINGLE_DAY -> applySingleDaySelection(index)
        }
    }

    private fun applySingleDaySelection(index: Int) {
        // Clear 5-day weekday background when selecting individual day
        weekDayTv?.background = null
        // Every active view is restyled on each tap: the chosen one filled with white text, all
        // others outlined in the accent colour; e.g. index 3 in single_day mode fills Wednesday.
        activeDayViews.forEachIndexed { i, tv ->
            tv as TextView
            if (i == index) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.white))
                tv.background = ContextCompat.getDrawable(context, R.drawable.shape_oval_00ccb4)
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_00CCB4))
                tv.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_oval_stroke_00ccb4_1dp)
            }
        }
        selectedIndex = index
    }

    private fun applyWeekdaySelection(index: Int) {
        activeDayViews.forEachIndexed { i, tv ->
            if (i == index) {
                // Index 1 is the combined weekday label in this mode; the five weekday labels
                // always lose their own backgrounds, so only the combined shape shows behind them.
                if (i == 1) {
                    // 5-day weekday active: filled background, all weekday texts white
                    tv?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_00ccb4_17_5dp)
                    weekdayViews.forEach { weekdayTv ->
                        weekdayTv?.background = null
                        weekdayTv?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                } else {
                    tv?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    tv?.background = ContextCompat.getDrawable(context, R.drawable.shape_oval_00ccb4)
                }
            } else {
                if (i == 1) {
                    // 5-day weekday inactive: border background, weekday texts cyan with no background
                    tv?.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_transparent_17_5dp_stroke_00ccb4_1dp
                    )
                    weekdayViews.forEach { weekdayTv ->
                        weekdayTv?.background = null
                        weekdayTv?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_00CCB4
                            )
                        )
                    }
                } else {
                    tv?.setTextColor(ContextCompat.getColor(context, R.color.color_00CCB4))
                    tv?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_oval_stroke_00ccb4_1dp)
                }
            }
        }
        selectedIndex = index
    }

    /**
     * Resets the selection to index 0, Sunday in both modes, and styles it before binding
     * listeners; in weekday_sat_sun mode the five weekday labels are stripped of listeners and
     * clickability so only the three active views respond.
     */
    fun setMode(mode: String) {
        this.mode = mode
        selectedIndex = 0
        if (mode == "weekday_sat_sun") {
            activeDayViews = mutableListOf(sundayTv, weekDayTv, saturdayTv)
            weekdayViews = mutableListOf(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv)
            weekdayViews.forEach { tv ->
                tv?.setOnClickListener(null)
                tv?.isClickable = false
            }
        } else {
            activeDayViews = mutableListOf(
                sundayTv,
                mondayTv,
                tuesdayTv,
                wednesdayTv,
                thursdayTv,
                fridayTv,
                saturdayTv
            )
            // Restores clickability on the views stored by an earlier weekday_sat_sun call;
            // bindDayClickListeners below then gives all seven days a listener.
            weekdayViews.forEach { tv ->
                tv?.isClickable = true
            }
        }
        selectDay(selectedIndex)
        bindDayClickListeners()
    }

    fun setOnWeekdaySelectListener(listener: OnWeekdaySelectListener) {
    }
}
