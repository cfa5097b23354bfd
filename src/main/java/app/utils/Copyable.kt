package app.utils

/** A value that can hand out a copy of itself, used when values are unwrapped for editing. */
interface Copyable {
    fun copyAsObject(): Any?
}
