package app.util5

/** Small value checks used by the smart screens. */
object GroupUtils {
    @JvmStatic
    fun isNonBlank(value: String?): Boolean = !value.isNullOrBlank()
}
