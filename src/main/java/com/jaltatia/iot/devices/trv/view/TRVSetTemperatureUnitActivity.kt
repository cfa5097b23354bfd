/*
 * Shows the sub-device's temperature unit as a radio selection and saves a new unit as soon as the
 * user picks one. The view model's LiveData drives the selection whenever the device changes. A
 * user check starts an update that shows a message while it runs, then either closes the screen or
 * shows a failure.
 */
package com.jaltatia.iot.devices.trv.view

import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityTrvSetTemperatureUnitBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import io.reactivex.disposables.Disposable

class TRVSetTemperatureUnitActivity : IoTMVVMBaseActivity<ActivityTrvSetTemperatureUnitBinding>(), TPRadioButton.OnCheckedChangeListener {

    private val viewModel by lazy { ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[TRVSettingsViewModel::class.java] }

    override fun getLayoutId()= R.layout.activity_trv_set_temperature_unit

    override fun setupDataBinding() {
    }

    override fun initView() {
        setToolbarTitle(R.string.temperature_unit)
        // Both buttons share this activity as listener, and onCheckedChanged tells them apart by
        // view id.
        mBinding.celsiusButton.setOnCheckedChangeListener(this)
        mBinding.fahrenheitButton.setOnCheckedChangeListener(this)
    }

    override fun subscribeToViewModel() {
        viewModel.getSubDeviceLiveData().observe(this) { updateUnitSelection(it) }
    }

    private fun saveTemperatureUnit(temperatureUnit: EnumTemperatureUnit) {
        // Runs the callbacks on the main thread, so the dialog can be dismissed and the activity
        // finished from doOnComplete.
        viewModel.updateTemperatureUnit(temperatureUnit)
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

    private fun updateUnitSelection(device: IoTSubDevice?) {
        // A null device or null unit leaves the current selection unchanged.
        when(device?.enumTempUnit) {
            EnumTemperatureUnit.CELSIUS -> mBinding.unitRadioGroup.check(R.id.rb_celsius)
            EnumTemperatureUnit.FAHRENHEIT -> mBinding.unitRadioGroup.check(R.id.rb_fahrenheit)
            null -> {}
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean, isFromUser: Boolean) {
        // Only a button that becomes checked and is reported as a user action saves. The uncheck
        // of the other button, and any change not flagged as from the user, do nothing.
        if (compoundButton?.id == R.id.rb_celsius && isChecked && isFromUser) {
            saveTemperatureUnit(EnumTemperatureUnit.CELSIUS)
        } else if (compoundButton?.id == R.id.rb_fahrenheit && isChecked && isFromUser) {
            saveTemperatureUnit(EnumTemperatureUnit.FAHRENHEIT)
        }
    }
}
