package format

/** Turns a picker value into the text shown for it. */
interface ValueFormatter {
    fun format(value: Any?): String
}
