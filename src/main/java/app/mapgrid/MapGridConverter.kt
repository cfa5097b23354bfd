package app.mapgrid

import kotlin.math.floor

/**
 * Converts map coordinates to the index of the grid cell that holds them.
 */
object MapGridConverter {

    fun toGridIndex(value: Float): Int = floor(value).toInt()
}
