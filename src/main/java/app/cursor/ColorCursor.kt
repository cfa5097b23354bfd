/*
 * Mutable holder that pairs an index with a rectangle; the defaults are zero and an empty Rect.
 */
package app.cursor

import android.graphics.Rect

data class ColorCursor(
    var index: Int = 0,
    var coordinates: Rect = Rect()
)
