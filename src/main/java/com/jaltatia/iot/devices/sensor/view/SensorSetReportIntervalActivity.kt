package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

/**
 * Report interval of a sensor in seconds, opened with the device id MD5. The field shows the
 * interval the sensor repository holds, fetched when none is cached yet; a changed positive value
 * is sent when the screen is left.
 */
class SensorSetReportIntervalActivity : BaseActivity() {

    private val repository: SensorRepository by lazy {
        RepositoryLookup.forThingDeviceId(intent.getStringExtra(EXTRA_DEVICE_ID_MD5), SensorRepository::class.java)
    }

    private lateinit var intervalText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intervalText = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        setContentView(intervalText)
        repository.reportIntervalLiveData.observe(this) { interval ->
            intervalText.setText(interval?.toString() ?: "")
            intervalText.hint = getString(R.string.time_seconds, interval)
        }
        if (repository.reportIntervalLiveData.value == null) {
            repository.getSensitivityInfo().subscribe({}, {})
        }
    }

    override fun finish() {
        val interval = intervalText.text.toString().toIntOrNull()
        if (interval != null && interval > 0 && interval != repository.reportIntervalLiveData.value) {
            repository.setSensitivityInterval(interval).subscribe({}, {})
        }
        super.finish()
    }
}
