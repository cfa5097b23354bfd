/*
 * Debug card that shows an error message in a TextView. execute may be called from any thread,
 * because it posts the text update to the main looper.
 */
package com.jaltatia.iot.debug.floatingwindow

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.jaltatia.iot.debug.floatingwindow.DebugInfoItemManager.ItemType
import app.view2.BaseCard

class ErrorReasonItem(
    context: Context,
    title: String = ItemType.REQUEST_ERROR_REASON.title,
) : BaseCard(title) {
    private val textView: TextView
    private val handler: Handler

    override val view: View
        get() = textView

    override fun execute(vararg data: Any?) {
        handler.post {
            val arg = data.getOrNull(0)
            // Only the first argument counts: a Throwable shows its toString, a String shows as
            // is, and anything else, including null or no argument, shows the fallback text.
            val errorStr = when (arg) {
                is Throwable -> arg.toString()
                is String -> arg
                else -> "Unknown reason."
            }
            textView.text = errorStr
        }
    }

    init {
        textView = TextView(context).apply {
            textSize = 14f
            setTextColor(Color.BLACK)
        }
        handler = Handler(context.mainLooper)
    }
}
