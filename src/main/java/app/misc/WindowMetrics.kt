/*
 * Reads the activity's current window size through WindowMetricsCalculator and converts between
 * pixels and dp using the display density.
 */
package app.misc

import android.app.Activity
import androidx.window.layout.WindowMetricsCalculator

fun Activity.windowHeightPx(): Int {
    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    return windowMetrics.bounds.height()
}

fun Activity.windowHeightDp(): Float {
    return windowHeightPx() / resources.displayMetrics.density
}

fun Activity.windowWidthPx(): Int {
    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    return windowMetrics.bounds.width()
}

fun Activity.windowWidthDp(): Float {
    return windowWidthPx() / resources.displayMetrics.density
}

fun Activity.dpToPx(dp: Float): Int {
    val densityDpi: Float = resources.displayMetrics.density
    // toInt truncates, so 10.5 dp at density 1.5 gives 15, not 16.
    return (dp * densityDpi).toInt()
}

fun Activity.isLargeScreen(): Boolean {
    val width = windowWidthDp()
    val height = windowHeightDp()
    // Both dimensions must reach 560 dp, so a tall, narrow window is not large.
    return width >= 560 && height >= 560
}
