/*
 * Shows one switch for a stored Kasa mode setting, selected by deviceIdMD5 and the homeMode flag
 * that start passes as extras. initData reads the extras, initView saves every switch change
 * through DatabaseOps, and onResume loads the stored value back into the switch.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa

import android.content.Context
import android.content.Intent
import cloud.DatabaseOps
import com.jaltatia.iot.databinding.ActivityKasaModeHumanDetectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R

class KasaModeHumanDetectionActivity :
    IoTMVVMBaseActivity<ActivityKasaModeHumanDetectionBinding>() {
    private lateinit var deviceIdMD5: String
    private lateinit var deviceId: String
    private var homeMode: Boolean = false

    companion object {
        private const val EXTRA_DEVICE_ID = "KasaModeHumanDetectionActivity.DEVICE_ID"
        private const val EXTRA_DETECTION_HOME_MODE = "detection_home_mode"

        fun start(context: Context, deviceIdMD5: String, deviceId: String, homeMode: Boolean) {
            Intent(context, KasaModeHumanDetectionActivity::class.java).apply {
                // This key is a literal repeated in initData; if the two differ, the activity
                // reads an empty id.
                putExtra("device_id_md5", deviceIdMD5)
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_DETECTION_HOME_MODE, homeMode)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_mode_human_detection
    }

    override fun initData() {
        super.initData()
        // Missing extras become an empty string and homeMode false instead of failing; deviceIdMD5
        // is lateinit and is read in onResume, so this must run first.
        this.deviceIdMD5 = intent.getStringExtra("device_id_md5") ?: ""
        this.deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
        this.homeMode = intent.getBooleanExtra(EXTRA_DETECTION_HOME_MODE, false)
    }

    override fun initView() {
        setToolbarTitle(R.string.tapo_care_person_detection)
        mBinding.humanRecognitionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            DatabaseOps.saveKasaModeSetting(deviceIdMD5, homeMode) {
                it.isSoundDetect = isChecked
            }
        }
        mBinding.humanRecognitionSwitch.setOnClickListener {
            // Changing isChecked here fires the change listener above, which saves the new state.
            mBinding.humanRecognitionSwitch.isChecked = !mBinding.humanRecognitionSwitch.isChecked
        }
    }

    override fun onResume() {
        super.onResume()
        DatabaseOps.loadKasaModeSetting(deviceIdMD5, homeMode) {
            // If the loaded value differs from the switch, setting it fires the change listener,
            // so the same value is saved back once.
            mBinding.humanRecognitionSwitch.isChecked = it.isSoundDetect
        }
    }
}
