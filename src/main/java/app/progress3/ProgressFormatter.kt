package app.progress3

/** Turns a progress fraction and its label into the text a progress button shows. */
interface ProgressFormatter {
    fun format(progress: Float, progressText: String): String
}
