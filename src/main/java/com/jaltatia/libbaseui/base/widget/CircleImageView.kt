/*
 * Draws its image clipped to a circle whose diameter is the smaller measured side. The clip path
 * is reused and rebuilt on every draw.
 */
package com.jaltatia.libbaseui.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    companion object

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        try {
            // The circle is anchored at the top-left corner. For example, a 200×100 view gets
            // radius 50 centered at (50, 50), so the circle sits at the left end.
            val radius = min(measuredHeight, measuredWidth) / 2f
            clipPath.reset()
            clipPath.addCircle(radius, radius, radius, Path.Direction.CW)
            canvas.clipPath(clipPath)
        } finally {
            // Because this is in finally, the image is still drawn if building or applying the
            // clip throws.
            super.onDraw(canvas)
        }
    }
}
