/*
 * Shows a Celsius/Fahrenheit choice for one sub device and saves it to the device when the user
 * leaves the screen. The device id from the intent is passed to the view model factory, and the
 * device LiveData sets the radio buttons and records the starting unit in wasCelsius. On back or
 * up, an unchanged choice just finishes. A changed choice calls setTemperatureUnit, and the screen
 * closes once the save completes or after an error dialog is dismissed.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics4.EventTracker
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityTemperatureUnitsKasaStyleBinding
import com.jaltatia.iot.devices.ths.viewmodel.TemperatureUnitsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class TemperatureUnitsKasaStyleActivity : BaseActivity() {

    lateinit var binding: ActivityTemperatureUnitsKasaStyleBinding
    lateinit var viewModel: TemperatureUnitsViewModel
    private var deviceId: String? = null
    /**
     * Unit shown when device data last arrived; onBackPressed compares the current check state
     * with it to decide whether a save is needed, and it stays true until the first emission.
     */
    private var wasCelsius: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temperature_units_kasa_style)
        // Must run before the view model is built, because the factory receives deviceId;
        // reversing the order would hand the factory null.
        initData()
        viewModel = ViewModelProvider(this, IoTViewModelFactory(this, deviceId)).get(TemperatureUnitsViewModel::class.java)
        binding.setViewModel(viewModel)
        // Gives the binding a lifecycle so LiveData used in the layout expressions updates the
        // views.
        binding.lifecycleOwner = this
        initView()
        subscribeToViewModel()
    }

    fun initData() {
        deviceId = intent?.getStringExtra("device_id_md5")
    }

    fun initView() {
        setToolbarTitle(R.string.temperature_unit_V2)
    }

    fun subscribeToViewModel() {
        // Each emission resets both buttons and the wasCelsius baseline.
        viewModel.alIoTDeviceLiveData.observe(this, Observer {
            updateRadioButtons(it as BaseALIoTDevice?)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed so it gets the same save-on-leave check.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Example: the device was Celsius (wasCelsius true) and the user picks Fahrenheit, so
        // isChecked is false, the first test fails, and the last branch saves FAHRENHEIT; an
        // unchanged choice sends no request.
        if (binding.celsiusItem.isChecked == wasCelsius) {
            finish()
        } else if (binding.celsiusItem.isChecked) {
            saveTemperatureUnit(EnumTemperatureUnit.CELSIUS)
        } else {
            saveTemperatureUnit(EnumTemperatureUnit.FAHRENHEIT)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean = true


    /**
     * change temperature unit
     */
    private fun saveTemperatureUnit(unit: EnumTemperatureUnit) {
        // The result is observed on the main thread because the callbacks touch the UI and finish
        // the activity; showMessageOrDefault runs as soon as the request is subscribed.
        viewModel.setTemperatureUnit(unit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showMessageOrDefault()
            }
            .doOnComplete {
                // Only after a successful save is the change reported with the device id and the
                // unit's value, and then the screen closes.
                EventTracker.changeTemperatureUnit(deviceId, unit.value)
                finish()
            }
            .doOnError {
                onSaveError(it)
            }
            .subscribe()
    }

    private fun onSaveError(e: Throwable) {
        // After a failure the screen still closes, but only once the tip dialog's listener fires;
        // no retry is made.
        DialogUtils.showTipResWithListener(this, R.string.common_operation_failed) {
            closeActivity()
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun updateRadioButtons(device: BaseALIoTDevice?) {
        // Both buttons come from the same comparison, so exactly one ends up checked: Celsius when
        // tempUnit maps to the CELSIUS value, Fahrenheit for any other unit.
        binding.celsiusItem.isChecked = (TextUtils.equals(
            EnumTemperatureUnit.fromValue(((device?.localIoTDevice) as IoTSubDevice).tempUnit).value,
            EnumTemperatureUnit.CELSIUS.value))
        binding.fahrenheitItem.isChecked = (!TextUtils.equals(
            EnumTemperatureUnit.fromValue(((device?.localIoTDevice) as IoTSubDevice).tempUnit).value,
            EnumTemperatureUnit.CELSIUS.value))
         // Stores the baseline that onBackPressed compares against.
         wasCelsius = binding.celsiusItem.isChecked
    }
}
