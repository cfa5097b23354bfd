package com.jaltatia.iot.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Horizontal bar made of consecutive stages, each drawn in its own colour with a width in
 * proportion to its length. Stages before the current stage are drawn in full colour, the current
 * one and those after it at half alpha; stage 0 shows every stage in full colour.
 */
class MultistageProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var colors: IntArray = IntArray(0)
    private var lengths: Array<Float?> = emptyArray()
    private var currentStage = 0

    fun setCurrentStage(stage: Int) {
        currentStage = stage
        invalidate()
    }

    /**
     * Sets one colour per stage and the stages' lengths; a null or negative length counts as 0.
     */
    fun setColors(colors: IntArray, lengths: Array<Float?>) {
        this.colors = colors
        this.lengths = lengths
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = minOf(colors.size, lengths.size)
        val total = (0 until count).sumOf { (lengths[it] ?: 0f).coerceAtLeast(0f).toDouble() }.toFloat()
        if (count == 0 || total <= 0f) {
            return
        }
        val barWidth = (width - paddingLeft - paddingRight).toFloat()
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        var start = 0f
        for (i in 0 until count) {
            val segment = barWidth * (lengths[i] ?: 0f).coerceAtLeast(0f) / total
            val left = if (rtl) paddingLeft + barWidth - start - segment else paddingLeft + start
            rect.set(left, paddingTop.toFloat(), left + segment, (height - paddingBottom).toFloat())
            paint.color = colors[i]
            if (currentStage > 0 && i >= currentStage) {
                paint.alpha = 0x80
            }
            canvas.drawRect(rect, paint)
            start += segment
        }
    }
}
