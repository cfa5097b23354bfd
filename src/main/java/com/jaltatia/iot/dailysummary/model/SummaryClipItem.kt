package com.jaltatia.iot.dailysummary.model

import com.jaltatia.iot.dailysummary.network.bean.common.SummaryImage

/**
 * One row of a summary's clip list: whether it is the chosen clip (its row shows the check mark
 * and the overlay), its duration as the row shows it and its thumbnail image.
 */
class SummaryClipItem {
    var choosed: Boolean = false
    var durationString: String? = null
    var thumbnail: SummaryImage? = null
}
