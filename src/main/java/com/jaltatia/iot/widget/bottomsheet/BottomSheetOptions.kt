package com.jaltatia.iot.widget.bottomsheet

/**
 * How a bottom sheet is shown; built with chained setters in getOptions() and read once when
 * the sheet's dialog and behavior are set up.
 */
class BottomSheetOptions {

    var isFullscreen = false
        private set
    var isTopRoundCorner = true
        private set
    var isSkipCollapsed = false
        private set
    var isCancelable = true
        private set
    var isHideable = true
        private set
    var isDraggable = true
        private set
    var isNoDim = false
        private set

    // Space left above a fullscreen sheet, in pixels.
    var topSpacedPixels = 0
        private set

    fun fullscreen(fullscreen: Boolean): BottomSheetOptions = apply { isFullscreen = fullscreen }

    fun topRoundCorner(topRoundCorner: Boolean): BottomSheetOptions =
        apply { isTopRoundCorner = topRoundCorner }

    fun skipCollapsed(skipCollapsed: Boolean): BottomSheetOptions =
        apply { isSkipCollapsed = skipCollapsed }

    fun cancelable(cancelable: Boolean): BottomSheetOptions = apply { isCancelable = cancelable }

    fun hideable(hideable: Boolean): BottomSheetOptions = apply { isHideable = hideable }

    fun draggable(draggable: Boolean): BottomSheetOptions = apply { isDraggable = draggable }

    fun noDim(noDim: Boolean): BottomSheetOptions = apply { isNoDim = noDim }

    fun topSpacedPixels(pixels: Int): BottomSheetOptions = apply { topSpacedPixels = pixels }
}
