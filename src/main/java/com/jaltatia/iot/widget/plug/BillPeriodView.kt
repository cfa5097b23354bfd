package com.jaltatia.iot.widget.plug

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R

/**
 * One day of a time-of-use season as a bar of 24 hour cells, each coloured by its billing type
 * (0 off-peak, 1 mid-peak, 2 on-peak), in the colours the period editor uses.
 */
class BillPeriodView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val config: MutableList<Int> = ArrayList()

    fun setConfig(config: List<Int>?) {
        this.config.clear()
        config?.let { this.config.addAll(it) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (config.isEmpty()) return
        val cellWidth = width.toFloat() / config.size
        for (index in config.indices) {
            paint.color = ContextCompat.getColor(context, when (config[index]) {
                0 -> R.color.color_off_peak
                2 -> R.color.color_on_peak
                else -> R.color.color_mid_peak
            })
            canvas.drawRect(index * cellWidth, 0f, (index + 1) * cellWidth, height.toFloat(), paint)
        }
    }
}
