/*
 * Toggles two LED settings on a robot. loadData refreshes the device info, and two state streams
 * set the button and status switches. Tapping either frame sends both values with only the tapped
 * one inverted, then shows a loading dialog. The result stream dismisses that dialog on success or
 * shows a failure tip.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.view.View
import com.jaltatia.iot.databinding.ActivityRobotLedControlsBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils

class RobotLedControlsActivity :
    RobotBaseSettingsActivity<ActivityRobotLedControlsBinding, RobotGeneralSettingViewModel>(
        RobotGeneralSettingViewModel::class.java
    ), View.OnClickListener {

    companion object {
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotLedControlsActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_led_controls
    }

    override fun loadData() {
        super.loadData()
        viewModel.refreshDeviceInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.statusFrame.id -> {
                // Sends both flags each time; for example, with both switches on, a status tap
                // sends (true, false). The switches change only when the state streams emit.
                viewModel.setLedStatus(binding.buttonSwitch.isChecked, binding.statusSwitch.isChecked.not())
                DialogUtils.showLoading(this)
            }

            binding.buttonFrame.id -> {
                viewModel.setLedStatus(binding.buttonSwitch.isChecked.not(), binding.statusSwitch.isChecked)
                DialogUtils.showLoading(this)
            }
        }
    }


    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // getStateLiveData drives buttonSwitch and getCurrentState drives statusSwitch, matching
        // the argument order used in onClick.
        viewModel.getStateLiveData().observe(this, { state ->
            setFirstLedChecked(state)
        })
        viewModel.getCurrentState().observe(this, { state ->
            setSecondLedChecked(state)
        })
        viewModel.getLedResultLiveData().observe(this, { result ->
            showLedResult(result)
        })
    }

    override fun initBinding() {
        super.initBinding()
        binding.setOnClickListener(this)
    }

    private fun setFirstLedChecked(state: Boolean) {
        binding.buttonSwitch.isChecked = state
    }

    private fun setSecondLedChecked(state: Boolean) {
        binding.statusSwitch.isChecked = state
    }

    private fun showLedResult(result: Boolean) {
        // On success the loading dialog opened by onClick is dismissed; on failure a general
        // failure tip is shown.
        if (result.not()) {
            DialogUtils.showTipRes(this, R.string.general_failed)
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }
}
