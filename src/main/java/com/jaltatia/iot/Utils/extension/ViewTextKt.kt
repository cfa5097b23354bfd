package com.jaltatia.iot.Utils.extension

import android.view.View
import android.widget.TextView

/** Sets the text of a view that shows text (TextView, Button); other views are left as they are. */
fun View.applyText(text: CharSequence?) {
    if (this is TextView) {
        this.text = text
    }
}
