/*
 * Shows device triggers as a single-choice list on top of SingleCheckMarkAdapter, which holds the
 * items and the selected index. Each row has a title, an optional subtitle, an enabled state and a
 * divider. bindItem styles each row and sets its accessibility description and, when checkable,
 * its checked state. selectItem finds a row by trigger id and data and selects it through the base
 * class, and setData swaps the whole list.
 */
package com.jaltatia.iot.adapter.smart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class DeviceTriggerSingleChoiceAdapter(
    context: Context,
    itemList: List<DeviceTriggerSingleChoiceBean>
) : SingleCheckMarkAdapter<DeviceTriggerSingleChoiceBean>(context, itemList, 0) {

    /**
     * When true, the last row's divider is made invisible; when false every row shows it. Like
     * checkable, it is read only in bindItem, so a change shows at the next bind.
     */
    private var showDivider = false

    // Rows are checkable for accessibility unless a screen turns it off.
    private var checkable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCheckMarkViewHolder {
        val view = inflater.inflate(R.layout.item_single_check_mark_with_subtitle, parent, false)
        return SingleCheckMarkViewHolder(view)
    }

    override fun bindItem(
        holder: SingleCheckMarkViewHolder,
        data: DeviceTriggerSingleChoiceBean,
        position: Int
    ) {
        holder.titleView.text = data.triggerText

        val subtitleTextView = holder.getView<TextView>(R.id.tv_subtitle)
        subtitleTextView?.apply {
            // The subtitle is removed from layout when null or empty.
            visibility = if (data.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = data.subTitle ?: ""
        }

        holder.itemView.apply {
            isEnabled = data.enabled
            // Disabled rows cannot be tapped and are drawn at half opacity.
            alpha = if (data.enabled) 1f else 0.5f
        }
        if (showDivider) {
            holder.getView<View>(R.id.divider_line)?.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        } else {
            holder.getView<View>(R.id.divider_line)?.visibility = View.VISIBLE
        }

        // The checked state comes from selectedIndex, so it follows selectIndex and selectItem.
        // Rows report a checked state to accessibility only while the adapter is checkable.
        val delegate = holder.itemView.defaultDelegate()
        if (checkable) {
            delegate.checkedState { isSelectedPosition(position) }
        }
        delegate.description { buildAccessibilityLabel(holder, data) }
    }

    private fun isSelectedPosition(position: Int): Boolean {
        return position == selectedIndex
    }

    private fun buildAccessibilityLabel(
        holder: SingleCheckMarkViewHolder,
        data: DeviceTriggerSingleChoiceBean
    ): String {
        // The label is read back from the bound views, so it matches the screen; the subtitle part
        // is blank when the data has none.
        val title = holder.titleView.text.toString()
        val subtitle = if (data.subTitle.isNullOrEmpty()) {
            ""
        } else {
            holder.getView<TextView>(R.id.tv_subtitle)?.text.toString()
        }
        return joinStrings(title, subtitle)
    }

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    fun setShowDivider(showDivider: Boolean) {
        this.showDivider = showDivider
    }

    fun selectItem(triggerId: String, fromSpec: Any?) {
        // A row matches only when both its trigger id and its data equal the arguments; with no
        // match the current selection stays.
        val index = items.indexOfFirst {
            (it as? DeviceTriggerSingleChoiceBean)?.let { bean ->
                bean.triggerId == triggerId && bean.data == fromSpec
            } ?: false
        }
        if (index != -1) {
            selectIndex(index)
        }
    }

    fun setData(data: List<DeviceTriggerSingleChoiceBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
