package app.summary.model

/**
 * One date's summary as the summary screens show it: its status, uuid, preview image, clip
 * count, whether it was made from all clips ("basic" strategy, cloud storage), whether its media
 * is encrypted and its duration.
 */
class DailySummaryInfo(
    val date: String,
    var status: Int,
    var uuid: String?,
    var preview: String?,
    var clipCount: Int,
    var cloudStrategy: Boolean = false,
    var isEncrypt: Boolean = false,
    var duration: Int = 0
) {
    /**
     * Whether the history list's edit mode has this summary picked for deletion.
     */
    var isSelected: Boolean = false

    /**
     * A summary still being created (status 1, which the list polls until it ends) can't be picked
     * in the history list's edit mode, nor deleted.
     */
    val isSelectable: Boolean
        get() = status != 1

    val isDeletable: Boolean
        get() = status != 1

    /**
     * Takes the state of a newer info of the same date (after a creation finished), keeping this
     * instance in the list that shows it.
     */
    fun update(info: DailySummaryInfo) {
        status = info.status
        uuid = info.uuid
        preview = info.preview
        clipCount = info.clipCount
        cloudStrategy = info.cloudStrategy
        isEncrypt = info.isEncrypt
        duration = info.duration
    }
}
