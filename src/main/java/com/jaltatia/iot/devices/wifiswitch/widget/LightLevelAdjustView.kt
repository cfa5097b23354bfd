package com.jaltatia.iot.devices.wifiswitch.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * Vertical bar for the dimming calibration: the filled part from the bottom is the light level in
 * percent, held to the range set by [setRange]. Dragging moves it, and the level is reported when
 * the finger lifts or a step is made with [adjustBrightness].
 */
class LightLevelAdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnBrightnessChangeListener {
        fun onDragStarted()

        /** [ratio] is the level over 100, 1 being the top of the view. */
        fun onBrightnessChanged(level: Int, ratio: Float)

        fun onBrightnessDragged(ratio: Float)
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = 0xFFFFAACD.toInt()
    }

    private var minLevel = 0
    private var maxLevel = 100
    private var level = 0
    private var listener: OnBrightnessChangeListener? = null

    /** The top of the filled part as a share of the height from the top: 1 at level 0, 0 at 100. */
    val mSlidePercent: Float
        get() = 1 - level / 100f

    fun setOnBrightnessChangeListener(listener: OnBrightnessChangeListener) {
        this.listener = listener
    }

    fun setRange(min: Int = 0, max: Int = 100) {
        minLevel = min
        maxLevel = max
        level = level.coerceIn(minLevel, maxLevel)
        invalidate()
    }

    /** Shows [brightness] without reporting it. */
    fun setBrightness(brightness: Int) {
        level = brightness.coerceIn(minLevel, maxLevel)
        invalidate()
    }

    /** Moves the level by [step] within the range and reports the new level. */
    fun adjustBrightness(step: Int) {
        level = (level + step).coerceIn(minLevel, maxLevel)
        invalidate()
        listener?.onBrightnessChanged(level, level / 100f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || height == 0) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onDragStarted()
                dragTo(event.y)
            }
            MotionEvent.ACTION_MOVE -> dragTo(event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragTo(event.y)
                listener?.onBrightnessChanged(level, level / 100f)
            }
        }
        return true
    }

    private fun dragTo(y: Float) {
        val ratio = (1 - y / height).coerceIn(0f, 1f)
        level = (ratio * 100).roundToInt().coerceIn(minLevel, maxLevel)
        invalidate()
        listener?.onBrightnessDragged(level / 100f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = height * (1 - level / 100f)
        canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), fillPaint)
    }
}
