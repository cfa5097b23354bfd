/*
 * Parses text calls such as name(arg, arg) into a FunctionExpression tree. parseFunction takes the
 * text before the first '(' as the name and cuts out what lies between that '(' and the last ')'.
 * It splits that text on top-level commas and recurses into any argument that again holds
 * parentheses. isFunctionCall gates both parsing and isChainedCall.
 */
package app.expression

class ExpressionParser {
    companion object {
        // Splits on commas that are not inside parentheses
        private val PARAM_SPLIT_REGEX = ",(?![^()]*\\))".toRegex()
    }

    private fun String.substringBefore(endIndex: Int) = substring(0, endIndex)
    private fun String.splitParams() = PARAM_SPLIT_REGEX.split(this).map { it.trim() }

    /**
     * Counts depth from the first '(' to find the ')' that closes it, or returns -1 if it never
     * closes; callers check isFunctionCall first, since a missing '(' would start the loop at -1.
     */
    private fun String.matchingRightParenthesis(): Int {
        var depth = 0
        for (i in indexOf('(') until length) {
            if (this[i] == '(') depth++
            else if (this[i] == ')' && --depth == 0) return i
        }
        return -1
    }

    fun isChainedCall(expressionStr: String): Boolean {
        if (!isFunctionCall(expressionStr)) return false
        val lastRightParenthesisRange = expressionStr.matchingRightParenthesis()
        if (lastRightParenthesisRange == expressionStr.length - 1) return false
        // For "a(b).c()" the first call closes at index 3 and index 4 holds '.', so this is true.
        return '.' == expressionStr[lastRightParenthesisRange + 1]
    }

    fun isFunctionCall(expressionStr: String): Boolean {
        val firstLeftParenthesisRange = expressionStr.indexOf('(')
        val lastRightParenthesisRange = expressionStr.lastIndexOf(')')

        return firstLeftParenthesisRange != -1 && lastRightParenthesisRange != -1
    }

    fun parseFunction(expressionStr: String): FunctionExpression? {
        if (!isFunctionCall(expressionStr)) return null
        val firstLeftParenthesisRange = expressionStr.indexOf('(')
        val lastRightParenthesisRange = expressionStr.lastIndexOf(')')
        val functionName = expressionStr.substringBefore(firstLeftParenthesisRange)
        // For "max(a, min(b, c))" the params are "a" and FunctionExpression("min", ["b", "c"]);
        // "f()" gives a single empty string.
        val params = expressionStr.substring(firstLeftParenthesisRange + 1, lastRightParenthesisRange)
                .splitParams()
                .fold(mutableListOf<Any>()) { acc, x ->
                    if (isFunctionCall(x)) parseFunction(x)?.also { acc.add(it) }
                    else acc.add(x)
                    acc
                }
        return FunctionExpression(functionName, params)
    }
}
