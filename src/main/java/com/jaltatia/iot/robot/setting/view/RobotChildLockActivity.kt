/*
 * Shows a robot child lock switch and sends a toggle request when its row is tapped. A tap asks
 * RobotSettingViewModel.saveSettingStatus for the opposite of the switch's current state, then
 * shows a loading view and vibrates. The switch itself is set only from the viewmodel's
 * carpetCleanLiveData. The result code from statusLiveData hides the loading view and, for nonzero
 * codes, either calls the auth error handler or shows a failure tip.
 */
package com.jaltatia.iot.robot.setting.view

import android.app.Activity
import android.content.Intent
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.databinding.ActivityRobotChildLockBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils

class RobotChildLockActivity : RobotBaseSettingsActivity<ActivityRobotChildLockBinding, RobotSettingViewModel>(
    RobotSettingViewModel::class.java
) {
    override fun getLayoutId(): Int {
        return R.layout.activity_robot_child_lock
    }

    override fun initView() {
        super.initView()
        binding.childLockLayout.setOnClickListener { onLockClicked() }
        RobotUiUtils.setResetText(this, binding.legendText, R.string.robot_child_lock_legend_explain)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.carpetCleanLiveData.observe(this) { updateSwitch(it) }
        viewModel.statusLiveData.observe(this) { handleResult(it) }
    }

    private fun onLockClicked() {
        // The switch is not flipped here, so it keeps its old state until the LiveData emits a new
        // value.
        viewModel.saveSettingStatus(!binding.childLockSwitch.isChecked)
        binding.loadingView.show()
        VibratorUtils.vibrateIfEnabled(this, 100L)
    }

    private fun updateSwitch(enabled: Boolean) {
        binding.childLockSwitch.isChecked = enabled
    }

    private fun handleResult(result: Int?) {
        binding.loadingView.hide()
        when (result) {
            // A zero result needs no action beyond hiding the loading view, and the screen stays
            // open.
            0 -> {
            }
            -1012 -> {
                // The -1012 code is handed to AuthUtils.handleAuthError, and every nonzero code
                // other than 9999 shows the generic retry tip.
                AuthUtils.handleAuthError()
            }
            9999 -> {
                DialogUtils.showTipRes(this, R.string.common_operation_failed)
            }
            else -> {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }
    }

    companion object {
        fun start(context: Activity, deviceIdMD5: String) {
            val intent = Intent(context, RobotChildLockActivity::class.java).apply {
                // Uses the same "device_id_md5" extra key as the carpet cleaning screen.
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }
}
