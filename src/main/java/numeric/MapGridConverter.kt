package numeric

import kotlin.math.floor

/**
 * Turns a map coordinate scaled to millionths of a degree into the integer a Place stores.
 */
object MapGridConverter {

    /** Rounds down, so 37123456.9 gives 37123456. */
    fun convert(value: Double): Int = floor(value).toInt()
}
