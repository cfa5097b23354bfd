/*
 * Reports whether the system accessibility service is enabled and touch exploration is turned on,
 * using the given context.
 */
package com.jaltatia.libbaseui.base.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

object AccessibilityUtils {

    @JvmStatic
    fun isTouchExplorationOn(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
