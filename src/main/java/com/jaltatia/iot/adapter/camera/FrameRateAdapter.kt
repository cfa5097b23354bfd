/*
 * Lists frame rates with a check mark on the selected row and forwards taps to a listener without
 * changing the selection itself. setData must run before the list is queried, since dataList is
 * lateinit. setSelectedIndex moves the mark and redraws every row.
 */
package com.jaltatia.iot.adapter.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R

class FrameRateAdapter : RecyclerView.Adapter<FrameRateAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_content)
        val checkedView: ImageView = itemView.findViewById(R.id.iv_checked)
    }

    private lateinit var dataList: ArrayList<Int>
    private var selectedIndex = 0
    private var listener: OnFrameRateClickListener? = null


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dataList[position].let {
            // The label is the stored value minus 0x10000 followed by the fps unit, so 65566 shows
            // as 30 before the unit.
            holder.textView.text = String.format("%d", it - 0x10000) + holder.textView.context.getString(R.string.unit_fps)
            holder.checkedView.visibility = if (selectedIndex == position) View.VISIBLE else View.GONE

            // The listener gets the row's current layout position, the stored value without the
            // offset removed, and the index that was selected before the tap.
            holder.itemView.setOnClickListener { _ ->
                listener?.onItemClicked(holder.layoutPosition, it, selectedIndex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_frame_rate, parent, false))
    }

    /**
     * Does not notify the adapter, so call it before attaching or follow it with a refresh.
     */
    fun setData(dataList: ArrayList<Int>, selectIndex: Int) {
        this.dataList = dataList
        this.selectedIndex = selectIndex
    }

    fun setOnItemClickListener(listener: OnFrameRateClickListener) {
        this.listener = listener
    }

    fun setSelectedIndex(selectIndex: Int) {
        this.selectedIndex = selectIndex
        notifyDataSetChanged()
    }

    interface OnFrameRateClickListener {
        fun onItemClicked(position: Int, value: Int, selectedIndex: Int)
    }
}
