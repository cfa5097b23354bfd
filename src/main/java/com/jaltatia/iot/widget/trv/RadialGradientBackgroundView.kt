package com.jaltatia.iot.widget.trv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.hypot

/**
 * View to add RadialGradient background
 * @param context Context
 * @param attrs   AttributeSet
 * @param defStyle int
 * @constructor View
 */
class RadialGradientBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint()
        .apply {
           isAntiAlias = true
        }
    /**
     * Opaque default colour, used until setColor is called.
     */
    private var color = 0xfff2f6fa.toInt()
    /**
     * True when the shader already matches the current colour and size.
     */
    private var shaderUpToDate = false

    /**
     * Keeps the RGB bits and applies two alphas, 0x9a at the centre fading to 0x0d at the edge.
     */
    private fun makeGradientColors(color: Int): IntArray{
        val newColor = color and 0xffffff
        return intArrayOf(
            0x9a shl 24 or newColor,
            0x0d shl 24 or newColor
        )
    }

    /**
     * Built lazily in onDraw so width and height are real; before layout both are 0, which gives a
     * zero radius.
     */
    private fun updateShader() {
        if (shaderUpToDate){
            return
        }
        shaderUpToDate = true
        // The radius reaches the corners: a 200x100 view has its centre at (100,50) and a radius
        // of about 111.8.
        paint.shader = RadialGradient(
            width / 2f, height / 2f,
            hypot(width / 2.0, height / 2.0).toFloat() /* radius between centroid and corner */,
            makeGradientColors(color),
            null /* no positions, spread them evenly */,
            Shader.TileMode.CLAMP
        )
    }

    fun setColor(color: Int) {
        this.color = color
        // Marks the shader stale so the next draw rebuilds it with the new colour.
        this.shaderUpToDate = false
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.shaderUpToDate = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateShader()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
