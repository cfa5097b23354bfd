/*
 * Lets the user edit the stored sound-detection settings of one camera mode: an on/off switch, a
 * baby-crying switch and a sensitivity seek bar. Each resume loads the saved CameraRecordPlan
 * through DatabaseOps and posts its fields into three LiveData values of the view model. Check box
 * listeners and the seek bar post into the same LiveData. The observers subscribed here save each
 * new value back through DatabaseOps, so loading a plan also writes the same fields back.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.databinding.adapters.SeekBarBindingAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cloud.DatabaseOps
import com.jaltatia.iot.databinding.ActivityKasaModeSoundDetectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeSoundDetectionViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan

class KasaModeSoundDetectionActivity : IoTMVVMBaseActivity<ActivityKasaModeSoundDetectionBinding>(), View.OnClickListener,
    SeekBarBindingAdapter.OnStopTrackingTouch {
    /**
     * These keys must match the ones read in initData; the home-mode flag is passed unchanged to
     * every load and save of the setting.
     */
    companion object {
        private const val EXTRA_DEVICE_ID_MD5 = "device_id_md5"
        private const val EXTRA_DEVICE_ID = "KasaModeSoundDetectionActivity.DEVICE_ID"
        private const val EXTRA_DETECTION_HOME_MODE = "detection_home_mode"

        /**
         * @param deviceIdMD5 device md5
         * @param detectionHomeMode detection home mode
         */
        fun start(context: Context, deviceIdMD5: String, deviceId: String, detectionHomeMode: Boolean) {
            val intent = Intent(context, KasaModeSoundDetectionActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_DETECTION_HOME_MODE, detectionHomeMode)
            context.startActivity(intent)
        }
    }

    /**
     * Together with detectionHomeMode, this selects which stored setting is loaded and saved;
     * deviceId is used only for the availability check in initView.
     */
    private lateinit var deviceIdMD5: String
    private lateinit var deviceId: String
    private var detectionHomeMode: Boolean = false
    lateinit var mViewModel: KasaModeSoundDetectionViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_mode_sound_detection
    }

    override fun initData() {
        super.initData()
        // Missing extras become empty strings instead of null, so the lateinit fields are always
        // set before initView and onResume read them.
        deviceIdMD5 = intent.getStringExtra(EXTRA_DEVICE_ID_MD5) ?: ""
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
        detectionHomeMode = intent.getBooleanExtra(EXTRA_DETECTION_HOME_MODE, false)
        // The view model is scoped to this activity, so its LiveData survives configuration
        // changes while the activity's fields are rebuilt.
        mViewModel = ViewModelProviders.of(this).get(KasaModeSoundDetectionViewModel::class.java)
    }

    override fun initView() {
        setToolbarTitle(R.string.camera_sound_detection)
        mBinding.enableCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSoundDetectionCheckedChanged(buttonView, isChecked)
        }
        mBinding.babyCryCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onBabyCryingCheckedChanged(buttonView, isChecked)
        }
        // The baby-crying row is shown only when KasaDetectionAvailability.isHumanDetectionEnabled
        // returns true for this device.
        mBinding.babyCrySwitchLayout.setVisibility(if (KasaDetectionAvailability.isHumanDetectionEnabled(deviceId)) View.VISIBLE else View.GONE)
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setClickListener(this)
        mBinding.setViewModel(mViewModel)
        mBinding.setSeekBarListener(this)
    }

    /**
     * Each observer persists one field of the plan, so every value posted, whether loaded or
     * changed by the user, ends in a save.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        mViewModel.enabledLive.observe(this, Observer { it: Boolean? ->
            this.onSoundDetectionStateChanged(
                it
            )
        })
        mViewModel.valueLive.observe(this, Observer { it: Boolean? ->
            this.onBabyCryingStateChanged(
                it
            )
        })
        mViewModel.levelLabel.observe(this, Observer { it: Int? ->
            this.onSensitivityChanged(
                it
            )
        })
    }


    /**
     * Tapping a switch row inverts its check box, and the change reaches the view model through
     * the checked listener set in initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sound_detection_switch -> {
                mBinding.enableCheckBox.setChecked(!mBinding.enableCheckBox.isChecked)
            }
            R.id.baby_crying_detection_switch -> {
                mBinding.babyCryCheckBox.setChecked(!mBinding.babyCryCheckBox.isChecked)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The plan is reloaded on every resume, so changes saved elsewhere appear when the user
        // returns.
        DatabaseOps.loadKasaModeSetting(deviceIdMD5, detectionHomeMode) { entity ->
            bindEntity(
                entity
            )
        }
    }

    private fun onSoundDetectionCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // postValue delivers the value on the main thread later, and if several posts come before
        // delivery, the observer gets only the last one.
        mViewModel.enabledLive.postValue(isChecked)
    }

    private fun onBabyCryingCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mViewModel.valueLive.postValue(isChecked)
    }

    /**
     * The smart-detect flag drives the main switch, the plan's enabled flag drives baby crying,
     * and the stored quality is converted by sensitivityToValue into the seek bar's scale.
     */
    private fun bindEntity(entity: CameraRecordPlan) {
        mViewModel.enabledLive.postValue(entity.isSmartDetect())
        mViewModel.valueLive.postValue(entity.isEnabled())
        mViewModel.levelLabel
            .postValue(mViewModel.sensitivityToValue(entity.getQuality()))
    }

    private fun onSoundDetectionStateChanged(enabled: Boolean?) {
        if (enabled == null) return
        // The baby-crying options are hidden while sound detection is off, but their stored value
        // is kept.
        mBinding.babyCryLayout.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        // 保存状态
        DatabaseOps.saveKasaModeSetting(
            deviceIdMD5,
            detectionHomeMode,
            { entity -> entity.setSmartDetect(enabled) })
    }

    private fun onBabyCryingStateChanged(enabled: Boolean?) {
        if (enabled == null) return
        DatabaseOps.saveKasaModeSetting(
            deviceIdMD5,
            detectionHomeMode,
            { entity -> entity.setEnabled(enabled) })
    }

    private fun onSensitivityChanged(value: Int?) {
        if (value == null) return
        // levelLabel holds a seek bar-scale value, so it is converted back with
        // mapValueToSensitivity before being stored as quality.
        DatabaseOps.saveKasaModeSetting(
            deviceIdMD5,
            detectionHomeMode,
            { entity -> entity.setQuality(mViewModel.mapValueToSensitivity(value)) })
        // The seek bar is moved here so that a loaded value, not only a dragged one, is shown.
        mBinding.sensitivitySeekBar.progress = value
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The level is read only when the drag ends, so one save happens per gesture; a null seek
        // bar passes null to mapValueToLevel.
        mViewModel.levelLabel.postValue(mViewModel.mapValueToLevel(seekBar?.progress))
    }
}
