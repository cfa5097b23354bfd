/*
 * Renders a calendar grid of ReportedDayInfo cells, where null entries stay as invisible
 * placeholders so real days keep their grid positions. Tapping a day first gives the registered
 * DateSelectListener its position, then marks that day selected and redraws it. The adapter keeps
 * no record of the earlier selection, so clearing it is left to the listener through
 * clearSelection. Selection is stored on the ReportedDayInfo objects themselves.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.jaltatia.common.CalendarUtils
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.kasadevices.kasatrv.utils.ReportedDayInfo
import com.jaltatia.iot.kasadevices.kasatrv.utils.isToday
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import app.accessibility.ThemeColors
import app.accessibility.formatWeekdayMonthDay

class KasaKe110ReportCalendarAdapter(context: Context, dataList: List<ReportedDayInfo?>) :
    GeneralAdapter<ReportedDayInfo?>(context, dataList.toMutableList()) {

    fun interface DateSelectListener {
        fun onItemClick(adapter: KasaKe110ReportCalendarAdapter, position: Int)
    }

    private fun isItemSelected(data: ReportedDayInfo) =
        data.selected


    private fun getDayLabel(data: ReportedDayInfo): String {
        // Non-today days get an empty string here; joinStrings combines it with the weekday, month
        // and day text to form the spoken label.
        val isToday = if (data.dayCalendar.isToday()) mContext.getString(R.string.today) else ""
        val dayInfo = formatWeekdayMonthDay(data.dayCalendar.timeInMillis, data.dayCalendar.timeZone)
        return joinStrings(isToday, dayInfo)
    }


    fun clearSelection(pos: Int) {
        dataList[pos]?.selected = false
        notifyItemChanged(pos)
    }

    private var itemClickListener: DateSelectListener? = null

    private val mContext = context

    /**
     * Holds the list as passed in, while the base class gets a copy; toMutableList copies only
     * references, so both lists share the same items and see the same selection flags.
     */
    private val dataList = dataList

    fun getDataList() = dataList

    fun setOnItemClickListener(onItemClickListener: DateSelectListener) {
        itemClickListener = onItemClickListener
    }

    override fun bindItem(holder: GeneralVH, data: ReportedDayInfo?, pos: Int) {
        // INVISIBLE rather than GONE keeps the placeholder's space in the grid.
        holder.itemView.visibility = if (data == null) View.INVISIBLE else {
            View.VISIBLE
        }
        data?.let { item ->

            val dayNumTv = holder.getView<TextView>(R.id.tv_day_num)
            dayNumTv?.text = CalendarUtils.getDayOfMonth(item.dayCalendar).toString()
            dayNumTv?.setTextColor(
                ResourceUtils.getColor(
                    when {
                        // The branch order sets precedence: a selected day is white on the oval
                        // background even when it is today, and today is otherwise drawn in the
                        // theme primary color.
                        item.selected -> R.color.white
                        item.dayCalendar.isToday() -> ThemeColors.getPrimaryColorId(mContext)
                        else -> R.color.color_1D2529
                    }
                )
            )
            dayNumTv?.setBackgroundResource(if (item.selected) R.drawable.shape_oval_00ccb4_combat_ada else 0)
            holder.itemView.setOnClickListener {
                itemClickListener?.run {
                    onItemClick(this@KasaKe110ReportCalendarAdapter, pos)
                }
                // This runs after the listener, so a listener that clears the old selection does
                // so before this cell is redrawn as selected.
                item.selected = true
                notifyItemChanged(pos)
            }
            // This must follow setOnClickListener, which makes the view clickable again; a
            // selected day then ignores further taps.
            holder.itemView.isClickable = !item.selected

            holder.itemView.defaultDelegate().asButton().selected { isItemSelected(item) }.description { getDayLabel(item) }


        }

    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_kasa_ke110_report_calendar
    }
}
