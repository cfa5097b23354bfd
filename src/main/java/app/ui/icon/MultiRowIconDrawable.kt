/*
 * Draws a list of icons, each scaled to 24 dp square, in rows that wrap at the width of the host
 * ImageView, and sets that view's height to fit. loadIcons turns resource ids into bitmaps,
 * layoutIcons turns the width into one rectangle per icon plus a total height, and draw paints
 * each bitmap at its rectangle. attachTo installs the drawable and reads the view's width. If the
 * view was not measured yet, the first draw reads the width and lays out. Bitmaps replaced by
 * setIcons are recycled at the next draw.
 */
package app.ui.icon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import app.logging2.AppLog
import com.jaltatia.libbaseui.base.utils.DisplayUtils

/**
 * 支持基于容器的宽度自动换行排列
 */
class MultiRowIconDrawable(
    private val context: Context,
    iconResIds: List<Int>
) : Drawable() {

    /**
     * A width of zero means the container width is unknown, and layout then produces no rows.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var paddingLeft = 0; private var paddingTop = 0; private var paddingRight = 0; private var paddingBottom = 0
    private var imageView: ImageView? = null

    // 内部
    private val bitmaps: MutableList<Bitmap> = arrayListOf()
    /**
     * Bitmaps from the previous load, kept until draw recycles them.
     */
    private val oldBitmaps: MutableList<Bitmap> = arrayListOf()
    private val iconRects: MutableList<Rect> = arrayListOf()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var horizontalSpacing = dpToPx(8)
    private var verticalSpacing = dpToPx(8)
    /**
     * Icons are scaled to iconWidth by iconHeight as they load. These properties are initialised
     * before the init block runs.
     */
    private var iconWidth = dpToPx(24)
    private var iconHeight = dpToPx(24)

    init {
        loadIcons(iconResIds)
    }

    private fun dpToPx(dp: Int) = DisplayUtils.dp2px(context, dp.toFloat())

    /**
     * 释放旧的Bitmap
     */
    private fun recycleOldBitmaps() {
        if (oldBitmaps.isNotEmpty()) {
            oldBitmaps.forEach { bitmap -> bitmap.recycle() }
            oldBitmaps.clear()
        }
    }

    /**
     * 加载Drawable资源并转换为Bitmap
     */
    private fun loadIcons(iconResIds: List<Int>) {
        oldBitmaps.addAll(bitmaps)
        bitmaps.clear()
        iconResIds.forEach { resId ->
            try {
                // A resource that BitmapFactory cannot decode, such as a vector drawable, falls
                // back to being rendered from its Drawable.
                val bitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, resId)
                    ?: ContextCompat.getDrawable(context, resId)?.toBitmap()
                if (bitmap != null) {
                    // Ids that fail to resolve are skipped, so the bitmaps index can differ from
                    // the position in iconResIds.
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, iconWidth, iconHeight, true)
                    bitmaps.add(scaledBitmap)
                }
            } catch (e: Exception) {
                AppLog.logErrorWithThrowable("MultiRowIconDrawable", e, "resolve icon failed.")
            }
        }
        layoutIcons()
    }

    /**
     * 布局图标
     */
    private fun layoutIcons() {
        val availableWidth = width - paddingLeft - paddingRight
        // Every icon except the last needs one gap after it, so one gap is added to the available
        // width first. Example: a width of 320 with 16 px padding on each side, 48 px icons and 16
        // px gaps gives (288+16)/64 = 4.75, so 4 per row. Ten icons then give 3 rows.
        val iconsPerRow = ((availableWidth + horizontalSpacing).toFloat() / (iconWidth + horizontalSpacing)).toInt().coerceAtLeast(0)
        val rows = if (iconsPerRow > 0) bitmaps.size / iconsPerRow + (if (bitmaps.size % iconsPerRow == 0) 0 else 1) else 0
        // There is one vertical gap fewer than there are rows. For example, 3 rows of 48 px with
        // 16 px gaps give 144 + 32 px, plus padding.
        height = paddingTop + paddingBottom + verticalSpacing * (rows - 1) + iconHeight * rows

        // 更新ImageView高度
        imageView?.apply {
            // Reassigning layoutParams, rather than only editing it, makes the ImageView request a
            // new layout at the new height.
            layoutParams = this.layoutParams.also { lp ->
                lp.height = this@MultiRowIconDrawable.height
            }
        }

        // 初始化足够的Rect对象
        val totalIcons = iconsPerRow * rows
        // Every bitmap gets a Rect, so draw can index iconRects by bitmap position. With no rows,
        // each bitmap keeps an empty Rect at the origin.
        val maxSize = maxOf(totalIcons, bitmaps.size)
        val newRects = ArrayList<Rect>(maxSize)
        repeat(maxSize) {
            newRects.add(Rect())
        }

        for (row in 0 until rows) {
            val startX = paddingLeft
            val startY = paddingTop + row * (iconHeight + verticalSpacing)
            for (col in 0 until iconsPerRow) {
                val index = row * iconsPerRow + col
                val left = startX + col * (iconWidth + horizontalSpacing)
                val top = startY
                val right = left + iconWidth
                val bottom = top + iconHeight

                // 替换为新的Rect对象
                newRects[index] = Rect(left, top, right, bottom)
            }
        }
        iconRects.clear()
        iconRects.addAll(newRects)
    }

    /**
     * 测量宽度
     */
    private fun measureWidthIfNeeded() {
        // The width is read from the view only while it is still zero. Once it is nonzero it stays
        // fixed.
        if (width == 0) {
            width = imageView?.measuredWidth ?: 0
            if (width != 0) {
                // 容器宽度变化了，需重新布局
                layoutIcons()
            }
        }
    }

    //======================================================
    // 公共方法
    //======================================================
    fun attachTo(imageView: ImageView) {
        // measuredWidth is 0 before the view's first measure pass, and layout is then deferred to
        // draw.
        width = imageView.measuredWidth
        imageView.setImageDrawable(this)
        this.imageView = imageView
        if (width != 0) {
            layoutIcons()
        }
    }

    fun setIcons(iconResIds: List<Int>) {
        // 重新加载图标并布局
        loadIcons(iconResIds)
        invalidateSelf()
    }

    //======================================================
    // 绘制相关
    //======================================================
    override fun draw(canvas: Canvas) {
        // 释放旧的Bitmap
        recycleOldBitmaps()

        // 测量宽度
        measureWidthIfNeeded()

        val w = width
        val h = height
        // The bounds follow the computed size rather than the size the ImageView assigns.
        setBounds(0, 0, w, h)

        // 绘制图标
        var i = 0
        val len = bitmaps.size
        while (i < len) {
            // layoutIcons always leaves iconRects at least as long as bitmaps, so index i exists
            // here.
            val rect = iconRects[i]
            canvas.drawBitmap(bitmaps[i], rect.left.toFloat(), rect.top.toFloat(), paint)
            i++
        }
    }

    //======================================================
    // 辅助方法
    //======================================================

    override fun getIntrinsicHeight(): Int {
        // A value of -1 tells callers there is no intrinsic size yet.
        return if (height > 0) height else -1
    }

    override fun getIntrinsicWidth(): Int {
        return if (width > 0) width else -1
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(color: ColorFilter?) {
        invalidateSelf()
    }
}
