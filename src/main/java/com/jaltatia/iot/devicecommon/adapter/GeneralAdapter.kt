/*
 * Base RecyclerView adapter that holds a mutable item list and inflates the layout a subclass
 * picks for each view type. Each layout is wrapped in a GeneralVH, whose view lookups are cached
 * per id. Subclasses fill rows in bindItem, and the update methods change the list and then send
 * the matching notifications. The list passed in is used directly rather than copied, so outside
 * changes to it show up here without any notification.
 */
package com.jaltatia.iot.devicecommon.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class GeneralAdapter<T>(
    mContext: Context,
    mData: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<GeneralAdapter.GeneralVH>() {
    protected val context: Context = mContext
    protected val items: MutableList<T> = mData
    protected val inflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(pos: Int): T? = items.getOrNull(pos)

    fun getData(): MutableList<T> = items

    abstract fun getLayoutResId(viewType: Int): Int

    override fun onBindViewHolder(holder: GeneralVH, position: Int) {
        // Positions outside the list skip bindItem and go to the onBindItem hook, which does
        // nothing unless a subclass overrides it.
        if (position in 0 until items.size) {
            bindItem(holder, items[position], position)
        } else {
            onBindItem(holder, position)
        }
    }

    open fun onBindItem(holder: GeneralVH, pos: Int) {
        // Do nothing
    }

    abstract fun bindItem(holder: GeneralVH, data: T, pos: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralVH {
        val view = inflater.inflate(getLayoutResId(viewType), parent, false)
        return GeneralVH(view)
    }

    override fun getItemCount() = items.size

    /**
     * When the list shrinks, the lost tail is reported first and then every remaining row is
     * marked changed. For example, 5 items replaced by 3 give notifyItemRangeRemoved(3, 2) and
     * then notifyItemRangeChanged(0, 3).
     */
    fun updateData(newData: List<T>) {
        val oldSize = items.size
        val newSize = newData.size
        items.clear()
        if (newSize < oldSize) {
            notifyItemRangeRemoved(newSize, oldSize - newSize)
        }
        items.addAll(newData)
        notifyItemRangeChanged(0, items.size)
    }

    fun setData(newData: List<T>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    fun updateItem(pos: Int, item: T) {
        if (pos in 0 until items.size) {
            items[pos] = item
            notifyItemChanged(pos)
        }
    }

    class GeneralVH(v: View) : RecyclerView.ViewHolder(v) {
        private val viewCache = SparseArray<View>()

        @Suppress("UNCHECKED_CAST")
        fun <T : View?> getView(viewId: Int): T? {
            val cache = viewCache[viewId] as T?
            if (cache == null) {
                val view = itemView.findViewById<T>(viewId)
                if (view != null) {
                    viewCache.put(viewId, view)
                    return view
                }
            }
            return cache
        }

        fun setImageResource(viewId: Int, resId: Int) {
            getView<ImageView>(viewId)?.setImageResource(resId)
        }

        fun setTextResource(viewId: Int, resId: Int) {
            getView<TextView>(viewId)?.setText(resId)
        }

        fun setText(viewId: Int, text: String?) {
            getView<TextView>(viewId)?.text = text
        }
    }
}
