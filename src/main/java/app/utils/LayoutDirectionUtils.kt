/*
 * Reports whether the context's current resource configuration lays views out right to left.
 */
package app.utils

import android.content.Context
import android.view.View

object LayoutDirectionUtils {
    @JvmStatic
    fun isRtl(context: Context): Boolean {
        val configuration = context.resources.configuration
        return configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
