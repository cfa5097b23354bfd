package app.contrast

import app.view.accessibility.Settings2.INSTANCE as ThemeManager
import android.util.AttributeSet
import android.view.View
import app.resource3.StyleableAttrs

/**
 * Picks between the normal and high-contrast background of a view by the theme setting.
 */
class ViewBackgroundHelper(private val mView: View) {
    var backgroundResId = 0
    var highContrastResId = 0

    /**
     * The high-contrast resource is used only when the theme is enabled and the view implements
     * HighContrastBackground; otherwise it falls back to the normal one, and 0 means none.
     */
    val backgroundResource: Int get() {
        return if (ThemeManager.isEnabled) {
            if (highContrastResId > 0 && mView is HighContrastBackground) {
                highContrastResId
            } else if (backgroundResId > 0) {
                backgroundResId
            } else {
                0
            }
        } else {
            if (backgroundResId > 0) {
                backgroundResId
            } else {
                0
            }
        }
    }

    /**
     * A null attrs leaves both ids and the view unchanged.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        if (attrs != null) {
            val typedArray = mView.context.obtainStyledAttributes(
                attrs, StyleableAttrs.TPViewHighColorContrastHelper, defStyleAttr, defStyleRes
            )

            backgroundResId = typedArray.getResourceId(
                StyleableAttrs.TPViewHighColorContrastHelper_android_background, 0
            )
            highContrastResId = typedArray.getResourceId(
                StyleableAttrs.TPViewHighColorContrastHelper_backgroundHighContrast, 0
            )

            // The typed array is recycled only after both ids are read from it.
            typedArray.recycle()

            if (ThemeManager.isEnabled
                && highContrastResId > 0
                && mView is HighContrastBackground){
                mView.setBackgroundResourceHighContrast(highContrastResId)
            } else if (backgroundResId > 0) {
                mView.setBackgroundResource(backgroundResId)
            }
        }
    }
}
