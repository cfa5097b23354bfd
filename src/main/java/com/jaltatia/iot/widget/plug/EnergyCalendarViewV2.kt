/*
 * Shows one month of energy readings as a seven-column grid of day cells, with a month and year
 * title, the month's summed total and a bill line. setData lays out blank cells for the weekdays
 * before day 1, then one cell per supplied reading, then no-data cells for the rest of the month.
 * It hands that list to the inner adapter, which the init block installs along with the grid
 * layout and spacing decoration. The bill is kept in a field, so the one-argument setData can
 * refresh only that line.
 */
package com.jaltatia.iot.widget.plug

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ViewEnergyCalendarKasaStyleBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

class EnergyCalendarViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: ViewEnergyCalendarKasaStyleBinding =
        DataBindingUtil.inflate(inflater, R.layout.view_energy_calendar_kasa_style, this, true)

    private val powerUnit: String = context.getString(R.string.power_unit)
    val purpleSpan = ForegroundColorSpan(
        ContextCompat.getColor(context, R.color.common_iot_purple)
    )
    /**
     * Prefixed to the bill text and read only when getBillText runs, so it has to be assigned
     * before either setData call for the symbol to appear.
     */
    var mCurrency = ""
    /**
     * Bill already divided by 1000; both setData overloads write it and getBillText reads it.
     */
    private var bill = 0F

    /**
     * Only the number part is enlarged to 34dp, and the unit keeps the TextView's own size. Values
     * below 0.001, including zero and negatives, come back from formatEnergy in the "<" form.
     */
    private fun buildValueText(data: Float, unit: String): SpannableString {
        val data = formatEnergy(data)
        val dataStr = "$data$unit"
        val string = SpannableString(dataStr)
        string.setSpan(
            AbsoluteSizeSpan(DensityUtils.dpToPx(34f, context)),
            0, data.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    /**
     * Drops trailing zeros and then a dangling separator: "2.50" becomes "2.5", and "2.00" becomes
     * "2." and then "2". Any non-digit counts as the separator, so a comma from locale-dependent
     * String.format output is removed too. It expects text with a fractional part, and the callers
     * here pass only %.2f output.
     */
    private fun trimTrailingZeros(value: String): String {
        val trimmed = value.trimEnd('0')
        return if (trimmed.isNotEmpty() && trimmed.last().isDigit().not()) {
            trimmed.dropLast(1)
        } else {
            trimmed
        }
    }

    /**
     * Always three decimals with no trimming; anything under 0.001 is shown as that fixed lower
     * bound with a "<" prefix.
     */
    private fun formatEnergy(value: Float): String {
        if (value < 0.001) {
            return "<" + String.format("%.3f", 0.001)
        }
        return String.format("%.3f", value)
    }

    /**
     * For example, a stored bill of 1.5 formats to "1.50" and trims to "1.5", while 0.004 is under
     * 0.01 and shows as "<0.01". The 22dp span covers the currency plus the following space,
     * leaving the amount at the view's size.
     */
    private fun getBillText(): SpannableString {
        val bill = bill
        var text = if (bill < 0.01f)
            "<" + String.format("%.2f", 0.01)
        else
            trimTrailingZeros(String.format("%.2f", bill))
        val checked = "$mCurrency $text"
        val spannableString = SpannableString(checked)
        spannableString.setSpan(
            AbsoluteSizeSpan(DensityUtils.dpToPx(22f, context)),
            0, mCurrency.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Set the calendar data to show.
     * @param energyDataList the energy data for each day of the month
     * @param timeZone the timezone in which the calendar will be shown
     * @param bill the bill to show
     */
    fun setData(
        year: Int,
        monthInCalendar: Int,
        energyDataList: List<Int>,
        timeZone: TimeZone,
        bill: Int
    ) {
        // The Calendar starts at the current instant in the given zone, so year, month and day are
        // pinned here. The time of day does not affect the day-of-week or month-length lookups
        // below.
        val c = Calendar.getInstance(timeZone).apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthInCalendar)
            set(Calendar.DAY_OF_MONTH, 1)
            // Sunday-first, so DAY_OF_WEEK minus firstDayOfWeek counts the blank cells before day
            // 1: a month starting on Wednesday gives 4 - 1 = 3.
            firstDayOfWeek = Calendar.SUNDAY
        }
        val month = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val itemList = ArrayList<EnergyCalendarItemBean>()
        val previousMonthGap = c.get(Calendar.DAY_OF_WEEK) - c.firstDayOfWeek
        if (previousMonthGap > 0)
            for (k in 0 until previousMonthGap)
                itemList.add(EnergyCalendarItemBean(0, null))
        // Each reading becomes day index+1 with its value divided by 1000, which assumes the list
        // starts at day 1.
        for (i in energyDataList.indices)
            itemList.add(EnergyCalendarItemBean(i + 1, energyDataList[i] / 1000f))
        // Days past the end of the readings get cells with null usage, so 20 readings in a 30-day
        // month add days 21 to 30 with no data. If the list is longer than the month, nothing is
        // added here and every reading stays in the grid.
        val nextMonthGap = c.getActualMaximum(Calendar.DAY_OF_MONTH) - energyDataList.size
        if (nextMonthGap > 0)
            for (k in 0 until nextMonthGap)
                itemList.add(EnergyCalendarItemBean(energyDataList.size + k + 1, null))
        // The year goes through a Formatter, which uses the default format locale's digits; the
        // Formatter is closed once its text is read.
        val formatter = Formatter()
        val yearString = formatter.format("%d", year).toString()
        formatter.close()
        binding.tvDate.text = "$month $yearString"
        binding.tvTotal.text = buildValueText(energyDataList.sum() / 1000f, powerUnit)
        // The cast holds because init installs this adapter type; any other adapter on the
        // RecyclerView would make it throw.
        val adapter = binding.recyclerView.adapter as EnergyCalendarAdapter
        adapter.updateItems(itemList)
        this.bill = bill / 1000f
        binding.tvBill.text = getBillText()
    }

    fun setData(
        bill: Int
    ) {
        this.bill = bill / 1000f
        binding.tvBill.text = getBillText()
    }

    /**
     * Adapter over the cell list; it uses the outer view's context and inflater, so it needs an
     * instance of this view.
     */
    inner class EnergyCalendarAdapter(
    ) : RecyclerView.Adapter<EnergyCalendarViewHolder>() {

        private val items = ArrayList<EnergyCalendarItemBean>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: EnergyCalendarViewHolder, position: Int) {
            val item = items[position]
            // Leading blank cells (day 0) stay in the grid as invisible cards, so later days keep
            // their weekday column. Returning early leaves their text untouched.
            if (item.dayOfMonth == 0) {
                holder.cardView.visibility = INVISIBLE
                return
            } else {
                holder.cardView.visibility = VISIBLE
            }
            // Branches are tried in order, so a boundary value goes to the lower band: 1.0 is
            // blue, 1.5 and 2.0 are orange, and 2.5 is red. Exact zero is matched before the 0..1
            // range, so it gets its own faded color.
            val color = when (item.energyUsage) {
                null -> R.color.color_1F1D2529
                // negative usage
                in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> R.color.color_1F1D2529
                0F -> R.color.color_661D2529
                in 0F..1F -> R.color.common_iot_main_blue
                in 1F..2F -> R.color.common_iot_orange
                else -> R.color.common_iot_red
            }
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, color))
            val formatter = Formatter()
            val day = formatter.format("%d", item.dayOfMonth).toString()
            formatter.close()
            holder.dateText.text = day
            val energyUsage = item.energyUsage
            // Missing and non-positive usage both hide the label. The text is still reset, so a
            // recycled holder keeps no old value, and INVISIBLE keeps the label's space in the
            // cell.
            if (energyUsage == null || energyUsage <= 0) {
                holder.energyText.text = formatEnergy(0.001f)
                holder.energyText.visibility = INVISIBLE
            } else {
                // Above 10 the value shows two decimals, so 12.5 appears as "12.50"; at 10 and
                // below it keeps formatEnergy's three.
                holder.energyText.text =
                    if (energyUsage > 10F)
                        String.format("%.2f", energyUsage)
                    else
                        formatEnergy(energyUsage)
                holder.energyText.visibility = VISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnergyCalendarViewHolder {
            return EnergyCalendarViewHolder(
                inflater.inflate(R.layout.item_energy_calendar, parent, false)
            )
        }

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * have no effect, then redraws every cell.
         */
        fun updateItems(items: List<EnergyCalendarItemBean>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

    }

    /**
     * @param dayOfMonth set 0 for date out of current month
     * @param energyUsage set null for no data, and set 0 for no usage.
     */
    data class EnergyCalendarItemBean(val dayOfMonth: Int, val energyUsage: Float?)

    /**
     * With 6dp of spacing, each cell gets 3dp on both sides, which puts 6dp between neighbours;
     * only the last row gets a bottom gap.
     */
    inner class EnergyCalendarItemDecoration : RecyclerView.ItemDecoration() {

        private val spacing = DensityUtils.dpToPx(6f, context)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val childCount = parent.childCount
            if (childCount > 0) {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                // The last row starts at (itemCount - 1) rounded down to a multiple of 7. With 31
                // items, 30 - 30 % 7 = 28, so positions 28 to 30 get bottom spacing.
                if (position >= state.itemCount - 1 - (state.itemCount - 1) % 7) {
                    outRect.bottom = spacing
                }
            }
        }

    }

    inner class EnergyCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.card_view)
        val dateText: TextView = itemView.findViewById(R.id.tv_date)
        val energyText: TextView = itemView.findViewById(R.id.tv_energy_usage)
    }

    /**
     * Runs after the property initializers above it, so binding and inflater already exist.
     * setData depends on the adapter set here.
     */
    init {
        binding.recyclerView.adapter = EnergyCalendarAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 7)
        binding.recyclerView.addItemDecoration(EnergyCalendarItemDecoration())
    }
}
