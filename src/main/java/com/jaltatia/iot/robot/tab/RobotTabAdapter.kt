/*
 * Gives ViewPager2 a held list of RobotDetailFragment instances; createFragment returns a stored
 * instance instead of building a new one. Item ids come from each fragment's device id, so after
 * setFragments FragmentStateAdapter can tell which pages still exist through getItemId and
 * containsItem.
 */
package com.jaltatia.iot.robot.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RobotTabAdapter(
    fragment: Fragment,
    fragments: List<RobotDetailFragment>? = null
) : FragmentStateAdapter(fragment) {
    private val _fragments = mutableListOf<RobotDetailFragment>()

    init {
        fragments?.let { _fragments.addAll(it) }
    }

    private fun RobotDetailFragment.getItemIdForFragment(): Long {
        // When deviceId3 is null or blank, the "device_id" argument is used instead. If neither is
        // present, the id is 0.
        val stableId = deviceId3.takeIf { !it.isNullOrBlank() }
            ?: arguments?.getString("device_id")

        return if (stableId.isNullOrEmpty()) 0 else stableId.hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        // The position wraps around the list size. For example, with 3 fragments, position 4 maps
        // to index 1.
        return _fragments[position % _fragments.size]
    }

    override fun getItemCount(): Int {
        return _fragments.size
    }

    override fun getItemId(position: Int): Long {
        return _fragments.getOrNull(position)?.getItemIdForFragment() ?: 0
    }

    override fun containsItem(itemId: Long): Boolean {
        return _fragments.any { it.getItemIdForFragment() == itemId }
    }

    val fragments: List<RobotDetailFragment>
        get() = _fragments

    fun setFragments(fragments: List<RobotDetailFragment>?) {
        _fragments.clear()
        fragments?.let { _fragments.addAll(it) }
        // Notifies a full data change, so the pager checks every page against the new ids.
        notifyDataSetChanged()
    }
}
