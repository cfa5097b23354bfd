/*
 * Shows featured action choices as data-bound cards in a RecyclerView and forwards card clicks to
 * an optional listener. Callers fill it with replaceItems; holders read the listener only when
 * clicked, so setListener may run before or after binding.
 */
package com.jaltatia.iot.devices.featuredactions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemFeaturedActionChooseBinding
import app.featured.FeaturedActionChooseItem
import listener.ItemClickListener

class FeaturedActionChooseAdapter(context: Context) :
    RecyclerView.Adapter<FeaturedActionChooseAdapter.FeaturedActionChooseVH>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Null until setListener runs; clicks before then are ignored.
     */
    private var listener: ItemClickListener? = null
    private val items: MutableList<FeaturedActionChooseItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FeaturedActionChooseVH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedActionChooseVH {
        val binding = ItemFeaturedActionChooseBinding.inflate(inflater, parent, false)
        return FeaturedActionChooseVH(binding)
    }

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Copies newData into the adapter's own list and redraws every row, with no per-item change
     * tracking.
     */
    fun replaceItems(newData: List<FeaturedActionChooseItem>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    inner class FeaturedActionChooseVH(private val binding: ItemFeaturedActionChooseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeaturedActionChooseItem) {
            binding.item = item
            // Set on each bind so a recycled holder reports its current item.
            binding.rootCard.setOnClickListener {
                listener?.onItemClick(item)
            }
            // Applies the new item right away instead of on the next frame.
            binding.executePendingBindings()
        }
    }

}
