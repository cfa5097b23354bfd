/*
 * Keeps one switch in step with the vibration-feedback setting stored by VibratorUtils. onCreate
 * inflates the layout and then calls initView, which loads the stored value into the switch before
 * the listener is attached, so that first load never writes back.
 */
package com.jaltatia.iot.view.me

import android.os.Bundle
import android.widget.CompoundButton

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat

class VibrateSettingActivity : BaseActivity() {
    private lateinit var mSwitch: TPSwitchCompat

    private fun initView() {
        mSwitch = findViewById(R.id.vibrate_switch)
        setToolbarTitle(R.string.drawer_vibrate_feedback)
        mSwitch.isChecked = VibratorUtils.isVibrateEnabled()
        mSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.onVibrateSwitchChanged(buttonView,
                isChecked
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vibrate_setting)
        initView()
    }

    private fun onVibrateSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only a touch sets isPressed; a change made in code is ignored here, so the setting is
        // written only when the user taps the switch.
        if (!buttonView.isPressed) {
            return
        }
        VibratorUtils.setVibrateEnabled(isChecked)
    }
}
