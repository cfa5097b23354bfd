/*
 * Shows the chart pages for one period (day, month or year, picked by the position argument) in a
 * nested ViewPager2 with dot indicators. It switches between the charts and an empty message as
 * data arrives. initView maps position to an energy type string and builds a chart adapter whose
 * page count depends on that type. setupListeners then observes the shared view model for that
 * type's data and for a status flag that allows swiping. For the year type the page count comes
 * from the loaded data, and the adapter is replaced when that count changes.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.databinding.FragmentEnergyDataLandBinding
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyPowerDataResult

class EnergyDataLandFragment : IoTMVVMBaseFragment<FragmentEnergyDataLandBinding>() {

    private var position = 0

    private var energyType = ""

    /**
     * Scoped to the activity, so every page fragment of the screen gets the same
     * PlugEnergyMonitorViewModel instance.
     */
    private val viewModel by lazy {
        IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
            .let { ViewModelProvider(requireActivity(), it) }
            .let { it[PlugEnergyMonitorViewModel::class.java] }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_energy_data_land
    }

    override fun initView() {
        // Missing arguments fall back to the day page.
        this.position = arguments?.getInt(KEY_POSITION) ?: 0
        this.energyType = when (position) {
            0 -> "day_energy"
            1 -> "month_energy"
            else -> "year_energy"
        }
        // The last argument (1) is the page count; only the year type uses it, and
        // onEnergyDataLoaded may replace this adapter.
        val adapter = EnergyDataSingleChartLandFragmentAdapter(requireActivity(), getDeviceIdMd5(), energyType, 1)
        mBinding.apply {
            this.vp2.adapter = adapter
            this.bottomDots.apply {
                // Dot counts match the chart adapter's fixed counts for day (7) and month (3);
                // dots stay hidden until data is known to be non-empty.
                this.setDotsNum(
                    when (energyType) {
                        "day_energy" -> 7
                        "month_energy" -> 3
                        else -> 2
                    },
                )
                this.visibility = View.GONE
            }
            this.vp2.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        mBinding.bottomDots.updateSelection(position)
                    }
                },
            )
            // Posted so the last page (index 6 for day, 2 for month) is shown once the adapter is
            // attached.
            this.vp2.post {
                scrollToLast(adapter)
            }
        }
    }

    override fun setupListeners() {
        viewModel.getEnergyPowerData(energyType).observe(viewLifecycleOwner) {
            onEnergyDataLoaded(it)
        }

        viewModel.getStatusLiveData().observe(viewLifecycleOwner) {
            // A null or false status keeps swiping off.
            setSwipeEnabled(it == true)
        }
    }

    private fun scrollToLast(adapter: EnergyDataSingleChartLandFragmentAdapter) {
        // Skipped if the fragment is not visible when the posted task runs.
        if (this.isVisible) {
            mBinding.vp2.setCurrentItem(adapter.itemCount - 1, false)
        }
    }

    /**
     * index is a page count, so 2 selects page 1 and 1 selects page 0, the last page either way.
     */
    private fun scrollToIndex(index: Int) {
        if (this.isVisible) {
            mBinding.vp2.setCurrentItem(index - 1, false)
        }
    }

    private fun setSwipeEnabled(enable: Boolean) {
        mBinding.vp2.isUserInputEnabled = enable
    }

    /**
     * Year dots are never turned on here; onEnergyDataLoaded sets them from the resolved page
     * count.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.apply {
            this.vp2.visibility = if (isEmpty) View.GONE else View.VISIBLE
            if (isEmpty) {
                this.bottomDots.visibility = View.GONE
            } else if (energyType != "year_energy") {
                this.bottomDots.visibility = View.VISIBLE
            }
            this.tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    private fun onEnergyDataLoaded(data: EnergyPowerDataResult?) {
        val energyData = data?.data
        // Also empty when every value is 0; a list that only starts with 0 still shows its chart.
        val isEmpty = energyData == null || energyData.all { it == 0 }
        updateEmptyState(isEmpty)
        // Only the year page (position 2) resizes its adapter.
        if (!isEmpty && position == 2) {
            val itemCount = resolveChartType(energyData)
            mBinding.apply {
                this.bottomDots.visibility = if (itemCount == 2) View.VISIBLE else View.GONE
                (this.vp2.adapter as EnergyDataSingleChartLandFragmentAdapter)
                    .apply {
                        // A new adapter is built only when the count changes, for example from the
                        // initial 1 to 2; this recreates the chart fragments, and the posted
                        // scroll then lands on the last page.
                        if (getItemCountValue() != itemCount) {
                            mBinding.vp2.adapter =
                                EnergyDataSingleChartLandFragmentAdapter(
                                    requireActivity(),
                                    getDeviceIdMd5(),
                                    energyType,
                                    itemCount,
                                )
                            mBinding.vp2.post {
                                scrollToIndex(itemCount)
                            }
                        }
                    }
            }
        }
    }

    // 24 values: 1 page if the first half starts at zero, else 2; any other size gives 0
    private fun resolveChartType(energyData: List<Int>?): Int {
        return if (energyData != null && energyData.size == 24) {
            // Only element 0 is checked: [0, 5, ...] gives 1 page, while [3, 0, ...] gives 2.
            if (energyData.subList(0, 12).firstOrNull() ?: 0 == 0) 1 else 2
        } else {
            0
        }
    }

    companion object {
        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"
        private const val KEY_POSITION = "position"

        /**
         * Values go in the arguments Bundle, which is kept when the fragment is recreated.
         */
        fun newInstance(deviceIdMD5: String, position: Int): EnergyDataLandFragment {
            return EnergyDataLandFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString(KEY_DEVICE_ID_MD5, deviceIdMD5)
                    this.putInt(KEY_POSITION, position)
                }
            }
        }
    }
}
