/*
 * Lists clean shortcuts: a fast-cleaning entry first, then one entry per custom clean rule, then
 * an entry for adding a custom rule while fewer than 10 rules exist. updateCleanList builds this
 * list from rule data and keeps the earlier selection where it can. selectCleanMode moves the
 * selection to match the robot's current clean mode. Taps report the map id and rule id to the
 * listener without changing the selection. The decoration gives the row wider outer margins than
 * the gaps between shortcuts.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotCustomCleanShortcutBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import app.mapgeometry.MapGeometry.dpToPxInt
import robotitem.CustomCleanItem

class RobotCustomCleanShortcutAdapter(private val context: Context) :
    RecyclerView.Adapter<RobotCustomCleanShortcutAdapter.CustomCleanShortcutViewHolder>() {
    private var items: List<CustomCleanItem>? = null
    /**
     * Taps are reported only after both the listener and mapId have been set; until then they are
     * dropped.
     */
    private var listener: OnShortcutSelectedListener? = null
    private var mapId: String? = null

    private fun bindClickListener(
        binding: ItemRobotCustomCleanShortcutBinding,
        viewHolder: CustomCleanShortcutViewHolder
    ) {
        binding.cardView.setOnClickListener { onItemClick(viewHolder, it) }
    }

    /**
     * bindingAdapterPosition is -1 when the holder is no longer bound. getOrNull turns that, or
     * any stale index, into a null item, so nothing is reported.
     */
    private fun onItemClick(viewHolder: CustomCleanShortcutViewHolder, v: View?) {
        val index: Int = viewHolder.bindingAdapterPosition
        if (items != null) {
            val item: CustomCleanItem? = items!!.getOrNull(index)
            if (item != null && mapId != null && listener != null) {
                listener!!.onShortcutSelected(mapId, item.ruleId)
            }
        }
    }

    /**
     * Marks only the item at index as selected and clears all others. An index outside the list,
     * such as -1, leaves nothing selected.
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

    /**
     * Room cleaning maps to index 0, the fast-cleaning entry that updateCleanList always puts
     * first. A custom mode selects the entry whose mapId and ruleId equal the mode's values
     * compared as strings. A custom rule id of 0, or any other mode type, leaves the selection
     * unchanged.
     */
    fun selectCleanMode(cleanMode: RobotCleanModeType) {
        if (cleanMode is RobotCleanModeType.RoomType) {
            this.selectItem(0)
        } else {
            if (cleanMode is RobotCleanModeType.CustomType) {
                val customType: RobotCleanModeType.CustomType = cleanMode as RobotCleanModeType.CustomType
                if (customType.customRuleId != 0) {
                    if (this.items != null) {
                        // index counts the items passed so far, so when the loop breaks it points
                        // at the match. For example, a match on the third item gives index 2.
                        val it: Iterator<CustomCleanItem> = this.items!!.iterator()
                        var index: Int = 0
                        var found = false
                        while (it.hasNext()) {
                            val item: CustomCleanItem = it.next()
                            if (item.mapId == customType.mapId.toString() && item.ruleId == customType.customRuleId
                                    .toString()
                            ) {
                                found = true
                                break
                            }
                            ++index
                        }
                        // -1 selects nothing when no shortcut matches
                        this.selectItem(if (found) index else -1)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: CustomCleanShortcutViewHolder, position: Int) {
        if (this.items != null) {
            holder.bind(this.items!![position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomCleanShortcutViewHolder {
        val binding: ItemRobotCustomCleanShortcutBinding? =
            DataBindingUtil.inflate(
                LayoutInflater.from(
                    this.context
                ), R.layout.item_robot_custom_clean_shortcut, parent, false
            )
        val cardViewHolder: CustomCleanShortcutViewHolder =
            CustomCleanShortcutViewHolder(binding!!)
        this.bindClickListener(binding, cardViewHolder)
        return cardViewHolder
    }

    fun setListener(listener: OnShortcutSelectedListener?) {
        this.listener = listener
    }

    fun setMapId(mapId: String) {
        this.mapId = mapId
    }

    /**
     * Rules that fromRuleInfo turns into null are dropped. With 4 rules that all convert, the list
     * holds 6 entries: fast cleaning, the 4 rules, then the add entry. With 10 rules it holds 11
     * entries and no add entry.
     */
    fun updateCleanList(customCleanList: List<CustomCleanRuleInfo>) {
        val itemList: MutableList<CustomCleanItem> = mutableListOf<CustomCleanItem>()
        val iterator: Iterator<CustomCleanRuleInfo> = customCleanList.iterator()
        while (iterator.hasNext()) {
            val info: CustomCleanRuleInfo = iterator.next()
            val item: CustomCleanItem? = CustomCleanItem.fromRuleInfo(info)
            if (item != null) {
                itemList.add(item)
            }
        }
        val finalList: MutableList<CustomCleanItem> = itemList.toMutableList()
        val fastCleanItem: CustomCleanItem = CustomCleanItem(
            null,
            "room_clean",
            this.context.getString(R.string.robot_fast_cleaning)
        )
        finalList.add(0, fastCleanItem)
        // The limit is tested against the number of rules passed in, not the number that
        // converted.
        if (customCleanList.size < 10) {
            val addCustomItem: CustomCleanItem = CustomCleanItem(
                null,
                "add_custom",
                "+ " + this.context.getString(R.string.common_custom)
            )
            finalList.add(addCustomItem)
        }
        // Keeps the earlier selection across reloads by finding a new entry with the same ruleId
        // and mapId. This must run before items is replaced, because the old selection is read
        // from the current list.
        if (this.items != null) {
            val selectedItem: CustomCleanItem? = this.items!!.firstOrNull {
                it.isSelected
            }
            if (selectedItem != null) {
                val newSelectedCandidate: CustomCleanItem? = finalList.firstOrNull {
                    it.ruleId == selectedItem.ruleId && it.mapId == selectedItem.mapId
                }
                if (newSelectedCandidate != null) {
                    newSelectedCandidate.isSelected = true
                    this.items = finalList
                    this.notifyDataSetChanged()
                    return
                }
            }
        }
        // When no earlier selection matches, the first entry is selected; finalList always has at
        // least the fast-cleaning entry.
        val defaultSelected: CustomCleanItem? = finalList.firstOrNull()
        if (defaultSelected != null) {
            defaultSelected.isSelected = true
        }
        this.items = finalList
        this.notifyDataSetChanged()
    }

    inner class CustomCleanShortcutViewHolder(private val binding: ItemRobotCustomCleanShortcutBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {

        fun bind(data: CustomCleanItem) {
            binding.setItem(data)
            binding.executePendingBindings()
        }

    }
    interface OnShortcutSelectedListener {
        fun onShortcutSelected(mapId: String?, ruleId: String?)
    }
    companion object

    /**
     * Both spacings are converted from dp once, when the decoration is created, using the given
     * context.
     */
    class RobotCustomCleanShortcutDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val edgeSpacing = dpToPxInt(20, context)
        private val innerSpacing = dpToPxInt(12, context)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = this.edgeSpacing
            }
            // With 3 shortcuts the last position is 2, so that shortcut gets the 20 dp edge margin
            // on its right while positions 0 and 1 get 12 dp. A single shortcut gets 20 dp on both
            // sides.
            val isEnd: Boolean =
                parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
            if (isEnd) {
                outRect.right = this.edgeSpacing
            } else {
                outRect.right = this.innerSpacing
            }
        }
    }
}
