/*
 * Draws a filled triangle that spans the view's measured size and points down, up, left or right
 * depending on an integer mode. Colour and mode come from XML attributes at construction and can
 * be changed later through setColor and setMode, which only request a redraw. onMeasure stores the
 * measured size in triangleWidth and triangleHeight, and drawTriangle reads them to place the
 * three vertices.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import attrs.AttrStyleables
import kotlin.math.min

/**
 * 可以绘制4个方向的三角形。
 */
class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var paint = Paint()

    private var path = Path()

    private var fillColor = Color.BLACK

    // 三角形朝向：0 向下，1 向上，2 向左，其他 向右
    private var mode = 1

    /**
     * Measured width in pixels, replaced on every onMeasure; 48 applies only before the first
     * measure.
     */
    private var triangleWidth: Int = 48

    /**
     * Measured height in pixels, set together with triangleWidth in onMeasure.
     */
    private var triangleHeight: Int = 24

    companion object {}

    /**
     * Runs after the field initializers above, so the mode of 1 is always replaced by the
     * attribute value, or by 0 (pointing down) when the attribute is absent.
     */
    init {
        applyAttributes(context, attrs)
    }

    /**
     * The path is reset and rebuilt on each draw from the current size and mode. Example: mode 2
     * at 48 x 24 puts the base along the right edge from (48, 0) to (48, 24) and the apex at (0,
     * 12).
     */
    private fun drawTriangle(canvas: Canvas) {
        path.reset()
        when (mode) {
            0 -> {
                path.moveTo(0f, 0f)
                path.lineTo(triangleWidth.toFloat(), 0f)
                path.lineTo(triangleWidth / 2f, triangleHeight.toFloat())
            }

            1 -> {
                path.moveTo(triangleWidth / 2f, 0f)
                path.lineTo(0f, triangleHeight.toFloat())
                path.lineTo(triangleWidth.toFloat(), triangleHeight.toFloat())
            }

            2 -> {
                path.moveTo(triangleWidth.toFloat(), 0f)
                path.lineTo(0f, triangleHeight / 2f)
                path.lineTo(triangleWidth.toFloat(), triangleHeight.toFloat())
            }

            else -> {
                path.moveTo(0f, 0f)
                path.lineTo(triangleWidth.toFloat(), triangleHeight / 2f)
                path.lineTo(0f, triangleHeight.toFloat())
            }
        }
        // Adds the third edge back to the first vertex.
        path.close()

        canvas.drawPath(path, paint)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The TypedArray is recycled straight after reading, as the platform API requires.
        context.obtainStyledAttributes(attrs, AttrStyleables.TriangleView).apply {
            fillColor = getColor(AttrStyleables.TriangleView_triangle_color, Color.BLACK)
            mode = getInt(AttrStyleables.TriangleView_triangle_mode, 0)
            recycle()
        }

        paint.color = fillColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    /**
     * AT_MOST takes the smaller of the offered and default sizes, UNSPECIFIED uses the default,
     * and any other mode gives 0.
     */
    private fun measureSize(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(size, defaultSize)
            MeasureSpec.UNSPECIFIED -> defaultSize
            else -> 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTriangle(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The defaults are raw pixels (48 x 24), not dp.
        triangleWidth = measureSize(widthMeasureSpec, 48)
        triangleHeight = measureSize(heightMeasureSpec, 24)
        setMeasuredDimension(
            triangleWidth, triangleHeight
        )
    }

    fun setColor(color: Int) {
        fillColor = color
        paint.color = fillColor
        invalidate()
    }

    /**
     * Values other than 0, 1 and 2 draw a right-pointing triangle; the size does not change, so
     * only a redraw is requested.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        invalidate()
    }
}
