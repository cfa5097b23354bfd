/*
 * Lets the user choose a temperature offset and a humidity offset for a sub-device, then saves
 * only the values that changed. subscribeToViewModel reads the sub-device once from the view model
 * and copies its offsets into both the saved and the current fields. Each picker writes the
 * current field and calls updateViews, which refreshes the labels and picker positions and enables
 * saving only while a current value differs from its saved one. Tapping save shows a loading
 * dialog, sends both changed offsets concurrently, and on success passes an action that finishes
 * the activity.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting.offset

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.accessibility.ThemeColors
import app.logging2.AppLog
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.databinding.ActivityKasaTrvSetOffsetBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class KasaTRVOffsetActivity :
    IoTMVVMBaseActivity<ActivityKasaTrvSetOffsetBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Picker index maps straight to an element here: index 0 is -10, index 10 is 0 and index
         * 20 is 10.
         */
        private val tempOffsets: List<Int> = (-10..10).toList()
        private val humidityOffsets: List<Int> = (-10..10).toList()
        /**
         * Used instead of humidityOffsets when the device reports a humidity sensor; index 20 is
         * then the zero offset.
         */
        private val extendedHumidityOffsets: List<Int> = (-20..20).toList()
    }

    // 已保存的与当前选择的偏移量，由 Activity 直接持有
    private var savedTempOffset = 0
    private var savedHumidityOffset = 0
    /**
     * Pending selections; updateViews compares them against the saved values to decide whether
     * save is enabled.
     */
    private var tempOffset = 0
    private var humidityOffset = 0

    // ViewModel 用于加载设备数据和保存偏移量
    private val viewModel: TRVSettingsViewModel by lazy { createViewModel() }

    // 导航栏的保存按钮
    private var saveButton: TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_kasa_trv_set_offset

    override fun initView() {
        // If the navigation action view is missing, saveButton stays null and every later use of
        // it is skipped.
        saveButton = findViewById<TextView>(R.id.text_nav_action)?.apply {
            setOnClickListener(this@KasaTRVOffsetActivity)
        }
        mBinding.apply {
            layoutTemp.setOnClickListener { toggleTempPicker(it) }
            layoutHumidity.setOnClickListener { toggleHumidityPicker(it) }
            // Labels are set before device data arrives; picker positions are only set later by
            // updateViews.
            initTempPicker()
            initHumidityPicker()
        }
    }

    /**
     * 配置组件的无障碍功能。
     */
    override fun configureForAccessibility() {
        saveButton?.let { button ->
            button.defaultDelegate().setButtonClassName()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.text_nav_action) {
            lifecycleScope.launch {
                try {
                    DialogUtils.showLoading(this@KasaTRVOffsetActivity)
                    // Suspends until both requests finish; any exception thrown by either one goes
                    // to the catch block, which logs it and shows the failure tip.
                    saveOffset()
                    DialogUtils.hideLoading()
                    this@KasaTRVOffsetActivity.showMessageWithAction(FinishActivityAction(this@KasaTRVOffsetActivity))
                } catch (e: Exception) {
                    AppLog.logError("launchWithLoading error: " + e.stackTraceToString())
                    DialogUtils.showTipMessage(
                        this@KasaTRVOffsetActivity,
                        getString(R.string.common_operation_failed),
                    )
                }
            }
        }
    }

    /**
     * The factory is keyed by mDeviceIdMD5, and ViewModelProvider returns the same instance to
     * this activity across configuration changes.
     */
    private fun createViewModel(): TRVSettingsViewModel =
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5),
        )[TRVSettingsViewModel::class.java]

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        val data = viewModel.getSubDeviceLiveData()
        data.observe(
            this,
            object : Observer<IoTSubDevice?> {
                override fun onChanged(value: IoTSubDevice?) {
                    // If the value is null, the offsets keep their defaults of 0, but updateViews
                    // still runs.
                    value?.let {
                        savedTempOffset = it.tempOffset
                        savedHumidityOffset = it.humidityOffset
                        tempOffset = savedTempOffset
                        humidityOffset = savedHumidityOffset
                    }
                    updateViews()
                    // The observer removes itself after the first emission, so later updates
                    // cannot overwrite a selection that has not been saved.
                    data.removeObserver(this)
                }
            },
        )
    }

    /**
     * coroutineScope cancels the other child if one fails and rethrows the failure to onClick.
     */
    private suspend fun saveOffset() = coroutineScope {
        val tempChanged = tempOffset != savedTempOffset
        val humidityChanged = humidityOffset != savedHumidityOffset
        awaitAll(
            async {
                // When the value is unchanged, this child completes at once without a request; the
                // temperature is always sent in Celsius.
                if (tempChanged) {
                    viewModel.setTemperatureOffset(
                        tempOffset,
                        EnumTemperatureUnit.CELSIUS,
                    ).await()
                }
            },
            async {
                if (humidityChanged) {
                    viewModel.updateHumidityOffset(humidityOffset)
                        .await()
                }
            },
        )
    }

    private fun updateViews() {
        mBinding.apply {
            tvTempValue.text =
                if (tempOffset != 0) "$tempOffset℃" else getString(R.string.no_offset)
            // indexOf returns -1 for a value that is not in the list, such as a saved offset of
            // 15.
            pickerViewTemp.setValue(tempOffsets.indexOf(tempOffset))

            tvHumidityValue.text =
                if (humidityOffset != 0) "$humidityOffset%" else getString(R.string.no_offset)
            // The options are looked up again here, so the index matches the list the humidity
            // labels were built from.
            pickerViewHumidity.setValue(getHumidityOptions().indexOf(humidityOffset))

            // For example, saved 2 and current 2 with humidity unchanged gives false, which
            // disables and dims the button.
            val hasChanges =
                tempOffset != savedTempOffset || humidityOffset != savedHumidityOffset
            saveButton?.let {
                val context = it.context
                // 当有可保存内容时使用可用色，否则使用禁用色
                it.setTextColor(
                    if (hasChanges) ThemeColors.getPrimaryColor(context) else ThemeColors.getPrimaryTextColor(context)
                )
                it.isEnabled = hasChanges
                it.alpha = if (hasChanges) 1.0f else 0.5f
            }
        }
    }

    // 温度选择逻辑
    private fun initTempPicker() {
        mBinding.pickerViewTemp.apply {
            displayedValues = tempLabels.toTypedArray()
            setWrapSelectorWheel(false)
            // newVal is an index into tempOffsets, for example 13 gives an offset of 3.
            setOnValueChangedListener { _, _, newVal ->
                tempOffset = tempOffsets[newVal]
                updateViews()
                // Announces the newly shown label to accessibility services.
                makeLiveRegion(displayedString)
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            defaultDelegate().description { displayedString }
        }
    }

    private val tempLabels: List<String>
        get() = tempOffsets.map {
            if (it == 0) getString(R.string.no_offset) else "$it℃"
        }

    // Humidity picker
    private fun initHumidityPicker() {
        mBinding.pickerViewHumidity.apply {
            displayedValues = getHumidityLabels().toTypedArray()
            setWrapSelectorWheel(false)
            setOnValueChangedListener { _, _, newVal ->
                humidityOffset = getHumidityOptions()[newVal]
                updateViews()
                makeLiveRegion(displayedString)
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            defaultDelegate().description { displayedString }
        }
    }

    private fun getHumidityOptions(): List<Int> =
        if (DeviceFeatureChecker.hasHumiditySensor(mDeviceIdMD5)) {
            extendedHumidityOffsets
        } else {
            humidityOffsets
        }

    private fun getHumidityLabels(): List<String> =
        getHumidityOptions().map {
            if (it == 0) getString(R.string.no_offset) else "$it%"
        }


    private fun toggleTempPicker(v: View) {
        // The pickers start hidden or shown according to the layout; each tap flips their
        // visibility.
        mBinding.pickerViewTemp.isVisible = !mBinding.pickerViewTemp.isVisible
    }

    private fun toggleHumidityPicker(v: View) {
        mBinding.pickerViewHumidity.isVisible = !mBinding.pickerViewHumidity.isVisible
    }

    /**
     * Holds the activity so that invoking the action finishes it.
     */
    private class FinishActivityAction(private val activity: KasaTRVOffsetActivity) : () -> Unit {
        override operator fun invoke() {
            activity.finish()
        }
    }
}
