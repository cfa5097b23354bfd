package com.jaltatia.design.bottomsheet

import android.graphics.drawable.Drawable

/** A bottom sheet row: icon and title (either may be null), enabled flag and its own click callback. */
data class BottomSheetMenuItem(
    val icon: Drawable? = null,
    val title: CharSequence? = null,
    val isEnable: Boolean = true,
    val onMenuItemClick: BottomSheetItemListener? = null
)
