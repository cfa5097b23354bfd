/*
 * Shows a static effective range test guide with a close button and a titled toolbar. onCreate
 * binds the layout, the close image finishes the activity, and production builds swap the first
 * step's image and centre its text.
 */
package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivitySensorEffectiveRangeBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys

class SensorEffectiveRangeTestActivity : BaseActivity() {

    lateinit var mBinding: ActivitySensorEffectiveRangeBinding

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sensor_effective_range)
        mBinding.imgClose.setOnClickListener { onBackClick(it) }
        setToolbarTitle(R.string.effective_range_test)
        // The step-one text is centred and its image replaced only when ServiceKeys.isProduction
        // is true; otherwise the layout's own values stay.
        if (ServiceKeys.isProduction()) {
            mBinding.tvStep1.gravity = Gravity.CENTER
            mBinding.ivStep1.setImageResource(R.drawable.t300_effective_range_test_kasaui)
        }
    }
}
