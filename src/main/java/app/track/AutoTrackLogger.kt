/*
 * Provides one entry point that takes an auto-track tag string.
 */
package app.track

object AutoTrackLogger {

    fun logTag(autoTrackTag: String) {
    }
}
