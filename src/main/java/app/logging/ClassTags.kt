package app.logging

/**
 * Global logging tag helper.
 */
fun Class<*>.getTag(): String = simpleName + ".TAG"
