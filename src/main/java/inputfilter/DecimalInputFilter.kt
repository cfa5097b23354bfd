package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of a price field: an edit is kept only while the whole text stays a decimal number
 * of at most [maxIntegerDigits] digits before the point and [maxDecimalDigits] after it.
 */
class DecimalInputFilter(
    private val maxIntegerDigits: Int,
    private val maxDecimalDigits: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        val point = result.indexOf('.')
        val integerPart = if (point < 0) result else result.substring(0, point)
        val decimalPart = if (point < 0) "" else result.substring(point + 1)
        val valid = integerPart.all { it.isDigit() } && decimalPart.all { it.isDigit() } &&
            integerPart.length <= maxIntegerDigits && decimalPart.length <= maxDecimalDigits
        // null keeps the edit as typed; an empty text drops it.
        return if (valid) null else ""
    }

    object DecimalParser {
        /**
         * The value of a price text, or null when the text is empty or not a number.
         */
        fun parse(text: String?): Float? {
            return text?.trim()?.toFloatOrNull()
        }
    }
}
