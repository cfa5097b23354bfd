/*
 * Builds the energy monitoring screen for one device. A summary view is fed by usage, currency and
 * user-role updates from the activity-scoped view model, and sits above a three-tab pager of day,
 * month and year data pages. initView sets the pager adapter before TabLayoutMediator.attach,
 * which needs it, and reports each selected tab to analytics. setupListeners then keeps the
 * summary current and, depending on the user's role, points its bill-setting tap at either the
 * bill settings screen or a no-permission toast.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import analytics.EnergyAnalytics
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.FragmentEnergyMonitoringBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.EnergyDataFragmentAdapter
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillSettingActivity
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.plug.EnergyMonitoringViewV2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult

class EnergyMonitoringFragment : IoTMVVMBaseFragment<FragmentEnergyMonitoringBinding>() {

    /**
     * The view model is created on first use in initView, where requireActivity already works;
     * because it is scoped to the activity, it is shared with other fragments of that activity.
     */
    val viewModel by lazy { createViewModel() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_energy_monitoring
    }

    override fun initView() {
        super.initView()
        // This seeds the currency once; later values arrive through energyMediator.
        mBinding.monitoringView.mCurrency = viewModel.currency3
        // Swiping is off, so pages change only through the tabs.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = EnergyDataFragmentAdapter(requireActivity(), getDeviceIdMd5())

        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // These indices match the tab labels below; any other index is not tracked.
                when (position) {
                    0 -> EnergyAnalytics.trackDayTab(getDeviceIdMd5())
                    1 -> EnergyAnalytics.trackMonthTab(getDeviceIdMd5())
                    2 -> EnergyAnalytics.trackYearTab(getDeviceIdMd5())
                }
            }

        })
        // The two true flags are autoRefresh, which relabels the tabs when the adapter changes,
        // and smoothScroll, which animates the page change on tab clicks.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            true,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                when (position) {
                    0 -> R.string.common_day
                    1 -> R.string.pem_month_tab
                    2 -> R.string.pem_year_tab
                    else -> R.string.pem_year_tab
                }
            )
        }.attach()

    }


    override fun setupListeners() {

        viewModel.energyUsageLiveData2.observe(
            viewLifecycleOwner
        ) { energyUsageResult: EnergyUsageResult ->
            mBinding.monitoringView.updateUsage(energyUsageResult)
        }

        // A null role value is ignored, so the previous listener and enabled state stay in place;
        // true means the user lacks permission.
        viewModel.getUserRoleLiveData().observe(
            viewLifecycleOwner
        ) { disabled: Boolean? ->
            if (disabled != null) {
                mBinding.monitoringView.apply {
                    if (disabled) {
                        setClickListener(NoPermissionListener(this@EnergyMonitoringFragment))
                    }else{
                        setClickListener(BillSettingClickListener(this@EnergyMonitoringFragment))
                    }
                    setBillSettingEnable(!disabled)
                }
            }
        }
        // Only non-empty String values update the currency; other types and empty strings are
        // ignored.
        viewModel.energyMediator.observe(
            viewLifecycleOwner
        ) { str: Any? ->
            if (str is String && str.isNotEmpty()) {
                mBinding.monitoringView.updateCurrency(str)
            }
        }
    }

    private fun createViewModel(): PlugEnergyMonitorViewModel {
        val factory = IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        return ViewModelProvider(
            requireActivity(),
            factory
        )[PlugEnergyMonitorViewModel::class.java]
    }

    companion object {

        fun newInstance(
            deviceIdMD5: String
        ): EnergyMonitoringFragment {
            val bundle = Bundle()
            bundle.putString("device_id_md5", deviceIdMD5)
            val fragment = EnergyMonitoringFragment()
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * This private nested class holds the fragment, and onClick requires the host activity to be a
     * BaseActivity because of the cast.
     */
    private class BillSettingClickListener(private val fragment: EnergyMonitoringFragment): EnergyMonitoringViewV2.ClickListener {

        override fun onClick() {
            (fragment.activity as BaseActivity).gotoActivityByDeviceIdMD5(
                BillSettingActivity::class.java,
                fragment.getDeviceIdMd5()
            )
        }
    }
    /**
     * This listener is used when the role disables bill settings; it only shows a message and
     * changes nothing.
     */
    private class NoPermissionListener(private val fragment: EnergyMonitoringFragment) : EnergyMonitoringViewV2.ClickListener {

        override fun onClick() {
            android.widget.Toast.makeText(
                fragment.requireContext(),
                R.string.camera_share_tip_no_permission,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}
