/*
 * Hands the intent's device id to the view model first, then mirrors enabledLiveData in the
 * switch. User toggles go to toggleDiagnose; an error shows a toast once and puts the switch back
 * to the last known state.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import event.Event2

/**
 * Diagnose mode of a camera or camera hub, opened with the device id MD5: one switch that follows
 * the device's diagnose state and turns it on or off.
 */
class DiagnoseSettingActivity : BaseActivity() {

    private val viewModel: DiagnoseSettingViewModel by lazy {
        ViewModelProvider(this)[DiagnoseSettingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.diagnostics_setting)
        val diagnoseSwitch = SwitchCompat(this).apply { setText(R.string.diagnostics_setting) }
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(diagnoseSwitch)
        // Must run before isHubDevice is read below, which picks the hint text.
        viewModel.switchDevice(intent.getStringExtra(EXTRA_DEVICE_ID_MD5))
        content.addView(TextView(this).apply {
            setText(if (viewModel.isHubDevice) R.string.diagnostics_hint1_hub else R.string.diagnostics_hint1)
        })
        content.addView(TextView(this).apply { setText(R.string.diagnostics_hint2) })
        setContentView(content)

        viewModel.observeStatus(this)
        // null counts as off.
        viewModel.enabledLiveData.observe(this) { enabled -> diagnoseSwitch.isChecked = enabled == true }
        viewModel.errorMessage.observe(this) { event ->
            ((event as? Event2<*>)?.getContentIfNotHandled() as? String)?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                // Undoes the user's toggle when an error arrives.
                diagnoseSwitch.isChecked = viewModel.enabledLiveData.value == true
            }
        }
        diagnoseSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.toggleDiagnose(isChecked)
            }
        }
    }
}
