/*
 * Supplies the energy screen's three period pages, creating an EnergyDataLandFragment for each
 * index so that 0, 1 and 2 become day, month and year.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class EnergyDataLandFragmentAdapter(activity: FragmentActivity, private val deviceIdMD5: String) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return EnergyDataLandFragment.newInstance(deviceIdMD5, position)
    }
}
