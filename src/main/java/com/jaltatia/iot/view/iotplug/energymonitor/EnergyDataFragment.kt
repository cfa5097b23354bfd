/*
 * Shows one period of a device's energy data as chart pages in a ViewPager2 with dot indicators;
 * the period is day, month or year, chosen by the position argument. initView derives chartType
 * and installs a single-chart adapter. setupListeners then observes the shared view model's data
 * for that chartType and toggles the empty state. On the year tab, it also swaps in an adapter
 * whose page count matches the chart mode the data implies.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.databinding.FragmentEnergyDataBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.EnergyDataSingleChartFragmentAdapter
import com.jaltatia.iot.view.iotplug.energymonitor.land.EnergyDataLandActivity
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyPowerDataResult

class EnergyDataFragment : IoTMVVMBaseFragment<FragmentEnergyDataBinding>() {

    private val viewModel by lazy { createViewModel() }

    private var position = 0

    private var chartType = ""

    // 0 unless the data has 24 entries; then 1 when the first half starts at zero, otherwise 2
    private fun resolveChartMode(energyData: List<Int>?): Int {
        if (energyData == null || energyData.size != 24) {
            return 0
        }
        // With exactly 24 entries this is just data[0], so data starting 0, 0, 5 gives 1 and data
        // starting 120 gives 2.
        val isDayMode = (energyData.subList(0, 12).firstOrNull() ?: 0) == 0

        return if (isDayMode) {
            1
        } else {
            2
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.flChart.isVisible = !isEmpty
        // There is no else branch, so on the year tab with data the dots' visibility is left for
        // the observer to set from the chart mode.
        when {
            isEmpty -> mBinding.bottomDots.isVisible = false
            chartType != "year_energy" -> mBinding.bottomDots.isVisible = true
        }
        mBinding.viewPager.isVisible = !isEmpty
        mBinding.tvEmpty.isVisible = isEmpty
        mBinding.ivFullScreen.isVisible = !isEmpty
    }


    private fun createViewModel(): PlugEnergyMonitorViewModel {
        val factory = IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        // This is scoped to the activity, so other fragments of the same activity share one
        // PlugEnergyMonitorViewModel; the factory matters only when none exists yet.
        return ViewModelProvider(
            requireActivity(),
            factory
        )[PlugEnergyMonitorViewModel::class.java]
    }

    companion object {
        fun newInstance(
            deviceIdMD5: String,
            position: Int
        ): EnergyDataFragment {
            val bundle = Bundle()
            bundle.putString("device_id_md5", deviceIdMD5)
            bundle.putInt("position", position)
            val fragment = EnergyDataFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_energy_data
    }

    override fun initView() {

        position = arguments?.getInt("position") ?: 0

        chartType = when(position){
            0 -> "day_energy"
            1 -> "month_energy"
            2 -> "year_energy"
            else->"year_energy"
        }

        // The adapter starts with a fixed item count of 1; the year observer later compares this
        // count with the chart mode and rebuilds the adapter when they differ.
        val adapter = EnergyDataSingleChartFragmentAdapter(
            requireActivity(),
            getDeviceIdMd5(),
            chartType,
            1
        )
        mBinding.viewPager.adapter = adapter
        // Posting defers the jump until the pager has taken the adapter, and the isVisible check
        // skips the jump if the fragment is no longer shown.
        mBinding.viewPager.post {
            if (isVisible){
                val currentItem = adapter.itemCount - 1
                mBinding.viewPager.setCurrentItem(currentItem, false)
            }
        }
        mBinding.ivFullScreen.setOnClickListener { v: View? ->
            EnergyDataLandActivity.start(
                requireActivity(),
                getDeviceIdMd5(),
                position
            )
        }

        mBinding.bottomDots.setDotsNum(
            if (chartType == "day_energy") 7 else if (chartType == "month_energy") 3 else 2
        )
        mBinding.bottomDots.isVisible = false
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.bottomDots.updateSelection(position)
            }
        })
    }

    override fun setupListeners() {
        // A null result, or data that is all zeros, counts as empty; all() is also true for an
        // empty list, so a result with no entries shows the empty text too.
        viewModel.getEnergyPowerData(chartType).observe(
            viewLifecycleOwner
        ) { energyPowerDataResult: EnergyPowerDataResult? ->
            val isEmpty = when (energyPowerDataResult) {
                null -> true
                else -> energyPowerDataResult.data.all { it == 0 }
            }

            updateEmptyState(isEmpty)

            if (!isEmpty && position == 2) {
                val chartMode = resolveChartMode(energyPowerDataResult?.data)
                mBinding.bottomDots.isVisible = chartMode == 2

                val currentAdapter = mBinding.viewPager.adapter as EnergyDataSingleChartFragmentAdapter
                // For example, a year result of 24 entries starting with 300 gives mode 2, which
                // differs from the initial count of 1, so an adapter built with 2 replaces the old
                // one and the pager moves to page 1. A result starting with 0 gives mode 1 and
                // keeps the adapter.
                val needsAdapterReset = currentAdapter.getFixedItemCount() != chartMode
                if(needsAdapterReset){
                    mBinding.viewPager.adapter = EnergyDataSingleChartFragmentAdapter(
                        requireActivity(),
                        getDeviceIdMd5(),
                        chartType,
                        chartMode
                    )
                    mBinding.viewPager.post {
                        if (isVisible){
                            mBinding.viewPager.setCurrentItem(chartMode - 1, false)
                        }
                    }
                }
            }
        }

        // Swiping is enabled only when the status is true; a false or null status disables user
        // paging.
        viewModel.getStatusLiveData().observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean? ->
            mBinding.viewPager.isUserInputEnabled = aBoolean == true
        }
    }
}
