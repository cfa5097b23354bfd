/*
 * Holds two optional rectangles, for margins and border lengths, as one value.
 */
package app.robotmap2

import android.graphics.Rect

data class RobotMapViewLayoutParams(
    val marginRect: Rect?,
    val borderLengthRect: Rect?
)
