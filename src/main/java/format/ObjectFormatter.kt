package format

import app.support.GsonUtils

/** Writes an object as JSON text for the log. */
object ObjectFormatter {
    @JvmStatic
    fun format(value: Any?): String = GsonUtils.toJsonSafe(value)
}
