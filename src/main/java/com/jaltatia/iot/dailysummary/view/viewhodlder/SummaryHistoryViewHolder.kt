/*
 * Binds a DailySummaryInfo and the history view model into a history row; executePendingBindings
 * applies both immediately instead of on the next frame, so a recycled row does not briefly show
 * its previous summary.
 */
package com.jaltatia.iot.dailysummary.view.viewhodlder

import androidx.recyclerview.widget.RecyclerView
import app.summary.model.DailySummaryInfo
import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel
import com.jaltatia.iot.databinding.ItemSummaryHistoryBinding

class SummaryHistoryViewHolder(private var binding: ItemSummaryHistoryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindSummary(summary: DailySummaryInfo, viewModel: SummaryHistoryViewModel) {
        binding.setSummaryItem(summary)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }
}
