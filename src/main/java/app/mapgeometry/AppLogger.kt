package app.mapgeometry

/**
 * The robot map code's logger: tagged debug lines through the app's logger.
 */
object AppLogger {

    fun log(tag: String, msg: String?) {
        app.util8.AppLogger.logDebugWithTag(tag, msg)
    }
}
