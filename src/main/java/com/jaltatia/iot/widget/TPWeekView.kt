/*
 * Single-row week renderer on top of the calendar WeekView: it draws an inset oval behind the
 * selected day, the day number centered in each cell, and a short month label above the first day
 * of each month. Vertical positions are measured from the view top, since the base view passes
 * only x.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.jaltatia.iot.widget.calendarView.Calendar
import com.jaltatia.iot.widget.calendarView.WeekView
import com.jaltatia.libtapocameranetwork.util.DensityUtils

/**
 * 周视图
 */
class TPWeekView(private val context: Context) : WeekView(context) {
    /**
     * 8dp inset for the selection oval, in pixels.
     */
    private val DP_8 = DensityUtils.dp2px(8, context).toFloat()
    private val monthPaint = Paint()
    /**
     * Indexed by calendar.month - 1, so month 1 maps to JAN and 12 to DEC.
     */
    private val monthName = arrayOf(
        "JAN",
        "FEB",
        "MAR",
        "APR",
        "MAY",
        "JUN",
        "JUL",
        "AUG",
        "SEP",
        "OCT",
        "NOV",
        "DEC"
    )

    /**
     * Center alignment lets the month label be drawn at the cell's center x.
     */
    init {
        monthPaint.style = Paint.Style.FILL
        monthPaint.textSize = DensityUtils.dp2px(12, context).toFloat()
        monthPaint.color = 0x66333333
        monthPaint.textAlign = Paint.Align.CENTER
        monthPaint.isAntiAlias = true
    }

    /**
     * Left empty, so scheme days get no marker beyond the paint chosen in onDrawText.
     */
    override fun onDrawScheme(
        canvas: Canvas,
        calendar: Calendar,
        x: Int
    ) {
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        // Oval inset 8dp from every cell edge: a 48 px wide cell at x = 0 with DP_8 = 8 spans 8 to
        // 40 horizontally.
        canvas.drawOval(RectF(x + DP_8, DP_8, x + itemWidth - DP_8, itemHeight - DP_8), selectedPaint)
        return true
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val centerX = x + itemWidth / 2
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), centerX.toFloat(), textBaseLine.toFloat(), selectTextPaint)
        } else if (hasScheme) {
            canvas.drawText(
                calendar.day.toString(),
                centerX.toFloat(),
                textBaseLine.toFloat(),
                if (calendar.isCurrentDay) curDayTextPaint else if (calendar.isCurrentMonth) schemeTextPaint else otherMonthTextPaint
            )
        } else {
            // Without a scheme, today comes first. Days whose getTimeInMillis(timeZone) is earlier
            // than the current time get curMonthTextPaint, and later days get otherMonthTextPaint.
            canvas.drawText(
                calendar.day.toString(),
                centerX.toFloat(),
                textBaseLine.toFloat(),
                if (calendar.isCurrentDay) curDayTextPaint else if (calendar.getTimeInMillis(timeZone) < System
                        .currentTimeMillis()
                ) curMonthTextPaint else otherMonthTextPaint
            )
        }
        // The month label sits 18dp above the day's baseline and is left out on a selected first
        // day; March 1 shows MAR when it is not selected.
        if (calendar.day == 1 && !isSelected) {
            canvas.drawText(
                monthName[calendar.month - 1],
                centerX.toFloat(),
                (textBaseLine - DensityUtils.dp2px(
                    18,
                    context
                )).toFloat(),
                monthPaint
            )
        }
    }
}
