/*
 * Provides a vertical slider that fills a rounded rectangle from the bottom up to show a
 * brightness between 1 and 80. Dragging moves a fill fraction between 0.01 and 0.8. On release the
 * fraction is clamped or snapped to one of 20 precomputed brightness levels, and brightness is
 * updated only at that point. setBrightness drives the same fraction from code, either at once or
 * through a 300 ms animator that is built on first use. onLayout rebuilds the clip path that
 * onDraw uses, so the fill's rounded corners follow the size from the most recent layout.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MinLightLevelAdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Created the first time setBrightness animates, then reused; cancelled on touch down so a
     * running animation cannot overwrite the drag.
     */
    private var animator: ValueAnimator? = null

    /**
     * Y of the previous touch event, so each move applies only the distance travelled since the
     * last event.
     */
    private var lastTouchY = 0f

    private val defaultWidth = dpToPx(150)

    private val defaultHeight = dpToPx(240)

    /**
     * Upper bound on measured height; onMeasure also never returns less than defaultHeight.
     */
    private val maxHeight = dpToPx(360)

    private val cornerRadius = dpToPx(12)

    private val strokeWidth = dpToPx(4)

    private val viewRect = RectF()

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = 0xFFFFAACD.toInt()
    }

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = 0x143E4A5B
    }

    private val clipBounds = RectF()

    private val clipPath = Path()

    private val levelPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = this@MinLightLevelAdjustView.strokeWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val levelColor = 0xFFFFE294.toInt()

    private val blackColor = 0xFF000000.toInt()

    /**
     * Bounds of mSlidePercent; the fill never reaches full height because the fraction stops at
     * 0.8.
     */
    private val minPercent = 0.01f
    private val maxPercent = 0.8f

    // 1/19
    private val stepPercent = 0.05263158f

    /**
     * Twenty brightness values filled in init; snapToStep maps index i to fill fraction i *
     * stepPercent * maxPercent, that is i * 0.8 / 19.
     */
    private val brightnessLevels: MutableList<Int> = arrayListOf()

    private val minBrightness = 1

    private val maxBrightness = 80

    /**
     * Divisor between brightness and fill fraction, so brightness 50 corresponds to fraction 0.5.
     */
    private val brightnessScale = 100

    private var touching = false

    private var touchHandled = false

    /**
     * Changes only when a drag ends or setBrightness is called, never during a drag.
     */
    var brightness = minBrightness
        private set

    // 当前填充比例
    var mSlidePercent: Float = 0.5f

    init {
        // The ends are fixed at 1 and 80; interior levels are 1 + i * 79/19 truncated, e.g. i = 1
        // gives 5.157 -> 5 and i = 2 gives 9.315 -> 9.
        for (i in 0 until 20) {
            when (i) {
                0 -> {
                    brightnessLevels.add(1)
                }

                19 -> {
                    brightnessLevels.add(80)
                }

                else -> {
                    brightnessLevels.add(
                        (minBrightness + i * ((maxBrightness - minBrightness) / 19f)).toInt()
                    )
                }
            }
        }

    }

    /**
     * Converts the fraction to a brightness, stores the nearest level in brightness and returns
     * that level's fraction. The returns inside forEachIndexed leave snapToStep itself because the
     * lambda is inlined, while return@forEachIndexed only moves on to the next level. Example:
     * 0.06 gives 6; the first level above it is 9 at index 2, and 9 - 6 = 3 exceeds 6 - 5 = 1, so
     * brightness becomes 5 and 1 * 0.8 / 19 ≈ 0.042 is returned.
     */
    private fun snapToStep(mSlidePercent: Float): Float {
        val realBrightness = mSlidePercent * brightnessScale
        brightnessLevels.forEachIndexed { index, brightness ->
            when {
                // 刚好落在 1 - 80 之间的数字上
                brightness.toFloat() == realBrightness -> {
                    this.brightness = brightness
                    return index * stepPercent * maxPercent
                }

                // 在步长点之间
                brightness > realBrightness && index > 0 -> {
                    val bigBrightness = brightness.toFloat()
                    val smallBrightness = brightnessLevels[index - 1].toFloat()
                    if (abs(bigBrightness - realBrightness) > abs(realBrightness - smallBrightness)) {
                        this.brightness = brightnessLevels[index - 1]
                        return (index - 1) * stepPercent * maxPercent
                    } else {
                        this.brightness = brightness
                        return index * stepPercent * maxPercent
                    }
                }

                else -> {
                    return@forEachIndexed
                }
            }
        }
        // Reached only if no level is at or above the value; finishDrag handles fractions of 0.8
        // and above before calling here.
        return mSlidePercent
    }

    private fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    /**
     * Uses the offered size for EXACTLY, combines default and offered size through atMostComp for
     * AT_MOST, and uses the default in every other mode.
     */
    private fun measureDimension(
        defaultSize: Int,
        measureSpec: Int,
        atMostComp: (Int, Int) -> Int
    ): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> atMostComp(defaultSize, size)
            else -> defaultSize
        }
    }

    private fun ensureAnimator() {
        if (animator != null) return
        animator = ValueAnimator().apply {
            duration = 300
            addUpdateListener { anim ->
                mSlidePercent = anim.animatedValue as Float
                // Redraws on the next frame for each animated value.
                postInvalidateOnAnimation()
            }
        }
    }

    /**
     * Called on release; at either bound the matching brightness is set directly, and anything in
     * between is snapped to a level.
     */
    private fun finishDrag() {
        mSlidePercent = when {
            mSlidePercent >= maxPercent -> {
                brightness = maxBrightness
                maxPercent
            }

            mSlidePercent <= minPercent -> {
                brightness = minBrightness
                minPercent
            }

            else -> {
                snapToStep(mSlidePercent)
            }
        }
        invalidate()
    }

    private fun dragBy(deltaPercent: Float) {
        // Clamps to [0.01, 0.8]; brightness stays unchanged until finishDrag.
        mSlidePercent = min(max(minPercent, mSlidePercent + deltaPercent), maxPercent)
        invalidate()
    }

    /**
     * Cancels any running animation first so two runs never compete over mSlidePercent; with anim
     * false the fraction jumps and the view redraws once.
     */
    private fun animateTo(endPercent: Float, anim: Boolean) {
        animator?.cancel()
        if (anim) {
            ensureAnimator()
            animator?.setFloatValues(mSlidePercent, endPercent)
            animator?.start()
        } else {
            mSlidePercent = endPercent
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        viewRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The track covers the whole view, and the fill is drawn over it.
        canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, trackPaint)

        // Offscreen layer so the clipped fill is composited on its own before being restored onto
        // the track.
        var count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        levelPaint.color = levelColor

        // The fill top is measured from the bottom: in a 600 px view, 0.5 puts the top at 300 and
        // 0.8 puts it at 120.
        val fillTop = height * (1 - mSlidePercent)
        canvas.clipPath(clipPath)
        canvas.drawRect(0f, fillTop, width.toFloat(), height.toFloat(), levelPaint)
        canvas.restoreToCount(count)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The clip follows the current size, so the fill keeps the track's rounded corners.
        clipBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Under AT_MOST the width is the smaller of 150dp and the offered size.
        val measureWidth = measureDimension(defaultWidth.toInt(), widthMeasureSpec) { a, b ->
            min(a, b)
        }

        val measureHeightTemp = measureDimension(defaultHeight.toInt(), heightMeasureSpec) { a, b ->
            return@measureDimension max(a, b)
        }
        // Height is held between 240dp and 360dp in every measure mode, including EXACTLY.
        val measureHeight =
            max(min(measureHeightTemp, maxHeight.toInt()), defaultHeight.toInt())

        setMeasuredDimension(measureWidth, measureHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view consumes nothing; otherwise returning true for every action keeps the
        // following moves and the release coming here.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from intercepting the vertical drag.
                parent.requestDisallowInterceptTouchEvent(true)
                animator?.cancel()
                touchHandled = false
                touching = true
                lastTouchY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                touching = true
                // Upward motion gives a positive delta: moving up 60 px in a 600 px view adds 0.1.
                val deltaY = lastTouchY - event.y
                val deltaPercent = deltaY / height
                dragBy(deltaPercent)
                lastTouchY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                lastTouchY = 0f
                finishDrag()
            }
        }
        return true
    }

    fun setBrightness(brightness: Int, anim: Boolean = true) {
        // Ignored during a drag so outside updates do not move the fill under the finger.
        if (touching) return
        // Clamps to 1..80; the fraction is brightness / 100, e.g. 50 -> 0.5, and it is not snapped
        // to a level.
        this.brightness = max(minBrightness, min(brightness, maxBrightness))
        var endPercent = max(minPercent, min(this.brightness.toFloat() / brightnessScale, maxPercent))
        // Also re-enables touch handling after a disabled state.
        setEnabled(true)

        touchHandled = false
        animateTo(endPercent, anim)
    }

    fun setOnBrightnessChangeListener(listener: OnBrightnessChangeListener) {

    }

    interface OnBrightnessChangeListener

}
