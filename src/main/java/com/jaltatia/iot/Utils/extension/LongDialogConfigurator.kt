/*
 * Holds the dialog settings written inside a showLongDialog or buildLongDialog block and passes
 * each one at once to the wrapped TPLongMaterialDialogV2.Builder. The backing fields only remember
 * the last value, while the builder holds the state. So when both titleResId and titleText are
 * set, the later assignment decides the title.
 */
package com.jaltatia.iot.Utils.extension

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.kasa_android.R

class LongDialogConfigurator(val builder: TPLongMaterialDialogV2.Builder) {
    /**
     * These color ids are public so a configuration block can pass them as the color argument of
     * setPositiveButton or setNegativeButton.
     */
    val colorLightBlack = R.color.common_iot_light_black
    val colorRed = R.color.common_iot_red
    val colorMainBlue = R.color.common_iot_main_blue

    var titleResId: Int = 0
        set(value) {
            field = value
            // An id of 0 or below sets an empty title string instead of loading a resource. For
            // example, titleResId = 0 assigned after titleText = "Hint" leaves no title.
            if (value > 0) {
                builder.setTitle(value)
            } else {
                builder.setTitleString("")
            }
        }
    var titleText: String = ""
        set(value) {
            field = value
            builder.setTitleString(value)
        }
    var messageResId: Int = 0
        set(value) {
            field = value
            if (value > 0) {
                builder.setMessage(value)
            } else {
                builder.setMessageString("")
            }
        }
    var messageText: String = ""
        set(value) {
            field = value
            builder.setMessageString(value)
        }

    fun setPositiveButton(@StringRes text: Int, @ColorRes colorTextId: Int, action: (() -> Unit)? = null) {
        // With a null action the button still gets a click lambda, and that lambda does nothing.
        builder.setPositiveActionRes(text, colorTextId) { action?.invoke() }
    }

    fun setNegativeButton(@StringRes text: Int, @ColorRes colorTextId: Int, action: (() -> Unit)? = null) {
        builder.setNegativeActionRes(text, colorTextId) { action?.invoke() }
    }

    fun show() {
        builder.show()
    }
}
