package com.jaltatia.design.bottomsheet

import androidx.annotation.ColorInt

/** A bottom sheet divider: its colour (null for none), height in pixels and visibility. */
data class BottomSheetDivider(
    @ColorInt val color: Int? = null,
    val height: Int = 1,
    val isVisible: Boolean = true
)
