/*
 * Inflates the guide layout through data binding and hands this activity to it as the click
 * listener. onClick then acts on the layout's views by id, and the model the caller passes is kept
 * in deviceModel.
 */
package com.jaltatia.iot.view.quicksetup.softap.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.jaltatia.iot.databinding.ActivitySoftApCommonGuideBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Soft AP guide page shown before connecting to the device's own network. Its callers open it with
 * the device model.
 */
class SoftApCommonGuideActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySoftApCommonGuideBinding
    private var deviceModel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_soft_ap_common_guide)
        // Null when the caller passed no model or opened the screen without the extra.
        deviceModel = intent.getStringExtra(INTENT_KEY_MODEL)
        // Routes the layout's bound clicks to onClick below.
        binding.setClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the back image is handled; clicks from any other view do nothing.
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }
        }
    }

    companion object {
        /**
         * Shared by launch and onCreate, so the extra is written and read under the same key.
         */
        private const val INTENT_KEY_MODEL = "device_model"

        fun launch(activity: Context, deviceModel: String?) {
            val intent = Intent(activity, SoftApCommonGuideActivity::class.java)
            intent.putExtra(INTENT_KEY_MODEL, deviceModel)
            activity.startActivity(intent)
        }

        fun start(activity: Context, deviceModel: String?) {
            // start only forwards to launch.
            launch(activity, deviceModel)
        }
    }
}
