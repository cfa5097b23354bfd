/*
 * A Glide bitmap transformation that paints a circle split into one equal slice per color, in list
 * order, clockwise from the top, and then a border ring. Without useInnerStroke the slices are
 * filled wedges. With it, they are ring segments 17% of the bitmap width thick. transform
 * recomputes strokeWidth and bounds on the instance from each source bitmap before drawing. The
 * cache key, equals and hashCode are derived from the colors and the flag, so Glide treats
 * transformations with the same list and flag as interchangeable.
 */
package app.light.preset

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import app.resources4.ColorRes2
import java.security.MessageDigest

class ColorWheelTransformation(private val context: Context,
                               private val colors: List<Int>) : BitmapTransformation() {

    companion object {
        private val ID = "javaClass"
    }

    private val bitmapPool = Glide.get(context).bitmapPool
    private var bounds = RectF()
    private val borderPaint = Paint()
    private val arcPaint = Paint()
    private val borderWidth = 4.0f
    private var useInnerStroke = false
    private var strokeWidth = 0f

    /**
     * The flag is set after init has run, which is fine because init does not read it; only
     * transform and the cache key use it.
     */
    constructor(context: Context, colors: List<Int>, useInnerStroke: Boolean): this(context, colors) {
        this.useInnerStroke = useInnerStroke
    }

    /**
     * With the inner stroke, the inset is half the stroke so its outer edge touches the bitmap:
     * width 100 gives stroke 17 and a rect from 8.5 to 91.5. Otherwise the inset is the 4px border
     * width.
     */
    private fun buildBounds(width: Float, height: Float): RectF {
        return if(useInnerStroke) {
            RectF(strokeWidth/2f, strokeWidth/2f, width - strokeWidth/2f, height - strokeWidth/2f)
        } else {
            RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth)
        }
    }

    init {
        arcPaint.isAntiAlias = true

        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = ContextCompat.getColor(context,ColorRes2.preset_circle_border)
    }

    /**
     * The colors and the inner-stroke flag go into the cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For example, red and blue without the flag hash the UTF-8 text "[-65536,
        // -16776961]false".
        messageDigest.update((colors.toString() + useInnerStroke).toByteArray(CHARSET))
    }

    override fun transform(pool: BitmapPool, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = resource
        val width = source.width
        val height = source.height
        // This must be set before buildBounds, which reads it in inner-stroke mode.
        strokeWidth = width * 0.17f
        bounds = buildBounds(width.toFloat(), height.toFloat())
        // Without the flag, arcPaint keeps its default FILL style for the wedges.
        if(useInnerStroke) {
            arcPaint.strokeWidth = strokeWidth
            arcPaint.style = Paint.Style.STROKE
        }


        // The output matches the source size, not outWidth/outHeight.
        var result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A bitmap from the pool, if there is one, replaces the new one
        pool.get(width, height, Bitmap.Config.ARGB_8888)?.let { result = it }

        val canvas = Canvas(result)

        val distinctNumbers = colors.size
        // An empty color list throws IllegalArgumentException here.
        require(distinctNumbers > 0)

        // Angle 0 is three o'clock, so -90 starts at the top. Three colors give 120-degree slices
        // starting at -90, 30 and 150.
        val shareofHue = 360f / distinctNumbers
        for (index in 0 until distinctNumbers) {
            val startAngle = index * shareofHue + -90
            val color = colors[index]
            // Pure opaque black is painted with a resource color instead.
            if (color == Color.BLACK) {
                arcPaint.color = ContextCompat.getColor(context,ColorRes2.color_painting_off_paint_tool_background)
            } else {
                arcPaint.color = colors[index]
            }

            var sweepAngle = shareofHue
            // The last slice takes up any float rounding left over, so the slices still add up to
            // exactly 360 degrees, e.g. with 7 colors of about 51.43 each.
            if (index == distinctNumbers - 1) {
                sweepAngle += 360 - shareofHue * distinctNumbers
            }

            canvas.drawArc(bounds, startAngle, sweepAngle, shouldUseCenter(), arcPaint)
        }

        // Radius is width/2 - 4, e.g. 46 for width 100; both bounds modes share the same centre
        // because their insets are symmetric.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (width / 2 - borderWidth), borderPaint)

        return result
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses list contents and the inner-stroke flag, as hashCode uses list contents.
        return other is ColorWheelTransformation && colors == other.colors &&
                useInnerStroke == other.useInnerStroke
    }

    /**
     * Leaving the flag out still keeps the contract, because equal objects always have equal color
     * lists.
     */
    override fun hashCode(): Int {
        return colors.hashCode()
    }

    private fun shouldUseCenter(): Boolean {
        return !useInnerStroke
    }
}
