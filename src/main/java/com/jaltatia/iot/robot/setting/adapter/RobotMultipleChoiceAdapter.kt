/*
 * Shows text rows that can each be toggled on or off, and a check icon marks every row whose
 * position is in the caller's set. A tap calls the optional listener and then adds or removes that
 * position in the same set, so the caller reads the final choices from the set it passed in.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRadioListBinding
import com.jaltatia.kasa_android.R

class RobotMultipleChoiceAdapter(
    private val items: List<Any>?,
    private val selectedItemPositionSet: MutableSet<Int>,
    private val onItemClickLister: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RobotMultipleChoiceAdapter.ViewHolder>() {
    /**
     * The items are copied once when the adapter is built, so later changes to the list passed in
     * are not shown.
     */
    private val displayedItems: MutableList<Any> = ArrayList()

    init {
        if (items != null) {
            displayedItems.addAll(items)
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each item must be a CharSequence or null, or this cast throws.
        holder.binding.tvItemName.text = displayedItems[position] as CharSequence?
        if (selectedItemPositionSet.contains(position)) {
            holder.binding.ivCheck.visibility = View.VISIBLE
        } else {
            holder.binding.ivCheck.visibility = View.GONE
        }
        // The click handler keeps the position from bind time. The set is changed in place, and
        // only this row's icon is updated.
        holder.binding.root.setOnClickListener { v: View? ->
            if (onItemClickLister != null) {
                onItemClickLister.invoke(position)
            }
            if (selectedItemPositionSet.contains(position)) {
                selectedItemPositionSet.remove(position)
                holder.binding.ivCheck.visibility = View.GONE
            } else {
                selectedItemPositionSet.add(position)
                holder.binding.ivCheck.visibility = View.VISIBLE
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRadioListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_radio_list,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemRadioListBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
