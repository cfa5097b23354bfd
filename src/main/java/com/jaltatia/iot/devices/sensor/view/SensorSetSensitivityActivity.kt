/*
 * Lets the user pick a sensor's sensitivity from three radio buttons built in code. The
 * repository's sensitivity LiveData decides which button is checked, and a pick by the user is
 * sent through setSensitivity. If the send fails, the check goes back to the repository's value.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

/**
 * Trigger sensitivity of a sensor, opened with the device id MD5: one choice each for the low,
 * normal and high modes the sensor settings show. A tap sends the chosen mode.
 */
class SensorSetSensitivityActivity : BaseActivity() {

    private val repository: SensorRepository by lazy {
        RepositoryLookup.forThingDeviceId(intent.getStringExtra(EXTRA_DEVICE_ID_MD5), SensorRepository::class.java)
    }

    private val modes = listOf(
        "low" to R.string.mode_sound_sensitive_low,
        "normal" to R.string.mode_sound_sensitive_normal,
        "high" to R.string.mode_sound_sensitive_high
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val group = RadioGroup(this)
        modes.forEachIndexed { index, (_, label) ->
            group.addView(RadioButton(this).apply {
                // Ids are the index plus one, so "normal" gets id 2; the listener maps back with
                // checkedId - 1.
                id = index + 1
                setText(label)
            })
        }
        setContentView(group)
        repository.sensitivityLiveData.observe(this) { mode ->
            val index = modes.indexOfFirst { it.first == mode }
            // An unknown or null mode clears the check.
            if (index >= 0) group.check(index + 1) else group.clearCheck()
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            val mode = modes.getOrNull(checkedId - 1)?.first
            // Checks made by the observer or by the failure handler fire this listener too.
            // Comparing with the repository value stops them from sending the same mode back.
            if (mode != null && mode != repository.sensitivityLiveData.value) {
                repository.setSensitivity(mode).subscribe({}, {
                    // The group is changed only on the UI thread, whatever thread reports the
                    // error.
                    runOnUiThread {
                        val current = modes.indexOfFirst { it.first == repository.sensitivityLiveData.value }
                        if (current >= 0) group.check(current + 1) else group.clearCheck()
                    }
                })
            }
        }
        repository.getSensitivityInfo().subscribe({}, {})
    }
}
