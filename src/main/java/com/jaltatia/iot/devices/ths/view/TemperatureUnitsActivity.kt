/*
 * Lets the user choose Celsius or Fahrenheit for a sub-device and saves the choice when the screen
 * is left. onCreate reads the device id from the intent before it builds the view model, because
 * the factory needs that id. The view model's device LiveData sets the radios and records which
 * unit was shown. On back, the checked radio is compared with that record, and only a change calls
 * setTemperatureUnit. Success logs an event and finishes; failure shows a dialog that finishes
 * when dismissed.
 */
package com.jaltatia.iot.devices.ths.view

import app.analytics4.EventTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityTemperatureUnitsBinding
import com.jaltatia.iot.devices.ths.viewmodel.TemperatureUnitsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class TemperatureUnitsActivity : BaseActivity() {

    lateinit var mBinding: ActivityTemperatureUnitsBinding
    lateinit var mViewModel: TemperatureUnitsViewModel
    private var deviceIdMd5: String? = null
    /**
     * Starts as true and is overwritten on every device update; onBackPressed treats it as the
     * unit the device already has.
     */
    private var wasCelsiusChecked: Boolean = true

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_temperature_units)
        initData()
        // initData must run first so the factory receives deviceIdMd5; a missing extra reaches the
        // factory as null.
        mViewModel = ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5)).get(TemperatureUnitsViewModel::class.java)
        mBinding.setViewModel(mViewModel)
        mBinding.lifecycleOwner = this
        initView()
        subscribeToViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends the toolbar up arrow through onBackPressed, so leaving that way also saves
                // a changed unit.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Only save when the selection differs from the device's current unit
        if (mBinding.celsiusItem.isChecked == wasCelsiusChecked) {
            finish()
        } else if (mBinding.celsiusItem.isChecked) {
            saveTemperatureUnit(EnumTemperatureUnit.CELSIUS)
        } else {
            saveTemperatureUnit(EnumTemperatureUnit.FAHRENHEIT)
        }
    }

    fun initData() {
        val intent = intent
        deviceIdMd5 = intent?.getStringExtra("device_id_md5")
    }

    fun initView() {
        setToolbarTitle(R.string.temperature_unit_V2)
    }

    fun subscribeToViewModel() {
        mViewModel.alIoTDeviceLiveData.observe(this) { device ->
            updateUnitRadios(device)
        }
    }

    private fun updateUnitRadios(device: BaseALIoTDevice?) {
        // Normalises tempUnit through fromValue and compares value strings; the cast requires
        // localIoTDevice to be an IoTSubDevice.
        mBinding.celsiusItem.isChecked = TextUtils.equals(EnumTemperatureUnit.fromValue((device?.localIoTDevice as IoTSubDevice).tempUnit).value, EnumTemperatureUnit.CELSIUS.value)
        // Exact complement of the Celsius check, so any unit other than Celsius shows as
        // Fahrenheit.
        mBinding.fahrenheitItem.isChecked = !TextUtils.equals(EnumTemperatureUnit.fromValue((device?.localIoTDevice as IoTSubDevice).tempUnit).value, EnumTemperatureUnit.CELSIUS.value)
        // Taken after each update, so a later device refresh also moves the baseline used on back.
        wasCelsiusChecked = mBinding.celsiusItem.isChecked
    }

    private fun saveTemperatureUnit(unit: EnumTemperatureUnit) {
        // Callbacks run on the main thread because they touch the UI; the activity stays open
        // until the save completes or fails.
        mViewModel.setTemperatureUnit(unit).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnComplete { finishWithUnit(unit) }
                .doOnError { showOperationFailed() }
                .subscribe()
    }

    private fun showLoading() {
        this.showMessageOrDefault()
    }

    private fun finishWithUnit(unit: EnumTemperatureUnit) {
        // Logged only after a successful save, with the unit's value string.
        EventTracker.changeTemperatureUnit(deviceIdMd5, unit.value)
        finish()
    }

    private fun showOperationFailed() {
        DialogUtils.showTipResWithListener(this, R.string.common_operation_failed) {
            finish()
        }
    }
}
