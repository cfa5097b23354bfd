/*
 * Shows trigger choices in a RecyclerView where any number of rows can be selected at once. The
 * selection lives in a map keyed by triggerId, apart from the displayed list, and each row's check
 * mark is recomputed from that map on bind. updateChoices replaces the list and keeps only
 * selections whose ids still appear. setSelectedIds only matches ids present in the current list,
 * so choices must be loaded first. Taps toggle a row and report the new count; setSelectedIds also
 * reports the count, but updateChoices does not.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemTriggerMultiChoiceBinding
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean

class DeviceTriggerMultiChoiceAdapter(
    context: Context,
) : RecyclerView.Adapter<DeviceTriggerMultiChoiceAdapter.TriggerChoiceViewHolder>() {

    /**
     * Receives the total number of selected choices, not the change.
     */
    interface SelectionCountListener {
        fun onSelectionCountChanged(count: Int)
    }

    private val inflater = LayoutInflater.from(context)

    private val choices = mutableListOf<DeviceTriggerSingleChoiceBean>()

    /**
     * Keyed by triggerId, so rows sharing an id share one selected state; insertion order follows
     * selection or list order.
     */
    private val selectedChoices = linkedMapOf<String, DeviceTriggerSingleChoiceBean>()

    private var listener: SelectionCountListener? = null

    override fun getItemCount(): Int = choices.size

    /**
     * Returns beans in display order from the current list, not in the order they were selected.
     */
    fun getSelectedChoices(): List<DeviceTriggerSingleChoiceBean> =
        choices.filter { isSelected(it) }

    override fun onBindViewHolder(holder: TriggerChoiceViewHolder, position: Int) {
        holder.bind(choices[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TriggerChoiceViewHolder {
        val binding = ItemTriggerMultiChoiceBinding.inflate(inflater, parent, false)
        return TriggerChoiceViewHolder(binding)
    }

    fun setSelectionListener(listener: SelectionCountListener?) {
        this.listener = listener
    }

    fun updateChoices(newChoices: List<DeviceTriggerSingleChoiceBean>) {
        choices.clear()
        choices.addAll(newChoices)
        // Example: selected {a, b} and new list [b, c] leaves {b}; the kept entry is the earlier
        // bean object.
        val preserved = linkedMapOf<String, DeviceTriggerSingleChoiceBean>()
        newChoices.forEach { item ->
            if (selectedChoices.containsKey(item.triggerId)) {
                // The key was checked on the line above, so the lookup returns the stored bean.
                preserved[item.triggerId] = selectedChoices[item.triggerId]!!
            }
        }
        selectedChoices.clear()
        selectedChoices.putAll(preserved)
        notifyDataSetChanged()
    }

    fun setSelectedIds(selectedChoiceIds: List<String>) {
        selectedChoices.clear()
        // Ids absent from the current list are dropped and repeated ids collapse; with choices [a,
        // b] and ids [b, x], the selection becomes {b} and the count is 1.
        selectedChoiceIds.forEach { id ->
            choices.firstOrNull { it.triggerId == id }?.let {
                selectedChoices[id] = it
            }
        }
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    private fun isSelected(bean: DeviceTriggerSingleChoiceBean): Boolean {
        return selectedChoices.containsKey(bean.triggerId)
    }

    /**
     * Refreshes only the tapped row, whose bind redraws the check mark from the updated map, then
     * reports the count.
     */
    private fun toggleChoice(bean: DeviceTriggerSingleChoiceBean, bindingAdapterPosition: Int) {
        if (isSelected(bean)) {
            selectedChoices.remove(bean.triggerId)
        } else {
            selectedChoices[bean.triggerId] = bean
        }
        notifyItemChanged(bindingAdapterPosition)
        notifySelectionChanged()
    }

    private fun notifySelectionChanged() {
        listener?.onSelectionCountChanged(selectedChoices.size)
    }

    inner class TriggerChoiceViewHolder(
        private val binding: ItemTriggerMultiChoiceBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: DeviceTriggerSingleChoiceBean) {
            binding.apply {
                // The bean's position field is passed as the icon's drawable resource id.
                ivIcon.setImageResource(bean.position)
                tvTitle.setText(bean.triggerText)
                // Recomputed on every bind, so notifyItemChanged and notifyDataSetChanged update
                // the check mark.
                ivChecked.visibility = if (isChoiceChecked(bean)) View.VISIBLE else View.GONE
                tvSubtitle.text = bean.subTitle
                tvSubtitle.visibility = if (bean.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

                itemView.isEnabled = bean.enabled
                // Disabled rows are drawn at half opacity.
                itemView.alpha = if (bean.enabled) 1f else 0.5f

                itemView.setOnClickListener {
                    onChoiceClicked(bean)
                }
            }
        }

        private fun isChoiceChecked(bean: DeviceTriggerSingleChoiceBean): Boolean {
            return this@DeviceTriggerMultiChoiceAdapter.isSelected(bean)
        }

        private fun onChoiceClicked(bean: DeviceTriggerSingleChoiceBean) {
            toggleChoice(bean, bindingAdapterPosition)
        }
    }
}
