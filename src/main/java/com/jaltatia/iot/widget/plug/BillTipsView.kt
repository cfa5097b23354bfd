package com.jaltatia.iot.widget.plug

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line warning shown under the bill settings while the entered periods conflict; hidden
 * until showTips.
 */
class BillTipsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }

    fun setMessage(@StringRes message: Int) {
        setText(message)
    }

    fun showTips() {
        visibility = VISIBLE
    }

    fun hideTips() {
        visibility = GONE
    }
}
