/*
 * A horizontal, vertically centred LinearLayout that creates its own ImageView in init and offers
 * two setters that change only that view's image and tint.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Row of a smart action screen: an item icon at the start, followed by the children the layout
 * declares.
 */
class ItemSmartSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val itemIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Index 0 puts the icon first. Views inflated from XML are added after the constructor
        // returns, so they come after it.
        addView(itemIcon, 0, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setItemIcon(@DrawableRes resId: Int) {
        itemIcon.setImageResource(resId)
    }

    fun setItemIconTintColor(@ColorInt color: Int) {
        // valueOf gives one tint for every view state.
        itemIcon.imageTintList = ColorStateList.valueOf(color)
    }
}
