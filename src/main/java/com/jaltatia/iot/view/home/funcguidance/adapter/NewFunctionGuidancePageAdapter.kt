/*
 * Serves ViewPager2 fragments that were built before the adapter existed. It returns the instance
 * at each position and reports the list size as the page count.
 */
package com.jaltatia.iot.view.home.funcguidance.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewFunctionGuidancePageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val dataList: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
