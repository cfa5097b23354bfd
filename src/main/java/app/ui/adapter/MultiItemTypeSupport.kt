/*
 * Base for RecyclerView adapters with several item types: subclasses map a position to a view
 * type, and layouts maps that type to a layout id.
 */
package app.ui.adapter

import android.util.SparseIntArray

/**
 * 用于RecyclerView适配器多item类型支持
 *
 * @param <T> 列表元素的java类类型
 *
 */
abstract class MultiItemTypeSupport<T>(private var layouts: SparseIntArray = SparseIntArray()) {

    fun getLayoutResId(viewType: Int): Int {
        val layoutResId = layouts[viewType]
        // SparseIntArray yields 0 for an absent key, so an unregistered view type fails here.
        if (layoutResId == 0) {
            throw IllegalArgumentException("ViewType: " + viewType
                    + " found layoutResId，please use registerItemType() first!")
        }
        return layoutResId
    }

    /**
     * 当前位置的列表元素关联的ItemType
     */
    abstract fun getItemType(items: List<T>, position: Int): Int

}
