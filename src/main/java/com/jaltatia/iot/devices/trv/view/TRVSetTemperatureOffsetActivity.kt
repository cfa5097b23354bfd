/*
 * Lets the user set a TRV temperature offset from a bottom scroll picker. The current offset and
 * unit come from the observed sub-device, and the unit picks the list of choices. A picked value
 * is saved through setTemperatureOffset, and only after the save completes are the picker
 * dismissed, the local offset replaced and the row text refreshed, so a failed save leaves the
 * shown offset unchanged. Positive offsets are shown with a leading plus sign.
 */
package com.jaltatia.iot.devices.trv.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.LayoutTrvOneSelectSettingsBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.BottomScrollPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import app.trv.util.TrvUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class TRVSetTemperatureOffsetActivity : IoTMVVMBaseActivity<LayoutTrvOneSelectSettingsBinding>() {

    companion object {
        /**
         * Whole degrees from -10 to 10 inclusive, 21 choices.
         */
        private val celsiusOffsets = (-10..10).toList()
        /**
         * Whole degrees from -14 to 14 inclusive, 29 choices.
         */
        private val fahrenheitOffsets = (-14..14).toList()
    }

    private val viewModel: TRVSettingsViewModel by lazy { createViewModel(this) }
    /**
     * Holds 0 until the first sub-device arrives, then the device value or the last saved value.
     */
    private var offset = 0
    /**
     * Celsius until the sub-device reports its unit; it sets both the choice list and the unit
     * sent with each save.
     */
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS
    /**
     * Kept so onSaveSuccess can dismiss the picker that started the save.
     */
    private var pickerFragment: BottomScrollPickerFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_trv_one_select_settings
    }

    override fun setupDataBinding() {

    }


    override fun initView() {
        setToolbarTitle(R.string.temperature_offset)
        mBinding.apply {
            titleText.text = getString(R.string.trv_temperature_offset_hint)
            settingLayout.setItemTitleHint(getString(R.string.temperature_offset))
            // Tapping the row opens the picker, preset to the current offset.
            settingLayout.setOnClickListener {
                onOffsetClick(it)
            }
        }
    }

    override fun subscribeToViewModel() {
        viewModel.getSubDeviceLiveData().observe(this) {
            onDeviceChanged(it)
        }
    }

    private fun createViewModel(activity: TRVSetTemperatureOffsetActivity): TRVSettingsViewModel {
        val factory = IoTViewModelFactory(activity, mDeviceIdMD5)
        return ViewModelProvider(activity, factory).get(TRVSettingsViewModel::class.java)
    }

    private fun getOffsetChoices(): List<Int> {
        // Used as an expression, so it has to cover every unit constant; the unit read here is the
        // latest one from the device.
        return when (getTemperatureUnit()) {
            EnumTemperatureUnit.CELSIUS -> celsiusOffsets
            EnumTemperatureUnit.FAHRENHEIT -> fahrenheitOffsets
        }
    }

    private fun saveOffset(offset: Int) {
        viewModel.setTemperatureOffset(offset, temperatureUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({ onSaveStart(it) })
            .doOnComplete { onSaveSuccess(offset) }
            .doOnError({ onSaveError(it) })
            .subscribe()
    }

    private fun onSaveStart(disposable: Disposable) {
        showMessageOrDefault()
    }

    /**
     * The dialog is dismissed first, then the picker, and the new value is stored before the text
     * is redrawn from it.
     */
    private fun onSaveSuccess(newOffset: Int) {
        dismissActiveDialog()
        pickerFragment?.dismissAllowingStateLoss()
        offset = newOffset
        refreshOffsetText()
    }

    private fun onSaveError(error: Throwable) {
        showCommonFailed()
    }

    private fun getTemperatureUnit(): EnumTemperatureUnit {
        return temperatureUnit
    }

    private fun onOffsetClick(view: View?) {
        showOffsetPicker()
    }

    private fun showOffsetPicker() {
        // The callback reads the unit and choices when the picker asks for them, so they match the
        // latest device data.
        pickerFragment = BottomScrollPickerFragment.newInstance(object :
            BottomScrollPickerFragment.Callback() {
            override fun onValueSelected(value: Int) {
                setOffset(value)
            }

            override fun getValues(): List<Int> {
                return getOffsetChoices()
            }

            override fun getDefaultValue(): Int {
                return 0
            }

            override fun getConfirmText(): String {
                return getString(R.string.common_save)
            }

            override fun getUnit(): String {
                return getTemperatureUnit().unitText
            }

            override fun isCyclic(): Boolean {
                return false
            }
        }, offset)
        pickerFragment?.show(supportFragmentManager)
    }

    private fun onDeviceChanged(it: IoTSubDevice?) {
        if (it != null) {
            // Device values replace the local offset and unit, including any value saved earlier
            // from this screen.
            offset = it.getTempOffset()
            temperatureUnit = it.getEnumTempUnit()
            refreshOffsetText()
        }
    }

    private fun refreshOffsetText() {
        val offsetText =
            TrvUtils.formatIntTemperature(offset, getTemperatureUnit())
        // Example: offset 3 gets a plus before its formatted text; 0 and negative values are shown
        // exactly as formatted.
        val offText = if (offset > 0) "+$offsetText" else offsetText
        mBinding.settingLayout.setItemInfo(offText)
    }

    /**
     * The local offset is not changed here; it only changes in onSaveSuccess.
     */
    private fun setOffset(value: Int) {
        saveOffset(value)
    }
}
