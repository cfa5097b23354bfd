/*
 * Draws a vertical rounded slider whose filled height shows brightness from 1 to 100 and changes
 * it by vertical drags. Touch events move an unclamped raw factor, clamp it into the drawn factor
 * and turn that into brightness, telling the listener at each step; set from outside, the factor
 * animates over 300 ms instead. While a finger is down, outside setBrightness calls are ignored,
 * and disable ends the drag through onTouchCancelled. Layout builds the rounded clip path that
 * onDraw uses, and every touch event is also passed to the elastic overscroll handler.
 */
package com.jaltatia.iot.devices.wifiswitch.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import elasticscale.ElasticScaleEffect
import ui.elasticscale.ElasticScaleOverscrollHandler
import kotlin.math.max
import kotlin.math.min

class BrightnessControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ElasticScaleEffect.ActionCallback {

    /**
     * Converts a dp count into pixels for the current display density.
     */
    private fun Int.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        )
    }

    private val defaultWidth = 150.dpToPx()
    private val defaultHeight = 240.dpToPx()
    private val maxHeight = 360.dpToPx()
    private val cornerRadius = 18.dpToPx()
    private val indicatorLength = 28.dpToPx()
    private val indicatorPadding = 4.dpToPx()
    private val strokeWidth = 4.dpToPx()

    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val bounds = RectF()
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = 0xFFFFAACD.toInt()
    }
    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = 0x14000000
    }
    private val clipBounds = RectF()
    private val clipPath = Path()
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = this@BrightnessControllerView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val fillColor = 0xFFFFFFFF.toInt()
    private val indicatorColor = 0xFF000000.toInt()
    /**
     * The lowest drawn fill fraction, so even brightness 1 shows a sliver of fill instead of an
     * empty track.
     */
    private val minPercent = 0.01f
    private val minBrightness = 1
    private val maxBrightness = 100

    /**
     * The fill fraction currently drawn, in [0.01, 1] except after resetToZero, which sets it to
     * 0.
     */
    private var currentFactor = 0.5f
    private var brightness = minBrightness
    private var isTouching = false
    private var isOff = false
    private var lastTouchY = 0f
    /**
     * Follows the finger without clamping, while currentFactor holds the clamped copy; the
     * overscroll handler reads it through getCurrentRawFactor.
     */
    private var rawFactor = 0.5f

    private var animator: ValueAnimator? = null

    /**
     * Gets this view both as the target and as the callback that supplies the three factor values
     * below.
     */
    private val gestureHelper = ElasticScaleOverscrollHandler(this, this)

    override fun getMaxEffectFactor(): Float = 0.8f
    override fun getCurrentRawFactor(): Float = rawFactor
    override fun getLowerLimitFactor(): Float = minPercent

    /**
     * Creates one animator on first use and reuses it; each frame copies the animated value into
     * currentFactor and redraws.
     */
    private fun ensureAnimator() {
        if (animator == null) {
            animator = ValueAnimator().apply {
                duration = 300L
                addUpdateListener { valueAnimator ->
                    currentFactor = valueAnimator.animatedValue as Float
                    postInvalidateOnAnimation()
                }
            }
        }
    }

    /**
     * EXACTLY uses the given size, AT_MOST lets the chooser pick between the desired and the given
     * size, and UNSPECIFIED uses the desired size.
     */
    private fun resolveSize(desiredSize: Int, measureSpec: Int, chooser: (Int, Int) -> Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> chooser(desiredSize, size)
            else -> desiredSize
        }
    }

    private var brightnessListener: OnBrightnessChangeListener? = null

    fun setOnBrightnessChangeListener(listener: OnBrightnessChangeListener) {
        brightnessListener = listener
    }

    fun getBrightness(): Int = brightness

    /**
     * Brightness 0 lies below minBrightness, so it is only reached here, when the slider is turned
     * off.
     */
    fun resetToZero(animate: Boolean) {
        brightness = 0
        animateToPercent(0f, animate)
    }

    private fun isIndicatorVisible(): Boolean {
        // The fill must be tall enough for the line plus padding above and below, 4 + 2 × 4 = 12
        // dp; on a 240 dp view that is a factor of 0.05 or more.
        val threshold = strokeWidth + indicatorPadding * 2
        return (height * currentFactor) >= threshold
    }

    fun setBrightness(targetBrightness: Int, animate: Boolean = true) {
        // Ignores outside updates during a drag so they do not pull the fill away from the finger.
        if (isTouching) return
        // Clamps into 1..100 before mapping to a fraction, e.g. 150 gives 100 and fraction 1.0, 0
        // gives 1 and fraction 0.01.
        brightness = min(max(targetBrightness, minBrightness), maxBrightness)
        val targetPercent = min(max(brightness / maxBrightness.toFloat(), minPercent), 1f)
        isEnabled = true
        isOff = false
        animateToPercent(targetPercent, animate)
    }

    fun disable(animate: Boolean) {
        if (isTouching) {
            // Turned off mid-drag: the drag ends here, so polling stops and later setBrightness
            // calls apply again. onTouchUp is not called: it would send brightness 0, which
            // switches the device back on.
            isTouching = false
            brightnessListener?.onTouchCancelled()
        }
        isEnabled = false
        isOff = true
        resetToZero(animate)
    }

    private fun animateToPercent(targetPercent: Float, animate: Boolean) {
        // Cancelling first and starting from currentFactor lets a new target take over an
        // animation in flight from the point already drawn.
        animator?.cancel()
        if (animate) {
            ensureAnimator()
            animator?.apply {
                setFloatValues(currentFactor, targetPercent)
                start()
            }
        } else {
            currentFactor = targetPercent
            invalidate()
        }
    }

    private fun dragBy(percentDelta: Float) {
        // The raw factor stays unclamped; only the drawn factor is clamped.
        rawFactor += percentDelta
        currentFactor = min(max(rawFactor, minPercent), 1f)
        // Truncates, e.g. a factor of 0.999 gives 99, so brightness 100 needs the factor to reach
        // exactly 1, which the clamp gives once the finger passes the top.
        brightness = (currentFactor * maxBrightness).toInt()
        brightnessListener?.onBrightnessChanged(brightness)
        invalidate()
    }

    private fun settleOnRelease() {
        // Snap to min or max when at bounds; otherwise keep current factor.
        currentFactor = when (brightness) {
            // Snaps the fill to the exact end when brightness is at an end, e.g. brightness 1 from
            // a factor of 0.015 is redrawn at 0.01.
            minBrightness -> minPercent
            maxBrightness -> 1f
            else -> currentFactor
        }
        // Resyncs the raw factor so the next drag starts from the drawn position, not from any
        // overshoot past the ends.
        rawFactor = currentFactor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint)

        // Clip to the rounded shape, fill by brightness, then cut a line indicator out using DST_OUT.
        val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        strokePaint.color = fillColor
        strokePaint.strokeWidth = 0f
        // The fill grows from the bottom: factor 0.25 on a 240 dp view puts its top at 180 dp.
        val baseTop = height * (1f - currentFactor)
        // Relies on clipPath having been built in onLayout for the current size.
        canvas.clipPath(clipPath)
        canvas.drawRect(0f, baseTop, width.toFloat(), height.toFloat(), strokePaint)

        if (isIndicatorVisible()) {
            strokePaint.color = indicatorColor
            strokePaint.strokeWidth = strokeWidth
            strokePaint.xfermode = clearMode
            val indicatorStart = (width - indicatorLength) / 2f
            // Puts the line's centre one padding plus half a stroke below the fill top, so the
            // whole stroke sits inside the fill.
            val y = baseTop + indicatorPadding + strokeWidth / 2f
            canvas.drawLine(
                indicatorStart,
                y,
                indicatorStart + indicatorLength,
                y,
                strokePaint
            )
            // Clears the transfer mode so the fill on the next draw is painted normally rather
            // than cut out.
            strokePaint.xfermode = null
        }

        canvas.restoreToCount(saveCount)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        clipBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // Rebuilds the rounded clip after each layout so it matches the current size.
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = defaultWidth.toInt()
        val desiredHeight = defaultHeight.toInt()

        val width = resolveSize(desiredWidth, widthMeasureSpec) { desired, size ->
            min(desired, size)
        }
        // AT_MOST takes the larger value here, so the view grows into the space it is offered.
        val height = resolveSize(desiredHeight, heightMeasureSpec) { desired, size ->
            max(desired, size)
        }.let { adjusted ->
            // Keep within custom bounds but never below the designed default height.
            min(adjusted, maxHeight.toInt()).coerceAtLeast(defaultHeight.toInt())
        }

        setMeasuredDimension(width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled slider, after disable, lets touches fall through to other views.
        if (!isEnabled) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from taking over the gesture as a scroll, so vertical drags
                // reach this view.
                parent.requestDisallowInterceptTouchEvent(true)
                isOff = false
                isTouching = true
                lastTouchY = event.y
                brightnessListener?.onTouchDown()
                // Start dragging from the currently drawn factor (animations included).
                animator?.cancel()
                rawFactor = currentFactor
            }
            MotionEvent.ACTION_MOVE -> {
                isTouching = true
                // Moving up gives a positive delta: 24 dp up on a 240 dp view adds 0.1 to the
                // factor, or about 10 brightness steps.
                val deltaY = lastTouchY - event.y
                val percentDelta = deltaY / height
                dragBy(percentDelta)
                lastTouchY = event.y
                gestureHelper.handleTouchEvent(event)
                // Returns after passing the event to the handler itself, so MOVE events are not
                // handed to it a second time below.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // ACTION_CANCEL is treated like lifting the finger, so the listener still gets
                // onTouchUp and the final value is sent.
                isTouching = false
                lastTouchY = 0f
                settleOnRelease()
                brightnessListener?.onTouchUp()
            }
        }

        // DOWN, UP and CANCEL reach the overscroll handler here after being handled above.
        gestureHelper.handleTouchEvent(event)
        return true
    }

    /**
     * onTouchDown and onTouchUp frame each drag, with onBrightnessChanged called for every move
     * step between them.
     */
    interface OnBrightnessChangeListener {
        fun onTouchDown()
        fun onTouchUp()
        /** The drag ended without a result (the slider was disabled mid-drag); nothing is sent. */
        fun onTouchCancelled()
        fun onBrightnessChanged(brightness: Int)
    }
}
