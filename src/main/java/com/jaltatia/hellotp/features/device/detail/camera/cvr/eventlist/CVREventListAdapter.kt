/*
 * Feeds clip view models into event rows through a list differ. Each row gets the shared image
 * download delegate, the current time zone and an accessibility switch. Binding fills the row
 * through the view holder and attaches a spoken label. The label is built from the holder's time
 * and summary formatting plus a spoken duration, with a playing suffix when the clip is playing.
 * Toggling accessibility rebinds every row, while a new time zone reaches only rows bound after it
 * is set.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import accessibility.joinWithSeparator
import app.logging2.AppLog
import app.resources4.LayoutRes2
import app.resources4.StringIds
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import cvr.CvrClipViewModel
import cvr.ImageDownloadDelegate
import java.util.TimeZone

class CVREventListAdapter(private val imageDownloadDelegate: ImageDownloadDelegate) :
    ListAdapter<CvrClipViewModel, CVREventViewHolder>(CVREventDiffItemCallback()) {

    /**
     * When this is null, timestamps use the time format's own zone.
     */
    private var timeZone: TimeZone? = null
    private var accessibilityEnabled = true

    companion object {
        private fun buildTalkbackLabel(holder: CVREventViewHolder, viewModel: CvrClipViewModel, adapter: CVREventListAdapter): String {
            val description = StringBuilder()
            val context: Context = holder.itemView.context

            val triggerDes = context.getString(
                StringIds.talkback_label_event_trigger_time,
                holder.formatTimeStamp(viewModel.startTime, adapter.timeZone)
            )

            // Milliseconds become whole seconds by truncation, so a clip from 0 to 125999 ms gives
            // 125.
            val seconds = ((viewModel.endTime - viewModel.startTime) / 1000).toInt()
            val durationDes = context.getString(
                StringIds.talkback_label_duration, adapter.formatDuration(context, seconds)
            )
            val summaryDes = holder.getSummaryText(viewModel)
            description.append(joinWithSeparator(arrayOf(triggerDes, durationDes, summaryDes)))
            if (viewModel.playing) {
                description.append(", " + context.getString(StringIds.talkback_value_playing))
            }
            return description.toString()
        }
    }

    /**
     * Builds a spoken duration from minute and second strings. 125 gives the minutes string for 2
     * followed by the seconds string for 5. 60 gives only the singular minute string, 0 gives the
     * seconds string for 0, and negative input gives an empty string.
     */
    private fun formatDuration(context: Context, timeInSeconds: Int): String {
        if (timeInSeconds < 0) {
            return ""
        }
        val minutes = timeInSeconds / 60
        val seconds = timeInSeconds % 60
        val duration = StringBuilder()

        if (minutes > 0) {
            val stringId = if (minutes == 1) StringIds.time_minute else StringIds.time_minutes
            duration.append(context.getString(stringId, minutes))
        }
        if (minutes == 0 || seconds > 0) {
            val stringId = if (seconds == 1) StringIds.time_second else StringIds.time_seconds
            duration.append(" " + context.getString(stringId, seconds))
        }
        // The trim drops the leading space that is left when there is no minutes part.
        return duration.toString().trim()
    }

    override fun onBindViewHolder(holder: CVREventViewHolder, position: Int) {
        // A position beyond the differ's current list is logged and the row
        // is left unbound.
        try {
            val viewModel: CvrClipViewModel? = getItem(position)
            if (viewModel != null) {
                if (accessibilityEnabled) {
                    holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                } else {
                    holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                }
                holder.setImageDownloadDelegate(imageDownloadDelegate)
                holder.bind(viewModel, timeZone)
                // The label is passed as a lambda that captures this holder and view model, and
                // the adapter's time zone is read whenever the lambda runs.
                holder.itemView.defaultDelegate()
                    .description { buildTalkbackLabel(holder, viewModel, this@CVREventListAdapter) }
                    .asButton()
            }
        } catch (e: IndexOutOfBoundsException) {
            AppLog.logVerboseTagged("CVREventListAdapter", e.message)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CVREventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CVREventViewHolder(
            inflater.inflate(
                LayoutRes2.cvr_event_item_view,
                parent, false
            )
        )
    }

    fun setAccessibilityEnabled(isEnabled: Boolean) {
        accessibilityEnabled = isEnabled
        // Rebinding every row applies the new importantForAccessibility value to rows already on
        // screen.
        notifyDataSetChanged()
    }

    fun setTimeZone(timezone: TimeZone?) {
        this.timeZone = timezone
    }

    override fun submitList(list: List<CvrClipViewModel>?) {
        // Copying gives the differ a new list instance each time, so resubmitting the same mutated
        // list is still diffed instead of being ignored as unchanged.
        super.submitList(list?.let { ArrayList(it) })
    }
}
