/*
 * Configurator for TPMaterialDialogV2, used by buildMaterialDialogV2. Each setter passes its value
 * straight to the builder, and the caller shows the builder that the build function returns.
 */
package com.jaltatia.iot.Utils.extension

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2

class MaterialDialogV2Configurator(val builder: TPMaterialDialogV2.Builder) {
    /**
     * These two colors are private, so a configuration block can use only colorMainBlue.
     */
    private val colorLightBlack = R.color.common_iot_light_black
    private val colorRed = R.color.common_iot_red
    val colorMainBlue = R.color.common_iot_main_blue

    var titleText: String = ""
        set(value) {
            field = value
            builder.setTitleString(value)
        }
    var messageResId: Int = 0
        set(value) {
            field = value
            // An id of 0 or below sets an empty message string rather than a resource, so
            // whichever of messageResId and messageText is assigned later sets the message.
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
        builder.setPositiveActionRes(text, colorTextId) { action?.invoke() }
    }
}
