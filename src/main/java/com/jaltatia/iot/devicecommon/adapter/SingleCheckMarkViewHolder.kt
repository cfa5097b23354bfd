/*
 * Holds one row of the check-mark list, with the title and check views looked up once at
 * construction. getView finds other views by id and caches each view it finds, so later calls skip
 * findViewById. Missing ids are not cached.
 */
package com.jaltatia.iot.devicecommon.adapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R

class SingleCheckMarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val checkView: ImageView = itemView.findViewById(R.id.iv_check)

    private val viewCache = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T? {
        var cache = viewCache[viewId] as T?
        if (cache == null) {
            val view = itemView.findViewById(viewId) as T?
            if (view != null) {
                viewCache.put(viewId, view)
                cache = view
            }
        }
        return cache
    }
}
