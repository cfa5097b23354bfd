/*
 * Lets the user choose a temperature offset for a radiator valve sub-device and save it. The
 * sub-device is read from the view model once, and it sets the original offset, the current offset
 * and the unit. The picker changes only the current offset, and the nav action stays enabled only
 * while that differs from the original. Saving sends the offset and unit through the view model,
 * then closes the screen and records an event.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.accessibility.getTemperatureText
import app.analytics3.TrvEventTracker
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.LayoutKasaTrvOneSelectSettingsBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.trv.BottomScrollPickerFragment2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class KasaTRVSetTemperatureOffsetActivity : IoTMVVMBaseActivity<LayoutKasaTrvOneSelectSettingsBinding>(), View.OnClickListener {
    companion object {
        // Selectable offsets per unit; models matched by isKe110Model get the narrower Celsius range
        private val narrowCelsiusOffsets by lazy {
            (-8..8).toList()
        }

        private val wideCelsiusOffsets by lazy {
            (-10..10).toList()
        }

        private val fahrenheitOffsets by lazy {
            (-14..14).toList()
        }
    }

    /**
     * Built on first access, so mDeviceIdMD5 must be set by then. The same instance supplies both
     * the device LiveData and the sub-device LiveData used below.
     */
    private val settingsViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        )[TRVSettingsViewModel::class.java]
    }

    private var temperatureUnit: EnumTemperatureUnit = EnumTemperatureUnit.CELSIUS
    private var currentOffset = 0
    private var originalOffset = 0
    private var navActionView: TextView? = null

    /**
     * Worked out again on each read, so it follows the unit loaded from the sub-device and the
     * device model known when the picker asks. If the device LiveData has no value yet, a null
     * model is passed to isKe110Model. For example, Fahrenheit gives 29 values, -14 through 14.
     */
    private val offsetOptions: List<Int>
        get() = when (temperatureUnit) {
            EnumTemperatureUnit.CELSIUS -> if (KasaTrvHelper.isKe110Model(settingsViewModel.alIoTDeviceLiveData.value?.deviceModel)) {
                narrowCelsiusOffsets
            } else {
                wideCelsiusOffsets
            }

            EnumTemperatureUnit.FAHRENHEIT -> fahrenheitOffsets
        }

    override fun getLayoutId(): Int = R.layout.layout_kasa_trv_one_select_settings

    override fun setupDataBinding() {}

    override fun initView() {
        navActionView = findViewById(R.id.text_nav_action)
        navActionView?.setOnClickListener(this)

        mBinding.tvTip.text = getString(R.string.trv_temperature_offset_hint)
        // The general hint is replaced only when a device emission matches isKe110Device. A later
        // emission that does not match leaves the replaced text in place.
        settingsViewModel.alIoTDeviceLiveData.observe(this) { device ->
            if (KasaTrvHelper.isKe110Device(device)) {
                mBinding.tvTip.text = getString(R.string.ke110_temperature_offset_hint)
            }
        }

        mBinding.itemSettingInfo.apply {
            setItemTitleHint(getString(R.string.temperature_offset))
            setOnClickListener {
                showOffsetPicker()
            }
        }
    }

    override fun subscribeToViewModel() {
        val data = settingsViewModel.getSubDeviceLiveData()
        // An anonymous object is used so that removeObserver(this) names this observer. It removes
        // itself after the first emission, even a null one, so later sub-device updates cannot
        // overwrite an offset the user has already picked.
        data.observe(this, object : Observer<IoTSubDevice?> {
            override fun onChanged(t: IoTSubDevice?) {
                t?.let {
                    originalOffset = it.tempOffset
                    currentOffset = it.tempOffset
                    temperatureUnit = it.enumTempUnit
                    updateOffsetText()
                }
                data.removeObserver(this)
            }
        })
    }

    override fun configureForAccessibility() {
        navActionView?.let {
            it.defaultDelegate().setButtonClassName()
        }
        mBinding.itemSettingInfo.run {
            // The description joins the title with the right annotation's temperature text, so
            // screen readers announce the offset that is currently shown.
            defaultDelegate().description {
                joinStrings(
                    getString(R.string.temperature_offset),
                    rightAnnotationTv.getTemperatureText()
                )
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.text_nav_action) {
            saveOffset(currentOffset)
        }
    }

    private fun updateNavActionEnabled() {
        // For example, with an original of 2 and a pick of 2, the action is disabled and drawn at
        // half alpha.
        val isChanged = originalOffset != currentOffset
        navActionView?.let {
            it.isEnabled = isChanged
            it.alpha = if (isChanged) 1f else 0.5f
        }
    }

    /**
     * The dialog is shown when the chain is subscribed. On completion the screen closes with the
     * saved offset, and on error the common failure message is shown.
     */
    private fun saveOffset(offset: Int) {
        settingsViewModel.setTemperatureOffset(offset, temperatureUnit)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showMessageOrDefault()
            }
            .doOnComplete {
                finishWithOffset(offset)
            }
            .doOnError {
                showCommonFailed()
            }
            .subscribe()
    }

    /**
     * The active dialog is dismissed before finishing. The tracking call records the saved offset
     * with a false flag.
     */
    private fun finishWithOffset(offset: Int) {
        dismissActiveDialog()
        finish()
        TrvEventTracker.trackTemperatureCorrection(mDeviceIdMD5, false, offset)
    }

    private var offsetPicker: BottomScrollPickerFragment2? = null

    private fun showOffsetPicker() {
        val adapter = object : BottomScrollPickerFragment2.AbstractPickerAdapter() {
            override fun getValues(): List<Int> {
                return offsetOptions
            }

            override fun getHintText(): String {
                return temperatureUnit.unitText
            }

            override fun getDefaultValue(): Int {
                return 0
            }

            // The argument is stored directly as the offset, and then the enable state and label
            // are refreshed.
            override fun onConfirm(position: Int) {
                currentOffset = position
                updateOffsetText()
            }
        }
        // The picker opens with the current offset as its initial value, and a reference to it is
        // kept in offsetPicker.
        offsetPicker = BottomScrollPickerFragment2.newInstance(adapter, currentOffset).apply {
            showDialog(supportFragmentManager)
        }
    }

    private fun updateOffsetText() {
        // Runs both after the initial load and after each pick, so the enable state always matches
        // the offset being shown.
        updateNavActionEnabled()
        val offsetText = TrvUtils.formatIntTemperature(currentOffset, temperatureUnit)
        // Only positive values get an explicit plus sign, so 3 shows as "+" followed by the
        // formatted 3. Zero and negative values are shown as formatted.
        val displayText = if (currentOffset > 0) "+$offsetText" else offsetText
        mBinding.itemSettingInfo.run {
            setRightAnnotationColor(ContextCompat.getColor(this@KasaTRVSetTemperatureOffsetActivity, R.color.color_4F4F4F))
            setRightAnnotationTv(displayText)
        }
    }

}
