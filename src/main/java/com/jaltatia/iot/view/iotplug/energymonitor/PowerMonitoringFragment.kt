/*
 * Hosts a two-page ViewPager2 whose pages come from PowerDataFragmentAdapter, with tabs for the
 * past 24 hours and past 7 days. Each time a page becomes selected, it sends the matching day or
 * week analytics event for this device.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.databinding.FragmentPowerMonitoringBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.PowerDataFragmentAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import analytics.EnergyAnalytics

class PowerMonitoringFragment : IoTMVVMBaseFragment<FragmentPowerMonitoringBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_power_monitoring
    }

    override fun initView() {
        super.initView()
        mBinding.viewPager.adapter = PowerDataFragmentAdapter(requireActivity(), getDeviceIdMd5())
        // Index 0 tracks the day tab and index 1 the week tab; any other index sends nothing.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> EnergyAnalytics.trackDayTab(getDeviceIdMd5())
                    1 -> EnergyAnalytics.trackWeekTab(getDeviceIdMd5())
                }
            }
        })

        // Both booleans are true, so tabs are rebuilt when the adapter changes and tab clicks
        // scroll smoothly. Index 0 gets the 24-hour label and any other index the 7-day label.
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager, true, true,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, i: Int ->
                tab.setText(
                    if (i == 0) R.string.past_hours24
                    else R.string.past_days7
                )
            })
        // attach requires the pager to already have an adapter, which is why it runs after the
        // adapter is set.
        tabLayoutMediator.attach()
    }

    companion object {
        /**
         * Stores the device id under "device_id_md5" for the base fragment to read.
         */
        fun newInstance(deviceIdMD5: String): PowerMonitoringFragment {
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMD5)
            val fragment = PowerMonitoringFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
