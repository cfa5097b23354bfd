/*
 * Mutable holder pairing an index with a Rect, both defaulting to zero.
 */
package app.ui.colorpicker

import android.graphics.Rect

data class ColorCursor(
    var index: Int = 0,
    var coordinates: Rect = Rect()
)
