/*
 * Month grid renderer on top of the calendar MonthView: it draws no scheme markers, draws a
 * selection shape behind the chosen day and draws the day number centered in each cell. The base
 * view supplies the cell origin, itemWidth, itemHeight, textBaseLine and the paints. This class
 * only decides the shapes and which paint each day uses.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.jaltatia.iot.widget.calendarView.Calendar
import com.jaltatia.iot.widget.calendarView.MonthView
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtapocameranetwork.util.DensityUtils

/**
 * 月份视图
 */
class TPMonthView(context: Context) : MonthView(context) {

    /**
     * Pixel values computed once from dp: an 8dp inset for the selection oval and a 22dp radius
     * for the selection circle.
     */
    private val DP_8 = DensityUtils.dp2px(8, context).toFloat()
    private val DP_R_22 = DensityUtils.dp2px(22, context).toFloat()

    /**
     * Left empty, so days with a scheme get no extra marker.
     */
    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int
    ) {
    }

    /**
     * Centered alignment lets drawText take the cell's center x directly for these two paints.
     */
    init {
        curDayTextPaint.textAlign = Paint.Align.CENTER
        curMonthTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // Production draws a 22dp-radius circle at the cell center. Otherwise it draws an oval
        // inset 8dp from each edge, so a 48x48 px cell with DP_8 = 8 gives a 32x32 oval.
        if (ServiceKeys.isProduction()) canvas.drawCircle(
            (x + this.itemWidth / 2).toFloat(),
            (y + this.itemHeight / 2).toFloat(),
            this.DP_R_22,
            selectedPaint
        ) else canvas.drawOval(
            RectF(
                x + DP_8,
                y + DP_8,
                x + itemWidth - DP_8,
                y + itemHeight - DP_8
            ),
            selectedPaint
        )
        return true
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val centerX = x + itemWidth / 2
        val day = calendar.day.toString()
        // Selected days use selectTextPaint. Otherwise today comes first, then days for which
        // isInRange holds, and any other day gets otherMonthTextPaint.
        if (isSelected) {
            canvas.drawText(day, centerX.toFloat(), (y + textBaseLine).toFloat(), selectTextPaint)
        } else {
            canvas.drawText(
                day,
                centerX.toFloat(),
                (y + textBaseLine).toFloat(),
                if (calendar.isCurrentDay) curDayTextPaint else if (isInRange(calendar)) curMonthTextPaint else otherMonthTextPaint
            )
        }
    }
}
