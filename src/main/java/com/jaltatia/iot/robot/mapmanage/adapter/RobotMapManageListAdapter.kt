/*
 * Shows TextSource map entries in a RecyclerView through data binding and turns taps on three
 * parts of each row into MapActionListener calls. The list and the listener are set from outside
 * through setMapList and setListener, and the adapter reports zero rows until a list arrives.
 * Click handlers are attached once per holder when it is created. At tap time they look up the
 * current entry through bindingAdapterPosition, so they still act on the right entry after the
 * holder is rebound to another row.
 */
package com.jaltatia.iot.robot.mapmanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotMapInManageBinding
import com.jaltatia.kasa_android.R
import app.robot.model3.TextSource

class RobotMapManageListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RobotMapManageListAdapter.RobotMapManageItemViewHolder>() {
    private var mapList: List<TextSource>? = null
    private var listener: MapActionListener? = null

    inner class RobotMapManageItemViewHolder(private val mBinding: ItemRobotMapInManageBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bind(data: TextSource) {
            mBinding.mapItem = data
            mBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotMapManageItemViewHolder {
        val binding = DataBindingUtil.inflate<ItemRobotMapInManageBinding>(
            LayoutInflater.from(mContext),
            R.layout.item_robot_map_in_manage,
            parent,
            false
        )
        val viewHolder = RobotMapManageItemViewHolder(binding)
        setOnClickListener(binding, viewHolder)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RobotMapManageItemViewHolder, position: Int) {
        mapList?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return mapList?.size ?: 0
    }

    private fun setOnClickListener(
        binding: ItemRobotMapInManageBinding,
        holder: RobotMapManageItemViewHolder
    ) {
        // A tap on the row body asks for deletion only when the entry's selected flag is set and
        // its mapId is non-null; any other tap does nothing.
        binding.itemLayout.setOnClickListener { view ->
            val mapTextSource = mapList?.getOrNull(holder.bindingAdapterPosition)
            mapTextSource?.let {
                if (it.selected) {
                    it.mapId?.let { mapId ->
                        listener?.onMapDelete(mapId)
                    }
                }
            }
        }
        binding.subtitleText.setOnClickListener { view ->
            val mapTextSource = mapList?.getOrNull(holder.bindingAdapterPosition)
            mapTextSource?.let {
                // Rename hands on mapId and mapName even when either is null, which is why this
                // listener method takes nullable arguments.
                listener?.onMapRename(it.mapId, it.mapName)
            }
        }
        binding.statusIcon.setOnClickListener { view ->
            mapList?.getOrNull(holder.bindingAdapterPosition)?.mapId?.let {
                listener?.onMapSelect(it)
            }
        }
    }

    fun setMapList(mapList: List<TextSource>) {
        this.mapList = mapList
        // The list reference is stored as given, and every row is redrawn because no diff is
        // computed.
        notifyDataSetChanged()
    }

    fun setListener(listener: MapActionListener) {
        this.listener = listener
    }

    interface MapActionListener {
        fun onMapDelete(mapId: String)
        fun onMapRename(mapId: String?, mapName: String?)
        fun onMapSelect(mapId: String)
    }
}
