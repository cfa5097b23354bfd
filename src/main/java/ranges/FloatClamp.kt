package ranges

/** This value, or max when it is larger. */
fun Float.clampMax(max: Float): Float = coerceAtMost(max)

/** This value, or min when it is smaller. */
fun Float.clampMin(min: Float): Float = coerceAtLeast(min)
