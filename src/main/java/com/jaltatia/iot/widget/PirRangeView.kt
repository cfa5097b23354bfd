package com.jaltatia.iot.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils

class PirRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * The last surface layer radius
     */
    private val radius = DensityUtils.dp2px(120, context).toFloat()
    private val arcBound = RectF()
    private val paint = Paint()
    private val smallArcBound = RectF()
    var centerX = 0f
    var centerY = 0f

    /**
     * If the sensitivity level is 1 and the number of levels is 10, it is the length of the 1st surface layer radius
     */
    private val baseRadius = radius / 10f
    private val stroke = DensityUtils.dp2px(1, context).toFloat()

    /**
     * Current radius, the last surface layer radius equals to radius
     */
    private var currentRadius = baseRadius

    /**
     * Surface layer start angle
     */
    private val startAngle = 15f

    /**
     * Surface layer angular distance
     */
    private val sweepAngle = 150f

    /**
     * Number of sensitivity levels
     */
    private val sensibilityLevel = 10

    /**
     * The main fill color of the attached image
     */
    private val mainColor = -0x80809

    /**
     * Interior fill color
     */
    private val innerColor = 0x1A1BCBFF

    /**
     * Interior contour line color
     */
    private val innerStrokeColor = -0xe43401

    /**
     * sin 45
     */
    private val sin45 = 0.7071

    /**
     * sin 15 degree
     */
    private val sin15 = 0.2588

    /**
     * cos 15
     */
    private val cos15 = 0.9659
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Measured height and width
        val measuredWidth = width
        val measuredHeight = height

        // Set the position of the center point
        centerX = (measuredWidth shr 1).toFloat()
        // Centre sits at half the width and one third of the height, leaving room below for the
        // downward-opening fan.
        centerY = measuredHeight / 3.toFloat()

        // Outermost layer with the full radius
        arcBound.apply {
            top = centerY - radius
            bottom = centerY + radius
            left = centerX - radius
            right = centerX + radius
        }

        paint.style = Paint.Style.FILL
        paint.color = mainColor
        // Angles run clockwise from the positive x axis, so 15° to 165° is a fan opening downward;
        // with useCenter the sector includes the wedge edges.
        canvas.drawArc(arcBound, startAngle, sweepAngle, true, paint)
        canvas.drawLine(
            centerX,
            centerY,
            (centerX + cos15 * radius).toFloat(),
            (centerY + sin15 * radius).toFloat(),
            paint
        )
        canvas.drawLine(
            centerX,
            centerY,
            (centerX - cos15 * radius).toFloat(),
            (centerY + sin15 * radius).toFloat(),
            paint
        )

        val textSize = resources.getDimensionPixelSize(R.dimen.text_size_14)
        paint.color = resources.getColor(R.color.common_iot_light_black)
        paint.textSize = textSize.toFloat()
        paint.style = Paint.Style.FILL

        smallArcBound.top = centerY - currentRadius
        smallArcBound.bottom = centerY + currentRadius
        smallArcBound.left = centerX - currentRadius
        smallArcBound.right = centerX + currentRadius
        paint.style = Paint.Style.FILL
        paint.strokeWidth = DensityUtils.dp2px(1, context).toFloat()
        paint.color = innerColor
        canvas.drawArc(smallArcBound, startAngle, sweepAngle, true, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = innerStrokeColor
        canvas.drawArc(smallArcBound, startAngle, sweepAngle, true, paint)
    }

    /**
     * @param level sensibility level, value is not greater than [PirRangeView.sensibilityLevel]
     */
    fun setSensitivityLevel(level: Int) {
        // The inner fan grows linearly with level up to radius,
        // so level 10 gives the full 120 dp; level 5 gives 60 dp.
        currentRadius = radius * (level / sensibilityLevel.toFloat())
        invalidate()
    }

    init {
        // FrameLayout skips onDraw by default; without this the fans would never be drawn.
        setWillNotDraw(false)
        LayoutInflater.from(context)
            .inflate(R.layout.pir_detection_range_view, this, true)
    }
}
