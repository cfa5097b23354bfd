/*
 * Wraps a home-list row and keeps its data binding when it is created from one; bindSummary pushes
 * the summary and view model into that binding and applies them immediately.
 */
package com.jaltatia.iot.dailysummary.view.viewhodlder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.summary.model.DailySummaryInfo
import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel
import com.jaltatia.iot.databinding.ItemSummaryHomeBinding

class SummaryHomeViewHolder : RecyclerView.ViewHolder {
    var binding: ItemSummaryHomeBinding? = null
        private set

    /**
     * A holder built from a bare View has a null binding, so bindSummary and the adapter's
     * thumbnail resize do nothing for it.
     */
    constructor(view: View) : super(view)

    constructor(binding: ItemSummaryHomeBinding) : this(binding.root) {
        this.binding = binding
    }

    fun bindSummary(summary: DailySummaryInfo, viewModel: DailySummaryViewModel) {
        binding?.also {
            it.setSummaryItem(summary)
            it.setViewModel(viewModel)
            it.executePendingBindings()
        }
    }
}
