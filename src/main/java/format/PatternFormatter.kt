/*
 * Formats any value through a printf-style pattern in the default locale. Subclasses override
 * convertArg to adapt the argument.
 */
package format

import java.util.Locale

open class PatternFormatter(private val pattern: String = "%s") : ValueFormatter {
    override fun format(value: Any?): String {
        // A null value yields an empty string instead of being formatted.
        return value?.let { String.format(Locale.getDefault(), pattern, convertArg(value)) }
            ?: ""
    }

    protected open fun convertArg(value: Any): Any {
        return value as Any
    }
}
