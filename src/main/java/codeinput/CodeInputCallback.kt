package codeinput

/**
 * Told by a code input view as the code is typed: whether all of its characters are filled in,
 * and the whole code when the keyboard's done action completes it.
 */
interface CodeInputCallback {
    fun onCodeInputChanged(complete: Boolean)

    fun onCodeInputCompleted(code: String)
}
