/*
 * Draws a filled disc inside a stroked ring, centered in the bounds and sized by their shorter
 * side. The paints are set up once in init. Each draw recomputes the radii from the current
 * bounds. When hasShadow is set, draw also gives the stroke a shadow layer and swaps the draw
 * order. Alpha and color filter change only the fill paint.
 */
package app.ui.shadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * A drawable that paints a filled circle inside a stroked ring, optionally with a shadow on the ring.
 */
class ShadowRingDrawable(
    private val strokeWidth: Int,
    fillColor: Int,
    strokeColor: Int = 0x1A000000,
    private var hasShadow: Boolean = false,
    private var shadowOffset: PointF = PointF()
) : Drawable() {

    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()

    init {
        fillPaint.isAntiAlias = true
        fillPaint.color = fillColor

        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth.toFloat()
    }

    override fun draw(canvas: Canvas) {
        if (hasShadow) {
            // The blur radius is half the stroke width, and the shadow uses the same color value
            // as the default stroke color.
            strokePaint.setShadowLayer(
                (strokeWidth / 2).toFloat(),
                shadowOffset.x,
                shadowOffset.y,
                0x1A000000
            )
        }
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        val radius: Float = Math.min(bounds.width(), bounds.height()) / 2.0f
        // A stroke is centered on its path, so setting the path half a stroke inward keeps the
        // ring inside the bounds. For example, 100x80 bounds with stroke 8 give radius 40, a ring
        // path at 36 and a fill radius of 32, which meets the ring's inner edge.
        val strokeRadius = radius - strokeWidth / 2.0f
        val fillRadius = radius - strokeWidth

        // with a shadow the ring is drawn first so the fill covers the shadow's inner part
        if (hasShadow) {
            canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint)
            canvas.drawCircle(centerX, centerY, fillRadius, fillPaint)
        } else {
            canvas.drawCircle(centerX, centerY, fillRadius, fillPaint)
            canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint)
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // The ring keeps its stroke color's own alpha.
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    companion object
}
