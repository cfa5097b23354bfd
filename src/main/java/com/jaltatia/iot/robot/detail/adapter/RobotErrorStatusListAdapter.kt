/*
 * Lists the robot's current errors. Each error info record is converted into a display item that
 * the row layout binds to. Each row has two tap targets, its status icon and its message, and each
 * reports the row's adapter position to its own listener method. The list is always replaced whole
 * through setErrorStatusList.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotErrorStatusBinding
import com.jaltatia.iot.robot.detail.model.RobotErrorInfo
import com.jaltatia.kasa_android.R
import app.robot.model3.RobotErrorStatusItem

class RobotErrorStatusListAdapter(private val context: Context) :
    RecyclerView.Adapter<RobotErrorStatusListAdapter.ErrorStatusListViewHolder>() {
    /**
     * This may stay unset, in which case taps are ignored.
     */
    private var listener: OnErrorStatusActionListener? = null
    private var items: List<RobotErrorStatusItem>? = null

    private fun bindClickListeners(
        binding: ItemRobotErrorStatusBinding,
        viewHolder: ErrorStatusListViewHolder
    ) {
        binding.statusIcon.setOnClickListener { onSecondaryClick(viewHolder, it) }
        binding.messageView.setOnClickListener { onPrimaryClick(viewHolder, it) }
    }

    /**
     * The position is passed on unchecked, so it is NO_POSITION (-1) when the holder is not bound.
     */
    private fun onSecondaryClick(viewHolder: ErrorStatusListViewHolder, v: View?) {
        listener?.onSecondaryActionClick(viewHolder.bindingAdapterPosition)
    }

    private fun onPrimaryClick(viewHolder: ErrorStatusListViewHolder, v: View?) {
        listener?.onPrimaryActionClick(viewHolder.bindingAdapterPosition)
    }

    override fun getItemCount(): Int {
        val list = this.items
        return if (list != null) {
            list.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ErrorStatusListViewHolder, position: Int) {
        if (this.items != null) {
            // getOrNull leaves the row unbound instead of throwing when the position is past the
            // end.
            val item: RobotErrorStatusItem? = this.items!!.getOrNull(position)
            if (item != null) {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ErrorStatusListViewHolder {
        val binding: ItemRobotErrorStatusBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(
                this.context
            ),
            R.layout.item_robot_error_status, parent, false
        )
        val cardViewHolder: ErrorStatusListViewHolder = ErrorStatusListViewHolder(binding!!)
        this.bindClickListeners(binding, cardViewHolder)
        return cardViewHolder
    }

    fun setListener(listener: OnErrorStatusActionListener) {
        this.listener = listener
    }

    /**
     * Converts every error info into a display item. A null list clears the rows, and an empty
     * list shows none.
     */
    fun setErrorStatusList(errorStatusList: List<RobotErrorInfo>?) {
        this.items = errorStatusList?.map { RobotErrorStatusItem.fromErrorInfo(it) }
        this.notifyDataSetChanged()
    }

    inner class ErrorStatusListViewHolder(private val binding: ItemRobotErrorStatusBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        fun bind(data: RobotErrorStatusItem) {
            binding.setItem(data)
            binding.executePendingBindings()
        }
    }

    /**
     * The primary action comes from a message tap and the secondary from a status icon tap; each
     * receives the row's adapter position.
     */
    interface OnErrorStatusActionListener {
        fun onPrimaryActionClick(position: Int)
        fun onSecondaryActionClick(position: Int)
    }
}
