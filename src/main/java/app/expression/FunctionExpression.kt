/*
 * Holds a parsed call's name and its arguments, each a String or nested FunctionExpression.
 */
package app.expression

data class FunctionExpression(val functionName: String, val params: List<Any>)
