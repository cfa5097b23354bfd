/*
 * Inflates one ViewPager page for each layout resource id and removes it when the pager destroys
 * that page. The inflated view itself is returned as the page key, which is why isViewFromObject
 * compares by identity.
 */
package com.jaltatia.hellotp.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter

open class ViewLayoutPagerAdapter(
  context: Context,
  private val pageLayouts: List<Int>,
): PagerAdapter() {
  private val inflater = LayoutInflater.from(context)
  private val viewsByPosition = SparseArray<View>()

  override fun getCount(): Int = pageLayouts.size

  override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

  override fun instantiateItem(collection: ViewGroup, position: Int): Any {
    // With no layouts, a bare view is returned and is never added to the container.
    if (pageLayouts.isEmpty()) {
      return View(collection.context)
    }
    @LayoutRes val layout = pageLayouts[position]
    // Inflated without attaching, so it is added once below and then returned as the key.
    val view = inflater.inflate(layout, collection, false)
    collection.addView(view)
    viewsByPosition.put(position, view)
    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
    viewsByPosition.remove(position)
    container.removeView(view as View)
  }
}
