package util

object StringUtils {

    /** The text itself, or "" for none. */
    @JvmStatic
    fun getStringOrEmpty(value: String?): String = value ?: ""
}
