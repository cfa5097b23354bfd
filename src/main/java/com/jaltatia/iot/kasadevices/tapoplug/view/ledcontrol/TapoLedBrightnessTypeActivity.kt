/*
 * Lets the user pick between constant and scheduled LED brightness and returns the choice to the
 * caller as an activity result. Callers build the launch intent with createIntent, and the value
 * travels both ways in the "BRIGHTNESS_TYPE" extra as "overall" or "scheduled". onCreate reads the
 * extra, initView checks the matching radio button, and the radio callback updates brightnessType.
 * A back press and the toolbar home button both end in returnBrightnessType.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivityLedBrightnessTypeBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton

class TapoLedBrightnessTypeActivity : BaseActivity(), TPRadioButton.ActionCallback {

    private lateinit var mBinding: ActivityLedBrightnessTypeBinding

    /**
     * Defaults to "overall" when the launch intent carries no extra.
     */
    private var brightnessType = "overall"

    companion object {
        fun createIntent(context: Context, briType: String): Intent {
            val intent = Intent(context, TapoLedBrightnessTypeActivity::class.java)
            intent.putExtra("BRIGHTNESS_TYPE", briType)
            return intent
        }
    }

    override fun onBackPressed() {
        returnBrightnessType()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            returnBrightnessType()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brightnessType = intent.getStringExtra("BRIGHTNESS_TYPE") ?: "overall"
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_led_brightness_type)
        initView()
    }

    private fun initView() {
        setToolbarTitle(R.string.brightness_settings)
        // Only the exact string "scheduled" selects the scheduled button; "overall", or an unknown
        // value such as "auto", selects constant.
        val isScheduled = brightnessType == "scheduled"
        if (isScheduled) {
            mBinding.brightnessTypeGroup.check(R.id.rb_scheduled_brightness)
        } else {
            mBinding.brightnessTypeGroup.check(R.id.rb_constant_brightness)
        }

        // The listeners are attached after the initial check, so that check does not go through
        // onCheckedChanged.
        mBinding.rbConstantBrightness.setOnCheckedChangeListener(this)
        mBinding.rbScheduledBrightness.setOnCheckedChangeListener(this)
    }

    private fun returnBrightnessType() {
        val intent = Intent()
        intent.putExtra("BRIGHTNESS_TYPE", brightnessType)
        // The result is always RESULT_OK, so leaving without a change returns the value that came
        // in.
        this.setResult(RESULT_OK, intent)
        this.finish()
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean, fromUser: Boolean) {
        // A switch unchecks the old button and checks the new one, so only checked events are
        // handled and the old button cannot overwrite the choice. An unknown id leaves the value
        // unchanged.
        if (!isChecked) return
        when(button?.id) {
            R.id.rb_constant_brightness -> brightnessType = "overall"
            R.id.rb_scheduled_brightness -> brightnessType = "scheduled"
        }
    }
}
