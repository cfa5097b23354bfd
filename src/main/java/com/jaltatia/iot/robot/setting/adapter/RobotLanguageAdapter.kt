/*
 * Lists VoicePackage entries as single-choice rows and shows a check icon on the selected row
 * only. The selection comes either from the caller through selectPosition or from a tap in
 * ViewHolder.onClick. A tap reports the tapped position to the click listener. Both paths store
 * the index in selectedPosition, which bind reads to decide which row is checked.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotLanguageBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoicePackage

class RobotLanguageAdapter : RecyclerView.Adapter<RobotLanguageAdapter.ViewHolder>() {
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Starts as NO_POSITION, so no row is checked until a selection is made.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var itemClickListener: ((Int) -> Unit)? = null
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RobotLanguageAdapter.ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RobotLanguageAdapter.ViewHolder {
        val binding: ItemRobotLanguageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_robot_language,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Any>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ((Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun selectPosition(newPosition: Int) {
        // Positions that are already selected or out of range are ignored. Otherwise both the old
        // row and the new row are rebound so that the check mark moves.
        if (newPosition != selectedPosition && newPosition >= 0 && newPosition < items.size) {
            notifyItemChanged(selectedPosition)
            notifyItemChanged(newPosition)
            selectedPosition = newPosition
        }
    }

    inner class ViewHolder(private val binding: ItemRobotLanguageBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun bind(position: Int) {
            val voicePackage = items[position] as VoicePackage
            binding.voicePackage = voicePackage
            if (selectedPosition == position) {
                binding.checkIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space, so checked and unchecked rows keep the same
                // layout.
                binding.checkIcon.visibility = View.INVISIBLE
            }
            binding.root.setOnClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            // Tapping the row that is already selected does nothing and does not call the
            // listener.
            val position = bindingAdapterPosition
            if (position == selectedPosition) {
                return
            }
            // The new selection is stored before the listener runs, so the listener sees the
            // updated state. The full refresh then redraws every check icon.
            selectedPosition = position
            if (itemClickListener != null) {
                itemClickListener!!.invoke(position)
            }
            notifyDataSetChanged()
        }
    }
}
