/*
 * Draws a round swatch: a filled inner circle and, when selected, a stroked ring around it, both
 * centred in a square view. The init block reads the ring width and inner gap from styled
 * attributes. onMeasure keeps the smaller side and stores half of it as radius, which onDraw uses
 * to size both circles. The setters change a paint colour or the ring's visibility and call
 * invalidate to redraw.
 */
package com.jaltatia.iot.robot.mapmanage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.mapgeometry.MapGeometry
import com.jaltatia.kasa_android.R
import attrs.AttrStyleables
import kotlin.math.min

class RobotPartitionColorSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    /**
     * Ring stroke width from the outlineWidth attribute (2dp by default); onDraw also subtracts it
     * from radius for both circles.
     */
    private var outlineCornera = 0f

    private var innerPadding = 0f
    /**
     * Side length used under UNSPECIFIED, and capped by the offered size under AT_MOST.
     */
    private var befaultSize = MapGeometry.dpToPxInt(2, context)
    private val outlinePaint: Paint
    private val innerPaint: Paint


    init {
        val array = context.obtainStyledAttributes(attrs, AttrStyleables.RobotPartitionColorSelectorView);

        outlineCornera = array.getDimension(
            AttrStyleables.RobotPartitionColorSelectorView_outlineWidth,
            MapGeometry.dpToPxInt(2, context).toFloat()
        )
        innerPadding = array.getDimension(
            AttrStyleables.RobotPartitionColorSelectorView_innerPadding,
            MapGeometry.dpToPxInt(4, context).toFloat()
        )
        array.recycle()

        outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.color = ContextCompat.getColor(context, R.color.common_iot_main_blue)
        outlinePaint.strokeWidth = outlineCornera


        innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = ContextCompat.getColor(context, R.color.common_iot_main_blue)
    }

    private var radius = 0f
    private var outlineVisible = true


    private fun measureDimension(measureSpec: Int): Int {
        var result: Int
        val specMode: Int = MeasureSpec.getMode(measureSpec)
        val specSize: Int = MeasureSpec.getSize(measureSpec)
        result = when (specMode) {
            MeasureSpec.UNSPECIFIED -> {
                befaultSize
            }
            MeasureSpec.AT_MOST -> {
                min(befaultSize, specSize)
            }
            MeasureSpec.EXACTLY -> {
                specSize
            }
            else -> {
                befaultSize
            }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {

        // The stroke is centred on this path, so its outer edge sits half a stroke inside the
        // bounds: with radius 20 and width 2 the ring is drawn at 18 and reaches 19.
        var diff = radius- outlineCornera

        if (outlineVisible) canvas.drawCircle(radius, radius, diff, outlinePaint)

        // Leaves stroke width plus padding between fill and edge: radius 20, width 2 and padding 4
        // give a fill radius of 14.
        canvas.drawCircle(radius, radius, radius - outlineCornera - innerPadding, innerPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight: Int = measureDimension(widthMeasureSpec)
        val measuredWidth: Int = measureDimension(heightMeasureSpec)
        // Only the smaller result is kept, so the view is always square: 48 by 40 gives 40 and a
        // radius of 20.
        val max = min(measuredHeight, measuredWidth)
        radius = max / 2f
        setMeasuredDimension(max, max)
    }

    /**
     * Only hides or shows the ring; the inner circle is drawn either way.
     */
    fun setColorSelected(selected: Boolean) {
        outlineVisible = selected
        invalidate()
    }

    fun setInnerColor(@ColorInt color: Int) {
        innerPaint.color = color
        invalidate()
    }

    fun setOutlineColor(@ColorInt color: Int) {
        outlinePaint.color = color
        invalidate()
    }
}
