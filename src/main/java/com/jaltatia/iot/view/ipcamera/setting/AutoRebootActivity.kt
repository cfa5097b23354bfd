/*
 * Shows the repository's cached reboot info at once, then again after getRebootInfo succeeds;
 * every render reads the cache, not the emitted value. A user toggle sends a copy of the cached
 * info with only enabled changed, and either outcome renders the cache again, so the switch ends
 * on what the repository holds.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.model.RebootInfo
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

/**
 * Scheduled reboot of a camera hub, opened with the device id MD5: the switch follows the hub's
 * reboot info ("on" or "off") and sends the change with the rest of the schedule kept.
 */
class AutoRebootActivity : BaseActivity() {

    /**
     * Lazy because the intent can't be read until the activity exists.
     */
    private val repository: DorviDorSettingRepository by lazy {
        RepositoryLookup.forCameraDeviceId(intent.getStringExtra(EXTRA_DEVICE_ID_MD5), DorviDorSettingRepository::class.java)
    }

    private val disposables = CompositeDisposable()
    private lateinit var rebootSwitch: SwitchCompat
    private lateinit var timeText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rebootSwitch = SwitchCompat(this).apply { setText(R.string.setting_auto_reboot_tips) }
        timeText = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(rebootSwitch)
            addView(timeText)
        })
        showRebootInfo(repository.getSettingsData().rebootInfo)
        // Errors are ignored, leaving the cached view.
        disposables.add(repository.getRebootInfo().subscribe(
            { showRebootInfo(repository.getSettingsData().rebootInfo) }, {}
        ))
        rebootSwitch.setOnCheckedChangeListener { button, isChecked ->
            val info = repository.getSettingsData().rebootInfo
            // isPressed filters out the isChecked set by showRebootInfo; with no info nothing is
            // sent.
            if (button.isPressed && info != null) {
                disposables.add(repository.setRebootInfo(info.copy(enabled = if (isChecked) "on" else "off")).subscribe(
                    { showRebootInfo(repository.getSettingsData().rebootInfo) },
                    { showRebootInfo(repository.getSettingsData().rebootInfo) }
                ))
            }
        }
    }

    private fun showRebootInfo(info: RebootInfo?) {
        // No info: switch disabled and off, time text empty.
        rebootSwitch.isEnabled = info != null
        rebootSwitch.isChecked = info?.enabled == "on"
        timeText.text = info?.time?.let { getString(R.string.reboot_time) + " " + it } ?: ""
    }

    override fun onDestroy() {
        // Disposes pending requests so no callback touches the destroyed views.
        disposables.clear()
        super.onDestroy()
    }
}
