package app.summary.model

import android.view.View
import com.jaltatia.iot.dailysummary.network.bean.common.SummaryImage
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext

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
     * The preview image the cloud lists for this summary; null while it has none (the rows then
     * show their placeholder and default icon).
     */
    val thumbnail: SummaryImage?
        get() = preview?.takeIf { it.isNotEmpty() }?.let { SummaryImage(it) }

    /**
     * A creation that failed: -1 in the rows, -3 on the summary card and the home rows, whose tap
     * retries it.
     */
    private val isCreateFailed: Boolean
        get() = status == -1 || status == -3

    /**
     * Why the summary is missing, shown under its date while its creation failed.
     */
    val createFailText: String?
        get() = if (isCreateFailed) AppContext.getInstance().getString(R.string.daily_summary_status_create_failed_dialog_content) else null

    /**
     * The date and failure line show for a failed creation only.
     */
    val dateVisibility: Int
        get() = if (isCreateFailed) View.VISIBLE else View.GONE

    /**
     * A failed creation offers a retry.
     */
    val retryTextRes: Int?
        get() = if (isCreateFailed) R.string.common_retry else null

    val retryVisibility: Int
        get() = if (isCreateFailed) View.VISIBLE else View.GONE

    /**
     * The count of alarm clips (moments) shows once the summary holds any.
     */
    val isAlarmCountVisible: Boolean
        get() = clipCount > 0

    /**
     * The time range shows for a summary with a video of some length.
     */
    val timeRangeVisibility: Int
        get() = if (duration > 0) View.VISIBLE else View.GONE

    /**
     * A summary without a preview image shows the default icon instead.
     */
    val isDefaultIconVisible: Boolean
        get() = thumbnail == null

    /**
     * While the summary is being created (status 1) the default icon is the creating one.
     */
    val isAlternativeIcon: Boolean
        get() = status == 1

    /**
     * A made summary (one with a uuid) shows its content line; one without shows the no-video line.
     */
    val isShowContent: Boolean
        get() = uuid != null

    /**
     * The card's control starts a creation (status 0) or cancels a running one (status 1).
     */
    val controlText: String?
        get() = when (status) {
            0 -> AppContext.getInstance().getString(R.string.common_create)
            1 -> AppContext.getInstance().getString(R.string.common_cancel)
            else -> null
        }

    val controlVisibility: Int
        get() = if (controlText != null) View.VISIBLE else View.GONE

    /**
     * The status line under the card: can be created (status 0) or being created (status 1).
     */
    val scenariseTextId: Int?
        get() = when (status) {
            0 -> R.string.daily_summary_status_creatable_info
            1 -> R.string.daily_summary_status_creating_info
            else -> null
        }

    val infoVisibility: Int
        get() = if (scenariseTextId != null) View.VISIBLE else View.GONE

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
