package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.devices.sensor.viewmodel.SensorSetReportIntervalViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Report interval of a sensor in seconds, opened with the device id MD5. The field shows the
 * interval the view model holds; a changed positive value is sent when the screen is left.
 */
class SensorSetReportIntervalActivity : BaseActivity() {

    private val viewModel: SensorSetReportIntervalViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, intent.getStringExtra(EXTRA_DEVICE_ID_MD5)))
            .get(SensorSetReportIntervalViewModel::class.java)
    }

    private lateinit var intervalText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intervalText = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        setContentView(intervalText)
        viewModel.reportInterval.observe(this) {
            intervalText.setText(it?.toString() ?: "")
            intervalText.hint = getString(R.string.time_seconds, it)
        }
        viewModel.fetchInterval()
    }

    override fun finish() {
        val interval = intervalText.text.toString().toIntOrNull()
        if (interval != null && interval > 0 && interval != viewModel.reportInterval.value) {
            viewModel.setReportInterval(interval)
        }
        super.finish()
    }
}
