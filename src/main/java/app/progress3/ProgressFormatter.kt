package app.progress3

/** Builds a progress button's label from its progress (0 to 1) and its progress text. */
interface ProgressFormatter {
    fun format(progress: Float, progressText: String): String
}
