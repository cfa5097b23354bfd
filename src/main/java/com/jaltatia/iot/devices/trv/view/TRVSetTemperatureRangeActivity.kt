/*
 * Lets the user choose a minimum and maximum control temperature for a sub-device and save both.
 * The view model's sub-device LiveData supplies the starting unit and bounds. Taps on the min or
 * max rows open a scroll picker over the list for the current unit, and each pick is corrected so
 * the minimum stays below the maximum. The save menu item sends both values and the unit in one
 * update, which shows a message while it runs, then either closes the screen or shows a failure.
 */
package com.jaltatia.iot.devices.trv.view

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityTrvSetTemperatureRangeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.BottomScrollPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlin.math.min
import app.trv.util.TrvUtils.formatIntTemperature

class TRVSetTemperatureRangeActivity : IoTMVVMBaseActivity<ActivityTrvSetTemperatureRangeBinding>(), View.OnClickListener {

    private var saveMenuItem: MenuItem? = null

    /**
     * Created on first access, which is normally the LiveData subscription in
     * subscribeToViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[TRVSettingsViewModel::class.java] }

    private var temperatureUnit: EnumTemperatureUnit = EnumTemperatureUnit.CELSIUS

    /**
     * temperatureUnit is declared above and starts as CELSIUS, so these start at 5 and 30, the
     * ends of celsiusRange, until onDeviceChanged replaces them.
     */
    private var minTemp: Int = getTemperatureRange().first()
    private var maxTemp: Int = getTemperatureRange().last()

    override fun getLayoutId(): Int {
        return R.layout.activity_trv_set_temperature_range
    }

    override fun initView() {
        setToolbarTitle(R.string.temperature_range)
    }

    override fun setupDataBinding() {
        mBinding.clickListener = this
    }

    override fun subscribeToViewModel() {
        viewModel.getSubDeviceLiveData().observe(this) { onDeviceChanged(it) }
    }

    private fun getTemperatureRange(): List<Int> {
        // Exhaustive over both units, so every caller gets the list matching the unit most
        // recently read from the device.
        return when (temperatureUnit) {
            EnumTemperatureUnit.CELSIUS -> celsiusRange
            EnumTemperatureUnit.FAHRENHEIT -> fahrenheitRange
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_min_temp, R.id.tv_min_temp_title -> showMinTempPicker()
            R.id.tv_max_temp, R.id.tv_max_temp_title -> showMaxTempPicker()
        }
    }

    private fun showMinTempPicker() {
        // The picker opens at the current minTemp, and its values come from the same
        // unit-dependent list, so any pick lies within the range bounds.
        BottomScrollPickerFragment.newInstance(object : BottomScrollPickerFragment.Callback() {
            override fun getUnit(): String {
                return temperatureUnit.getUnitText()
            }

            override fun getValues(): List<Int> {
                return getTemperatureRange()
            }

            override fun getDefaultValue(): Int {
                return getTemperatureRange().first()
            }

            override fun onValueSelected(value: Int) {
                setMinTemp(value)
            }

        }, minTemp).show(supportFragmentManager)
    }

    private fun showMaxTempPicker() {
        // Mirrors the min picker but opens at maxTemp, and getDefaultValue returns the top of the
        // list.
        BottomScrollPickerFragment.newInstance(object : BottomScrollPickerFragment.Callback() {
            override fun getUnit(): String {
                return temperatureUnit.getUnitText()
            }

            override fun getValues(): List<Int> {
                return getTemperatureRange()
            }

            override fun getDefaultValue(): Int {
                return getTemperatureRange().last()
            }

            override fun onValueSelected(value: Int) {
                setMaxTemp(value)
            }

        }, maxTemp).show(supportFragmentManager)
    }

    // Keeps the minimum below the maximum, falling back to a 5-degree gap
    private fun setMinTemp(value: Int) {
        val minRange = getTemperatureRange()
        // Example in Celsius with maxTemp 22: picking 25 shows the tip and stores max(17, 5) = 17.
        // The lower bound keeps the result inside the range when maxTemp is near its bottom.
        val newValue = if (value >= maxTemp) {
            showRangeTip()
            max(maxTemp - 5, minRange.first())
        } else {
            value
        }
        minTemp = newValue
        refreshTempTexts()
    }

    // Keeps the maximum above the minimum, falling back to a 5-degree gap
    private fun setMaxTemp(value: Int) {
        val maxRange = getTemperatureRange()
        // Example in Celsius with minTemp 20: picking 10 shows the tip and stores min(25, 30) =
        // 25. Picking 20 also counts as a clash, because equal values are not allowed.
        val newValue = if (value <= minTemp) {
            showRangeTip()
            min(minTemp + 5, maxRange.last())
        } else {
            value
        }
        maxTemp = newValue
        refreshTempTexts()
    }

    private fun showRangeTip() {
        // The "5" in the message is the same gap that setMinTemp and setMaxTemp use, so change
        // them together.
        mBinding.toastTipBar.setMessage(getString(R.string.trv_temperature_range_tip, "5${temperatureUnit.getUnitText()}"))
        mBinding.toastTipBar.show(3000)
    }

    private fun onDeviceChanged(device: IoTSubDevice?) {
        device ?: return
        // Device values overwrite any unsaved picks each time the LiveData emits, and the unit
        // changes before the texts are redrawn.
        minTemp = device.minControlTemp
        maxTemp = device.maxControlTemp
        temperatureUnit = device.enumTempUnit
        refreshTempTexts()
    }

    private fun refreshTempTexts() {
        mBinding.valueText.text = formatIntTemperature(minTemp, temperatureUnit)
        mBinding.titleText.text = formatIntTemperature(maxTemp, temperatureUnit)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.common_save, menu)
        saveMenuItem = menu?.findItem(R.id.common_save)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.common_save) {
            saveSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveSettings() {
        // Sends both bounds and the unit together. The callbacks run on the main thread, so they
        // can touch dialogs and finish the activity.
        viewModel.updateTemperatureRange(minTemp, maxTemp, temperatureUnit)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                showSaving(disposable)
            }
            .doOnComplete { hideSavingAndFinish() }
            .doOnError { throwable -> onSaveError(throwable) }
            .subscribe()
    }

    private fun showSaving(disposable: Disposable) {
        showMessageOrDefault()
    }

    private fun hideSavingAndFinish() {
        dismissActiveDialog()
        finish()
    }

    private fun onSaveError(e: Throwable) {
        showCommonFailed()
    }

    companion object {
        /**
         * Ranges of 26 and 46 whole degrees. The Fahrenheit ends, 41 and 86, are 5 °C and 30 °C
         * converted.
         */
        private val celsiusRange = (5..30).toList()
        private val fahrenheitRange = (41..86).toList()
    }
}
