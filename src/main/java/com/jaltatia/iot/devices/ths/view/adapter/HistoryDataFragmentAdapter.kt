/*
 * Supplies the three pages of a ViewPager2 for history data, each a THSHistoryDataFragment built
 * from its position and the device id.
 */
package com.jaltatia.iot.devices.ths.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.devices.ths.view.THSHistoryDataFragment

class HistoryDataFragmentAdapter(
        activity: FragmentActivity,
        private val deviceIdMD5: String
) : FragmentStateAdapter(activity) {

    /**
     * Fixed count, so positions 0 to 2 each pass unchanged to newInstance.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return THSHistoryDataFragment.newInstance(position, deviceIdMD5)
    }
}
