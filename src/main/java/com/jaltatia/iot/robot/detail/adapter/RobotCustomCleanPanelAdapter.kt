/*
 * Shows custom clean items as cards where one tap selects a single card. The caller supplies the
 * list through updateItems. A tap reads the card's current adapter position, selectItem rewrites
 * isSelected on every item, and the whole list is redrawn so each bound layout shows the new
 * state.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotCustomCleanPanelBinding
import com.jaltatia.kasa_android.R
import robotitem.CustomCleanItem

class RobotCustomCleanPanelAdapter :
    RecyclerView.Adapter<RobotCustomCleanPanelAdapter.CustomCleanPanelViewHolder>() {
    /**
     * The list is held by reference, not copied, so selection changes made here also change the
     * caller's item objects.
     */
    private var items: List<CustomCleanItem>? = null
    private var context: Context? = null

    fun updateItems(items: List<CustomCleanItem>?) {
        this.items = items
        this.notifyDataSetChanged()
    }

    private fun bindClickListener(
        binding: ItemRobotCustomCleanPanelBinding,
        viewHolder: CustomCleanPanelViewHolder
    ) {
        binding.cardView.setOnClickListener { onItemClick(viewHolder, it) }
    }

    private fun onItemClick(viewHolder: CustomCleanPanelViewHolder, v: View?) {
        // bindingAdapterPosition is NO_POSITION (-1) when the holder is no longer bound, and that
        // value then clears every selection.
        selectItem(viewHolder.bindingAdapterPosition)
    }

    /**
     * Walks the list once with a counter. For example, index 2 in a list of four items leaves only
     * the third item selected. Any index outside the list clears all selections.
     */
    private fun selectItem(index: Int) {
        if (this.items != null) {
            var i: Int = 0
            val iterator: Iterator<CustomCleanItem> = this.items!!.iterator()
            while (iterator.hasNext()) {
                iterator.next().isSelected = (i == index)
                ++i
            }
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        val list = this.items
        return if (list != null) {
            list.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: CustomCleanPanelViewHolder, position: Int) {
        if (this.items != null) {
            holder.bind(this.items!![position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomCleanPanelViewHolder {
        // context falls back to the parent's context when it has not been assigned.
        val binding: ItemRobotCustomCleanPanelBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(
                this.context ?: parent.context
            ), R.layout.item_robot_custom_clean_panel, parent, false
        )
        val cardViewHolder: CustomCleanPanelViewHolder = CustomCleanPanelViewHolder(binding!!)
        bindClickListener(binding, cardViewHolder)
        return cardViewHolder
    }

    inner class CustomCleanPanelViewHolder(private val binding: ItemRobotCustomCleanPanelBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        fun bind(data: CustomCleanItem) {
            binding.setItem(data)
            binding.executePendingBindings()
        }
    }

    companion object
}
