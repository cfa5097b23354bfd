/*
 * Shows shortcuts as a single-choice list with radio icons. selectedPosition holds the chosen
 * index, or -1 for none, and binding copies it into each item's isSelected before the view holder
 * draws it. Clicks and select() go through selectItem, which refreshes the old and new rows.
 * updateItems swaps the list and clears the choice.
 */
package com.jaltatia.libwidgetui.singleshortcutwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.libwidgetui.databinding.ItemShortcutSelectBinding
import app.logging2.AppLog
import app.resources3.DrawableIds
import app.resources3.LayoutRes2
import shortcut.ShortcutItem
import app.support.GsonUtils

class SingleShortcutSelectAdapter(context: Context, data: List<ShortcutItem>)
    : RecyclerView.Adapter<SingleShortcutSelectAdapter.ShortcutViewHolder>() {

    /**
     * Copied into a mutable list so that updateItems can replace its contents in place.
     */
    private val items = data.toMutableList()

    private val inflater = LayoutInflater.from(context)

    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        val binding: ItemShortcutSelectBinding = DataBindingUtil.inflate(
            inflater, LayoutRes2.item_shortcut_select, parent, false
        )
        return ShortcutViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val data = items[position]
        // isSelected is rewritten on every bind, so it is only accurate for rows drawn since
        // selectedPosition last changed.
        data.isSelected = position == selectedPosition
        holder.bind(data)
        holder.itemView.apply {
            setOnClickListener {
                // position is captured when the row is bound. Because updateItems rebinds all
                // rows, it is renewed after each list change.
                selectItem(selectedPosition, position)
            }
        }
    }

    fun select(position: Int) {
        selectItem(selectedPosition, position)
    }

    private fun selectItem(old: Int, new: Int) {
        // Reselecting the current row, or an index outside 0 until size, is ignored. For example,
        // with 3 items, select(3) keeps the current choice.
        if (old == new || new < 0 || new >= items.size) {
            return
        }
        selectedPosition = new
        // Both rows are redrawn so that the old radio turns off and the new one turns on.
        notifyItemChanged(old)
        notifyItemChanged(new)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItems(data : List<ShortcutItem>) {
        AppLog.logAlert("ShortcutAdapter", "updateDataSet size: ${data.size} ${GsonUtils.toJsonCustom(data)}")
        // The old index may not exist in the new list, so the selection is cleared.
        selectedPosition = -1
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getSelectedItem() : ShortcutItem? {
        // getOrNull returns null while selectedPosition is -1.
        return items.getOrNull(selectedPosition)
    }


    class ShortcutViewHolder(private val mBinding: ItemShortcutSelectBinding)
        : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(data : ShortcutItem) {
            mBinding.tvShortcutName.text = data.name
            ShortcutAppWidgetHelper.setShortcutImageView(data.avatarUrl, mBinding.ivShortcutIcon)
            val iconRes = if (data.isSelected) DrawableIds.radio_button_on else DrawableIds.radio_button_off
            mBinding.ivRadioButton.setImageResource(iconRes)
        }
    }

}
