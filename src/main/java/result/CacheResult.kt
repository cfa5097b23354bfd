package result

/**
 * Outcome of a fetch that may be served from a cache: [Success] with the value or [ErrorResult] with what went wrong.
 */
sealed class CacheResult {

    /** Runs block with the value when this is a [Success] holding a T. */
    @Suppress("UNCHECKED_CAST")
    fun <T> ifSuccess(block: (T) -> Unit) {
        if (this is Success) {
            (value as? T)?.let(block)
        }
    }

    /** Same as [ifSuccess]. */
    fun <T> onSuccess(block: (T) -> Unit) = ifSuccess(block)
}

data class Success(val value: Any?) : CacheResult()

data class ErrorResult(val value: Throwable) : CacheResult()
