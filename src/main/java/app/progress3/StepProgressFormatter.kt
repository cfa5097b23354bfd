/*
 * Shows the progress as a step out of two, for example "Syncing 1/2".
 */
package app.progress3

class StepProgressFormatter : ProgressFormatter {
    override fun format(progress: Float, progressText: String): String {
        // 0.5 gives step 1 and 1.0 gives 2; anything below 0.5 truncates to 0.
        return String.format("%s%s%d%s%d", progressText, " ", (progress * 2).toInt(), "/", 2)
    }
}
