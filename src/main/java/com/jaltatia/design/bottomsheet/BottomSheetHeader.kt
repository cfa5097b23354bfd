package com.jaltatia.design.bottomsheet

/** A bottom sheet section header showing a title. */
data class BottomSheetHeader(val title: CharSequence?)
