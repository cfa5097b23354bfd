/*
 * Shows a description in a focusable popup inflated from a layout. setDesc writes the text into
 * the popup's TextView.
 */
package app.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView

import com.jaltatia.kasa_android.R

class ShowDescPopup(context: Context) :
    PopupWindow(context) {
    private val descText: TextView?

    init {
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        // A focusable popup takes input focus, so the back key dismisses it.
        isFocusable = true
        val view = LayoutInflater.from(context).inflate(R.layout.show_desc_popup_layout, null, false)
        descText = view.findViewById(R.id.tv_show_desc)
        contentView = view
    }

    fun setDesc(descStr: String?) {
        descText?.text = descStr
    }
}
