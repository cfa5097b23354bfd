/*
 * Lets the user pick the robot's volume on a seek bar, run a volume test and save the chosen level
 * through RobotGeneralSettingViewModel. loadData asks the view model to refresh the volume. Each
 * reported value other than -1 that differs from the baseline becomes the new initialVolume, moves
 * the seek bar and clears the dirty state. Moving the seek bar updates the working volume and
 * enables the save action only while it differs from the baseline. Saving calls setVolume, and the
 * result either closes the screen or shows a failure tip; back and home both go through
 * handleExit.
 */
package com.jaltatia.iot.robot.setting.view

import app.robot.ui.RobotUiUtils
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.jaltatia.iot.databinding.ActivityRobotVolumeBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils

class RobotVolumeActivity : RobotBaseSettingsActivity<ActivityRobotVolumeBinding, RobotGeneralSettingViewModel>(RobotGeneralSettingViewModel::class.java) {

    /**
     * The working value taken from the seek bar; initialVolume is the baseline reported by the
     * view model, and both stay 0 until a report arrives.
     */
    private var volume = 0
    private var dirty = false
    private var initialVolume = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_volume
    }

    override fun loadData() {
        super.loadData()
        viewModel.refreshVolume()
    }

    override fun initBinding() {
        super.initBinding()
        binding.viewModel = viewModel
    }

    override fun initView() {
        super.initView()
        // Save starts disabled and is enabled only after the user moves the bar away from the
        // baseline.
        binding.volumeSeekBar.setProgress(initialVolume)
        binding.toolbar.setRightEnabled(false)
        binding.toolbar.setOnRightClickListener {
            // Clears the loading message for saving; the test action sets its own message instead.
            binding.loadingView.setMessageAutoAdjust(null)
            viewModel.setVolume(volume)
        }

        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.volumeValue.text = progress.toString()
                volume = progress
                // Example: with a baseline of 5, dragging to 7 enables save, and dragging back to
                // 5 disables it. A programmatic setProgress also lands here, but only after
                // initialVolume has been updated, so it computes dirty as false.
                dirty = initialVolume != volume
                binding.toolbar.setRightEnabled(dirty)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                // unused
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                // unused
            }
        })

        binding.testVolumeItem.setOnClickListener {
            binding.loadingView.setMessageAutoAdjust(getString(R.string.robot_testing_volume))
            viewModel.testConnection()
        }
    }

    override fun subscribeToViewModel() {
        viewModel.getVolumeLiveData().observe(this, Observer { v ->
            // -1 means the volume is not known yet
            if (v != -1) {
                // A repeat of the same value is ignored, so edits the user has not saved are not
                // overwritten. initialVolume is assigned before setProgress so that the resulting
                // progress callback sees no difference.
                if (initialVolume != v) {
                    initialVolume = v
                    binding.volumeValue.text = v.toString()
                    binding.volumeSeekBar.setProgress(v)
                    dirty = false
                    binding.toolbar.setRightEnabled(false)
                }
            }
        })
        // A successful save closes the screen; a failure keeps it open with the chosen value.
        viewModel.getSettingLiveData().observe(this, Observer { saved ->
            if (!saved) {
                DialogUtils.showTipRes(this@RobotVolumeActivity, R.string.general_failed)
            } else {
                finish()
            }
        })
        // Only a failed test gives feedback; a successful one shows nothing.
        viewModel.getTestResultLiveData().observe(this, Observer { success ->
            if (!success) {
                DialogUtils.showTipRes(this@RobotVolumeActivity, R.string.general_failed)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleExit()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Asks for confirmation before leaving when there are unsaved changes.
    private fun handleExit() {
        if (dirty) {
            RobotUiUtils.showLeaveConfirm(this) {
                finish()
            }
        } else {
            finish()
        }
    }

    companion object Launcher {

        /**
         * Starts this screen with deviceIdMD5 stored under the extra key "device_id_md5".
         */
        fun launch(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotVolumeActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }
}
