/*
 * Supplies the three pages of the history screen: position 0 creates the day history fragment,
 * while positions 1 and 2 both create the month/year fragment and pass it the position. Every
 * fragment receives the same device id.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110DayHistoryDataFragment
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110MonthYearHistoryFragment

class Ke110HistoryDataFragmentAdapter(
    activity: FragmentActivity,
    private val deviceIdMD5: String
) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            KasaTRVKe110DayHistoryDataFragment.newInstance(deviceIdMD5)
        } else {
            KasaTRVKe110MonthYearHistoryFragment.newInstance(position, deviceIdMD5)
        }
    }
}
