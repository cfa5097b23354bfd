/*
 * Sizes a ViewPager2 of single-chart fragments by tag: "day_energy" gives 7 pages, "month_energy"
 * gives 3, and any other tag gives fixedItemCount, or 1 when it is null.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.view.iotplug.energymonitor.EnergyDataSingleChartFragment

class EnergyDataSingleChartFragmentAdapter(
    activity: FragmentActivity,
    private val deviceIdMD5: String,
    private val tag: String,
    private val fixedItemCount: Int? = null
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        if (tag == "day_energy") return 7
        if (tag == "month_energy") return 3
        return fixedItemCount ?: 1
    }

    fun getFixedItemCount(): Int? {
        return fixedItemCount
    }

    /**
     * Each page receives fixedItemCount ?: 1 rather than getItemCount, so with "day_energy" and no
     * fixed count each of the 7 pages is passed 1.
     */
    override fun createFragment(position: Int): Fragment {
        return EnergyDataSingleChartFragment.newInstance(
            deviceIdMD5,
            position,
            tag,
            fixedItemCount ?: 1
        )
    }
}
