/*
 * Top-level view helpers exposed to Java as ViewStateHelper. One switches a view between INVISIBLE
 * and VISIBLE, keeping its layout space. Two colour a TextView as selected or not by comparing an
 * index with the integer parsed from the view's tag.
 */
@file:JvmName("ViewStateHelper")

package app.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.accessibility.ThemeColors
import com.jaltatia.kasa_android.R

fun setInvisible(view: View, isInvisible: Boolean) {
    view.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * The tag must be set and parse as an Int, otherwise toInt throws; a null index always gives the
 * light gray colour.
 */
fun setTextColorByTag(textView: TextView, index: Int?) {
    val tagIndex = textView.tag.toString().toInt()
    if (index != null && tagIndex == index) {
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.common_iot_dark_black
            )
        )
    } else {
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.common_iot_light_gray
            )
        )
    }
}

/**
 * Same tag rule and null handling as setTextColorByTag, but the colours come from ThemeColors.
 */
fun setThemeTextColorByTag(textView: TextView, index: Int?) {
    val tagIndex = textView.tag.toString().toInt()
    if (index != null && tagIndex == index) {
        textView.setTextColor(ThemeColors.getPrimaryColor(textView.context))
    } else {
        textView.setTextColor(ThemeColors.getSecondaryTextColor(textView.context))
    }
}
