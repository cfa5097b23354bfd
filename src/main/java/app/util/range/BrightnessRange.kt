package app.util.range

/**
 * An inclusive int range, such as the values a setting or a map cell may take.
 */
class BrightnessRange(override val min: Int, override val max: Int) : ValueRange {

    operator fun contains(value: Int): Boolean = value in min..max

    companion object {
        /**
         * The room values of a robot map that gives none: every value between a barrier (0) and
         * free space (255).
         */
        @JvmStatic
        fun default(): BrightnessRange = BrightnessRange(1, 254)
    }
}
