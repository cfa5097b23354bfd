/*
 * Holds one event key and its value, either of which may be null.
 */
package app.analytics3

data class EventValuePair(val key: String?, val value: Any?)
