/*
 * Activity extensions that classify the screen from DisplayMetrics. isTablet compares the smallest
 * side in dp against 600, and isInMultiWindow compares the window's metrics with the real display
 * size. isInMultiWindow is false whenever isTablet is false.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import cloud.BleUtils
import kotlin.math.min

object ScreenSizeHelper {

    // Smallest screen side of at least 600dp counts as a tablet.
    fun Activity.isTablet(): Boolean {
        // Without BLE support this returns false before any metrics are read.
        if (!BleUtils.isBleSupported()) {
            return false
        }
        val metrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.defaultDisplay?.getMetrics(metrics)
        // Pixels are converted to dp by dividing by density. For example, 1200x1920 px at density
        // 2.0 gives 600 dp, which counts as a tablet.
        val density = (min(metrics.widthPixels, metrics.heightPixels) / metrics.density).toInt()
        return density >= 600
    }

    // The usable area is smaller than the physical display.
    fun Activity.isInMultiWindow(): Boolean {
        if (!isTablet()) {
            return false
        }
        val realMetrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.defaultDisplay?.getRealMetrics(realMetrics)
        val realW = realMetrics.widthPixels
        val realH = realMetrics.heightPixels

        val currentMetrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.defaultDisplay?.getMetrics(currentMetrics)
        val currentW = currentMetrics.widthPixels
        val currentH = currentMetrics.heightPixels

        // Either side being smaller is enough. For example, real 1600x2560 and current 1600x1280
        // in split screen gives true.
        return currentW < realW || currentH < realH
    }
}
