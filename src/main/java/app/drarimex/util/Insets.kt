package app.drarimex.util

import android.content.Context
import android.content.res.Resources

/**
 * The height of the status bar, which an edge-to-edge window (Android 15 on) no longer pads for;
 * 0 when the platform has no such dimen.
 */
fun systemTopInset(context: Context): Int = statusBarHeight(context.resources)

/**
 * The status bar inset as the theme's resources give it, for a view placed under the status bar.
 */
fun themeTopInset(theme: Resources.Theme): Int = statusBarHeight(theme.resources)

private fun statusBarHeight(resources: Resources): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}
