/*
 * Image span that centres its drawable vertically on the text line instead of sitting it on the
 * baseline.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 文本中的图片 垂直居中对齐
 */
class CenteredImageSpan(d: Drawable?) : ImageSpan(d!!) {

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        val b = drawable
        val fm = paint.fontMetricsInt
        // The line's middle is (y+descent + y+ascent)/2, and half the drawable height is taken
        // off. For example, y=50, ascent=-30, descent=8, bottom=20 gives 39-10=29.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
