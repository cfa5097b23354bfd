/*
 * Draws a progress bar as a rounded rectangle that grows from the left padding edge, filled by a
 * horizontal gradient. Each property setter stores its value and invalidates, so onDraw paints the
 * latest progress, colors and radius.
 */
package com.jaltatia.design.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * Progress fill of TPProgressButton: a rounded bar from the left edge to the progress (0 to 1),
 * filled with a gradient from startColor to endColor.
 */
class TPGradientProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var progress: Float = 0f
        set(value) {
            // Out-of-range input is clamped; for example, 1.5 becomes 1 and -0.2 becomes 0.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    @ColorInt
    var startColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    @ColorInt
    var endColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** A null color keeps the current one. */
    fun setGradientColor(@ColorInt startColor: Int?, @ColorInt endColor: Int?) {
        startColor?.let { this.startColor = it }
        endColor?.let { this.endColor = it }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: width 200, padding 10 on each side and progress 0.5 give right = 10 + 180 * 0.5
        // = 100.
        val right = paddingLeft + (width - paddingLeft - paddingRight) * progress
        // At progress 0, right equals paddingLeft, so nothing is drawn.
        if (right <= paddingLeft) return
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), right, (height - paddingBottom).toFloat())
        // The gradient spans the filled part only, so whenever a fill is drawn it shows both
        // colors end to end.
        paint.shader = LinearGradient(rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
