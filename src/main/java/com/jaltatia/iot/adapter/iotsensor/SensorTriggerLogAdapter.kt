/*
 * Shows a sensor's trigger history in a RecyclerView as date header rows and event rows, plus one
 * extra trailing row that carries a "view all" link. Headers get a today, yesterday or short date
 * label in timeZoneId, and event rows get a formatted time and an event sentence built from the
 * event name and any related smart action. Event rows draw connector lines whose ends depend on
 * the neighbouring rows. When isDetail is false, backgrounds and paddings turn each day into a
 * rounded card. Callers set hasMore, deviceId, timeZoneId and the smart name resolver, and
 * SensorTriggerLogDecoration asks isDateHeader for spacing.
 */
package com.jaltatia.iot.adapter.iotsensor

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jaltatia.iot.Utils.extension.formatDateShort
import com.jaltatia.iot.Utils.extension.formatTime
import com.jaltatia.iot.cloud.bean.smart.common.RelatedSmartInfo
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.devices.sensor.view.SensorEventsLogActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog

import app.analytics4.EventTracker
import app.clock.secondsToMillis
import app.eventlog.getTriggerLogText
import app.eventlog.isNoEventsLog

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * logList is copied into a mutable list, so later changes to the caller's list are not seen.
 * canShowFooter allows the extra link row, and isDetail picks the full-page style over the card
 * style.
 */
