/*
 * Supplies the two landscape power pages to a ViewPager2, where page 0 builds the day chart and
 * page 1 the week chart for the same device.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PowerDataLandFragmentAdapter(
    activity: FragmentActivity,
    private val deviceIdMD5: String
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return PowerDataLandFragment.createInstance(deviceIdMD5, position)
    }
}
