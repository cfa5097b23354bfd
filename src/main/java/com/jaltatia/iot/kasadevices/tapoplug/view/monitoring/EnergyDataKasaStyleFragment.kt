/*
 * Shows the energy chart for one period in a ViewPager2 of chart pages. The period is
 * "day_energy", "month_energy" or "year_energy", chosen from the tab position passed to
 * newInstance. The view model is scoped to the activity, so this fragment shares it with others
 * that use the same activity and class. A loading view shows until the first energy result
 * arrives, and that result then decides between the chart and the empty text. A separate status
 * LiveData switches swiping on or off.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.databinding.FragmentEnergyDataKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.EnergyDataSingleChartFragmentAdapter
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

class EnergyDataKasaStyleFragment : IoTMVVMBaseFragment<FragmentEnergyDataKasaStyleBinding>() {

    private val viewModel by lazy {
        createViewModel()
    }

    private var periodType: String = ""
    private var tabPosition = 0

    companion object {
        /**
         * The tab position is stored under "position", which initView reads back to choose the
         * period.
         */
        fun newInstance(deviceIdMD5: String, tabPosition: Int): EnergyDataKasaStyleFragment = EnergyDataKasaStyleFragment().apply {
            arguments = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
                putInt("position", tabPosition)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_energy_data_kasa_style

    override fun initView() {
        // Position 0 maps to day, 1 to month, and any other value, for example 2 or 5, maps to
        // year.
        tabPosition = arguments?.getInt("position") ?: 0
        periodType = when (tabPosition) {
            0 -> "day_energy"
            1 -> "month_energy"
            else -> "year_energy"
        }
        val adapter = EnergyDataSingleChartFragmentAdapter(
            requireActivity(),
            getDeviceIdMd5(),
            periodType
        )
        mBinding.vp2.adapter = adapter
        // The jump is posted so it runs after the pager has laid out. It is skipped if the view is
        // no longer created by then. For example, with 7 pages the pager opens on index 6 without
        // animation.
        mBinding.vp2.post {
            if (getMIsViewCreated()) {
                mBinding.vp2.setCurrentItem(adapter.itemCount - 1, false)
            }
        }
        // Seven dots for day, three for month and one for year. They stay hidden until data
        // arrives.
        mBinding.bottomDots.setDotsNum(when (periodType) {
            "day_energy" -> 7
            "month_energy" -> 3
            else -> 1
        })
        mBinding.bottomDots.isVisible = false
        mBinding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.bottomDots.updateSelection(position)
            }
        })
        setLoading(true)
    }

    override fun setupListeners() {
        // Elvis binds tighter than ==, so the empty state shows when the first value is missing or
        // zero. For example, data [0, 5] counts as empty, while [3] shows the chart.
        viewModel.getEnergyPowerData(periodType).observe(viewLifecycleOwner) { energyPowerDataResult ->
            updateEmptyState(energyPowerDataResult?.data?.firstOrNull() ?: 0 == 0)
        }
        // Swiping is enabled only when the status is exactly true. Both false and null disable it.
        viewModel.getStatusLiveData().observe(viewLifecycleOwner) { enabled ->
            mBinding.vp2.isUserInputEnabled = enabled == true
        }
    }

    private fun createViewModel(): PlugEnergyMonitorViewModel {
        // Uses the activity as owner, so every fragment in that activity gets the same
        // PlugEnergyMonitorViewModel instance.
        return ViewModelProvider(requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5()))[PlugEnergyMonitorViewModel::class.java]
    }

    private fun updateEmptyState(showEmpty: Boolean) {
        mBinding.apply {
            // Every data update clears the loading view, whether or not the chart ends up empty.
            setLoading(false)
            flChart.isVisible = !showEmpty
            // The year view never shows dots, even when there is data.
            if (periodType != "year_energy") {
                bottomDots.isVisible = !showEmpty
            } else {
                bottomDots.isVisible = false
            }
            vp2.isVisible = !showEmpty
            tvEmpty.isVisible = showEmpty
        }
    }

    private fun setLoading(isLoading: Boolean) {
        mBinding.apply {
            loadingView.isVisible = isLoading
        }
    }
}
