/*
 * Draws a word-wrapped caption with a small play or stop icon, and during playback sweeps a
 * left-to-right clip across the view so the caption and icon repaint in an inverted colour, like a
 * progress fill. Measuring fills the wrapped lines that drawing reads, so text appears only after
 * a measure pass with an unspecified height. Setting state to Playing resets the start stamp. Each
 * later draw computes the elapsed fraction from the uptime clock and invalidates again until the
 * duration runs out. The view then switches itself to Complete, shows a centred check drawable for
 * about 200 ms and then calls the completion callback.
 */
package com.jaltatia.hellotp.features.device.quickresponse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.resources4.DrawableIds
import app.resources4.StyleableRes
import com.jaltatia.hellotp.util.ScreenUtils

import kotlin.math.roundToInt

/**
 * Extends ImageView so super.onDraw still paints any assigned drawable between the normal text
 * layer and the inverted layer.
 */
class InvertedTextProgressbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ImageView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {}

    /**
     * Normal shows the play triangle, Start and Stop leave the inverted layer hidden behind a
     * zero-width clip, Playing animates the fill, and Complete shows the check drawable.
     */
    enum class State {
        Normal, Start, Playing, Stop, Complete
    }

    private var textPaint: Paint? = null

    private var textInvertedPaint: Paint? = null

    private var callback: CompletionCallback? = null

    /**
     * -1 means no minimum; measureHeight applies it only when the height spec is unspecified.
     */
    private var minHeight = -1

    /**
     * When false, neither the play triangle nor the stop square is drawn.
     */
    private var shouldDrawRectBtn = true

    /**
     * Playback length; 0 makes the first Playing frame switch straight to Complete, because the
     * end time then equals the start time.
     */
    private var durationMs = 0
    /**
     * -1 means the next Playing draw should stamp the current time; the state setter writes it.
     */
    private var startTimeMs : Long = 0
    private var endTimeMs : Long = 0
    /**
     * Also uses -1 to mean not yet stamped: it is set on the switch to Complete and replaced by
     * the first Complete draw's timestamp.
     */
    private var completeTimeMs : Long = 0

    /**
     * Only invalidates; the wrapped lines are rebuilt by the next measure, so new text needs a
     * layout pass to be rewrapped.
     */
    var text: String? = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Filled by wrapTextHeight during measure and read by drawLines.
     */
    private val lines = mutableListOf<String>()

    /**
     * Reused on each draw; its right edge is narrowed to decide how much of the inverted layer
     * shows.
     */
    private val clipBounds = Rect()

    var state: State = State.Normal
        set(value) {
            field = value
            // Assigning Playing always restarts the timer, even if playback was already running.
            if (value == State.Playing) {
                startTimeMs = -1
            }
            invalidate()
        }

    /**
     * Text starts after this margin, leaving room for the icon drawn 17 dp from the left.
     */
    private val textLeftMargin = ScreenUtils.dpToPx(45f, context)
    private val textRightPadding = ScreenUtils.dpToPx(9f, context)
    private val paddingTop = ScreenUtils.dpToPx(5f, context)
    private val paddingBottom = ScreenUtils.dpToPx(5f, context)

    interface CompletionCallback {
        fun onPlaybackComplete()
    }

    /**
     * Must stay below the paint field declarations: Kotlin runs initializers in order, so a later
     * "= null" initializer would clear the paints made here.
     */
    init {
        initPaints(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun drawPlayButton(canvas: Canvas, left: Float, rectBtnSize: Float) {
        if (shouldDrawRectBtn) {
            val p1 = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                // Triangle with a vertical left edge of height rectBtnSize centred on the view's
                // middle, and its tip rectBtnSize to the right.
                moveTo(left, (height / 2).toFloat() - rectBtnSize / 2)
                lineTo(left, height / 2 + rectBtnSize / 2)
                lineTo(rectBtnSize + left, height / 2f)
                lineTo(left, height / 2 - rectBtnSize / 2)
                close()
            }
            canvas.drawPath(p1, textPaint!!)
        }
    }

    /**
     * Square of side rectBtnSize in the play triangle's position, drawn in the normal or inverted
     * paint so it inverts along with the fill.
     */
    private fun drawProgressBar(canvas: Canvas, isNormal: Boolean, left: Float, rectBtnSize: Float) {
        if (shouldDrawRectBtn) {
            canvas.drawRect(
                left, (height / 2).toFloat() - rectBtnSize / 2,
                left + rectBtnSize, height / 2 + rectBtnSize / 2,
                if (isNormal) textPaint!! else textInvertedPaint!!
            )
        }
    }

    private fun drawLines(canvas: Canvas, isNormal: Boolean) {
        if (lines.isNotEmpty()) {
            // One line's height from the font's ascent to its descent; the whole block of lines is
            // centred vertically.
            val lineHeight = (textPaint!!.descent() - textPaint!!.ascent())
            val textHeight = lines.size * lineHeight
            val top = (height - textHeight) / 2
            // The baseline is the line's top minus ascent, which is negative. Example: a line
            // height of 20 with 2 lines in a 60 px view gives top 10, so the baselines sit at 10 -
            // ascent and 30 - ascent.
            lines.forEachIndexed { index, line ->
                canvas.drawText(
                    line, textLeftMargin, index * lineHeight + top - textPaint!!.ascent(),
                    if (isNormal) textPaint!! else textInvertedPaint!!
                )
            }
        }
    }

    private fun measureHeight(widthMeasureSpec: Int, heightMeasureSpec: Int):Int {
        // Exact and at-most heights are used as given and skip wrapping, which leaves lines as
        // they were.
        return if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // We were told how big to be
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            // Measure the height of the text wrapped to the available width.
            val result = wrapTextHeight(MeasureSpec.getSize(widthMeasureSpec)).toInt()
            // Example: a wrapped height of 40 px with minHeight 64 gives 64.
            if (minHeight != -1 && result < minHeight) {
                minHeight
            } else result
        }
    }

    private fun initPaints(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.obtainStyledAttributes(
            attrs, StyleableRes.InvertedTextProgressbar, defStyleAttr, defStyleRes
        )

        textPaint = Paint().apply {
            color = a.getColor(StyleableRes.InvertedTextProgressbar_text_color, Color.BLUE)
            style = Paint.Style.FILL
            textSize = a.getDimensionPixelSize(
                StyleableRes.InvertedTextProgressbar_text_size,
                ScreenUtils.dpToPx(14f, context).toInt()
            ).toFloat()
            typeface = Typeface.defaultFromStyle(
                a.getInteger(
                    StyleableRes.InvertedTextProgressbar_text_typeface, Typeface.defaultFromStyle(Typeface.NORMAL).style
                )
            )
            // The later LEFT assignment wins, so text is drawn starting at textLeftMargin.
            textAlign = Paint.Align.CENTER
            isLinearText = true
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
        }

        // Copies every setting of textPaint, so both layers share size, typeface and alignment and
        // differ only in colour.
        textInvertedPaint = Paint(textPaint!!).apply {
            color = a.getColor(StyleableRes.InvertedTextProgressbar_text_inverted_color, Color.WHITE)
            textAlign = Paint.Align.LEFT
        }

        // Goes through the text setter, so it also invalidates.
        text = a.getString(StyleableRes.InvertedTextProgressbar_text_str) ?: "Loading..."

        a.recycle()
    }

    /**
     * Greedy word wrap: a word joins the current line while the line plus the word stays narrower
     * than the width left after the margins; otherwise the current line is stored and the word
     * starts a new one.
     */
    private fun wrapTextHeight(lineWidth: Int): Float {
        lines.clear()

        // The amount of space used up by our icons.
        val spaceUsedHoriz = textLeftMargin + textRightPadding

        val maxWidth = lineWidth - spaceUsedHoriz

        // Use a StringBuilder to reconstruct the text one word at a time after taking it apart
        // for processing.
        val stringBuilder = StringBuilder()

        // Splits on single spaces only, so consecutive spaces produce empty words, and each still
        // appends a space.
        val words = text!!.split(" ".toRegex())

        words.forEach { char ->
            if (textPaint!!.measureText(stringBuilder.toString() + char) < maxWidth) {
                stringBuilder.append(char)
                stringBuilder.append(" ")
            } else {
                // Trims the trailing space appended after each word.
                val line = stringBuilder.toString().trim { it <= ' ' }
                lines.add(line)
                stringBuilder.setLength(0)
                stringBuilder.append(char)
                stringBuilder.append(" ")
            }
        }

        if (stringBuilder.isNotEmpty()) {
            val line = stringBuilder.toString().trim { it <= ' ' }
            lines.add(line)
        }

        // The height is the line count times the line height plus top and bottom padding, and
        // never below 32 dp. Example at density 1: 3 lines of 19 px give 57 + 10 = 67.
        return if (lines.isEmpty()) {
            0f
        } else Math.max(
            textPaint!!.fontMetrics.let { (it.descent - it.ascent) * lines.size } + paddingTop + paddingBottom,
            ScreenUtils.dpToPx(32f, context)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Starts from the full clip; the branches below narrow its right edge before the inverted
        // layer is drawn.
        canvas.getClipBounds(clipBounds)
        // Normal-colour text is painted first in every state, underneath everything else.
        drawLines(canvas, true)
        val left = ScreenUtils.dpToPx(17f, context)
        val rectBtnSize = ScreenUtils.dpToPx(12f, context)
        when (state) {
            State.Normal -> {
                drawPlayButton(canvas, left, rectBtnSize)
                // if in Normal state, only show lines in normal color
                clipBounds.right = clipBounds.left
                canvas.clipRect(clipBounds)
            }
            State.Start -> {
                clipBounds.right = clipBounds.left
                canvas.clipRect(clipBounds)
            }
            State.Playing -> {
                drawProgressBar(canvas, true, left, rectBtnSize)
                //set start time and end time
                if (startTimeMs == -1L) {
                    startTimeMs = SystemClock.uptimeMillis()
                    endTimeMs = startTimeMs + durationMs
                }
                val nowTimeMs = SystemClock.uptimeMillis()
                if (nowTimeMs < endTimeMs) {
                    // Example: durationMs 3000 with 750 ms elapsed gives 0.25, so a 1000 px wide
                    // clip becomes 250 px.
                    val widthPercent = (nowTimeMs - startTimeMs) / (durationMs * 1f)
                    val userWidth = (clipBounds.width() * widthPercent).roundToInt()
                    clipBounds.right = clipBounds.left + userWidth
                    canvas.clipRect(clipBounds)
                } else {
                    // The check drawable appears on this same frame, because the Complete test
                    // further down already sees the new state.
                    state = State.Complete
                    completeTimeMs = -1L
                    invalidate()
                }
                // The inverted text and square inside the clip paint the filled part of the bar.
                drawLines(canvas, false)
                drawProgressBar(canvas, false, left, rectBtnSize)
            }
            State.Stop -> {
                clipBounds.right = clipBounds.left
                canvas.clipRect(clipBounds)
                drawLines(canvas, false)
            }
            State.Complete -> {
                // do nothing
            }
        }
        // Draws the ImageView's own drawable over the normal layer and before the inverted text.
        super.onDraw(canvas)
        if (state == State.Complete) {
            // draw checked
            if (completeTimeMs == -1L) {
                completeTimeMs = SystemClock.uptimeMillis()
            }
            // Centred on the view using its intrinsic size; the drawable lookup must succeed, or
            // the !! throws.
            ContextCompat.getDrawable(context, DrawableIds.ic_quick_response_complete)!!.apply {
                bounds = Rect(
                    width / 2 - intrinsicWidth / 2,
                    height / 2 - intrinsicHeight / 2,
                    width / 2 + intrinsicWidth / 2,
                    height / 2 + intrinsicHeight / 2
                )
                draw(canvas)
            }
            // Keeps redrawing for 200 ms after completion; each Complete draw after that calls the
            // callback.
            if (SystemClock.uptimeMillis() < completeTimeMs + 200) {
                invalidate()
            } else {
                callback?.onPlaybackComplete()
            }
        } else {
            // Draws inverted text under the current clip, which hides it at zero width and shows
            // part of it while Playing.
            drawLines(canvas, false)
        }
        // Redrawing on every Playing frame is what drives the animation.
        if (state == State.Playing) {
            drawProgressBar(canvas, false, left, rectBtnSize)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width is always the spec size, whatever its mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = measureHeight(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setCallback(callback: CompletionCallback?) {
        this.callback = callback
    }

    /**
     * The end time is fixed when Playing is first drawn, while each frame divides by the current
     * value.
     */
    fun setDurationMs(mDurationMs: Int) {
        durationMs = mDurationMs
    }

    fun setMinHeight(height: Int) {
        minHeight = height
    }

    fun setShouldDrawRectBtn(shouldDrawRectBtn: Boolean) {
        this.shouldDrawRectBtn = shouldDrawRectBtn
    }

    /**
     * Drawing and measuring dereference both paints with !!, so they must be non-null by then.
     */
    fun setTextInvertedPaint(mTextInvertedPaint: Paint?) {
        textInvertedPaint = mTextInvertedPaint
    }

    fun setTextPaint(mTextPaint: Paint?) {
        textPaint = mTextPaint
    }

    /**
     * Applies only when both paints exist, and requests no new layout, so the wrapped lines keep
     * their old break points until the next measure.
     */
    fun setTextSize(size: Int) {
        val textPaint = this.textPaint
        val textInvertedPaint = this.textInvertedPaint
        if (textPaint != null && textInvertedPaint != null) {
            textPaint.textSize = size.toFloat()
            textInvertedPaint.textSize = size.toFloat()
        }
    }
}
