/*
 * Decides for the list differ which clip rows are the same clip and which rows need rebinding.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist

import androidx.recyclerview.widget.DiffUtil
import cvr.CvrClipViewModel

class CVREventDiffItemCallback : DiffUtil.ItemCallback<CvrClipViewModel>() {
    /**
     * A clip row is identified by its start, end and trigger type together, so two clips that
     * differ only in playing state count as the same row.
     */
    override fun areItemsTheSame(oldItem: CvrClipViewModel, newItem: CvrClipViewModel): Boolean {
        return oldItem.startTime == newItem.startTime
                && oldItem.endTime == newItem.endTime
                && oldItem.triggerType == newItem.triggerType
    }

    /**
     * Because playing is compared here, a change in playback state rebinds the row in place
     * instead of replacing it.
     */
    override fun areContentsTheSame(oldItem: CvrClipViewModel, newItem: CvrClipViewModel): Boolean {
        return oldItem.startTime == newItem.startTime
                && oldItem.endTime == newItem.endTime
                && oldItem.triggerType == newItem.triggerType
                && oldItem.playing == newItem.playing
    }
}
