/*
 * Helpers that push values into switches, edit texts, setting rows, image tints and view
 * visibility. The three switch functions act as a two-way pair. setSwitchChecked writes the
 * checked state only when it differs. setSwitchListener reports only user-driven toggles to the
 * inverse listener, and isSwitchChecked reads the value back.
 */
@file:JvmName("BindingAdaptersKt")

package com.jaltatia.iot.Utils.extension

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.InverseBindingListener
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout
import com.jaltatia.libbaseui.base.widget.DrawableEditText
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat

fun isSwitchChecked(switch: TPSwitchCompat): Boolean = switch.isChecked()

fun setSwitchChecked(switch: TPSwitchCompat, isChecked: Boolean) {
    // Writing only on a real change avoids redundant updates when the bound value already matches
    // the switch.
    if (switch.isChecked() != isChecked) {
        switch.setChecked(isChecked)
    }
}

fun setSwitchListener(switch: TPSwitchCompat, listener: InverseBindingListener?) {
    // A null listener leaves any existing switch listener in place.
    listener?.also { l ->
        switch.setOnSwitchCheckedChangeListener { button, isChecked, fromUser ->
            if (fromUser) {
                l.onChange()
            }
        }
    }
}

/**
 * Set the text of the [DrawableEditText] if it differs, ignoring case.
 *
 * @param text The new text to set.
 */
fun setTextIfChanged(et: DrawableEditText, text: String?) {
    val oldText = et.text?.toString() ?: ""
    val newText = text ?: ""
    // The comparison ignores case, so "Abc" against "abc" keeps the current text and cursor.
    if (!oldText.equals(newText, true)) {
        et.setText(newText)
        if (newText.isNotEmpty()) {
            // The cursor is placed after the last character of the new text.
            et.setSelection(newText.length)
        }
    }
}

/**
 * @param text The info text to be set.
 */
fun setItemInfo(view: ItemSettingLayout, text: String?) {
    view.setItemInfo(text)
}

/**
 * @param text The title hint text to be set.
 */
fun setItemTitleHint(view: ItemSettingLayout, text: String?) {
    view.setItemTitleHint(text)
}

fun setImageTint(iv: ImageView, color: Int) {
    val tintList = ColorStateList.valueOf(color)
    ImageViewCompat.setImageTintList(iv, tintList)
}

fun setInfoText(infoLayout: ItemInfoLayout, text: String?) {
    infoLayout.setInfoText(text)
}

fun setVisibleOrGone(view: View, isVisible: Boolean) {
    // GONE also frees the view's layout space.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}
