/*
 * Displays clean-setting cards through data binding, one card for each item in a nullable list. A
 * tap on a card's container is sent to handleItemClick with that card's adapter position. Each
 * view holder is created with its click listener already attached, so binding only has to set the
 * item on the layout. A nested item decoration adds horizontal spacing between cards.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.p_2
import com.jaltatia.iot.databinding.ItemRobotCleanSettingCardBinding
import com.jaltatia.kasa_android.R
import robotitem.CleanSettingCardItem

class RobotCleanSettingCardAdapter :
    RecyclerView.Adapter<RobotCleanSettingCardAdapter.RobotCleanSettingCardViewHolder>() {
    /**
     * A null list counts as empty: getItemCount returns 0 and onBindViewHolder binds nothing.
     */
    private var items: ArrayList<CleanSettingCardItem>? = null
    private var activity: Activity? = null
    private fun bindClickListener(
        binding: ItemRobotCleanSettingCardBinding,
        viewHolder: RobotCleanSettingCardViewHolder
    ) {
        binding.container.setOnClickListener { onCardClick(viewHolder, it) }
    }

    /**
     * The position is read from bindingAdapterPosition at tap time, not when the holder is
     * created, so it reflects later inserts and moves. It is NO_POSITION (-1) if the holder is no
     * longer bound.
     */
    private fun onCardClick(
        viewHolder: RobotCleanSettingCardViewHolder,
        v: View?
    ) {
        handleItemClick(viewHolder.bindingAdapterPosition)
    }

    override fun getItemCount(): Int {
        val list = this.items
        return if (list != null) {
            list.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RobotCleanSettingCardViewHolder, position: Int) {
        val list = this.items
        if (list != null) {
            val item: CleanSettingCardItem = list[position]
            p_2.a(item)
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RobotCleanSettingCardViewHolder {
        // Inflation uses the activity field when it is set, and the parent's context otherwise.
        val binding: ItemRobotCleanSettingCardBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(
                this.activity ?: parent.context
            ),
            R.layout.item_robot_clean_setting_card, parent, false
        )
        val cardViewHolder: RobotCleanSettingCardViewHolder = RobotCleanSettingCardViewHolder(binding!!)
        // The listener is attached once per holder here rather than in onBindViewHolder, so
        // rebinding a recycled holder never adds a second listener.
        this.bindClickListener(binding, cardViewHolder)
        return cardViewHolder
    }

    fun handleItemClick(position: Int) {
        val list = this.items
        if (list != null) {
            if (list.size > 0) {
                p_2.a(list[0])
                throw NullPointerException()
            }
            this.notifyDataSetChanged()
        }
    }
    /**
     * Only the first card gets a left offset, while every card gets a right offset, so the gap
     * between two cards is one spacing, not two.
     */
    class RobotCleanSettingCardItemDecoration : RecyclerView.ItemDecoration() {
        private var spacing = 0

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // getChildAdapterPosition returns the position in the adapter, so the first card is
            // still found after scrolling recycles views.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing
            }
            outRect.right = spacing
        }
    }
    inner class RobotCleanSettingCardViewHolder(private val binding: ItemRobotCleanSettingCardBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        /**
         * Data binding takes the whole item; executePendingBindings applies it right away instead
         * of on the next frame.
         */
        fun bind(data: CleanSettingCardItem) {
            binding.setSettingItem(data)
            binding.executePendingBindings()
        }

    }

    companion object
}
