/*
 * Groups UI helpers for copying text to the clipboard, capturing a view into a bitmap, drawing a
 * QR code with ZXing, and building Matter binding and device type labels. captureView reports
 * through its callback either later on the main thread or at once, depending on the path it takes.
 * updateLoadingView maps integer status events onto RectLoadingView states and then passes the
 * status on to an optional callback. The functions keep no state of their own.
 */
package media

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import app.device.util.DeviceUtils
import event.Event2
import app.logging2.AppLog
import app.matter2.hasBindFabrics
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.devicefeature.matter.widget.RectLoadingView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult

/**
 * 复制内容到剪贴板
 */
fun copyToClipboard(context: Context, content: String, label: String?) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, content))
}

/** 截取指定视图的渲染结果，支持 PixelCopy 与绘制缓存两种方式 */
fun captureView(
    window: Window,
    view: View,
    usePixelCopy: Boolean = false,
    callBack: (Bitmap?, Boolean) -> Unit
) {
    // 根据参数与系统版本决定使用PixelCopy还是绘制缓存方式
    if (usePixelCopy && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The PixelCopy path needs API 26 and a laid-out view, because createBitmap rejects a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888,
            true
        )
        // PixelCopy copies a rectangle of the window, so the view's position in the window sets
        // the source rect. A 100x50 view at (10, 40) copies Rect(10, 40, 110, 90).
        val locationOfViewInWindow = IntArray(2)
        view.getLocationInWindow(locationOfViewInWindow)
        val listener: (Int) -> Unit = { result ->
            notifyPixelCopyResult(callBack, bitmap, result)
        }
        // The copy result is delivered on the main looper, so callBack runs on the main thread
        // after captureView has returned.
        val handler = Handler(Looper.getMainLooper())
        val x = locationOfViewInWindow[0]
        val y = locationOfViewInWindow[1]
        PixelCopy.request(
            window,
            Rect(x, y, x + view.width, y + view.height),
            bitmap,
            { copyResult -> invokeWithResult(listener, copyResult) },
            handler
        )
    } else {
        // 使用绘制缓存方式
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        val shot = view.drawingCache
        // The drawing cache path is synchronous. A missing or recycled cache gives a null bitmap
        // and a false flag. The bitmap is taken before the cache is destroyed.
        val result = if (shot == null || shot.isRecycled) null else Bitmap.createBitmap(shot)
        view.destroyDrawingCache()
        view.isDrawingCacheEnabled = false
        callBack(result, result != null)
    }
}

/**
 * Any PixelCopy result other than SUCCESS is reported as (null, false). The filled bitmap is
 * passed only on success.
 */
private fun notifyPixelCopyResult(
    callBack: (Bitmap?, Boolean) -> Unit,
    bitmap: Bitmap,
    result: Int
) {
    if (result != PixelCopy.SUCCESS) {
        callBack.invoke(null, false)
    } else {
        callBack.invoke(bitmap, true)
    }
}

private fun invokeWithResult(listener: (Int) -> Unit, copyResult: Int) {
    listener.invoke(copyResult)
}

fun createQrCodeBitmap(qrCode: String, width: Int, height: Int): Bitmap? {
    // An empty string returns null without encoding. Encoding errors are logged and also give
    // null.
    return if (qrCode.isNotEmpty()) {
        try {
            // UTF-8 allows non-ASCII content, H is ZXing's highest error correction level, and a
            // zero margin leaves no quiet zone around the code.
            val hints = hashMapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",  //设置二维码的字符编码
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,  //设置二维码的容错性
                EncodeHintType.MARGIN to 0 //二维码四周的白边的宽度
            )
            val bitMatrix: BitMatrix =
                QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, width, height, hints)
            // Pixels are stored row by row: y walks the columns across the width and x walks the
            // rows down the height. In a code 3 pixels wide, the module at column 2, row 1 lands
            // at index 1*3+2 = 5.
            val pixels = IntArray(width * height)
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (y in 0 until width) {
                for (x in 0 until height) {
                    // -0x1000000 is 0xFF000000, opaque black in ARGB, used for set modules. -0x1
                    // is opaque white for all other pixels.
                    if (bitMatrix.get(y, x)) {
                        pixels[x * width + y] = -0x1000000
                    } else {
                        pixels[x * width + y] = -0x1
                    }
                }
            }

            //生成二维码图片的格式 使用ARGB_8888
            val bitmap = Bitmap.createBitmap(
                pixels,
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            AppLog.logDebugTagged(
                "MatterUiUtils",
                "createMatterQRCodeBitmap bitmap size: ${bitmap.allocationByteCount}"
            )
            return bitmap
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable(
                "MatterUiUtils",
                e,
                "createMatterQRCodeBitmap error: $e"
            )
            return null
        }

    } else {
        null
    }
}

/**
 * 获取设备的绑定状态文本
 */
fun getBindStatusText(context: Context, result: MatterCommissionedStatusResult?): String {
    return when {
        // A null result gives an empty string rather than a bound or unbound label.
        result == null -> ""
        result.hasBindFabrics() -> context.getString(R.string.bound)
        else -> context.getString(R.string.unbound)
    }
}

/**
 * 获取 Matter 绑定的标签文本（包含多语言支持）
 */
fun getMatterBindLabel(context: Context): String {
    return "${context.getString(R.string.matter_bind_to_matter)} (${context.getString(R.string.daily_summary_canary_label)})"
}

/**
 * 获取设备类型名称
 */
fun getDeviceTypeName(context: Context, device: BaseALIoTDevice?): String {
    return when {
        // Tapo power strips and class-A Kasa devices both get the plug string. Every other device,
        // including null, uses DeviceIconUtils unless the class check below accepts it.
        device?.isTapoPowerStrip() ?: false || isKasaDeviceWithContext(device) ->
            context.getString(R.string.plug)

        else -> DeviceIconUtils.getDeviceDisplayName(context, device)
    }
}

fun isKasaDeviceWithContext(device: BaseALIoTDevice?): Boolean {
    return when {
        // A null device takes the same branch as a Kasa device, so isClassADevice receives a null
        // context. Any other non-null device returns false.
        device == null || device.isKasa() -> {
            DeviceUtils.isClassADevice((device as ALKasaDevice?)?.deviceContext)
        }

        else -> {
            false
        }
    }
}

/**
 * 更新加载视图状态
 */
fun updateLoadingView(
    event: Event2<Int>?,
    context: Context,
    rectLoadingView: RectLoadingView,
    onRefresh: () -> Unit,
    callback: ((key: Any?) -> Unit)? = null
) {
    // A null event or null content leaves both the view and the callback untouched.
    val status = event?.getContent() as Int?

    status?.let {
        // Status 10 shows the loading-setup-code hint, -1 shows an error hint with a retry that
        // calls onRefresh, and 0 or any other value hides the view.
        val state = when (it) {
            // 正在加载配置码
            10 -> {
                val hint = context.getString(R.string.loading_setup_code)
                RectLoadingView.ViewState.LoadingState(hint)
            }

            // 加载失败，可重试
            -1 -> {
                val hint = context.getString(R.string.live_display_error_hint)
                RectLoadingView.ViewState.RetryState(hint, onRefresh)
            }

            0 -> {
                RectLoadingView.ViewState.HiddenState
            }

            else -> RectLoadingView.ViewState.HiddenState
        }
        rectLoadingView.setState(state)
        // The callback fires after the state is set and receives the status value, not the event.
        callback?.invoke(status)
    }
}
