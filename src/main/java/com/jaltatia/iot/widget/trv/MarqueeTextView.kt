/*
 * Claims to be focused at all times, so the marquee scrolling that TextView runs only while
 * focused keeps going.
 */
package com.jaltatia.iot.widget.trv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Customized TextView to form a marquee effect
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun isFocused(): Boolean {
        return true
    }
}
