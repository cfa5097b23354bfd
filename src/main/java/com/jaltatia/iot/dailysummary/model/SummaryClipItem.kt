package com.jaltatia.iot.dailysummary.model

/**
 * One row of a summary's clip list: whether it is the chosen clip (its row shows the check mark
 * and the overlay) and its duration as the row shows it.
 */
class SummaryClipItem {
    var choosed: Boolean = false
    var durationString: String? = null
}
