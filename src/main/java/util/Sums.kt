package util

/**
 * The sum of the values as whole numbers; no list counts as 0.
 */
fun sum(values: List<Number?>?): Long = values?.sumOf { it?.toLong() ?: 0L } ?: 0L
