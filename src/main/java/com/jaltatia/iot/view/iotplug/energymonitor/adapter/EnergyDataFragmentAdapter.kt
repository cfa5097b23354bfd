/*
 * Supplies a three-page ViewPager2 of energy data fragments built from the device id and page
 * position. When ServiceKeys.isProduction() is true, the Kasa-style fragment is used instead of
 * EnergyDataFragment.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.EnergyDataKasaStyleFragment
import com.jaltatia.iot.view.iotplug.energymonitor.EnergyDataFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys

class EnergyDataFragmentAdapter(activity: FragmentActivity, private val deviceIdMD5: String) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        if(ServiceKeys.isProduction()){
            return EnergyDataKasaStyleFragment.newInstance(deviceIdMD5, position)
        }
        return EnergyDataFragment.newInstance(deviceIdMD5, position)
    }
}
