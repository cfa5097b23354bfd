/*
 * Shows and edits a camera's video tampering detection setting: whether it is on and its low,
 * medium or high sensitivity. onCreate reads the device id and detection mode from the launch
 * intent, builds the view model, inflates the layout and then subscribes to the view model's
 * LiveData, which drives the switch, the sensitivity bar, the loading dialog and error messages.
 * User input flows the other way: the switch goes straight to the view model, while label taps and
 * bar drags snap the bar to 0, 50 or 100 and send the matching level after a 300 ms delay on
 * mHandler.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.jaltatia.iot.Utils.iot.CameraDialogHelper
import com.jaltatia.iot.databinding.ActivityVideoTamperingBinding
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.VideoTamperingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

class VideoTamperingActivity : BaseActivity() {

    companion object {

        private const val KEY_IN_DEVICE_ID_MD5 = "device_id_md5"
        private const val KEY_IN_DETECTION_HOME_MODE = "detection_home_mode"
        private const val DETECTION_HOME_MODE_DEFAULT = 3
        /**
         * Opens this screen with the device id and detection mode as intent extras, which initData
         * reads back under the same keys.
         */
        fun start(context: Context, deviceIdMD5: String, detectionHomeMode: Int) {
            Intent(context, VideoTamperingActivity::class.java).apply {
                putExtra(KEY_IN_DEVICE_ID_MD5, deviceIdMD5)
                putExtra(KEY_IN_DETECTION_HOME_MODE, detectionHomeMode)
                context.startActivity(this)
            }
        }
    }

    private val highProgress = 100
    private val mediumProgress = 50
    private var lowProgress = 0
    private var detectionHomeMode = DETECTION_HOME_MODE_DEFAULT
    private var deviceIdMD5 = ""
    private lateinit var mainBinding: ActivityVideoTamperingBinding
    private lateinit var viewModel: VideoTamperingViewModel

    private fun getTamperIconRes(): Int {
        // Picks a model-specific drawable from the device's camera model; a missing camera device
        // or any other model falls back to the generic tamper icon.
        val icon = when (DeviceModel.fromValue(TPIoTClientManager.getDeviceContext(deviceIdMD5).cameraDevice?.model)) {
            DeviceModel.CAMERA_C720 -> R.drawable.camera_tamper_icon_c720
            DeviceModel.CAMERA_C500 -> R.drawable.camera_tamper_icon_c500
            DeviceModel.CAMERA_C225 -> R.drawable.camera_tamper_icon_c220
            else -> R.drawable.camera_tamper_icon
        }
        return icon
    }

    private fun observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so updates arrive only while the
        // activity is started and stop once it is destroyed.
        viewModel.alarmLevel.observe(this) { applySensitivityLevel(it) }
        viewModel.enabled.observe(this) { applyEnabledState(it) }
        viewModel.loading.observe(this) { toggleLoading(it) }
        viewModel.error.observe(this) { showErrorSnackbar(it) }
        viewModel.switchState.observe(this) { onDetectionEnabled(it) }
    }

    private fun onDetectionEnabled(enabled: Boolean) {
        // The dialog appears only when detection becomes enabled and the mode still equals
        // DETECTION_HOME_MODE_DEFAULT; any other mode skips it.
        if (enabled && detectionHomeMode == DETECTION_HOME_MODE_DEFAULT) {
            CameraDialogHelper.showSmartNightVisionInvalidDialog(this, deviceIdMD5)
        }
    }

    /**
     * Any value other than "high" or "medium", including null, is shown as low. Each branch sets
     * the title text and re-colours the labels through updateSensitivityLabels.
     */
    private fun applySensitivityLevel(alarmLevel: String?) {
        when (alarmLevel) {
            "high" -> {
                mainBinding.sensitivityBar.progress = highProgress
                mainBinding.sensitivityTitleText.text = getString(
                    R.string.setting_sensitivity_prefix,
                    getString(R.string.mode_sound_sensitive_high)
                )
                updateSensitivityLabels(mainBinding.sensitivityBar)
            }

            "medium" -> {
                mainBinding.sensitivityBar.progress = mediumProgress
                mainBinding.sensitivityTitleText.text = getString(
                    R.string.setting_sensitivity_prefix,
                    getString(R.string.mode_sound_sensitive_normal)
                )
                updateSensitivityLabels(mainBinding.sensitivityBar)
            }

            else -> {
                mainBinding.sensitivityBar.progress = lowProgress
                mainBinding.sensitivityTitleText.text = getString(
                    R.string.setting_sensitivity_prefix,
                    getString(R.string.mode_sound_sensitive_low)
                )
                updateSensitivityLabels(mainBinding.sensitivityBar)
            }
        }
    }

    private fun applyEnabledState(enabled: Boolean) {
        mainBinding.tamperingSwitch.isChecked = enabled
        // The sensitivity controls are removed from the layout (GONE) while detection is off.
        mainBinding.sensitivityContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            DialogUtils.showLoading(this)
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    private fun showErrorSnackbar(error: Boolean) {
        // A false value is ignored, so only true shows the failure message.
        if (error) {
            TSnackbar.make(
                this@VideoTamperingActivity,
                getString(R.string.general_failed),
                3000
            ).show()
        }
    }

    private fun onNavigateBack(view: View) {
        onBackPressed()
    }

    private fun onSwitchToggled(view: View) {
        // This runs after the click has already toggled the switch, so isChecked holds the new
        // state that is sent to the view model.
        viewModel.setEnabled(mainBinding.tamperingSwitch.isChecked)
    }

    private fun onLowClicked(view: View) {
        // Each label tap snaps the bar and highlights its label at once, then schedules
        // commitSensitivity after delayMillis.
        mainBinding.sensitivityBar.progress = lowProgress
        updateSensitivityLabels(mainBinding.sensitivityBar)
        mHandler.postDelayed(sensitivityRunnable, delayMillis)
    }

    private fun onMediumClicked(view: View) {
        mainBinding.sensitivityBar.progress = mediumProgress
        updateSensitivityLabels(mainBinding.sensitivityBar)
        mHandler.postDelayed(sensitivityRunnable, delayMillis)
    }

    private fun onHighClicked(view: View) {
        mainBinding.sensitivityBar.progress = highProgress
        updateSensitivityLabels(mainBinding.sensitivityBar)
        mHandler.postDelayed(sensitivityRunnable, delayMillis)
    }

    /**
     * These properties are read only after construction, inside click and touch callbacks, so
     * declaring them below their first uses is fine.
     */
    private val delayMillis = 300L
    private val sensitivityRunnable = Runnable { commitSensitivity() }

    private fun commitSensitivity() {
        // Progress is expected to be 0, 50 or 100 here because updateSensitivityLabels snaps it
        // first; any other value counts as "high".
        val level = when (mainBinding.sensitivityBar.progress) {
            lowProgress -> "low"
            mediumProgress -> "medium"
            else -> "high"
        }
        viewModel.setSensitivity(level)
    }

    // Snaps the bar to the nearest level and highlights its label
    private fun updateSensitivityLabels(sensitivity: SeekBar) {
        val progress = sensitivity.progress
        if (progress in 0..25) {
            sensitivity.progress = lowProgress
            mainBinding.sensitivityLowText.setTextColor(ContextCompat.getColor(this, R.color.common_iot_dark_black))
            mainBinding.sensitivityMediumText.setTextColor(ContextCompat.getColor(this, R.color.transparent_grey))
            mainBinding.sensitivityHighText.setTextColor(ContextCompat.getColor(this, R.color.transparent_grey))
        } else if (progress in 25..75) {
            sensitivity.progress = mediumProgress
            mainBinding.sensitivityLowText.setTextColor(ContextCompat.getColor(this, R.color.transparent_grey))
            mainBinding.sensitivityMediumText.setTextColor(ContextCompat.getColor(this, R.color.common_iot_dark_black))
            mainBinding.sensitivityHighText.setTextColor(ContextCompat.getColor(this, R.color.transparent_grey))
        } else {
            sensitivity.progress = highProgress
            mainBinding.sensitivityLowText.setTextColor(ContextCompat.getColor(this, R.color.transparent_grey))
            mainBinding.sensitivityMediumText.setTextColor(ContextCompat.getColor(this, R.color.transparent_grey))
            mainBinding.sensitivityHighText.setTextColor(ContextCompat.getColor(this, R.color.common_iot_dark_black))
        }
    }

    private fun initData() {
        // A missing id becomes an empty string, and that empty id is then used for the view model
        // factory and the device lookup.
        deviceIdMD5 = intent.getStringExtra(KEY_IN_DEVICE_ID_MD5) ?: ""
        detectionHomeMode = intent.getIntExtra(KEY_IN_DETECTION_HOME_MODE, DETECTION_HOME_MODE_DEFAULT)

        val factory = CameraViewModelFactory(this, deviceIdMD5)
        // ViewModelProviders keeps one VideoTamperingViewModel per activity scope, so a rotation
        // reuses the existing instance rather than making a new one.
        viewModel = ViewModelProviders.of(this, factory).get(VideoTamperingViewModel::class.java)
        viewModel.setMode(detectionHomeMode)
    }

    private fun initView() {
        // The binding must exist before any listener or observer touches its views, which is why
        // initView runs before observeViewModel.
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_tampering)
        mainBinding.toolbar.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { onNavigateBack(it) }
        }

        mainBinding.tamperingSwitch.setOnClickListener { onSwitchToggled(it) }
        mainBinding.sensitivityLowText.setOnClickListener { onLowClicked(it) }
        mainBinding.sensitivityMediumText.setOnClickListener { onMediumClicked(it) }
        mainBinding.sensitivityHighText.setOnClickListener { onHighClicked(it) }

        mainBinding.sensitivityBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Nothing is committed while the thumb moves; the level is sent only when the drag
            // ends.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // no-op
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // no-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Cancelling the pending commit first means that several quick drags within 300 ms
                // send only the last level. For example, releasing at 10 and then at 90 sends only
                // "high".
                mHandler.removeCallbacks(sensitivityRunnable)
                updateSensitivityLabels(seekBar)
                mHandler.postDelayed(sensitivityRunnable, delayMillis)
            }
        })

        val iconRes = getTamperIconRes()
        mainBinding.tamperIcon.setBackgroundResource(iconRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run first: it sets deviceIdMD5, which initView needs for the icon lookup,
        // and it creates viewModel, which observeViewModel subscribes to.
        initData()
        initView()
        observeViewModel()
    }

    override fun onRestart() {
        super.onRestart()
        // When the user returns to this screen, the default mode calls refreshState and any other
        // mode calls fetchState to reload the setting.
        if (detectionHomeMode == DETECTION_HOME_MODE_DEFAULT) {
            viewModel.refreshState()
        } else {
            viewModel.fetchState()
        }
    }

}
