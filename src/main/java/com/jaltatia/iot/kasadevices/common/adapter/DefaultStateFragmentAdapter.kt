/*
 * Supplies a ViewPager2 with two pages for one device: page 0 holds the switch/strip
 * default-states fragment and page 1 the fan default-states fragment, both built from the same
 * device ID hash.
 */
package com.jaltatia.iot.kasadevices.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.common.view.FanDefaultStatesFragment
import com.jaltatia.iot.kasadevices.common.view.TapoSwitchStripDefaultStatesFragment

private const val NUM_OF_DEFAULT_STATES_FRAGMENT = 2

class DefaultStateFragmentAdapter(activity: FragmentActivity, private val deviceIdMD5: String) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = NUM_OF_DEFAULT_STATES_FRAGMENT

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields the fan page.
        return if (position == 0) {
            TapoSwitchStripDefaultStatesFragment.create(
                position,
                deviceIdMD5
            )
        } else {
            FanDefaultStatesFragment.newInstance(1, deviceIdMD5)
        }
    }
}