class SensorTriggerLogAdapter(
    context: Context, logList: List<SensorTriggerLogItem>,
    private val canShowFooter: Boolean = true,
    private val isDetail: Boolean = true,
) : GeneralAdapter<SensorTriggerLogItem>(context, logList.toMutableList()),
    SensorTriggerLogDecoration.LogDecorationInterface {

    /**
     * Pixel paddings used only in card style (isDetail false); start and end are equal.
     */
    private val paddingStart = DensityUtils.dpToPx(16f, context)
    private val paddingEnd = paddingStart
    /**
     * Top and bottom padding of a header row that opens a card, plus the bottom padding of the row
     * that closes one.
     */
    private val cardPaddingTop = DensityUtils.dpToPx(12f, context)
    private val cardPaddingBottom = DensityUtils.dpToPx(20f, context)
    private val lastItemPaddingBottom = DensityUtils.dpToPx(32f, context)

    /** Label strings, resolved lazily from the context */
    private val todayString: String by lazy { context.getString(R.string.today) }
    private val yesterdayString: String by lazy { context.getString(R.string.yesterday) }
    private val viewAllString: String by lazy { context.getString(R.string.view_all) }

    /**
     * When true, together with canShowFooter, the list gains the trailing link row and the last
     * event keeps its lower connector line.
     */
    var hasMore = false
    /**
     * Passed on to SensorEventsLogActivity when the view-all link is tapped.
     */
    var showSmartLinks = false
    private var smartNameResolver: SmartNameResolver? = null
    var deviceId = ""
    /**
     * Zone used for date labels and trigger times; it defaults to the device zone at construction.
     */
    var timeZoneId: String = TimeZone.getDefault().id

    /**
     * Looks up a smart action's current name by its id; a non-empty result wins over the name
     * stored in the log.
     */
    fun interface SmartNameResolver {
        fun findSmartName(smartId: String?): String?
    }

    fun setSmartNameResolver(eventLogHelper: SmartNameResolver) {
        smartNameResolver = eventLogHelper
    }

    /**
     * A null log gives an empty string. Every event name is paired with a plain text and a
     * "triggered a smart action" resource, and unknown names fall back to the generic pair.
     */
    private fun buildEventText(triggerLog: TriggerLog?): String {
        if (triggerLog == null) return ""
        return when (triggerLog.event) {
            "singleClick" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.event_log_single_tapped),
                R.string.event_log_single_tapped_and_triggered_smart
            )

            "doubleClick" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.event_log_double_tapped),
                R.string.event_log_double_tapped_and_triggered_smart
            )

            "motion" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.smart_trigger_motion_detected),
                R.string.event_log_motion_triggered_smart
            )

            "lowBattery" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.switch_low_battery),
                R.string.switch_low_battery
            )

            "waterLeak" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.water_leak_detected),
                R.string.event_log_water_leak_and_triggered_smart
            )

            "keepOpen" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.event_log_kept_open),
                R.string.event_log_kept_open_and_triggered_smart
            )

            "rotation" -> {
                // The parameter is read through toString, so numbers and numeric strings both
                // work; a missing or non-numeric value becomes 0.0. For example, -90 takes the
                // anticlockwise texts, while 0 or 45 takes the clockwise ones.
                val rotateDeg = triggerLog.params?.get("rotate_deg")?.toString()?.toDoubleOrNull() ?: 0.0
                if (rotateDeg < 0) {
                    buildTriggerContent(
                        triggerLog,
                        context.getString(R.string.event_log_rotated_anticlockwise),
                        R.string.event_log_rotated_anticlockwise_and_triggered_smart
                    )
                } else {
                    buildTriggerContent(
                        triggerLog,
                        context.getString(R.string.event_log_rotated_clockwise),
                        R.string.event_log_rotated_clockwise_and_triggered_smart
                    )
                }
            }

            "open" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.event_log_opened),
                R.string.event_log_opened_and_triggered_smart
            )

            "close" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.closed),
                R.string.event_log_closed_and_triggered_smart
            )

            "waterDry" -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.water_leak_solved),
                R.string.event_log_water_leak_solved_and_triggered_smart
            )

            else -> buildTriggerContent(
                triggerLog,
                context.getString(R.string.event_log_event_triggered),
                R.string.event_log_event_triggered_smart
            )
        }
    }

    /**
     * Today is tested before yesterday, so a timestamp from the current day always reads as today.
     * Older dates get the short date format in timeZoneId, and a null timestamp gives an empty
     * label.
     */
    private fun formatDateLabel(timeInMillis: Long?): String {
        if (timeInMillis == null) {
            return ""
        }

        val today: Date = Date()
        val date: Date = Date(timeInMillis)
        val timeZone: TimeZone? = TimeZoneUtils.getTimeZone(timeZoneId)
        return when {
            DateTimeUtils.isSameDayInZone(today, date, timeZone) -> {
                getTodayLabel()
            }

            DateTimeUtils.isYesterday(date, timeZone) -> {
                getYesterdayLabel()
            }

            else -> {
                date.formatDateShort(timeZone!!)
            }
        }
    }

    /**
     * The log timestamp is in seconds and is turned into milliseconds before formatting in
     * timeZoneId. A null log gives an empty string.
     */
    private fun formatTriggerTime(triggerLog: TriggerLog?): String {
        if (triggerLog == null) {
            return ""
        }
        return String.format(
            Date(secondsToMillis(triggerLog.timestamp)).formatTime(
                context,
                TimeZoneUtils.getTimeZone(timeZoneId)!!
            )
        )
    }

    private fun buildTriggerContent(
        triggerLog: TriggerLog, eventText: String,
        eventTriggeredTextRes: Int,
    ): String {
        // Passes null as the fourth argument and getLormeLorName as the function that turns
        // related smart info into a display name.
        return getTriggerLogText(
            context,
            triggerLog,
            eventText,
            eventTriggeredTextRes,
            null,
            ::getLormeLorName
        )
    }

    private fun getTodayLabel(): String {
        return todayString
    }

    private fun getYesterdayLabel(): String {
        return yesterdayString
    }

    private fun getViewAllLabel(): String {
        return viewAllString
    }

    /**
     * Precedence: the resolver's non-empty name first, then the name stored in the info, then an
     * empty string; null info also gives an empty string.
     */
    private fun getLormeLorName(relatedSmartInfo: RelatedSmartInfo?): String {
        if (relatedSmartInfo == null) return ""
        val name = smartNameResolver?.findSmartName(relatedSmartInfo.smartId)
        if (!name.isNullOrEmpty()) return name
        return relatedSmartInfo.smartName.orEmpty()
    }

    /**
     * The span covers the whole text. A tap records a view-all analytics event for deviceId and
     * opens SensorEventsLogActivity with deviceId and showSmartLinks.
     */
    private fun createSmartLinkSpan(text: String): SpannableString {
        val spannable = SpannableString(text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // The colour is resolved once for each span, not on every draw.
            private val linkColor = ContextCompat.getColor(context, R.color.common_iot_purple)
            override fun onClick(widget: View) {
                EventTracker.historyViewAll(deviceId)
                SensorEventsLogActivity.start(context, deviceId, showSmartLinks)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(
            clickableSpan,
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * The timestamp is cut back to midnight in the Calendar default zone, then compared against
     * header timestamps. For example, 10:30 on a day matches the header stored at 00:00:00.000 of
     * that day. With no match the result is the last index, which is -1 for an empty list.
     */
    fun findDateHeaderPosition(timestamp: Long): Int {
        val dayStart: Calendar = Calendar.getInstance()
        dayStart.timeInMillis = timestamp
        dayStart.set(Calendar.MILLISECOND, 0)
        dayStart.set(Calendar.SECOND, 0)
        dayStart.set(Calendar.MINUTE, 0)
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        val targetDayStartMillis: Long = dayStart.getTimeInMillis()
        for (i in getData().indices) {
            val item: SensorTriggerLogItem = getData().get(i)
            if (item.isDateHeader && item.timestamp == targetDayStartMillis) {
                return i
            }
        }
        return getData().size - 1
    }

    /**
     * Header rows return their stored milliseconds, and event rows turn seconds into milliseconds:
     * 90 becomes 90000. Positions at or past the data size, such as the link row, return null, as
     * does an event row without a log.
     */
    fun getTimestampAt(position: Int): Long? {
        if (position >= getData().size) return null
        val item: SensorTriggerLogItem = getData().get(position)
        if (item.isDateHeader) {
            return item.timestamp
        }
        // Regular log item - get timestamp from triggerLog (seconds * 1000 = millis)
        val triggerLog: TriggerLog? = item.triggerLog
        return if (triggerLog != null) triggerLog.timestamp * 1000L else null
    }

    /**
     * Queried by SensorTriggerLogDecoration. Positions at or past the data size count as
     * non-headers.
     */
    override fun isDateHeader(position: Int): Boolean {
        if (position >= getData().size) return false
        val item: SensorTriggerLogItem = getData().get(position)
        return item.isDateHeader
    }

    /**
     * The extra link row is added only when canShowFooter and hasMore are both true and data is
     * non-empty. With 5 items that gives 6; with no items it gives 0, even when hasMore is true.
     */
    override fun getItemCount(): Int {
        if (!canShowFooter || !hasMore) {
            return getData().size
        }
        return if (getData().isNotEmpty()) getData().size + 1 else 0
    }

    /**
     * Positions with no data item, namely the link row, get the event type, so they reuse the
     * event layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item: SensorTriggerLogItem? = getData().getOrNull(position)
        return if (item?.isDateHeader == true) SensorTriggerLogItem.VIEW_TYPE_DATE_HEADER
        else SensorTriggerLogItem.VIEW_TYPE_EVENT_LOG
    }

    override fun getLayoutResId(viewType: Int): Int {
        return if (viewType == SensorTriggerLogItem.VIEW_TYPE_EVENT_LOG) R.layout.item_sensor_trigger_log
        else R.layout.item_sensor_trigger_log_date
    }

    /**
     * Sets the event layout's link-row state: time hidden, only the upper line shown, and the log
     * text replaced by the "view all" link.
     */
    override fun onBindItem(holder: GeneralVH, pos: Int) {
        // Keeps this holder out of recycling, so these visibility and text changes are not carried
        // into other rows.
        holder.setIsRecyclable(false)
        holder.getView<TextView?>(R.id.tv_trigger_time)?.visibility = View.INVISIBLE
        holder.getView<View?>(R.id.view_line_above)?.visibility = View.VISIBLE
        holder.getView<View?>(R.id.view_line_below)?.visibility = View.INVISIBLE
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link would
        // not respond.
        holder.getView<TextView?>(R.id.tv_trigger_log)?.let { tv ->
            tv.movementMethod = LinkMovementMethod()
            tv.text = createSmartLinkSpan(getViewAllLabel())
        }
        if (!isDetail) {
            holder.itemView.setBackgroundResource(R.drawable.bg_round_corner_bottom_12)
        }
    }

    override fun bindItem(holder: GeneralVH, data: SensorTriggerLogItem, pos: Int) {
        // Header rows get the date label, and their divider shows only in detail mode.
        if (getData().get(pos).isDateHeader) {
            // Date header: set date label and divider
            holder.setText(R.id.tv_date, formatDateLabel(data.timestamp))
            holder.getView<View?>(R.id.divider)?.visibility = if (isDetail) View.VISIBLE else View.GONE
        } else {
            // A placeholder entry hides the time and all connector parts and shows a centred,
            // lighter "no trigger logs" message. The holder is not recycled because of the changed
            // gravity and colour.
            if (data.triggerLog.isNoEventsLog()) {
                holder.setIsRecyclable(false)
                holder.getView<TextView?>(R.id.tv_trigger_time)?.visibility = View.GONE
                setLineVisibility(holder, false)
                holder.getView<TextView?>(R.id.tv_trigger_log)?.let { tv ->
                    tv.text = context.getString(R.string.sensor_no_trigger_logs)
                    tv.gravity = Gravity.CENTER_HORIZONTAL
                    tv.setTextColor(
                        ContextCompat.getColor(tv.context, R.color.common_iot_light_black)
                    )
                }
            } else {
                // Log item: show all three views, update event text
                setLineVisibility(holder, true)
                val eventText = buildEventText(data.triggerLog)
                holder.setText(R.id.tv_trigger_time, formatTriggerTime(data.triggerLog))
                holder.setText(R.id.tv_trigger_log, eventText)
                if (isDetail) {
                    val tvTriggerLog = holder.getView<TextView?>(R.id.tv_trigger_log)
                    tvTriggerLog?.let {
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.common_iot_dark_black))
                    }
                }
                // Runs after setLineVisibility has made every line visible, so this can narrow
                // them by neighbour.
                updateConnectorLines(holder, data, pos)
            }
        }
        // In card style the last adapter row closes the card. itemCount includes the link row, so
        // while that row is shown, the last event goes through applyItemBackground instead.
        if (!isDetail) {
            if (pos == itemCount - 1) {
                holder.itemView.setBackgroundResource(R.drawable.bg_round_corner_bottom_12)
                holder.itemView.setPadding(paddingStart, 0, paddingEnd, lastItemPaddingBottom)
            } else {
                applyItemBackground(holder.itemView, pos)
            }
        }
    }

    private fun setLineVisibility(holder: GeneralVH, visible: Boolean) {
        holder.getView<View?>(R.id.view_line_above)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        holder.getView<View?>(R.id.view_dot)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        holder.getView<View?>(R.id.view_line_below)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * An event row followed by a header closes its card with rounded bottom corners and extra
     * bottom padding. Any other event row stays a flat white middle section. A header row opens a
     * card with rounded top corners.
     */
    private fun applyItemBackground(itemView: View, pos: Int) {
        if (getData()[pos].isLogItem) {
            // Reads pos + 1; when the footer follows the last row there is no next item, so the
            // row stays open and the footer closes the card.
            if (getData().getOrNull(pos + 1)?.isDateHeader == true) {
                itemView.setBackgroundResource(R.drawable.bg_round_corner_bottom_12)
                itemView.setPadding(paddingStart, 0, paddingEnd, lastItemPaddingBottom)
            } else {
                itemView.setBackgroundColor(Color.WHITE)
                itemView.setPadding(paddingStart, 0, paddingEnd, 0)
            }
        } else {
            itemView.setBackgroundResource(R.drawable.bg_round_corner_top_12)
            itemView.setPadding(paddingStart, cardPaddingTop, paddingEnd, cardPaddingBottom)
        }
    }

    /**
     * The upper line is hidden under a header so the timeline starts at the first event of a day.
     * The lower line is hidden before a header or after the last item.
     */
    private fun updateConnectorLines(holder: GeneralVH, data: SensorTriggerLogItem, pos: Int) {
        if (holder.getView<View?>(R.id.view_line_above) != null) {
            val prevItem: SensorTriggerLogItem? = getData().getOrNull(pos - 1)
            holder.getView<View?>(R.id.view_line_above)?.visibility =
                if (prevItem?.isDateHeader == true) View.INVISIBLE else View.VISIBLE
        }
        if (holder.getView<View?>(R.id.view_line_below) != null) {
            val nextItem: SensorTriggerLogItem? = getData().getOrNull(pos + 1)
            holder.getView<View?>(R.id.view_line_below)?.visibility =
                if (nextItem == null || nextItem.isDateHeader) View.INVISIBLE else View.VISIBLE
        }
        // While more entries exist, the last loaded event keeps its lower line so the timeline
        // reads as continuing.
        if (hasMore && pos == getData().size - 1) {
            holder.getView<View?>(R.id.view_line_below)?.visibility = View.VISIBLE
        }
    }
}
