/*
 * Returns the text unchanged and ignores the progress value.
 */
package app.progress3

class PlainProgressFormatter : ProgressFormatter {
    override fun format(progress: Float, progressText: String): String {
        return progressText
    }
}
