/*
 * Shows text with compound drawables that are either resized to configured dimensions (compat
 * mode) or replaced by an inner drawable that paints a step number or a small dot. All settings
 * are read once from the attributes in init. In compat mode, onSizeChanged gives each of the four
 * relative drawables new bounds and sets them again. Any other mode makes onSizeChanged return
 * early, and onDraw attaches StepDrawable as the start drawable before every draw. StepDrawable
 * reads the view's text paint, stepNumber, mode and line count each time, so changes show on the
 * next draw.
 */
package com.jaltatia.design.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.resource3.ColorRes2
import app.resource3.DimenIds
import app.resource3.StyleableAttrs
import com.google.android.material.textview.MaterialTextView

open class TPTextViewDrawable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 0 keeps the caller's own drawables; 1 draws the step number. Any other value still attaches
     * StepDrawable, which then draws a dot.
     */
    companion object {
        private const val DRAWABLE_MODE_COMPAT = 0
        private const val DRAWABLE_MODE_STEP = 1
    }

    /**
     * Created on the first draw outside compat mode and reused after that.
     */
    private var stepDrawable: StepDrawable? = null

    /**
     * For each side, 0 means "not set": the intrinsic size is used, or the size is derived from
     * the other dimension through the aspect ratio.
     */
    private var startDrawableWidth = 0
    private var topDrawableWidth = 0
    private var endDrawableWidth = 0
    private var bottomDrawableWidth = 0
    private var startDrawableHeight = 0
    private var topDrawableHeight = 0
    private var endDrawableHeight = 0
    private var bottomDrawableHeight = 0
    /**
     * Defaults to true. When false, the side drawables are moved toward the first line and the
     * top/bottom drawables toward the left edge.
     */
    private var isAlignCenter = false

    private var drawableMode = DRAWABLE_MODE_COMPAT

    /**
     * Any assignment, even 0, switches the view into step mode.
     */
    var stepNumber = 0
        set(value) {
            if (drawableMode != DRAWABLE_MODE_STEP) {
                drawableMode = DRAWABLE_MODE_STEP
            }
            field = value
        }

    private var stepNumberBackgroundEnabled = false

    /**
     * Non-null only when the background is enabled, which is the only branch that dereferences it.
     */
    protected var stepNumberBackgroundTint: Int? = null

    /**
     * Updated only in compat mode and used to shift the top and bottom drawables horizontally.
     */
    private var canvasWidth = 0
    private var canvasHeight = 0

    init {
        val a = this.context.obtainStyledAttributes(attrs, StyleableAttrs.TPTextViewDrawable)

        startDrawableWidth =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableStartWidth, 0)
        topDrawableWidth =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableTopWidth, 0)
        endDrawableWidth =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableEndWidth, 0)
        bottomDrawableWidth =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableBottomWidth, 0)

        startDrawableHeight =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableStartHeight, 0)
        topDrawableHeight =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableTopHeight, 0)
        endDrawableHeight =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableEndHeight, 0)
        bottomDrawableHeight =
            a.getDimensionPixelSize(StyleableAttrs.TPTextViewDrawable_drawableBottomHeight, 0)

        isAlignCenter = a.getBoolean(StyleableAttrs.TPTextViewDrawable_isAlignCenter, true)
        // read before drawableMode, since the stepNumber setter switches the mode
        stepNumber = a.getInt(StyleableAttrs.TPTextViewDrawable_stepNumber, 0)
        drawableMode = a.getInt(StyleableAttrs.TPTextViewDrawable_drawableMode, 0)
        stepNumberBackgroundEnabled =
            a.getBoolean(StyleableAttrs.TPTextViewDrawable_stepNumberBackgroundEnable, false)
        if (stepNumberBackgroundEnabled) {
            stepNumberBackgroundTint = a.getColor(
                StyleableAttrs.TPTextViewDrawable_stepNumberBackgroundTint,
                ContextCompat.getColor(context, ColorRes2.tpds_text_color_secondary_alpha_20)
            )
        }

        a.recycle()
    }

    @Suppress("RtlHardcoded")
    private fun setCompoundDrawableBounds(
        drawable: Drawable, where: Int,
        drawableWidth: Int, drawableHeight: Int
    ) {

        // Example: intrinsic 24x12 (ratio 0.5) with drawableWidth 40 and height 0 gives height 20.
        // Height 30 alone gives width 60. Both 0 keeps 24x12.
        var width = if (drawableWidth == 0) drawable.intrinsicWidth else drawableWidth
        var height = if (drawableHeight == 0) drawable.intrinsicHeight else drawableHeight

        val intrinsicAspectRatio: Double = drawable.intrinsicHeight / drawable.intrinsicWidth.toDouble()

        if (drawableWidth != 0 || drawableHeight != 0) {
            if (drawableWidth == 0) {
                width = (height / intrinsicAspectRatio).toInt()
            }
            if (drawableHeight == 0) {
                height = (width * intrinsicAspectRatio).toInt()
            }
        }

        // Any other value gets empty bounds, so it draws nothing.
        when (where) {
            // where is 0=start, 1=top, 2=end, 3=bottom, as passed by onSizeChanged.
            0 -> {
                val l = 0
                // Example: 3 lines of 20px gives t = -60/2 + 20/2 = -20, which lifts the drawable
                // to the first line. With one line t is 0.
                val t = if(isAlignCenter) 0 else (- lineCount * lineHeight) / 2 + lineHeight / 2
                drawable.setBounds(l, t, width, t + height)
            }
            1, 3 -> {
                // Example: view width 300 and drawable width 40 give l = -150 + 20 = -130, which
                // moves the drawable left by that amount.
                val l = if(isAlignCenter) 0 else -canvasWidth / 2 + width / 2
                val t = 0
                drawable.setBounds(l, t, l + width, height)
            }
            2 -> {
                val l = 0
                val t = if(isAlignCenter) 0 else (- lineCount * lineHeight) / 2 + lineHeight / 2
                drawable.setBounds(l, t, width, t + height)
            }
            else -> drawable.setBounds(0, 0, 0, 0)
        }
    }

    private fun attachStepDrawable(){
        if(stepDrawable == null){
            stepDrawable = StepDrawable()
        }
        // Replaces all four relative drawables, clearing top, end and bottom. Bounds are reset
        // from the intrinsic size on each call, so a new step number or line count is picked up.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            stepDrawable,
            null,
            null,
            null)
    }

    override fun onDraw(canvas: Canvas) {
        if (drawableMode != DRAWABLE_MODE_COMPAT) {
            // Runs before super.onDraw so the platform draws the freshly attached drawable in the
            // same pass.
            attachStepDrawable()
        }
        super.onDraw(canvas)
    }

    @Suppress("RtlHardcoded")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // In step mode the drawable sizes itself from its intrinsic dimensions, so the configured
        // sizes are not applied.
        if (drawableMode != DRAWABLE_MODE_COMPAT) {
            return
        }
        canvasWidth = w
        canvasHeight = h

        // The array order is start, top, end, bottom; any entry may be null.
        val drawables = compoundDrawablesRelative
        val startDrawable = drawables[0]
        val topDrawable = drawables[1]
        val endDrawable = drawables[2]
        val bottomDrawable = drawables[3]

        startDrawable?.let {
            setCompoundDrawableBounds(
                it, 0, startDrawableWidth,
                startDrawableHeight
            )
        }
        topDrawable?.let {
            setCompoundDrawableBounds(
                it, 1, topDrawableWidth,
                topDrawableHeight
            )
        }
        endDrawable?.let {
            setCompoundDrawableBounds(
                it, 2, endDrawableWidth,
                endDrawableHeight
            )
        }
        bottomDrawable?.let {
            setCompoundDrawableBounds(
                it, 3, bottomDrawableWidth,
                bottomDrawableHeight
            )
        }

        // The non-intrinsic setter keeps the bounds just computed instead of resetting them.
        setCompoundDrawablesRelative(startDrawable, topDrawable, endDrawable, bottomDrawable)
    }


    /**
     * Draws with the outer view's text paint, so it follows the view's text size and colour.
     */
    inner class StepDrawable : Drawable() {

        /**
         * Built from the current step number each time it is read.
         */
        private val dotSuffixText: String get() = "$stepNumber."
        /**
         * Drawn instead of dotSuffixText when the layout direction is right-to-left.
         */
        private val dotPrefixText: String get() = ".$stepNumber"

        private val circleSize: Int = resources.getDimensionPixelSize(DimenIds.tpds_all_dp_6)

        override fun draw(canvas: Canvas) {
            // Outside step mode it draws a filled circle of circleSize, positioned from the
            // baseline offset.
            if (drawableMode == DRAWABLE_MODE_STEP) {
                drawStepNumber(canvas)
            } else {
                canvas.drawOval(
                    0f,
                    getBaselineY(),
                    circleSize.toFloat(),
                    getBaselineY() + circleSize.toFloat(),
                    paint
                )
            }
        }

        private fun drawStepNumber(canvas: Canvas) {
            // The paint is shared with the view's own text. Colour and size are therefore saved
            // and restored, or the view's text would draw in the tint and the smaller size.
            if (stepNumberBackgroundEnabled) {
                val textSize = paint.textSize
                val paintColor: Int = paint.color

                paint.color = stepNumberBackgroundTint!!
                // Set before the oval is drawn, so the circle is measured with the reduced text
                // size.
                paint.textSize = toScaledPixels(textSize)

                // In this branch getDrawableSize equals getCircleDiameter, so the oval is a
                // circle.
                canvas.drawOval(0f, 0f, getCircleDiameter(), getDrawableSize(), paint)

                paint.color = paintColor

                // Centres the number horizontally inside the circle.
                val startX = (getCircleDiameter() - paint.measureText(stepNumber.toString())) / 2
                canvas.drawText(stepNumber.toString(), startX, getBaselineY(), paint)

                paint.textSize = textSize
            } else {
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    canvas.drawText(dotPrefixText, 0f, getBaselineY(), paint)
                } else {
                    canvas.drawText(dotSuffixText, 0f, getBaselineY(), paint)
                }
            }
        }

        /**
         * Converts pixels to sp, subtracts 2 sp and converts back. Example: 32px at scaledDensity
         * 2 is 16sp, which becomes 14sp, or 28px.
         */
        private fun toScaledPixels(f: Float): Float {
            val scale = context.resources.displayMetrics.scaledDensity
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                (f / scale) - 2,
                context.resources.displayMetrics
            )
        }

        /**
         * The larger of text height and number width plus the tpds_all_dp_4 dimension. A longer
         * number widens the circle once it outgrows the text height.
         */
        private fun getCircleDiameter(): Float = getTextHeight().coerceAtLeast(
            paint.measureText(stepNumber.toString()) + resources.getDimensionPixelSize(DimenIds.tpds_all_dp_4)
        )

        /**
         * The height the content is centred in by getBaselineY.
         */
        private fun getDrawableSize(): Float {
            return if (drawableMode == DRAWABLE_MODE_STEP) {
                if (stepNumberBackgroundEnabled) {
                    getCircleDiameter()
                } else {
                    getTextHeight()
                }
            } else {
                circleSize.toFloat()
            }
        }

        private fun getTextHeight(): Float {
            return paint.fontMetrics.bottom - paint.fontMetrics.top
        }

        /**
         * Example: drawable size 30, text height 20 and font bottom 5 give 15 + 10 - 5 = 20.
         */
        private fun getBaselineY(): Float {
            // centres the text box vertically in the drawable, then moves up to the baseline
            val center = getDrawableSize() / 2f + getTextHeight() / 2f
            return center - paint.fontMetrics.bottom
        }

        /**
         * This changes the view's shared paint, so the view's own text is affected as well.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity(): Int {
            // Only part of the bounds is painted and the rest stays transparent.
            return PixelFormat.TRANSLUCENT
        }

        override fun getIntrinsicHeight(): Int{
            // Spans every line of text, so the drawable is as tall as the text block.
            return (getTextHeight() * lineCount).toInt()
        }

        override fun getIntrinsicWidth(): Int {
            return if (drawableMode == DRAWABLE_MODE_STEP) {
                if (stepNumberBackgroundEnabled) {
                    getCircleDiameter().toInt()
                } else {
                    // The suffix form is measured even in right-to-left layouts; both forms
                    // contain the same characters.
                    paint.measureText(dotSuffixText).toInt()
                }
            } else {
                // The dot plus the tpds_all_dp_2 dimension of extra width.
                circleSize + resources.getDimensionPixelSize(DimenIds.tpds_all_dp_2)
            }
        }

    }

}
