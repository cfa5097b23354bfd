/*
 * Lets the user pick a frost protection temperature and save it. The current setting arrives from
 * frostProtectionLiveData and sets the selected value and unit, and the picker sheet changes the
 * selection. The Save menu item is enabled only while the selection differs from the loaded
 * minTemp; pressing it calls saveFrostProtection and closes the screen on success. selectedTemp
 * and temperatureUnit are shared by the observer, the picker callback and the save, and
 * refreshView is the one place that redraws the value and the Save state.
 */
package com.jaltatia.iot.devices.trv.view

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityTrvSetFrostProtectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.BottomScrollPickerFragment
import app.trv.util.TrvUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Set the frost protection temperature
 */
class TRVSetFrostProtectionActivity : IoTMVVMBaseActivity<ActivityTrvSetFrostProtectionBinding>() {

    private val viewModel: TRVSettingsViewModel by lazy { createViewModel(this) }
    private var saveMenuItem: MenuItem? = null
    private var currentBean: FrostProtectionBean? = null
    /**
     * Celsius until the first bean arrives, so selectedTemp below starts at 5, the first Celsius
     * value. This declaration must stay above selectedTemp because property initializers run in
     * order.
     */
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS
    private var selectedTemp = getValuesForUnit().first()

    override fun getLayoutId() = R.layout.activity_trv_set_frost_protection

    override fun initView() {
        setToolbarTitle(R.string.trv_frost_protection)
        mBinding.itemSettingInfo.setItemTitleHint(getString(R.string.trv_frost_protection_item_title))
        mBinding.itemSettingInfo.setOnClickListener(::onItemClick)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.common_save, menu)
        // The menu may be created before or after the bean arrives, so updateSaveButton runs from
        // both places. saveMenuItem stays null until this point, so earlier calls skip it.
        saveMenuItem = menu?.findItem(R.id.common_save)
        updateSaveButton()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.common_save) {
            saveSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupDataBinding() = Unit

    override fun subscribeToViewModel() {
        viewModel.frostProtectionLiveData.observe(this, ::onBeanChanged)
    }

    private fun getValuesForUnit() = when (temperatureUnit) {
        EnumTemperatureUnit.CELSIUS -> celsiusValues
        EnumTemperatureUnit.FAHRENHEIT -> fahrenheitValues
    }

    private fun onBeanChanged(bean: FrostProtectionBean?) {
        currentBean = bean
        // A null bean clears currentBean but leaves the selection and the displayed value
        // unchanged.
        bean?.let {
            selectedTemp = it.minTemp
            temperatureUnit = EnumTemperatureUnit.fromString(it.tempUnit)
            refreshView()
        }
    }

    private fun updateSaveButton() {
        val defaultValue = currentBean?.minTemp
        // With no bean loaded, the null default never equals selectedTemp, so Save is enabled.
        // With minTemp 7, picking 7 disables it and picking 8 enables it.
        saveMenuItem?.isEnabled = defaultValue != selectedTemp
    }

    private fun saveSettings() {
        viewModel.saveFrostProtection(selectedTemp, temperatureUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::showLoading)
            .doOnComplete(::hideLoadingAndFinish)
            .doOnError(::showSaveError)
            .subscribe()
    }

    private fun showLoading(disposable: Disposable) {
        showMessageOrDefault()
    }

    private fun hideLoadingAndFinish() {
        dismissActiveDialog()
        finish()
    }

    private fun showSaveError(e: Throwable) {
        showCommonFailed()
    }

    private fun onItemClick(view: View) {
        showTempPicker()
    }

    private fun showTempPicker() {
        val callback = object : BottomScrollPickerFragment.Callback() {
            override fun getUnit(): String = temperatureUnit.getUnitText()

            override fun getValues(): List<Int> = getValuesForUnit()

            override fun onValueSelected(value: Int) {
                selectedTemp = value
                refreshView()
            }

            // The picker is given the current selection as its start value; this default is the
            // lowest value for the current unit.
            override fun getDefaultValue(): Int = getValuesForUnit().first()
        }
        val fragment = BottomScrollPickerFragment.newInstance(callback, selectedTemp)
        fragment.show(supportFragmentManager)
    }

    private fun refreshView() {
        updateSaveButton()
        mBinding.itemSettingInfo.setItemRightInfo(TrvUtils.formatIntTemperature(selectedTemp, temperatureUnit))
    }

    companion object {
        /**
         * 11 Celsius steps from 5 to 15 and 19 Fahrenheit steps from 41 to 59. The ends match,
         * since 5 °C is 41 °F and 15 °C is 59 °F.
         */
        private val celsiusValues = (5..15).toList()
        private val fahrenheitValues = (41..59).toList()

        private fun createViewModel(activity: TRVSetFrostProtectionActivity): TRVSettingsViewModel {
            return ViewModelProvider(
                activity,
                IoTViewModelFactory(activity, activity.mDeviceIdMD5),
            )[TRVSettingsViewModel::class.java]
        }
    }
}
