/*
 * Configurator for TPMaterialDialogV3, used by showMaterialDialogV3. Title, message and buttons
 * are written into the builder as they are assigned, and show displays the result. The builder is
 * private, so unlike the other configurators it cannot be reached from outside.
 */
package com.jaltatia.iot.Utils.extension

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3

class MaterialDialogV3Configurator(private val builder: TPMaterialDialogV3.Builder) {
    val colorLightBlack = R.color.common_iot_light_black
    val colorRed = R.color.common_iot_red
    val colorMainBlue = R.color.common_iot_main_blue

    var titleResId: Int = 0
        set(value) {
            field = value
            // An id of 0 or below sets an empty title text instead of a resource. Whichever of
            // titleResId and titleText is assigned last decides the title.
            if (value > 0) {
                builder.setTitle(value)
            } else {
                builder.setTitleTextOnly("")
            }
        }
    var titleText: String = ""
        set(value) {
            field = value
            builder.setTitleTextOnly(value)
        }
    var messageResId: Int = 0
        set(value) {
            field = value
            // The message follows the same rule: a positive id loads the resource, and anything
            // else sets empty text.
            if (value > 0) {
                builder.setMessage(value)
            } else {
                builder.setMessageText("")
            }
        }
    var messageText: String = ""
        set(value) {
            field = value
            builder.setMessageText(value)
        }

    fun setPositiveButton(@StringRes text: Int, @ColorRes colorId: Int, action: (() -> Unit)? = null) {
        // The positive button goes through setPositiveButtonResStyled while the negative one uses
        // setNegativeButtonRes. A null action leaves a click lambda that does nothing.
        builder.setPositiveButtonResStyled(text, colorId) { action?.invoke() }
    }

    fun setNegativeButton(@StringRes text: Int, @ColorRes colorId: Int, action: (() -> Unit)? = null) {
        builder.setNegativeButtonRes(text, colorId) { action?.invoke() }
    }

    fun show() {
        builder.show()
    }
}
