/*
 * Shows a TextView with the text a TextSource resolves for its context, or sets it to GONE when
 * that text is null.
 */
package app.robot.ui

import android.view.View
import android.widget.TextView
import display.TextSource

object TextViewBinder {

    @JvmStatic
    fun bindText(textView: TextView, data: TextSource) {
        val text = data.getText(textView.context)
        if (text != null) {
            textView.text = text
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

}
