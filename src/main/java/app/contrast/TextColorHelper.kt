package app.contrast

import app.view.accessibility.Settings2.INSTANCE as ThemeManager
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import app.resource3.StyleableAttrs

/**
 * Picks between the normal and high-contrast text color by the theme setting.
 */
class TextColorHelper(private val mView: TextView) {
    var textColor: ColorStateList? = null
    var highContrastTextColor: ColorStateList? = null

    /**
     * The high-contrast color requires the theme enabled and the view implementing
     * HighContrastTextColor; null means no color is set.
     */
    fun getEffectiveTextColor(): ColorStateList? {
        return if (ThemeManager.isEnabled) {
            if (highContrastTextColor != null && mView is HighContrastTextColor) {
                highContrastTextColor
            } else if (textColor != null) {
                textColor
            } else {
                null
            }
        } else {
            if (textColor != null) {
                textColor
            } else {
                null
            }
        }
    }

    /**
     * A null attrs leaves both colors and the view unchanged.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        if (attrs != null) {
            val typedArray = mView.context.obtainStyledAttributes(
                attrs, StyleableAttrs.TPViewHighColorContrastHelper, defStyleAttr, defStyleRes
            )

            textColor = typedArray.getColorStateList(
                StyleableAttrs.TPViewHighColorContrastHelper_android_textColor
            )
            highContrastTextColor = typedArray.getColorStateList(
                StyleableAttrs.TPViewHighColorContrastHelper_textColorHighContrast
            )

            // The typed array is recycled only after both color lists are read from it.
            typedArray.recycle()

            if (ThemeManager.isEnabled
                && highContrastTextColor != null
                && mView is HighContrastTextColor){
                mView.setTextColorResourceHighContrast(highContrastTextColor!!)
            } else if (textColor != null) {
                mView.setTextColor(textColor!!)
            }
        }
    }
}
