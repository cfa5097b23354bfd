/*
 * Applies accessibility hints, background tints and text colours to views, resolving colours
 * through ThemeColors from each view's context. The state-based helpers change a view only in the
 * branches they handle, so calling them with false can leave earlier colours in place.
 */
package app.accessibility

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.resources4.AttrIds
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

/**
 * View helpers for content descriptions, background tints and text colours.
 */
abstract class ViewThemeHelper {
    companion object {

        // ---- Content descriptions ----

        @JvmStatic
        fun setAccessibilityDescription(view: View, description: String?) {
            // The hint is read through the lambda when it is requested, so a null description
            // throws at that point, not here.
            view.defaultDelegate().withHint { description!! }
        }

        // ---- Backgrounds & tints ----

        @JvmStatic
        fun setBackgroundTintByState(view: View, enabled: Boolean) {
            if (enabled) {
                // State lists are matched in order: disabled first, then pressed, then the empty
                // default for every other state.
                val attrs = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                )
                val secondaryText = ThemeColors.resolveColorAttr(view.context, AttrIds.colorOnBackground)
                val primary = ThemeColors.getPrimaryColor(view.context)
                // If the attribute does not resolve, the tint is not changed.
                if (secondaryText != null) {
                    // The alpha values 25 and 204 out of 255 make the disabled tint faint and the
                    // pressed tint slightly see-through.
                    val colors = intArrayOf(
                        ColorUtils.setAlphaComponent(secondaryText, 25),
                        ColorUtils.setAlphaComponent(primary, 204),
                        primary
                    )
                    view.setBackgroundTintList(ColorStateList(attrs, colors))
                }
            }
        }

        // ---- Text colours ----

        @JvmStatic
        fun setTextColorByState(textView: TextView, enabled: Boolean) =
            textView.setTextColor(
                if (enabled)
                    ThemeColors.getPrimaryTextColor(textView.context.applicationContext)
                else
                    ThemeColors.getSecondaryTextColor(textView.context.applicationContext)
            )

        /**
         * Unlike setTextColorByState, the enabled colour here is the primary colour, not the
         * primary text colour.
         */
        @JvmStatic
        fun setTextColorByStateAlt(textView: TextView, enabled: Boolean) =
            textView.setTextColor(
                if (enabled)
                    ThemeColors.getPrimaryColor(textView.context.applicationContext)
                else
                    ThemeColors.getSecondaryTextColor(textView.context.applicationContext)
            )

        @JvmStatic
        fun setTextColorWhenEnabled(view: TextView, enabled: Boolean) {
            // When disabled, the current text colour stays as it is.
            if (enabled) {
                view.setTextColor(ThemeColors.getPrimaryColor(view.context))
            }
        }
    }
}
