package reflection

/**
 * Gets the formatted tag for logging.
 * @receiver the class to get the tag for.
 * @return the formatted tag for logging.
 */
inline val <reified T> Class<T>.logTag: String
    get() = "$simpleName.TAG"
