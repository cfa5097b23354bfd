/*
 * Clips an image view's drawing to a rounded rectangle. The rectangle's size comes from the last
 * measure pass, and its corner radius is set through setRadius. onMeasure records the size, and
 * onDraw rebuilds the path and clips before the normal drawing.
 */
package com.jaltatia.libtpinappmessaging.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundCornerImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    // Zero by default, which clips to a plain rectangle.
    private var radius: Float = 0f
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // 清除原有路径
        path.reset()

        // 添加圆角矩形至路径
        path.addRoundRect(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            radius,
            radius,
            Path.Direction.CW
        )

        // 设置Canvas的裁剪路径为我们绘制的路径
        canvas.clipPath(path)

        // 调用父类的onDraw方法，进行正常的绘制
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The size comes from the measured result, so it matches the drawn size.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        // Redraws so the new radius takes effect at once.
        invalidate()
    }
}
