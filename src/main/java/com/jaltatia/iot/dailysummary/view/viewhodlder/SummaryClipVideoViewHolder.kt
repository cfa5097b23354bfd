/*
 * Binds a SummaryClipItem into a clip video row and runs the pending bindings at once, so the row
 * shows the new item before it is laid out.
 */
package com.jaltatia.iot.dailysummary.view.viewhodlder

import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.dailysummary.model.SummaryClipItem
import com.jaltatia.iot.databinding.ItemSummaryClipVideoBinding

class SummaryClipVideoViewHolder(private val binding: ItemSummaryClipVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindClip(clipItem: SummaryClipItem) {
        binding.setClipItem(clipItem)
        binding.executePendingBindings()
    }
}
