/*
 * Base adapter for a list where one row at a time shows a check mark, tracked by selectedIndex.
 * Rows use a fixed layout, and subclasses fill them in bindItem. Taps and selectIndex both move
 * the selection through select, which redraws the two affected rows and notifies the listener.
 */
package com.jaltatia.iot.devicecommon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

abstract class SingleCheckMarkAdapter<T>(mContext: Context, dataList: List<T>, initSelectIndex: Int) :
    RecyclerView.Adapter<SingleCheckMarkViewHolder>() {

    protected val context: Context = mContext
    protected val inflater: LayoutInflater = LayoutInflater.from(mContext)

    protected val items = dataList.toMutableList()
    /**
     * An out-of-range start index falls back to 0, so with 3 items a start index of 5 becomes 0.
     */
    protected var selectedIndex: Int = initSelectIndex.takeIf { it in items.indices } ?: 0
        private set

    /**
     * Throws on an empty list, because selectedIndex is then 0. selectedItemOrNull returns null
     * instead.
     */
    val selectedItem: T
        get() = items[selectedIndex]

    val selectedItemOrNull: T?
        get() = items.getOrNull(selectedIndex)

    // 是否允许重复选中同一个item
    private var allowReselect = false

    private var selectionListener: ((T, Int, Boolean) -> Unit)? = null

    fun setSelectionListener(action: (T, Int, Boolean) -> Unit) {
        selectionListener = action
    }

    fun selectIndex(idx: Int) {
        select(selectedIndex, idx, false)
    }

    /**
     * Redraws the old row to hide its mark and the new row to show it. The listener's third
     * argument is true for taps and false for selectIndex.
     */
    private fun select(oldIndex: Int, newIndex: Int, isFromUser: Boolean) {
        if (!allowReselect && oldIndex == newIndex) {
            return
        }
        if (newIndex !in items.indices) return
        selectedIndex = newIndex
        notifyItemChanged(oldIndex)
        notifyItemChanged(selectedIndex)
        selectionListener?.invoke(items[selectedIndex], selectedIndex, isFromUser)
    }

    abstract fun bindItem(holder: SingleCheckMarkViewHolder, data: T, pos: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCheckMarkViewHolder =
        inflater.inflate(
            R.layout.item_single_check_mark,
            parent, false
        ).run { SingleCheckMarkViewHolder(this) }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SingleCheckMarkViewHolder, position: Int) {
        bindItem(holder, items[position], position)
        holder.checkView.run { visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE }
        holder.itemView.setOnClickListener {
            select(selectedIndex, position, true)
        }
        // The accessibility delegate is given lambdas for the row's description, which is the
        // title text, and for its selected state.
        holder.itemView.defaultDelegate()
            .description { holder.titleView.text.toString() }
            .selected { position == selectedIndex }
    }
}
