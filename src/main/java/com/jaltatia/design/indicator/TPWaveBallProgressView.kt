/*
 * A square progress indicator view that draws a small ball circling the centre, a filled circle,
 * and two animated waves inside an inner circle whose fill level rises with progress. onMeasure
 * squares the view and computes nested boxes: the content area, a circle at 60% of it and a clip
 * circle at 80% of that. It also builds the circle paths and gradient shaders from those boxes. A
 * repeating animator, started on attach and cancelled on detach, updates the shared fraction and
 * angle that onDraw reads. Setting progress clamps the value and animates the stored value toward
 * it; each frame notifies the listener, rebuilds the shaders and redraws.
 */
package com.jaltatia.design.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import app.resource3.StyleableAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The context is wrapped with MaterialThemeOverlay before it reaches View, and init reads its
 * attributes from that wrapped this.context.
 */
class TPWaveBallProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes),
    attrs, defStyleAttr, defStyleRes
) {

    /**
     * Goes linearly from 0 to 1 every 2000 ms and repeats forever; drawWave reads
     * animatedFraction, and the ball turns a full 360 degrees per cycle, e.g. a value of 0.25
     * gives 90 degrees.
     */
    private val waveAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation: ValueAnimator ->
            this@TPWaveBallProgressView.animatedFraction = animation.animatedFraction
            rotationAngle = 360 * (animation.animatedValue as Float)
            // This per-frame redraw also makes later changes to cycle, amplitude and direction
            // show up, since their setters request none.
            postInvalidate()
        }
    }

    private val wave1Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val wave2Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val ballPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val wave1Path = Path()
    private val wave2Path = Path()
    private val ballPath = Path()
    private val clipPath = Path()  // 剪切区域（球心处的圆）

    // 声波1的开始颜色
    @ColorInt
    var wave1ColorStart: Int = Color.BLUE
        set(value) {
            field = value
            // LinearGradient fixes its colours when it is built, so each colour setter must
            // rebuild the shaders.
            updateShaders()
            postInvalidate()
        }

    // 声波1的结束颜色
    @ColorInt
    var wave1ColorEnd: Int = Color.RED
        set(value) {
            field = value
            updateShaders()
            postInvalidate()
        }

    // 声波2的开始颜色
    @ColorInt
    var wave2ColorStart: Int = Color.BLUE
        set(value) {
            field = value
            updateShaders()
            postInvalidate()
        }

    // 声波2的结束颜色
    @ColorInt
    var wave2ColorEnd: Int = Color.RED
        set(value) {
            field = value
            updateShaders()
            postInvalidate()
        }


    // 声波1的周期（单位：像素）
    var wave1Cycle: Int = 0

    // 声波1的振幅（单位：像素）
    var wave1Amplitude: Int = 0

    //声波2的周期
    var wave2Cycle: Int = 0

    // 声波2的振幅（单位：像素）
    var wave2Amplitude: Int = 0

    // 声波1的传播方向，默认为1
    var wave1Direction: Int = 1

    // 声波2的传播方向，默认为0
    var wave2Direction: Int = 0

    // 外圆的颜色
    @ColorInt
    var outerCircleColor: Int = Color.WHITE
        set(value) {
            field = value
            // Only the paint changes here; the new colour appears on the next frame the wave
            // animator requests.
            outerCirclePaint.color = value
        }

    // 进度最大值
    var maxProgress: Int = 100
        set(value) {
            // An equal value returns before clamping; a negative value is stored as 0. Existing
            // progress is not re-clamped.
            if (value == field)
                return
            field = max(value, 0)
            postInvalidate()
        }

    // 当前进度的实际值
    private var progressValue = 0f

    // 当前进度
    var progress: Float
        get() = progressValue
        set(value) = setProgressInternal(value)

    // 小球的半径（单位：像素）
    var ballRadius: Int = 0

    // 进度变化时的动画时长
    var progressAnimatorDuration = 0

    //进度动画，在progress变化时使用
    private var progressAnimator: ValueAnimator? = null

    //小球旋转的角度
    private var rotationAngle = 0f


    //小球外部适用区域（矩形）
    private var contentLeft = 0
    private var contentTop = 0
    private var contentRight = 0
    private var contentBottom = 0
    private var contentWidth = 0
    private var contentHeight = 0

    //小球区域
    private var ballLeft = 0
    private var ballTop = 0
    private var ballRight = 0
    private var ballBottom = 0
    private var ballWidth = 0
    private var ballHeight = 0


    /**
     * Box of the inner circle the waves are clipped to; waveTop and waveBottom are its top and
     * bottom edges, and the wave fill always reaches down to waveBottom.
     */
    private var clipLeft = 0
    private var clipRight = 0
    private var waveTop = 0
    private var waveBottom = 0
    private var clipWidth = 0
    private var clipHeight = 0

    // 当前波动动画的进度（从 0 到 1）
    private var animatedFraction = 0f

    init {
        val ta = this.context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPWaveBallProgressView, defStyleAttr, defStyleRes
        )

        // Set on the backing field, so inflation starts no animation and sends no listener
        // callback.
        progressValue = ta.getFloat(StyleableAttrs.TPWaveBallProgressIndicator_waveProgress, 0f)
        maxProgress = ta.getInteger(StyleableAttrs.TPWaveBallProgressIndicator_waveMaxProgress, 100)
        // The colour setters call updateShaders while every clip field is still 0, so onMeasure
        // has to rebuild these gradients.
        wave1ColorStart = ta.getColor(StyleableAttrs.TPWaveBallProgressIndicator_wave1ColorStart, Color.BLUE)
        wave1ColorEnd = ta.getColor(StyleableAttrs.TPWaveBallProgressIndicator_wave1ColorEnd, Color.RED)
        // Defaults are a 400 px cycle and a 30 px amplitude; getDimensionPixelOffset truncates to
        // whole pixels.
        wave1Cycle = ta.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave1Cycle, 400)
        wave1Amplitude = ta.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave1Amplitude, 30)
        // In drawWave, 1 makes the phase grow with the animation, and any other value makes it
        // shrink.
        wave1Direction = ta.getInt(
            StyleableAttrs.TPWaveBallProgressIndicator_wave1Direction, 1
        )


        wave2ColorStart = ta.getColor(StyleableAttrs.TPWaveBallProgressIndicator_wave2ColorStart, Color.BLUE)
        wave2ColorEnd = ta.getColor(StyleableAttrs.TPWaveBallProgressIndicator_wave2ColorEnd, Color.RED)
        wave2Cycle = ta.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave2Cycle, 400)
        wave2Amplitude = ta.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave2Amplitude, 30)
        wave2Direction = ta.getInt(
            StyleableAttrs.TPWaveBallProgressIndicator_wave2Direction, 0
        )

        outerCircleColor = ta.getColor(StyleableAttrs.TPWaveBallProgressIndicator_outerCircleColor, Color.WHITE)
        // With the default of 0, the circling ball is drawn with no size.
        ballRadius = ta.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_ballRadius, 0)

        ta.recycle()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling before starting makes the wave begin again from fraction 0 on each attach.
        restartWaveAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        waveAnimator.cancel()
        // end() jumps to the target, so a final update stores the target progress and notifies the
        // listener.
        progressAnimator?.end()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (measuredHeight < 0 || measuredWidth < 0)
            return
        // Call order sets layering: the ball is at the bottom, the filled circle covers it, and
        // wave1 is painted over wave2.
        drawBall(canvas)
        drawOuterCircle(canvas)
        drawWave(canvas, wave2Path, wave2Cycle, wave2Amplitude, 0, wave2Direction, wave2Paint)
        // drawWave clips without save/restore, so the clip set for wave2 is still active here;
        // both calls use the same clipPath.
        drawWave(canvas, wave1Path, wave1Cycle, wave1Amplitude, 0, wave1Direction, wave1Paint)

    }

    /**
     * 半径认为是设置的width, height中的小值, 为了居中时更美观。minSize = Min(width, height).
     *
     * contentWidth = width - paddingStart - paddingEnd
     * contentHeight = height - paddingTop - paddingBottom
     *
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            // Only EXACTLY uses the given size. AT_MOST and UNSPECIFIED use minimumWidth, or 1000
            // px if that is 0.
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            else -> if (minimumWidth > 0) minimumWidth else 1000
        }
        val sizeHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> if (minimumHeight > 0) minimumHeight else 1000
        }

        // E.g. exact 800 x 600 measures as 600 x 600.
        val minSize = min(sizeWidth, sizeHeight)
        setMeasuredDimension(minSize, minSize)


        // The content box is built from the squared size.
        contentWidth = minSize - paddingStart - paddingEnd
        contentHeight = minSize - paddingTop - paddingBottom
        contentLeft = paddingStart
        contentRight = minSize - paddingEnd
        contentTop = paddingTop
        contentBottom = minSize - paddingBottom

        // Worked example, 600 px with no padding: the ball box spans 120..480 (360 px) and the
        // clip box spans 156..444 (288 px). The clip box is 80% of the ball box, which is 60% of
        // the content box.
        ballWidth = (contentWidth * 0.6).toInt()
        ballHeight = (contentHeight * 0.6).toInt()
        ballLeft = contentLeft + (contentWidth - ballWidth) / 2
        ballRight = contentRight - (contentWidth - ballWidth) / 2
        ballTop = contentTop + (contentHeight - ballHeight) / 2
        ballBottom = contentBottom - (contentHeight - ballHeight) / 2

        clipWidth = (ballWidth * 0.8).toInt()
        clipHeight = (ballHeight * 0.8).toInt()
        clipLeft = ballLeft + (ballWidth - clipWidth) / 2
        clipRight = ballRight - (ballWidth - clipWidth) / 2
        waveTop = ballTop + (ballHeight - clipHeight) / 2
        waveBottom = ballBottom - (ballHeight - clipHeight) / 2


        // onMeasure can run several times, and addCircle appends, so both paths are reset before
        // being rebuilt.
        clipPath.reset()

        // In the 600 px example, this circle is centred at (300, 300) with radius 144.
        clipPath.addCircle(
            (clipLeft + clipWidth / 2).toFloat(),
            (waveTop + clipHeight / 2).toFloat(),
            (min(clipWidth, clipHeight) / 2).toFloat(),
            Path.Direction.CCW
        )

        ballPath.reset()
        // This is the circle filled with outerCirclePaint; in the example its radius is 180.
        ballPath.addCircle(
            (ballLeft + ballWidth / 2).toFloat(),
            (ballTop + ballHeight / 2).toFloat(),
            (min(ballHeight, ballWidth) / 2).toFloat(),
            Path.Direction.CCW
        )

        // Shaders depend on the clip geometry, so they are rebuilt after it changes here.
        // Progress and colour updates also rebuild them.
        updateShaders()
    }


    private fun restartWaveAnimation() {
        waveAnimator.cancel() // 先取消之前的动画
        waveAnimator.start()  // 重新启动动画
    }

    // 绘制小球
    private fun drawBall(canvas: Canvas) {
        canvas.save()
        // Turns the canvas around the content centre; the negative angle makes the ball move
        // counter-clockwise as rotationAngle grows.
        canvas.rotate(
            -rotationAngle,
            (contentLeft + contentWidth / 2).toFloat(),
            (contentTop + contentHeight / 2).toFloat()
        ) // 每次绘制时旋转

        // In a 600 px square content box, y works out to contentTop + ballRadius, so the ball
        // touches the top edge and circles at 300 - ballRadius from the centre.
        val radius = min((contentWidth / 2f), (contentHeight / 2f))
        canvas.drawCircle(
            contentLeft + contentWidth / 2f,
            contentTop + ballRadius + contentHeight / 2f - radius,
            ballRadius.toFloat(),
            ballPaint
        )
        // Restoring keeps the rotation off the circle and the waves drawn next.
        canvas.restore()
    }

    // 绘制外圆框
    private fun drawOuterCircle(canvas: Canvas) {
        canvas.drawPath(ballPath, outerCirclePaint)
    }

    // 绘制声波
    private fun drawWave(
        canvas: Canvas,
        wavePath: Path,
        waveWidth: Int,
        waveHeight: Int,
        phaseShift: Int,
        direction: Int,
        wavePaint: Paint
    ) {
        var hei = waveHeight
        // Direction 1 gives waveWidth * fraction; any other value runs the same range backwards.
        val phase: Int =
            if (direction == 1) (waveWidth * animatedFraction).toInt()
            else (waveWidth * (1 - animatedFraction)).toInt()

        // With cycle 400 and fraction 0.3, phase 120 is under 200, so the bump is flipped to -30.
        // At fraction 0.6, phase is 240, so the bump stays at +30 and newPhase below becomes 40.
        if (abs(phase) < waveWidth / 2)
            // Negation flips the bump, so 30 becomes -30.
            hei = -waveHeight

        // Shifting by half a cycle and flipping the bump produce the same curve, so newPhase stays
        // within [0, waveWidth / 2).
        var newPhase = if (abs(phase) >= waveWidth / 2) phase - waveWidth / 2 else phase


        // Starting up to half a cycle left of clipLeft keeps the curve across the whole left edge
        // of the clip.
        var startX = clipLeft - newPhase  // 起始X坐标，考虑波动的平移
        // Example: clip 156..444 and progress 25 of 100 give 156 + 288 * 0.75 = 372. Progress 0
        // puts the wave at waveBottom, and full progress puts it at waveTop.
        val centerY = (waveTop + clipHeight * (1 - progress / maxProgress) + phaseShift).toInt()  // 波形的中心Y坐标，受progress控制

        wavePath.reset()
        wavePath.moveTo(startX.toFloat(), centerY.toFloat())  // 起始点

        // Each quadTo spans half a cycle, and its control point sits a quarter cycle in. Bumps
        // alternate above and below centerY because hei is negated after every segment.
        var x = startX + waveWidth / 2
        // 循环绘制波形，直到超出剪切区域右边界
        while (true) {
            wavePath.quadTo(
                (startX + waveWidth / 2 / 2).toFloat(),
                centerY + hei.toFloat(),
                x.toFloat(),
                centerY.toFloat()
            )

            hei = -hei

            startX = x
            x += waveWidth / 2

            // 超出范围，结束循环
            if (startX >= clipRight)
                // The last segment can end past clipRight; the clip circle hides the overshoot.
                break
        }

        // Closing down the right side, along the bottom and back up the left side makes the fill
        // cover everything below the curve.
        wavePath.lineTo(clipRight.toFloat(), waveBottom.toFloat())
        wavePath.lineTo(clipLeft.toFloat(), waveBottom.toFloat())
        wavePath.lineTo(clipLeft.toFloat(), centerY.toFloat())

        // Intersects the canvas clip with the inner circle, so each wave only shows inside it.
        canvas.clipPath(clipPath)
        canvas.drawPath(wavePath, wavePaint)
    }


    //更新着色器
    private fun updateShaders() {
        // Wave1's gradient starts at the current wave level, the same y as centerY when phaseShift
        // is 0. With CLAMP, everything above that point uses the start colour.
        wave1Paint.shader = LinearGradient(
            clipLeft.toFloat(),
            waveTop + clipHeight * (1 - progress / maxProgress),
            clipRight.toFloat(),
            waveBottom.toFloat(),
            wave1ColorStart,
            wave1ColorEnd,
            Shader.TileMode.CLAMP
        )

        // Wave2's gradient spans the whole clip box and does not depend on progress.
        wave2Paint.shader = LinearGradient(
            clipLeft.toFloat(),
            waveTop.toFloat(),
            clipRight.toFloat(),
            waveBottom.toFloat(),
            wave2ColorStart,
            wave2ColorEnd,
            Shader.TileMode.CLAMP
        )

        // Uses wave1's colours but starts at the mirrored level: at progress 25 of 100 this is y
        // 228, where wave1's gradient starts at 372.
        ballPaint.shader = LinearGradient(
            clipLeft.toFloat(),
            waveTop + clipHeight * (progress / maxProgress),
            clipRight.toFloat(),
            waveBottom.toFloat(),
            wave1ColorStart,
            wave1ColorEnd,
            Shader.TileMode.CLAMP
        )
    }

    // 设置进度
    private fun setProgressInternal(progress: Float) {
        // Clamps to [0, maxProgress]; e.g. 150 with max 100 becomes 100, and -5 becomes 0.
        var p = progress

        if (p < 0) {
            p = 0f
        }
        if (p > maxProgress) {
            p = maxProgress.toFloat()
        }

        // A value equal to the one shown, with no animation running, starts no animation and
        // sends no listener callback.
        if (p == this.progress && progressAnimator?.isRunning != true) return

        // The new animator starts from the currently shown value, so changing the target
        // mid-animation continues from where the fill is.
        progressAnimator?.cancel()

        val progressAnimator = ValueAnimator.ofFloat(this.progress, p)
        this.progressAnimator = progressAnimator

        progressAnimator.run {
            // progressValue changes only through the update callbacks, so the getter may still
            // return the old value right after the setter returns.
            duration = progressAnimatorDuration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator -> updateProgress(animation) }
            start()
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        // Each frame stores the interpolated value and reports it to the listener. Shaders are
        // rebuilt because the wave1 and ball gradients depend on progress.
        progressValue = animation.animatedValue as Float
        progressChangeListener?.onProgressChanged(this, progress)
        updateShaders()
        postInvalidate()
    }

    private var progressChangeListener: OnProgressChangeListener? = null

    /**
     * Passing null stops the callbacks.
     */
    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        progressChangeListener = listener
    }

    interface OnProgressChangeListener {
        /**
         * Called on each progress animation frame with the interpolated value, so intermediate
         * values are reported as well as the target.
         */
        fun onProgressChanged(view: TPWaveBallProgressView, progress: Float)
    }

    companion object

}
