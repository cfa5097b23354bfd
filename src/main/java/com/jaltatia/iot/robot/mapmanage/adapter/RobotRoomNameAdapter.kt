/*
 * Lists room names from a string array resource as icon items and lets the user mark at most one
 * of them as selected. The items are built once, in init. Each tap clears every iconSelected flag,
 * sets the flag of the tapped item and redraws the whole list. The selection stays private to the
 * adapter because no member exposes the items.
 */
package com.jaltatia.iot.robot.mapmanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotPartitionIconBinding
import com.jaltatia.kasa_android.R
import app.robot.model2.PartitionIconBean

class RobotRoomNameAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RobotRoomNameAdapter.RobotPartitionIconItemViewHolder>() {
    private val items = ArrayList<PartitionIconBean>()

    inner class RobotPartitionIconItemViewHolder(private val mBinding: ItemRobotPartitionIconBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bind(data: PartitionIconBean) {
            mBinding.setPartition(data)
            mBinding.executePendingBindings()
        }
    }

    init {
        // Each name in robot_room_name_array becomes one item, in array order, with its icon taken
        // from getIconForName.
        for (item in mContext.resources.getStringArray(R.array.robot_room_name_array)) {
            items.add(PartitionIconBean(item, getIconForName(item)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotPartitionIconItemViewHolder {
        val binding = DataBindingUtil.inflate<ItemRobotPartitionIconBinding>(
            LayoutInflater.from(mContext),
            R.layout.item_robot_partition_icon,
            parent,
            false
        )
        val holder = RobotPartitionIconItemViewHolder(binding)
        setOnClickListener(binding, holder)
        return holder
    }

    override fun onBindViewHolder(holder: RobotPartitionIconItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun setOnClickListener(
        binding: ItemRobotPartitionIconBinding,
        holder: RobotPartitionIconItemViewHolder
    ) {
        binding.container.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            // bindingAdapterPosition is NO_POSITION while the holder is detached or waiting for an
            // update, and indexing items with -1 would throw.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            for (item in items) {
                item.iconSelected = false
            }
            items[position].iconSelected = true
            notifyDataSetChanged()
        }
    }

    companion object {
        fun getIconForName(name: String): Int {
            // Returns one fixed mipmap icon whatever name is passed in.
            return R.mipmap.iot_fan_36
        }
    }
}
