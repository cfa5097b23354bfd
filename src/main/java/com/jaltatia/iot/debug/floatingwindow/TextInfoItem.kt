/*
 * Debug card that shows one line of text, titled for the device offline reason unless another
 * title is passed.
 */
package com.jaltatia.iot.debug.floatingwindow

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.jaltatia.iot.debug.floatingwindow.DebugInfoItemManager.ItemType
import app.view2.BaseCard

class TextInfoItem(
    context: Context,
    title: String = ItemType.DEVICE_OFFLINE_REASON.title,
) : BaseCard(title) {
    private val textView: TextView = TextView(context).apply {
        textSize = 16f
        setTextColor(Color.BLACK)
    }

    override val view: View
        get() = textView

    override fun execute(vararg data: Any?) {
        // Sets the view directly with no thread hop, so callers must be on the main thread. A null
        // from getStringArg shows the fallback text.
        val message = data.getStringArg(0) ?: "Unknown Reason"
        textView.text = message
    }
}
