package com.jaltatia.iot.adapter.databinding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over one data-binding layout. values[i] goes to the binding variable
 * variableIds[i]: a List gives each row its own item (the lists are parallel, one row per index of
 * the first list), anything else (a click handler, a listener) is the same for every row.
 * identifyIds are the variables whose values identify a row; they make the row ids stable.
 */
open class DataBindingListAdapter(
    private val layoutId: Int,
    private val variableIds: IntArray,
    private val identifyIds: IntArray,
    private vararg val values: Any?
) : RecyclerView.Adapter<DataBindingListAdapter.ViewHolder>() {

    init {
        setHasStableIds(identifyIds.isNotEmpty())
    }

    class ViewHolder(private val binding: ViewDataBinding?) : RecyclerView.ViewHolder(binding!!.root) {
        fun getDataBinding(): ViewDataBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.getDataBinding() ?: return
        for (i in variableIds.indices) {
            binding.setVariable(variableIds[i], valueAt(i, position))
        }
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = (values.firstOrNull { it is List<*> } as List<*>?)?.size ?: 0

    override fun getItemId(position: Int): Long {
        if (identifyIds.isEmpty()) {
            return RecyclerView.NO_ID
        }
        var hash = 17L
        for (id in identifyIds) {
            val index = variableIds.indexOf(id)
            hash = hash * 31 + (if (index < 0) 0 else valueAt(index, position).hashCode())
        }
        return hash
    }

    private fun valueAt(index: Int, position: Int): Any? {
        val value = values.getOrNull(index)
        return if (value is List<*>) value.getOrNull(position) else value
    }

    /** The lists were changed in place: every row is bound again. */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataChanged()
    }
}
