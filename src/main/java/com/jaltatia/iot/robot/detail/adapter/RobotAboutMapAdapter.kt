/*
 * Shows a list of about-map rows, each built from three resource ids: an icon drawn as the row
 * background and two string resources. The adapter keeps its own copy of the rows, filled in the
 * constructor and replaced through updateItems. Each view holder reads its row from that copy by
 * position when it is bound.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotAboutMapBinding
import com.jaltatia.kasa_android.R

class RobotAboutMapAdapter(
    private val context: Context,
    itemList: List<AboutMapItem>?
) :
    RecyclerView.Adapter<RobotAboutMapAdapter.ViewHolder>() {
    /**
     * This is the adapter's own list, so later changes to the caller's list are not shown until
     * updateItems is called again.
     */
    private val items: MutableList<AboutMapItem> = ArrayList()

    init {
        updateItems(itemList)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRobotAboutMapBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ),
            R.layout.item_robot_about_map, parent, false
        )
        return ViewHolder(binding!!)
    }

    inner class ViewHolder(private val binding: ItemRobotAboutMapBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        /**
         * executePendingBindings applies the bound values at once, so the row is filled in before
         * RecyclerView measures it.
         */
        fun bind(position: Int) {
            val item: AboutMapItem = this@RobotAboutMapAdapter.items.get(position)
            binding.detailIcon.setBackgroundResource(item.imgResId)
            binding.contentView.setText(item.titleResId)
            binding.titleView.setText(item.contentResId)
            binding.executePendingBindings()
        }
    }

    /**
     * Replaces the rows rather than merging them. A null list empties the adapter, and the whole
     * list is redrawn.
     */
    fun updateItems(itemList: List<AboutMapItem>?) {
        items.clear()
        if (itemList != null) {
            items.addAll(itemList)
        }
        notifyDataSetChanged()
    }

    data class AboutMapItem(val titleResId: Int, val contentResId: Int, val imgResId: Int) {
        override fun toString(): String {
            return "Item(titleResId=$titleResId, contentResId=$contentResId, imgResId=$imgResId)"
        }
    }
}
