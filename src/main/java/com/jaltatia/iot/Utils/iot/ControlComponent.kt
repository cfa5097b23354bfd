/*
 * Pairs a control id with text and drawable resources and an optional click handler.
 */
package com.jaltatia.iot.Utils.iot

import android.view.View

data class ControlComponent(
    val id: Int,
    val textId: Int,
    var drawableId: Int,
    var clickListener: View.OnClickListener? = null
)
