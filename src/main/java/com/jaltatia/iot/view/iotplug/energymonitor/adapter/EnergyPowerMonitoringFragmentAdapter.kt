/*
 * Supplies a two-page ViewPager2 that pairs energy monitoring on page 0 with power monitoring on
 * page 1 for one device. ServiceKeys.isProduction() is checked on each createFragment call and
 * selects the Kasa-style pair over the plain pair.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.EnergyMonitoringKasaStyleFragment
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.PowerMonitoringKasaStyleFragment
import com.jaltatia.iot.view.iotplug.energymonitor.EnergyMonitoringFragment
import com.jaltatia.iot.view.iotplug.energymonitor.PowerMonitoringFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys

class EnergyPowerMonitoringFragmentAdapter(
    activity: FragmentActivity,
    private val deviceIdMD5: String
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        if (ServiceKeys.isProduction()) {
            // FragmentStateAdapter asks only for positions below getItemCount, so else is reached
            // only for position 1.
            return when (position) {
                0 -> EnergyMonitoringKasaStyleFragment.newInstance(deviceIdMD5)
                else -> PowerMonitoringKasaStyleFragment.newInstance(deviceIdMD5)
            }
        }
        return when (position) {
            0 -> EnergyMonitoringFragment.newInstance(deviceIdMD5)
            else -> PowerMonitoringFragment.newInstance(deviceIdMD5)
        }
    }
}
