/*
 * Appends the progress as a whole percent: 0.5 with "Loading" gives "Loading 50%".
 */
package app.progress3

class PercentProgressFormatter : ProgressFormatter {
    override fun format(progress: Float, progressText: String): String {
        // toInt truncates toward zero, so 0.999 gives 99% rather than 100%.
        return String.format("%s%s%d%%", progressText, " ", (progress * 100).toInt())
    }

    companion object
}
