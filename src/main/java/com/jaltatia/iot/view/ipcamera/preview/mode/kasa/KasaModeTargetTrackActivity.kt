/*
 * Shows one switch for target tracking in a camera mode and stores its state in the loop-record
 * flag of the saved CameraRecordPlan. Each resume loads the plan through DatabaseOps and sets the
 * check box from it. Every change of the check box, whether from the user or from loading, goes
 * through the checked listener, which saves the flag back.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import cloud.DatabaseOps
import com.jaltatia.iot.databinding.ActivityKasaModeTargetTrackBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan

class KasaModeTargetTrackActivity : IoTMVVMBaseActivity<ActivityKasaModeTargetTrackBinding>() {
    companion object {
        private const val EXTRA_DEVICE_ID_MD5 = "device_id_md5"
        private const val EXTRA_DEVICE_ID = "KasaModeTargetTrackActivity.DEVICE_ID"
        private const val EXTRA_DETECTION_HOME_MODE = "detection_home_mode"


        /**
         * @param deviceIdMD5 device md5
         * @param detectionHomeMode detection home mode
         */
        fun start(context: Context, deviceIdMD5: String, deviceId: String, detectionHomeMode: Boolean) {
            val intent = Intent(context, KasaModeTargetTrackActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_DETECTION_HOME_MODE, detectionHomeMode)
            context.startActivity(intent)
        }
    }

    /**
     * Together with detectionHomeMode, this selects which stored setting is loaded and saved;
     * deviceId is read but not otherwise used here.
     */
    private lateinit var deviceIdMD5: String
    private lateinit var deviceId: String
    private var detectionHomeMode: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_mode_target_track
    }

    override fun initData() {
        super.initData()
        deviceIdMD5 = intent.getStringExtra(EXTRA_DEVICE_ID_MD5) ?: ""
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
        detectionHomeMode = intent.getBooleanExtra(EXTRA_DETECTION_HOME_MODE, false)
    }

    override fun initView() {
        setToolbarTitle(R.string.target_track_title)
        mBinding.targetTrackCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onTrackCheckedChanged(buttonView, isChecked)
        }
        // The click handler inverts the current checked state, and the checked listener then
        // persists that state.
        mBinding.targetTrackCheckBox.setOnClickListener { view ->
            onTrackSwitchClicked(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // The plan is reloaded on every resume, so the switch reflects changes saved while this
        // screen was hidden.
        DatabaseOps.loadKasaModeSetting(deviceIdMD5, detectionHomeMode) { entity ->
            bindTrackState(
                entity
            )
        }
    }

    private fun onTrackSwitchClicked(view: View) {
        mBinding.targetTrackCheckBox.setChecked(!mBinding.targetTrackCheckBox.isChecked)
    }

    private fun bindTrackState(entity: CameraRecordPlan) {
        // CompoundButton calls the checked listener only when the state actually changes, so a
        // load triggers a save only if the shown state differed.
        mBinding.targetTrackCheckBox.setChecked(entity.isLoopRecord())
    }

    private fun onTrackCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The lambda changes only the loop-record field of the loaded entity, and the other
        // settings are left as DatabaseOps stored them.
        DatabaseOps.saveKasaModeSetting(
            deviceIdMD5,
            detectionHomeMode,
            { entity -> entity.setLoopRecord(isChecked) })
    }
}
