/*
 * Pages the single-chart fragments for one energy type. Day and month have fixed counts of 7 and
 * 3, while any other tag uses the supplied itemCount, or 1 when it is null.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.view.iotplug.energymonitor.EnergyDataSingleChartFragment

class EnergyDataSingleChartLandFragmentAdapter(
    activity: FragmentActivity,
    private val deviceIdMD5: String,
    private val tag: String,
    private val itemCount: Int?,
) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = when (tag) {
        "day_energy" -> 7
        "month_energy" -> 3
        else -> itemCount ?: 1
    }

    fun getItemCountValue(): Int? {
        return this.itemCount
    }

    override fun createFragment(position: Int): Fragment {
        // Each page receives its own index and the page total, with a null total passed as 1.
        return EnergyDataSingleChartFragment.newInstance(deviceIdMD5, position, tag, itemCount ?: 1)
    }
}
