/*
 * Shows a list of strings as a single-choice list and puts a check icon on the row at
 * selectedPosition. The first selection is the index of currentItem in the items, or -1 if it is
 * null or not found. A tap reports its position to itemClickListener and then moves the check to
 * that row, redrawing every row.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRadioListBinding
import com.jaltatia.kasa_android.R

class RobotSingleChoiceAdapter(
    items: List<String>? = null,
    private val currentItem: String? = null,
    val itemClickListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RobotSingleChoiceAdapter.ViewHolder>() {
    private val itemList = ArrayList<String>()
    /**
     * A value of -1 means no row is checked, which is also what indexOf returns for a missing
     * item.
     */
    private var selectedPosition = -1

    init {
        items?.let {
            itemList.addAll(it)
        }
        selectedPosition = itemList.indexOf(currentItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemRadioListBinding>(
            LayoutInflater.from(parent.context), R.layout.item_radio_list,
            parent, false
        )
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Only the index changes here, and rows show it the next time they are bound.
     */
    fun selectItem(item: String?) {
        selectedPosition = itemList.indexOf(item)
    }

    /**
     * selectedPosition is kept as a plain index and is not worked out again from the new items.
     */
    fun replaceItems(items: List<String>?) {
        itemList.clear()
        items?.let {
            itemList.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemRadioListBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        fun bind(position: Int) {
            binding.tvItemName.text = itemList[position]
            binding.ivCheck.visibility =
                if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(view: View) {
            val position = layoutPosition
            // The listener is called before the selection changes, even when the tapped row is
            // already selected.
            itemClickListener?.invoke(position);
            if (selectedPosition != position){
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }
}
