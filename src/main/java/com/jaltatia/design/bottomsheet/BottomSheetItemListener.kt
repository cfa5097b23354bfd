package com.jaltatia.design.bottomsheet

/** Told of a click on a bottom sheet menu row; returning true marks the click handled. */
fun interface BottomSheetItemListener {
    fun onMenuItemClick(item: BottomSheetMenuItem): Boolean
}
