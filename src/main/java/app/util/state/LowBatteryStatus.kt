package app.util.state

/**
 * Container class for low battery status
 */
data class LowBatteryStatus(var isLow: Boolean = false, var isDisallowUpgrade: Boolean = false) {
    /**
     * True when either flag is set; both default to false, so a fresh status is unrestricted.
     */
    fun isRestricted() = isLow || isDisallowUpgrade

    companion object
}
