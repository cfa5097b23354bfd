/*
 * Displays one title row in a clip list by caching the title TextView from its binding, so
 * bindTitle only sets that view's text.
 */
package com.jaltatia.iot.dailysummary.view.viewhodlder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemSummaryClipTitleBinding

class SummaryClipTitleViewHolder(private val binding: ItemSummaryClipTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val titleView: TextView = binding.tvTitle

    fun bindTitle(title: String) {
        titleView.text = title
    }
}
