/*
 * Shows a parts-connection guide screen and then opens the common soft-AP guide with the device
 * model. start() passes the model as an intent extra. onCreate sets up the binding, reads that
 * extra, and then wires the click handler, so deviceModel is set before any click can forward it.
 */
package com.jaltatia.iot.view.quicksetup.velderix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ActivityVeldeRixConnectPartsGuideBinding
import com.jaltatia.iot.view.quicksetup.softap.common.SoftApCommonGuideActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class VeldeRixConnectPartsGuideActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityVeldeRixConnectPartsGuideBinding
    /**
     * Stays empty until initData fills it from the extra or the fallback.
     */
    private var deviceModel = ""

    companion object {

        @JvmStatic
        fun start(activity: Context, deviceModel: String?) {
            activity.startActivity(Intent(activity, VeldeRixConnectPartsGuideActivity::class.java)
                .apply {
                    // This key must match the one read in initData.
                    putExtra("device_model", deviceModel)
                })
        }
    }

    private fun initData() {
        // Falls back to the L900 model when no model was passed in
        deviceModel = intent?.getStringExtra("device_model") ?: "L900"
    }

    private fun initView() {
        binding.clickHandler = this@VeldeRixConnectPartsGuideActivity
        // Marks the title as a heading for accessibility services.
        binding.tvGuideTitle.defaultDelegate().asHeading()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.img_back -> {
                finish()
            }
            // Forwards the model, which is the fallback value when start received null.
            R.id.btn_bottom -> {
                SoftApCommonGuideActivity.start(this@VeldeRixConnectPartsGuideActivity, deviceModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityVeldeRixConnectPartsGuideBinding>(
            this@VeldeRixConnectPartsGuideActivity,
            R.layout.activity_light_strip_connect_parts_guide
        )
        initData()
        // Needs binding, so it must run after setContentView.
        initView()
    }
}
