package eventlog

/**
 * Gives the current name of a smart action by its id, for event log rows that name the smart
 * action that ran.
 */
fun interface EventLogHelper {
    fun getSmartName(smartId: String?): String?
}
