/*
 * Shows ExplainItem rows as a single-choice list, where each row has a name, an optional
 * explanation line and a check mark that follows the item's own checked flag. selectedPosition is
 * worked out from those flags whenever items are set, and each tap keeps it in step with them.
 * Tapping an unchecked row checks it, unchecks the previous one, reports the position and redraws
 * every row; tapping the selected row does nothing.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRadioListWithExplainBinding
import com.jaltatia.kasa_android.R

class RobotSingleChoiceWithExplainAdapter(
    items: List<ExplainItem>?,
    val itemClickListener: ((Int) -> Unit)?
) :
    RecyclerView.Adapter<RobotSingleChoiceWithExplainAdapter.ViewHolder>() {
    private val itemList = ArrayList<ExplainItem>()

    /**
     * Callers can read this value but cannot set it; it is -1 when no item is checked.
     */
    var selectedPosition = -1
        private set

    init {
        items?.let {
            itemList.addAll(it)
        }
        updateSelectedPosition()
    }

    /**
     * If several items are checked, the last one wins. If none is checked, it is -1.
     */
    private fun updateSelectedPosition() {
        selectedPosition = -1
        itemList.forEachIndexed { index, item ->
            if (item.checked) {
                selectedPosition = index
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemRadioListWithExplainBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_radio_list_with_explain,
                parent,
                false
            )
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * A null list is ignored. Otherwise the selection is worked out again from the checked flags
     * of the new items.
     */
    fun replaceItems(items: List<ExplainItem>?) {
        items?.let {
            itemList.clear()
            itemList.addAll(it)
            updateSelectedPosition()
            notifyDataSetChanged()
        }
    }

    /**
     * checked is a var that the adapter changes on tap. The list holds the caller's instances, so
     * the caller sees those changes on its own objects.
     */
    data class ExplainItem(
        val itemName: String,
        val itemExplain: String,
        var checked: Boolean = false,
        val explainVisible: Boolean = true,
        val id: Int = -1
    ) {
        /**
         * The text labels are isCheck and itemExplainVisible, which differ from the property
         * names.
         */
        override fun toString(): String {
            return "Item(itemName=$itemName, itemExplain=$itemExplain, isCheck=$checked, itemExplainVisible=$explainVisible, id=$id)"
        }
    }

    inner class ViewHolder constructor(private val binding: ItemRadioListWithExplainBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        fun bind(position: Int) {
            val item = itemList[position]
            binding.tvSubtitle.text = item.itemName
            // The check mark follows item.checked, not selectedPosition. INVISIBLE keeps the
            // icon's space, so names stay aligned.
            binding.ivLeft.visibility = if(item.checked) View.VISIBLE else View.INVISIBLE
            binding.tvTitle.text = item.itemExplain
            // GONE removes the space of the explanation line, so rows without one are shorter.
            binding.tvTitle.visibility =
                if (item.explainVisible) View.VISIBLE else View.GONE
            // The listener is handed to the binding, and the layout decides which view receives
            // the clicks.
            binding.setClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(view: View) {
            val position = layoutPosition
            if (selectedPosition != position) {
                // The state is updated in this order: check the new item, uncheck the old one
                // (skipped when nothing was selected), move the index, notify the listener, then
                // redraw. This way the listener already sees the new selectedPosition.
                itemList[position].checked = true
                if (selectedPosition != -1){
                    itemList[selectedPosition].checked = false
                }
                selectedPosition = position
                itemClickListener?.invoke(position)
                notifyDataSetChanged()
            }
        }
    }
}
