/*
 * Shows a thermostatic valve sub-device's month or year history as three bar charts: temperature
 * high/low, humidity high/low and heating time. The position argument (1 for month, 2 for year) is
 * read in onViewCreated. It decides which of the activity-scoped view model's month or year
 * LiveData streams this instance reacts to. Each data emission first applies the matching time
 * zone to all charts, then updateCharts splits the item list into parallel per-item series.
 * Humidity is shown and filled only when the view model flags the device as Ke110, and the heating
 * chart's help icon opens a report dialog for the same period.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.databinding.FragmentKe110HistoryDataMonthAndYearBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.HumidityBarData
import com.jaltatia.iot.kasadevices.kasatrv.utils.MonthOrYearItemLocal
import com.jaltatia.iot.kasadevices.kasatrv.utils.TemperatureBarData
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.HeatingTimeBarChartView
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.HeatingTimeReportDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110HistoryDataViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import java.util.TimeZone

class KasaTRVKe110MonthYearHistoryFragment : IoTMVVMBaseFragment<FragmentKe110HistoryDataMonthAndYearBinding>(), HeatingTimeBarChartView.OnChartHelpClickListener {

    /**
     * Shared with the hosting activity through activityViewModels, so the month and year instances
     * observe the same LiveData and each filters by its own position.
     */
    val viewModel: Ke110HistoryDataViewModel by activityViewModels()

    /**
     * Tab selector matched against POSITION_MONTH or POSITION_YEAR; it stays 0 when no argument is
     * given, which matches neither, so no chart is ever updated.
     */
    private var position = 0

    private fun updateCharts(dataList: List<MonthOrYearItemLocal>, targetPosition: Int) {
        // 仅在位置一致且数据非空时更新图表
        if (position != targetPosition || dataList.isEmpty()) return

        // Because the guard rejects empty lists, firstOrNull is never null below; the first item's
        // timestamp times 1000 becomes every chart's start time, e.g. 60 becomes 60000.
        val temperatureData = buildTemperatureData(dataList)
        mBinding.temperatureChart.setHighAndLowData(
            highestList = temperatureData.highTemp,
            lowestList = temperatureData.lowTemp,
            highestExceptionList = temperatureData.highTempException,
            lowestExceptionList = temperatureData.lowTempException,
            startTime = (dataList.firstOrNull()?.timestamp ?: 0L) * 1000L,
            isCelsius = isCelsius()
        )

        val humidityData = buildHumidityData(dataList)
        // The humidity series is built for every device but handed to the chart only for Ke110
        // devices, matching initView, which hides the chart otherwise; isCelsius is passed as null
        // here.
        if (viewModel.isKe110Device) {
            mBinding.humidityChart.setHighAndLowData(
                highestList = humidityData.highHumidity,
                lowestList = humidityData.lowHumidity,
                highestExceptionList = humidityData.highHumidityException,
                lowestExceptionList = humidityData.lowHumidityException,
                startTime = (dataList.firstOrNull()?.timestamp ?: 0L) * 1000L,
                isCelsius = null
            )
        }

        val heatingList = extractHeatingSums(dataList)
        mBinding.heatingTimeChart.setData(
            heatingList,
            (dataList.firstOrNull()?.timestamp ?: 0L) * 1000L
        )
    }

    /**
     * All three charts get the same zone so their time axes line up; the heating chart takes it
     * through applyTimeZone rather than setTimeZone.
     */
    private fun setTimeZone(zone: TimeZone) {
        mBinding.temperatureChart.setTimeZone(zone)
        mBinding.humidityChart.setTimeZone(zone)
        mBinding.heatingTimeChart.applyTimeZone(zone)
    }

    /**
     * The unit comes from the sub-device LiveData value first, then from the cached local device
     * if it is an IoTSubDevice, and otherwise defaults to Celsius; the result is true only when
     * that unit equals Celsius's value.
     */
    private fun isCelsius(): Boolean {
        val device: BaseALIoTDevice? = TPIoTClientManager.getDeviceByIdMD5(getDeviceIdMd5())
        val localIoTDevice = device?.localIoTDevice
        val subDevice = viewModel.subDeviceLiveData.value
        val temUnit = subDevice?.tempUnit ?: if (localIoTDevice is IoTSubDevice) {
            localIoTDevice.tempUnit
        } else {
            EnumTemperatureUnit.CELSIUS.value
        }

        return temUnit == EnumTemperatureUnit.CELSIUS.value
    }

    /**
     * One heating time sum per item, in list order.
     */
    private fun extractHeatingSums(dataList: List<MonthOrYearItemLocal>): ArrayList<Float> {
        val list = ArrayList<Float>(dataList.size)

        for (item in dataList) {
            list.add(item.heatingSum.toFloat())
        }

        return list
    }

    /**
     * Builds four parallel lists where index i holds item i's value, converting each humidity
     * field to Float.
     */
    private fun buildHumidityData(dataList: List<MonthOrYearItemLocal>): HumidityBarData {
        val highList = ArrayList<Float>()
        val lowestList = ArrayList<Float>()
        val highestExceptionList = ArrayList<Float>()
        val lowestExceptionList = ArrayList<Float>()

        for (item in dataList) {
            highList.add(item.hmdtMax.toFloat())
            lowestList.add(item.hmdtMin.toFloat())
            highestExceptionList.add(item.hmdtMaxException.toFloat())
            lowestExceptionList.add(item.hmdtMinException.toFloat())
        }
        return HumidityBarData(
            highList,
            lowestList,
            highestExceptionList,
            lowestExceptionList
        )
    }

    /**
     * Same shape as buildHumidityData, but the temperature fields are added as they are, without
     * conversion.
     */
    private fun buildTemperatureData(dataList: List<MonthOrYearItemLocal>): TemperatureBarData {
        val highList = ArrayList<Float>()
        val lowestList = ArrayList<Float>()
        val highestExceptionList = ArrayList<Float>()
        val lowestExceptionList = ArrayList<Float>()
        for (item in dataList) {
            highList.add(item.tempMax)
            lowestList.add(item.tempMin)
            highestExceptionList.add(item.tempMaxException)
            lowestExceptionList.add(item.tempMinException)
        }
        return TemperatureBarData(highList, lowestList, highestExceptionList, lowestExceptionList)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_ke110_history_data_month_and_year

    override fun initView() {
        super.initView()
        mBinding.temperatureChart.isVisible = true
        mBinding.humidityChart.isVisible = viewModel.isKe110Device
        mBinding.humidityTitle.isVisible = viewModel.isKe110Device

        // The first zone comes from the device region; later range or data emissions replace it.
        val defaultTimeZone: TimeZone? =
            TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2())
        setTimeZone(defaultTimeZone!!)
        mBinding.heatingTimeChart.setOnChartHelpClickListener(this)
    }

    override fun setupListeners() {
        // Range emissions carry a TimeZone, and only the instance showing the month tab applies
        // it.
        viewModel.monthRange.observe(this) { timeZone: TimeZone? ->
            if (position != POSITION_MONTH) return@observe
            setTimeZone(timeZone!!)
        }

        // Every instance registers both data observers. The zone is refreshed only for the
        // matching position, and updateCharts drops the data otherwise. The latest range zone is
        // preferred, with the device region's zone as the fallback.
        viewModel.monthData.observe(this) { data: List<MonthOrYearItemLocal>? ->
            if (position == POSITION_MONTH) {
                val timeZone: TimeZone = viewModel.monthRange.value ?: TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2())
                setTimeZone(timeZone)
            }
            updateCharts(data!!, POSITION_MONTH)
        }

        // Year counterpart of the month range observer, again applied only when this instance
        // shows the year tab.
        viewModel.yearRange.observe(this) { timeZone: TimeZone? ->
            if (position != POSITION_YEAR) return@observe
            setTimeZone(timeZone!!)
        }

        viewModel.yearData.observe(this) { data: List<MonthOrYearItemLocal>? ->
            if (position == POSITION_YEAR) {
                val timeZone: TimeZone = viewModel.yearRange.value ?: TimeZoneUtils.getDeviceTimeZone(viewModel.getDeviceRegion2())
                setTimeZone(timeZone)
            }
            updateCharts(data!!, POSITION_YEAR)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Position is assigned before super.onViewCreated so it already holds the argument value
        // when the base class's view setup runs.
        position = arguments?.getInt(ARG_POSITION) ?: 0

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The dialog gets true for the month tab; a year or unset position passes false.
     */
    override fun onHelpClick() {
        activity?.apply {
            HeatingTimeReportDialogFragment
                .newInstance(position == POSITION_MONTH)
                .showSingle(supportFragmentManager)
        }
    }

    companion object {

        private const val ARG_POSITION = "position"
        private const val ARG_DEVICE_ID_MD5 = "device_id_md5"
        private const val POSITION_MONTH = 1
        private const val POSITION_YEAR = 2

        /**
         * Puts the position and the device id hash into the arguments bundle, which Android keeps
         * across fragment recreation.
         */
        fun newInstance(position: Int, deviceIdMD5: String): KasaTRVKe110MonthYearHistoryFragment {
            val fragment = KasaTRVKe110MonthYearHistoryFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position);
            args.putString(ARG_DEVICE_ID_MD5, deviceIdMD5)
            fragment.setArguments(args)
            return fragment
        }
    }

}
