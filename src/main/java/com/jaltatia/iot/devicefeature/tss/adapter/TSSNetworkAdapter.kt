/*
 * Lists network names as plain strings, one row each, in a RecyclerView. replaceItems swaps in the
 * whole list and redraws every row. A tap passes the row view and its current adapter position to
 * the listener, and the caller maps that position back to a name.
 */
package com.jaltatia.iot.devicefeature.tss.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemClickListener
import com.jaltatia.iot.databinding.ItemTssProvisionerNetworkBinding

class TSSNetworkAdapter : RecyclerView.Adapter<TSSNetworkAdapter.TSSNetworkViewHolder>() {
    private var listener: ItemClickListener? = null
    private val items: MutableList<String> = mutableListOf()

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: TSSNetworkViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TSSNetworkViewHolder {
        return TSSNetworkViewHolder(
            ItemTssProvisionerNetworkBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    fun replaceItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class TSSNetworkViewHolder(private val binding: ItemTssProvisionerNetworkBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(name: String) {
            binding.networkName.text = name
            // The listener is read when the tap happens, so a setListener call made after rows are
            // bound still takes effect.
            itemView.setOnClickListener {
                listener?.onItemClick(itemView, bindingAdapterPosition)
            }
        }
    }
}
