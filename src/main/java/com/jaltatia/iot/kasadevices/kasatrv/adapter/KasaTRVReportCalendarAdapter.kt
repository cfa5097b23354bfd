/*
 * Binds a grid of CalendarDayInfo cells for the report calendar, with null entries shown as
 * invisible placeholders. Row height and the heating bar both grow with
 * AccessibilitySettings.textScale, and the bar height is proportional to the day's heating value.
 * The cell with index 0 is highlighted as today. Tapping any cell that has an index hands that
 * index to the hosting activity as the "offset" extra with RESULT_OK and finishes the activity.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.iot.cloud.bean.thing.result.CalendarDayInfo
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import app.time.formatDurationFull
import app.accessibility.AccessibilitySettings
import app.accessibility.ThemeColors

class KasaTRVReportCalendarAdapter(context: Context, dataList: List<CalendarDayInfo?>) : GeneralAdapter<CalendarDayInfo?>(context, dataList.toMutableList()) {
    override fun bindItem(holder: GeneralVH, info: CalendarDayInfo?, position: Int /** Bind the view with the corresponding data and configure the view as needed */) {

        val dateScale = AccessibilitySettings.textScale
        // The first bound row records its layout height, and later rows start from that stored
        // value, so recycled rows whose height was already scaled are never scaled twice. For
        // example, a base of 100 px at scale 1.3 gives 130 px on every bind.
        val baseHeight = rowBaseHeight ?: holder.itemView.layoutParams.height.also { rowBaseHeight = it }
        holder.itemView.layoutParams.height = (baseHeight * dateScale).toInt()

        // Height is set before this check so placeholder cells keep the same scaled size as real
        // days.
        if (info == null) {
            holder.itemView.visibility = View.INVISIBLE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }

        val dayNumTv = holder.getView<TextView>(R.id.day_num_tv)
        val heatingView = holder.getView<View>(R.id.device_heating_time_view)
        val heatingTimetv = holder.getView<TextView>(R.id.heating_time_tv)
        dayNumTv?.run {
            text = info.dayNum?.toString() ?: ""
        }
        val heating = info.heating
        // Null and zero are treated alike: the bar is hidden and the text is cleared.
        if (heating != null && heating != 0) {
            heatingTimetv?.run {
                text = formatDurationFull(context3, heating)
            }

            val halfHeight =
                (ScreenUtils.dpToPxSystem(120 * (heating.toFloat() / (24 * 60))) * dateScale).toInt()

            heatingView?.visibility = View.VISIBLE
            // A height that rounds down to 0 is raised to 1 px so a small nonzero value still
            // shows a bar.
            heatingView?.layoutParams?.height = if (halfHeight == 0) 1 else halfHeight
        } else {
            heatingTimetv?.run { text = "" }
            heatingView?.visibility = View.GONE
        }

        val todayBgView = holder.getView<View>(R.id.today_background_view)
        if (info.index == 0) {
            todayBgView?.let {
                it.visibility = View.VISIBLE
            }

            dayNumTv?.let {
                it.setTextColor(ContextCompat.getColor(context, R.color.color_on_green_container))
                it.text = "Today"
            }
        } else {
            todayBgView?.let {
                it.visibility = View.INVISIBLE
            }
            dayNumTv?.let {
                it.setTextColor(ContextCompat.getColor(context, ThemeColors.getSecondaryTextColorId(context3)))
            }
        }

        holder.itemView.setOnClickListener {
            info.index?.let {
                val intent = Intent()
                // The casts below need the adapter to be built with an Activity context; cells
                // without an index do nothing on tap.
                intent.putExtra("offset", it)
                (context3 as Activity).setResult(Activity.RESULT_OK, intent)
                (context3 as Activity).finish()
            }

        }
        holder.itemView.run {
            markImportantForAccessibility()
            defaultDelegate().asButton()
                .description {
                    val todayDay = if (info.index == 0) "Today" else ""
                    val date = info.getDateTalkbackMsg(context)
                    // Reads the text already placed in the heating time view, so it depends on
                    // that text being set above; blank text falls back to the no-data string.
                    var usageTime = heatingTimetv?.let { joinTextViews(it) }
                    if (usageTime.isNullOrBlank()) usageTime = context.getString(R.string.setting_no_data)
                    joinStrings(todayDay, date,
                        usageTime)
                }
        }

    }

    // Method to get the corresponding layout ID based on view type
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_kasa_trv_report_overall
    }

    private val context3 = context

    // Unscaled row height from the item layout, taken from the first freshly inflated row.
    private var rowBaseHeight: Int? = null
}
