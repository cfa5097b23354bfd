/*
 * Draws a rounded-square icon for a device group: a background whose color follows the group's
 * online state, with up to four device icons in a 2x2 grid. Both constructors store the group data
 * and call refreshIcons once. That call fixes the pixel size and corner radius, loads and scales
 * one bitmap per local device, and picks the background color. draw only reads that cached state.
 * Without a GroupBean the drawable uses the larger 48dp size, a fixed background and, when it has
 * no icons, a centered bulb image.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.model.home.LocalDeviceBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean

class GroupIconDrawable : Drawable {

    private val context: Context

    private var groupBean: GroupBean? = null

    /**
     * Sizes in dp: emptySize is used when there is no GroupBean and groupSize when there is one,
     * and both feed size and scale.
     */
    private val emptySize = 48
    private val groupSize = 36

    private var groupInfo: GroupInfo

    /**
     * Used without a GroupBean, so size, scale and background follow the emptySize path.
     */
    constructor(context: Context, groupInfo: GroupInfo) : super() {
        this.context = context
        this.groupInfo = groupInfo
        refreshIcons()
    }

    constructor(context: Context, groupBean: GroupBean) : super() {
        this.context = context
        this.groupBean = groupBean
        this.groupInfo = groupBean.groupInfo
        refreshIcons()
    }

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val bitmapPaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Scaled device icons in group order, filled only by refreshIcons; draw shows at most the
     * first four.
     */
    private val bitmaps: MutableList<Bitmap?> = mutableListOf()

    /**
     * Lazy so that it reads groupBean after the constructor body has set it; an eager initializer
     * would run before that body and always see null. Example: with a GroupBean, 36 / 3 / 36 ≈
     * 0.33; without one, 48 / 3 / 36 ≈ 0.44.
     */
    private val scale: Float by lazy {
        (if (groupBean == null) emptySize else groupSize) / 3F / 36
    }

    private var size: Int = 0

    private var cornerRadius: Float = 0.0f

    /**
     * Outside production the resource is decoded as it is. In production the drawable is rendered
     * into an ARGB_8888 bitmap at half its intrinsic width and height, so 120x120 gives 60x60. A
     * null result is skipped by the caller.
     */
    private fun loadBitmap(context: Context, resId: Int): Bitmap? {
        return if (!ServiceKeys.isProduction()) {
            BitmapFactory.decodeResource(context.resources, resId)
        } else {
            val drawable = context.getDrawable(resId)!!
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth / 2, drawable
                    .intrinsicHeight / 2, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    private fun refreshIcons() {
        size = DensityUtils.dp2px(if (groupBean == null) emptySize else groupSize, context)

        // Example: a 108 px size gives an 18 px radius, which draw also uses as the inset of the
        // left and top icons.
        cornerRadius = size / 6.0F

        if (groupInfo.thingNames != null) {
            val list = GroupUtils.getGroupDevices(groupInfo)
            for (bean in list) {
                // Only LocalDeviceBean entries contribute an icon; other entries from
                // getGroupDevices are skipped.
                if (bean is LocalDeviceBean) {
                    val resId = DeviceIconUtils.getDeviceImageResource(context, bean.device)
                    val bitmap: Bitmap? = loadBitmap(context, resId)
                    bitmap?.let {
                        val matrix = Matrix()
                        matrix.postScale(scale, scale)
                        // The matrix shrinks the loaded bitmap by scale, and the final true turns
                        // on filtering.
                        bitmaps.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix,
                            true))
                    }
                }
            }
        }

        // Branches are checked in order, so online or partly offline wins over offline. The
        // transparent case is reached only when neither state flag is set, and the last branch
        // falls back to blue.
        groupBean?.let { groupBean ->
            backgroundPaint.color = when {
                groupBean.isOnline || groupBean.isPartOffline -> {
                    ContextCompat.getColor(context, R.color.common_iot_main_blue)
                }
                groupBean.isOffLine -> {
                    ContextCompat.getColor(context, R.color.common_white)
                }
                groupBean.isEmpty || bitmaps.isEmpty() -> {
                    Color.TRANSPARENT
                }
                else -> {
                    ContextCompat.getColor(context, R.color.common_iot_main_blue)
                }
            }
        } ?: kotlin.run {
            // Without a GroupBean the background always uses the color_F5F7FA resource.
            backgroundPaint.color = ContextCompat.getColor(context, R.color.color_F5F7FA)
        }
    }

    override fun draw(canvas: Canvas) {
        // Bounds are reset on every draw to the square computed in refreshIcons, whatever bounds
        // the host assigned.
        setBounds(0, 0, size, size)
        canvas.drawRoundRect(0f, 0f, size.toFloat(), size.toFloat(), cornerRadius, cornerRadius, backgroundPaint)
        // Grid placement: indexes 0 and 2 start at x = cornerRadius, and 1 and 3 at x = size / 2.
        // Indexes 0 and 1 start at y = cornerRadius, and 2 and 3 at y = size / 2. With size 108
        // these are 18 and 54.
        bitmaps.take(4).forEachIndexed { index, bitmap ->
            bitmap?.let {
                canvas.drawBitmap(
                    bitmap,
                    if (index == 0 || index == 2) {
                        cornerRadius
                    } else {
                        size / 2f
                    },
                    if (index == 0 || index == 1) {
                        cornerRadius
                    } else {
                        size / 2f
                    },
                    bitmapPaint
                )
            } ?: return
        }

        // The bulb placeholder is decoded on each draw and centered, and appears only without a
        // GroupBean and with no device icons.
        if (groupBean == null && bitmaps.isEmpty()) {
            BitmapFactory.decodeResource(context.resources, R.mipmap.bulb_dis_on)?.let {
                canvas.drawBitmap(
                    it,
                    (size - it.width) / 2f, (size - it.height) / 2f,
                    bitmapPaint
                )
            }
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Only the background paint takes the alpha; bitmapPaint is left unchanged, as it is in
     * setColorFilter.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }
}
