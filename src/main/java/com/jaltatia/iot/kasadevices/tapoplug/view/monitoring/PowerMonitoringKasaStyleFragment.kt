/*
 * Portrait container that pages between the 24-hour and 7-day power views through tabs, with
 * swiping turned off so only the tabs change pages. Each selected page is reported to analytics.
 * The full-screen button opens PowerDataLandKasaStyleActivity on the current page. On resume, the
 * page saved by that activity in SharedMonitorState is reselected here. The saved value is reset
 * to 0 when this view is destroyed.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.FragmentPowerMonitoringKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.PowerDataFragmentAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

import analytics.EnergyAnalytics

internal class PowerMonitoringKasaStyleFragment : IoTMVVMBaseFragment<FragmentPowerMonitoringKasaStyleBinding>() {
    override fun getLayoutId() = R.layout.fragment_power_monitoring_kasa_style

    override fun initView() {
        super.initView()
        mBinding.viewPager.isUserInputEnabled = false //禁用滑动
        mBinding.viewPager.adapter = PowerDataFragmentAdapter(
            requireActivity(),
            getDeviceIdMd5()
        )
        // Only pages 0 and 1 are tracked; other positions send nothing.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        EnergyAnalytics.trackDayTab(getDeviceIdMd5())
                    }

                    1 -> EnergyAnalytics.trackWeekTab(getDeviceIdMd5())
                }
            }
        })
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            true,
            true
        ) { tab, position ->
            tab.setText(if (position == 0) R.string.past_hours24 else R.string.past_days7)
        }
            .attach() /*对tabLayout与viewPager2进行绑定*/

        // Opens the landscape view on whichever tab is selected now.
        mBinding.fullScreenImage.setOnClickListener {
            PowerDataLandKasaStyleActivity.start(
                requireActivity(),
                getDeviceIdMd5(),
                mBinding.viewPager.currentItem
            )
        }
    }

    override fun onDestroyView() {
       // Resets the shared page to 0 so a new instance of this screen starts on the first tab.
       SharedMonitorState.getInstance().setSecondValue(0)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only page indexes 0 and 1 are applied; any other stored value leaves the current tab
        // unchanged.
        if(listOf(1, 0).contains(SharedMonitorState.getInstance().getSecondValue())){
            mBinding.viewPager.setCurrentItem(SharedMonitorState.getInstance().getSecondValue())
        }
    }
    companion object {
        /**
         * The device id is stored under "device_id_md5"; the page adapter and analytics calls get
         * it through getDeviceIdMd5().
         */
        fun newInstance(deviceIdMD5: String): PowerMonitoringKasaStyleFragment {
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMD5)
            val fragment = PowerMonitoringKasaStyleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
