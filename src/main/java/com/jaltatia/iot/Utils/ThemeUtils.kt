/*
 * Chooses the accent colour and check icon by whether ServiceKeys reports production. Production
 * uses the theme's activated colour and the green icon, and other builds use a fixed purple and
 * the blue icon.
 */
package com.jaltatia.iot.Utils

import app.accessibility.ThemeColors
import android.content.Context
import android.widget.ImageView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

abstract class ThemeUtils {
    companion object {
        @JvmStatic
        fun getAccentColorRes(context: Context): Int {
            return if (ServiceKeys.isProduction()) {
                ThemeColors.getControlActivatedColorId(context)
            } else {
                R.color.common_iot_purple
            }
        }

        @JvmStatic
        fun ImageView.setCheckIcon() {
            setImageResource(if (ServiceKeys.isProduction()) R.drawable.ic_green_check else R.drawable.ic_blue_check)
            // Both icons get the same primary-colour tint.
            imageTintList = context.getColorStateList(ThemeColors.getPrimaryColorId(context))
        }
    }
}
