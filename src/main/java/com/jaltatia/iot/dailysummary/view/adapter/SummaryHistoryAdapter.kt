package com.jaltatia.iot.dailysummary.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.dailysummary.view.viewhodlder.SummaryHistoryViewHolder
import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel
import com.jaltatia.iot.databinding.ItemSummaryHistoryBinding
import com.jaltatia.kasa_android.R
import app.summary.model.DailySummaryInfo

/**
 * Lists the summary history. In edit mode a tap on a row picks it for deletion or drops it. The
 * context is the hosting screen, whose lifecycle the list and the rows follow.
 */
class SummaryHistoryAdapter(context: Context, private val viewModel: SummaryHistoryViewModel) :
    RecyclerView.Adapter<SummaryHistoryViewHolder>() {

    private val owner: LifecycleOwner = context as LifecycleOwner
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var items = ArrayList<DailySummaryInfo>()

    init {
        // Each emission replaces the whole list, as the home list does.
        viewModel.getSummaryListState()
            .observe(owner, Observer { list ->
                items = list
                notifyDataSetChanged()
            })
    }

    private fun onItemClick(holder: SummaryHistoryViewHolder) {
        val position = holder.bindingAdapterPosition
        if (viewModel.editMode.value == true && position in items.indices) {
            viewModel.toggleItemSelection(position)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryHistoryViewHolder {
        val binding = DataBindingUtil.inflate<ItemSummaryHistoryBinding>(
            inflater,
            R.layout.item_summary_history,
            parent,
            false
        )
        binding.lifecycleOwner = owner
        val viewHolder = SummaryHistoryViewHolder(binding)
        binding.root.setOnClickListener { onItemClick(viewHolder) }
        return viewHolder
    }

    override fun onBindViewHolder(holder: SummaryHistoryViewHolder, position: Int) {
        holder.bindSummary(items[position], viewModel)
    }

    override fun getItemCount(): Int = items.size
}
