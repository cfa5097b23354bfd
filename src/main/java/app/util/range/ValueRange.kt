package app.util.range

/**
 * A closed range of int values, from [min] to [max].
 */
interface ValueRange {
    val min: Int
    val max: Int
}
