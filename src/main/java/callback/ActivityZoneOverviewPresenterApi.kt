package callback

/**
 * Host side of the sound alarm duration sheet: gives the duration the sheet opens on and takes
 * the one picked. Durations are in seconds; 0 stands for the default duration.
 */
interface ActivityZoneOverviewPresenterApi {
    fun onDurationSelected(duration: Int)

    fun getCurrentDuration(): Int
}
