/*
 * Supplies ViewPager pages through a FragmentProvider callback, taking the page count from the
 * size of fragmentList, whose elements are never read.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class RuleClockPagerAdapter(fm: FragmentManager, private var fragmentList: List<*>?) :
    FragmentStatePagerAdapter(fm) {
    private var listener: FragmentProvider?

    init {
        listener = null
    }

    fun setListener(listener: FragmentProvider) {
        this.listener = listener
    }

    /**
     * Uses a blank Fragment when no provider is set or the provider returns null for this
     * position.
     */
    override fun getItem(position: Int): Fragment {
        if (listener != null) {
            val fragment = listener!!.getFragment(position)
            if (fragment != null) {
                return fragment
            }
        }
        return Fragment()
    }

    /**
     * A null list yields zero pages.
     */
    override fun getCount(): Int {
        val list = fragmentList
        if (list != null) {
            return list.size
        }
        return 0
    }

    // Pages are kept; nothing is removed here
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    }

    interface FragmentProvider {
        fun getFragment(position: Int): Fragment?
    }
}
