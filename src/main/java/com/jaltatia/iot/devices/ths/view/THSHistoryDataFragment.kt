/*
 * Shows a temperature and humidity sensor's history as charts for one tab: tab 0 draws day data on
 * line charts, tab 1 draws month data and any other tab draws year data on bar charts. The tab
 * comes from the "position" argument set by newInstance and is read in onViewCreated. initView
 * then picks which chart pair is shown, and setupListeners draws into it. Data arrives through
 * sensorLiveData of a view model scoped to the activity, so fragments for several tabs of one
 * activity share the same result and each reads only its own list. Each emission also refreshes
 * the empty state and the exception note mark.
 */
package com.jaltatia.iot.devices.ths.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.databinding.FragmentThsHistoryDataBinding
import com.jaltatia.iot.devices.ths.viewmodel.THSHistoryDataViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataDayBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataMonthYearBean

class THSHistoryDataFragment :
    IoTMVVMBaseFragment<FragmentThsHistoryDataBinding>() {

    /**
     * Tab index read from the arguments. It stays 0, the day tab, until onViewCreated runs, and
     * also when no arguments are set.
     */
    private var tabPosition: Int = 0

    /**
     * Scoped to the hosting activity, so it outlives this fragment and holds the same data for
     * every fragment of that activity that reads it.
     */
    val viewModel: THSHistoryDataViewModel by activityViewModels()

    /**
     * Shows the note mark when any day bean carries a temperature or humidity exception value, and
     * hides it for null or empty data. Example: beans with hmdtException 0 and tempException
     * -1000.0 leave it hidden, while one bean with hmdtException 5 makes it visible.
     */
    private fun updateDayExceptionVisibility(dayData: ArrayList<THSHistoryDataDayBean>?) {
        if (dayData.isNullOrEmpty()) {
            mBinding.humidityNoteMark.visibility = View.GONE
            return
        }

        // Reset to hidden first, so a mark shown for an earlier emission does not stay after new
        // data without exceptions.
        mBinding.humidityNoteMark.visibility = View.GONE
        // -1000 and 0 both mean there is no exception value
        for (bean in dayData) {
            if ((bean.hmdtException != -1000 &&
                        bean.hmdtException != 0) ||
                (bean.tempException != -1000.0f &&
                        bean.tempException != 0.0f)
            ) {
                mBinding.humidityNoteMark.visibility = View.VISIBLE
                // One exception is enough, so the remaining beans are not checked.
                break
            }
        }
    }

    /**
     * Same rule as the day check, but a bean counts when any of its four minimum or maximum
     * exception fields holds a value.
     */
    private fun updateMonthYearExceptionVisibility(monthAndYearData: ArrayList<THSHistoryDataMonthYearBean>?) {
        if (monthAndYearData.isNullOrEmpty()) {
            mBinding.humidityNoteMark.visibility = View.GONE
            return
        }

        // Hidden before the scan for the same reason as in the day check.
        mBinding.humidityNoteMark.visibility = View.GONE
        // -1000 and 0 both mean there is no exception value
        for (bean in monthAndYearData) {
            if ((bean.tempMinException != -1000.0f &&
                        bean.tempMinException != 0.0f
                        ) ||
                (bean.tempMaxException != -1000.0f &&
                        bean.tempMaxException != 0.0f) ||
                (bean.hmdtMaxException != -1000 &&
                        bean.hmdtMaxException != 0) ||
                (bean.hmdtMinException != -1000 &&
                        bean.hmdtMinException != 0)
            ) {
                mBinding.humidityNoteMark.visibility = View.VISIBLE
                break
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ths_history_data
    }

    /**
     * Only one chart type per metric is visible: line charts for the day tab, bar charts
     * otherwise. Only the visible pair gets the device's time zone, derived from the view model's
     * region.
     */
    override fun initView() {
        super.initView()
        if (tabPosition == 0) {
            mBinding.tempLineChart.visibility = View.VISIBLE
            mBinding.tempBarChart.visibility = View.GONE
            mBinding.humidityLineChart.visibility = View.VISIBLE
            mBinding.humidityBarChart.visibility = View.GONE
            mBinding.tempLineChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2()))
            mBinding.humidityLineChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2()))
        } else {
            mBinding.tempBarChart.visibility = View.VISIBLE
            mBinding.tempLineChart.visibility = View.GONE
            mBinding.humidityBarChart.visibility = View.VISIBLE
            mBinding.humidityLineChart.visibility = View.GONE
            mBinding.tempBarChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2()))
            mBinding.humidityBarChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2()))
        }
        // Production builds draw the cards flat and use a different empty-data icon; other builds
        // keep the layout's defaults.
        if (ServiceKeys.isProduction()) {
            mBinding.tempCard.cardElevation = 0f
            mBinding.humidityCard.cardElevation = 0f
            mBinding.noDataIcon.setImageResource(R.drawable.ic_ths_emptybox)
        }
    }

    override fun setupListeners() {
        // position 0 shows day data, 1 month data, any other position year data
        viewModel.sensorLiveData.observe(this) { result ->
            when (tabPosition) {
                // Each branch follows the same order: update the note mark, toggle the empty
                // state, then draw. Charts are not redrawn for an empty list; setEmptyState
                // switches to the empty area instead.
                0 -> {
                    updateDayExceptionVisibility(result.data.day)
                    // The == true check turns a null list into false, so null and empty both count
                    // as no data.
                    val hasData = result.data.day?.isNotEmpty() == true
                    setEmptyState(!hasData)
                    if (hasData) {
                        // The unit falls back from the view model to the locally cached device,
                        // then to Celsius. A cached device that is missing or not an IoTSubDevice
                        // also falls back to Celsius.
                        mBinding.tempLineChart.setTemperatureData(
                            result.data.day,
                            viewModel.subDeviceLiveData.value?.tempUnit
                                ?: ((TPIoTClientManager.getDevice(
                                    getDeviceIdMd5()
                                )?.localIoTDevice as? IoTSubDevice)?.tempUnit
                                    ?: EnumTemperatureUnit.CELSIUS.value)
                        )
                        // Humidity takes no unit, so the day beans are passed as they are.
                        mBinding.humidityLineChart.setHumidityData(result.data.day)
                    }
                }
                1 -> {
                    updateMonthYearExceptionVisibility(result.data.month)
                    val hasData = result.data.month?.isNotEmpty() == true
                    setEmptyState(!hasData)
                    if (hasData) {
                        // Four parallel lists: index i of each comes from the same month bean, so
                        // all lengths match the bean count.
                        val tempBarMaxChartData = arrayListOf<Float>()
                        val tempBarMinChartData = arrayListOf<Float>()
                        val tempBarMaxExceptionChartData = arrayListOf<Float>()
                        val tempBarMinExceptionChartData = arrayListOf<Float>()

                        // The !! relies on hasData, which is true only for a non-null list.
                        result.data.month!!.forEach {
                            tempBarMaxChartData.add(it.tempMax)
                            tempBarMinChartData.add(it.tempMin)
                            tempBarMaxExceptionChartData.add(it.tempMaxException)
                            tempBarMinExceptionChartData.add(it.tempMinException)
                        }
                        // The start time is the first bean's timeStamp multiplied by 1,000, so
                        // 1700000000 becomes 1700000000000. If the timeStamp is missing, 0L is
                        // used. The last argument tells the chart whether the unit is Celsius.
                        mBinding.tempBarChart.setHighAndLowData(
                            tempBarMaxChartData, tempBarMinChartData,
                            tempBarMaxExceptionChartData, tempBarMinExceptionChartData,
                            result.data.month?.firstOrNull()?.timeStamp?.times(
                                1_000L
                            ) ?: 0L, isCelsiusUnit()
                        )
                        // Humidity values are gathered as Int with the same parallel-index rule as
                        // the temperature lists.
                        val humidityBarMaxChartData = arrayListOf<Int>()
                        val humidityBarMinChartData = arrayListOf<Int>()
                        val humidityBarMaxExceptionChartData = arrayListOf<Int>()
                        val humidityBarMinExceptionChartData = arrayListOf<Int>()
                        result.data.month!!.forEach {
                            humidityBarMaxChartData.add(it.hmdtMax)
                            humidityBarMinChartData.add(it.hmdtMin)
                            humidityBarMaxExceptionChartData.add(it.hmdtMaxException)
                            humidityBarMinExceptionChartData.add(it.hmdtMinException)
                        }
                        // The chart takes Float lists, so humidity integers are converted (45
                        // becomes 45.0). null stands where the temperature chart gets its Celsius
                        // flag.
                        mBinding.humidityBarChart.setHighAndLowData(
                            humidityBarMaxChartData.mapTo(ArrayList()) { it.toFloat() },
                            humidityBarMinChartData.mapTo(ArrayList()) { it.toFloat() },
                            humidityBarMaxExceptionChartData.mapTo(ArrayList()) { it.toFloat() },
                            humidityBarMinExceptionChartData.mapTo(ArrayList()) { it.toFloat() },
                            result.data.month?.firstOrNull()?.timeStamp?.times(
                                1_000L
                            ) ?: 0L, null
                        )
                    }
                }
                else -> {
                    // Year data reuses the month exception check, since both lists hold
                    // THSHistoryDataMonthYearBean.
                    updateMonthYearExceptionVisibility(result.data.year)
                    val hasData = result.data.year?.isNotEmpty() == true
                    setEmptyState(!hasData)
                    if (hasData) {
                        // Same building steps as the month branch, fed from the year list.
                        val tempBarMaxChartData = arrayListOf<Float>()
                        val tempBarMinChartData = arrayListOf<Float>()
                        val tempBarMaxExceptionChartData = arrayListOf<Float>()
                        val tempBarMinExceptionChartData = arrayListOf<Float>()

                        result.data.year!!.forEach {
                            tempBarMaxChartData.add(it.tempMax)
                            tempBarMinChartData.add(it.tempMin)
                            tempBarMaxExceptionChartData.add(it.tempMaxException)
                            tempBarMinExceptionChartData.add(it.tempMinException)
                        }
                        mBinding.tempBarChart.setHighAndLowData(
                            tempBarMaxChartData, tempBarMinChartData,
                            tempBarMaxExceptionChartData, tempBarMinExceptionChartData,
                            result.data.year?.firstOrNull()?.timeStamp?.times(
                                1_000L
                            ) ?: 0L, isCelsiusUnit()
                        )
                        val humidityBarMaxChartData = arrayListOf<Int>()
                        val humidityBarMinChartData = arrayListOf<Int>()
                        val humidityBarMaxExceptionChartData = arrayListOf<Int>()
                        val humidityBarMinExceptionChartData = arrayListOf<Int>()
                        result.data.year!!.forEach {
                            humidityBarMaxChartData.add(it.hmdtMax)
                            humidityBarMinChartData.add(it.hmdtMin)
                            humidityBarMaxExceptionChartData.add(it.hmdtMaxException)
                            humidityBarMinExceptionChartData.add(it.hmdtMinException)
                        }
                        mBinding.humidityBarChart.setHighAndLowData(
                            humidityBarMaxChartData.mapTo(ArrayList()) { it.toFloat() },
                            humidityBarMinChartData.mapTo(ArrayList()) { it.toFloat() },
                            humidityBarMaxExceptionChartData.mapTo(ArrayList()) { it.toFloat() },
                            humidityBarMinExceptionChartData.mapTo(ArrayList()) { it.toFloat() },
                            result.data.year?.firstOrNull()?.timeStamp?.times(
                                1_000L
                            ) ?: 0L, null
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tab is assigned before super.onViewCreated, so it is already set for any setup the
        // base class runs from there. A missing argument means tab 0.
        tabPosition = arguments?.getInt("position") ?: 0
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This gives the same unit fallback as the day chart, and a cached device that is not an
     * IoTSubDevice counts as Celsius. Any unit other than the Celsius value shows as not Celsius.
     */
    private fun isCelsiusUnit(): Boolean {
        // Looked up before the view model's unit is checked, but only used when that unit is null.
        val localIoTDevice = TPIoTClientManager.getDevice(getDeviceIdMd5())?.localIoTDevice
        val tempUnit = viewModel.subDeviceLiveData.value?.tempUnit
            ?: if (localIoTDevice is IoTSubDevice) {
                localIoTDevice.tempUnit
            } else {
                EnumTemperatureUnit.CELSIUS.value
            }
        // Only an exact match with the Celsius value returns true.
        return tempUnit == EnumTemperatureUnit.CELSIUS.value
    }

    /**
     * The info area and the empty area are always in opposite states.
     */
    fun setEmptyState(isNoData: Boolean) {
        mBinding.rlInfo.visibility = if (!isNoData) View.VISIBLE else View.GONE
        mBinding.rlEmpty.visibility = if (isNoData) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Stores the tab index under "position", which onViewCreated reads, and the device id
         * under "device_id_md5".
         */
        fun newInstance(
            position: Int,
            deviceIdMD5: String
        ): THSHistoryDataFragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putString("device_id_md5", deviceIdMD5)
            val fragment = THSHistoryDataFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
