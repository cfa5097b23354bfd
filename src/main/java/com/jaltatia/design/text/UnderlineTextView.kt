/*
 * Shows text that can be underlined and made bold, and reports itself to accessibility services as
 * a Button. Whether the underline starts on is read from showUnderlineHighContrast when
 * Settings2.INSTANCE.isEnabled is true, and from showUnderline otherwise.
 */
package com.jaltatia.design.text

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button
import app.resource3.StyleableAttrs
import app.view.accessibility.Settings2
import com.google.android.material.R
import com.google.android.material.textview.MaterialTextView

/**
 * Usages: To support HCM for TextView components.
 */
class UnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.borderlessButtonStyle
) :
    MaterialTextView(context, attrs, defStyleAttr) {
    init {
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.UnderlineTextView, defStyleAttr, 0)
            .apply {
                try {
                    showUnderline = if (Settings2.INSTANCE.isEnabled) {
                        getBoolean(StyleableAttrs.UnderlineTextView_showUnderlineHighContrast, false)
                    } else {
                        getBoolean(StyleableAttrs.UnderlineTextView_showUnderline, false)
                    }
                    // Bold goes with an underline, regular weight with none.
                    typeface = if (showUnderline) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Kotlin runs this initializer after the init block above. It writes the field directly, not
     * through the setter, but it reads the paintFlags that the setter already updated, so the
     * value matches.
     */
    var showUnderline = (paintFlags and Paint.UNDERLINE_TEXT_FLAG) != 0
        set(value) {
            field = value
            // Only the underline bit is toggled; all other paint flags are kept.
            paintFlags = if (field) paintFlags or Paint.UNDERLINE_TEXT_FLAG
            else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            invalidate()
        }

    /**
     * Accessibility services treat this view as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
