/*
 * Shows a hub's event log as day cards: each date header row opens a rounded card, and the event
 * rows under it form a timeline up to the next header or the end of the list. Rows come from the
 * inherited items list and are told apart by isDateHeader, which picks the view type, the layout,
 * the background and which timeline connectors show. Times and day labels are formatted in the
 * zone held in timeZoneId, and smart names are looked up through an optional EventLogHelper; both
 * are set from outside and only affect rows bound afterwards. findPositionOfDate and
 * getTimestampAt map between dates and list positions.
 */
package com.jaltatia.iot.adapter.iothub

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jaltatia.iot.Utils.extension.formatDateLong
import com.jaltatia.iot.Utils.extension.formatDateShort
import com.jaltatia.iot.Utils.extension.formatTime
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogDecoration
import com.jaltatia.iot.cloud.bean.smart.common.RelatedSmartInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import app.clock.secondsToMillis
import eventlog.EventLogHelper
import app.eventlog.getThingEventLogText
import app.accessibility.ThemeColors
import app.viewmodel.ThingEventLogFilter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class HubEventLogAdapter(context: Context, dataList: MutableList<HubEventLogItemBean>) :
    GeneralAdapter<HubEventLogItemBean>(context, dataList),
    SensorTriggerLogDecoration.LogDecorationInterface {

    /**
     * Starts as the device zone; setTimeZoneId replaces it without rebinding any rows.
     */
    private var timeZoneId: String = TimeZone.getDefault().id
    private val todayLabel: String by lazy {
        context.getString(R.string.today)
    }
    private val yesterdayLabel: String by lazy {
        context.getString(R.string.yesterday)
    }
    private var eventLogHelper: EventLogHelper? = null

    override fun getLayoutResId(viewType: Int): Int {
        // Type 1 is a date header and type 2 an event row, matching getItemViewType.
        return if (viewType == 1) {
            R.layout.item_sensor_trigger_log_date
        } else {
            R.layout.item_sensor_trigger_log
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isDateHeader) {
            1
        } else {
            2
        }
    }

    override fun isDateHeader(position: Int): Boolean {
        // Positions at or past the end answer false rather than throwing.
        return if (position >= items.size) {
            false
        } else {
            items[position].isDateHeader
        }
    }

    /**
     * Paddings are converted from dp once, when the adapter is built.
     */
    private val horizontalPadding = DensityUtils.dpToPx(16f, context)

    private val rightPadding = horizontalPadding

    private val topPadding = DensityUtils.dpToPx(12f, context)
    private val bottomPadding = DensityUtils.dpToPx(20f, context)
    private val bottomLargePadding = DensityUtils.dpToPx(32f, context)

    override fun bindItem(holder: GeneralVH, data: HubEventLogItemBean, pos: Int) {
        // The connector colour depends only on ServiceKeys.isProduction() and is applied to both
        // timeline lines of every row.
        val lineColor = if (ServiceKeys.isProduction()) 1023462580 else 1025231871
        holder.getView<View>(R.id.view_line_above)?.setBackgroundColor(lineColor)
        holder.getView<View>(R.id.view_line_below)?.setBackgroundColor(lineColor)

        if (data.isDateHeader) {
            // The visible text uses the short date, while the content description gets the long
            // form meant for spoken output.
            holder.setText(R.id.tv_date, formatTimestamp(data.timestamp))
            val axDateView = holder.getView<TextView>(R.id.tv_date)
            axDateView?.contentDescription = formatTimestamp(data.timestamp, isTalkbackFormat = true)

            holder.getView<View>(R.id.divider)?.visibility = View.GONE
        } else {
            val eventLog = data.eventLog
            if (ThingEventLogFilter.isFilteredOut(eventLog)) {
                // Placeholder row for an empty log list; keep this holder out of recycling
                holder.setIsRecyclable(false)
                (holder.getView<TextView>(R.id.tv_trigger_time))?.visibility = View.GONE
                setTimelineVisibility(holder, false)

                (holder.getView<TextView>(R.id.tv_trigger_log))?.apply {
                    text = this@HubEventLogAdapter.context.getString(R.string.sensor_no_trigger_logs)
                    gravity = Gravity.CENTER_HORIZONTAL
                    setTextColor(ThemeColors.getSecondaryTextColor(context))
                }
            } else {
                // Timeline visibility is set explicitly in both branches because holders are
                // rebound at different positions.
                setTimelineVisibility(holder, true)
                val triggerLogText = formatEventLogText(eventLog)
                val formattedTime = formatTriggerTime(eventLog)
                holder.setText(R.id.tv_trigger_time, formattedTime)
                holder.setText(R.id.tv_trigger_log, triggerLogText)
                updateLineVisibility(holder, data, pos)
            }


        }

        // The last row closes its card with the bottom-rounded background and the large bottom
        // padding whatever its type, which also keeps applyItemBackground from reading items[pos +
        // 1] past the end.
        if (pos == itemCount - 1) {
            holder.itemView.setBackgroundResource(R.drawable.bg_round_corner_bottom_12)
            holder.itemView.setPadding(
                horizontalPadding,
                0,
                rightPadding,
                bottomLargePadding
            )
        } else {
            applyItemBackground(holder.itemView, pos)
        }
    }

    private fun formatEventLogText(eventLog: ThingEventLog?): String {
        if (eventLog == null) return ""

        // A ringEvent gets the ringing text and its own smart-triggered string; every other name
        // uses the generic event text. Neither case passes an automation string.
        if (eventLog.name == "ringEvent") {
            return getThingEventLogText(
                context = context,
                thingEventLog = eventLog,
                eventText = context.getString(R.string.event_log_rang),
                triggerBySmartResId = R.string.event_log_smart_triggered_ring,
                triggerByAutomationResId = null,
                lormeLorNameAccessor = ::getLormeLorName
            )
        }

        return getThingEventLogText(
            context = context,
            thingEventLog = eventLog,
            eventText = context.getString(R.string.event_log_event_triggered),
            triggerBySmartResId = R.string.event_log_smart_triggered_event,
            triggerByAutomationResId = null,
            lormeLorNameAccessor = ::getLormeLorName
        )
    }

    fun findPositionOfDate(timestamp: Long): Int {
        // Truncates to midnight in the device default zone from Calendar.getInstance(), not in
        // timeZoneId; 14:35:20.123 becomes 00:00:00.000 of the same day, and a header matches only
        // on that exact millisecond value.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        for (i in items.indices) {
            if (items[i].isDateHeader && items[i].timestamp == calendar.timeInMillis) {
                return i
            }
        }
        // Fallback to last one
        return items.size - 1
    }

    fun getTimestampAt(position: Int): Long? {
        return if (position < items.size) {
            items[position].timestamp
        } else null
    }

    fun setTimeZoneId(timeZoneId: String) {
        this.timeZoneId = timeZoneId
    }

    fun setEventLogHelper(eventLogHelper: EventLogHelper) {
        this.eventLogHelper = eventLogHelper
    }

    private fun formatTimestamp(timeInMillis: Long?, isTalkbackFormat: Boolean = false): String {
        if (timeInMillis == null) {
            return ""
        }
        val now = Date()
        val eventDate = Date(timeInMillis)
        val zoneId = TimeZoneUtils.getTimeZone(timeZoneId)
        // Today is checked before yesterday; anything older falls through to a formatted date in
        // the chosen zone.
        return when {
            DateTimeUtils.isSameDayInZone(now, eventDate, zoneId) -> {
                todayLabel
            }
            DateTimeUtils.isYesterday(eventDate, zoneId) -> {
                yesterdayLabel
            }
            else -> {
                if (isTalkbackFormat) {
                    eventDate.formatDateLong(zoneId!!)
                } else {
                    eventDate.formatDateShort(zoneId!!)
                }
            }
        }
    }

    private fun formatTriggerTime(eventLog: ThingEventLog?): String {
        if (eventLog == null) return ""
        val zoneId = TimeZoneUtils.getTimeZone(timeZoneId)
        // The event timestamp goes through secondsToMillis before the Date is built, whereas
        // formatTimestamp uses header timestamps as milliseconds directly.
        val date = Date(secondsToMillis(eventLog.timestamp))
        return String.format(date.formatTime(context, zoneId!!))
    }


    private fun getLormeLorName(relatedSmartInfo: RelatedSmartInfo?): String {
        if (relatedSmartInfo == null) return ""
        // The helper's name for smartId wins when it is non-empty; otherwise the name stored on
        // the bean is used, and an empty string when both are missing.
        return eventLogHelper?.getSmartName(relatedSmartInfo.smartId)
            ?.takeIf { it.isNotEmpty() }
            ?: relatedSmartInfo.smartName ?: ""
    }

    /**
     * Expects pos not to be the last index, since it reads items[pos + 1]; bindItem styles the
     * last row itself. For items [H, E, E, H, E], position 1 gets a white body, 2 closes its card
     * with a bottom-rounded background, 3 opens a new card, and 4 is handled by bindItem.
     */
    private fun applyItemBackground(itemView: View, pos: Int) {
        if (!items[pos].isDateHeader) {
            if (items[pos + 1].isDateHeader) {
                itemView.setBackgroundResource(R.drawable.bg_round_corner_bottom_12)
                itemView.setPadding(
                    horizontalPadding,
                    0,
                    rightPadding,
                    bottomLargePadding
                )
            } else {
                itemView.setBackgroundColor(Color.WHITE)
                itemView.setPadding(
                    horizontalPadding,
                    0,
                    rightPadding,
                    0
                )
            }
        } else {
            itemView.setBackgroundResource(R.drawable.bg_round_corner_top_12)
            itemView.setPadding(
                horizontalPadding,
                topPadding,
                rightPadding,
                bottomPadding
            )
        }
    }

    private fun setTimelineVisibility(holder: GeneralVH, shown: Boolean) {
        holder.getView<View>(R.id.view_line_above)?.visibility = if (shown) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.view_dot)?.visibility = if (shown) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.view_line_below)?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun updateLineVisibility(holder: GeneralVH, data: HubEventLogItemBean, pos: Int) {
        holder.getView<View>(R.id.view_line_above)?.apply {
            val aboveItem = items.getOrNull(pos - 1)
            // The upper connector hides when the row above is a header, so each day's line starts
            // at its first event; at position 0 there is no row above, and the line stays visible.
            visibility = if (aboveItem?.isDateHeader != true) View.VISIBLE else View.INVISIBLE
        }
        holder.getView<View>(R.id.view_line_below)?.apply {
            val belowItem = items.getOrNull(pos + 1)
            // The lower connector shows only when a next row exists and is an event, so the line
            // ends at the last event of a day and of the list. INVISIBLE, unlike GONE, keeps the
            // view's space in the layout.
            visibility = if (belowItem?.isDateHeader == false) View.VISIBLE else View.INVISIBLE
        }
    }
}
