/*
 * Lets the user retry a failed cloud connection and reacts to the status the view model publishes.
 * The retry button asks the view model to observe the live status. Each status posted to
 * liveStatus goes through handleStatus, which resets the button, does nothing, or opens the
 * success screen and closes this one. onDestroy stops the button's loading state and the status
 * watch.
 */
package com.jaltatia.iot.robot.tab

import android.content.Context
import android.content.Intent
import android.view.View

import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectBinding
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus

class RobotCloudConnectFailActivity :
    RobotBaseSettingsActivity<ActivityCloudConnectBinding, RobotCloudConnectViewModel>(RobotCloudConnectViewModel::class.java){

    companion object {
        
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotCloudConnectFailActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_connect
    }

    override fun initView() {
        super.initView()
        // When SharedIntState.value is 0, no click listeners are set, so neither button reacts.
        if (SharedIntState.value == 0) return
        
        binding.tvErrorCode.visibility = View.GONE
        binding.closeButton.setOnClickListener { finish() }
        binding.retryButton.setOnClickListener {
            viewModel.observeLiveStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.retryButton.stopLoading()
        viewModel.stopLiveStatusWatch()
    }

    override fun subscribeToViewModel() {
        viewModel.liveStatus.observe(this) { status ->
            handleStatus(status)
        }
    }

    private fun handleStatus(status: CloudConnectStatus?) {
        // A null status is treated like the send-failure case and only resets the button.
        if (status == null) {
            showRetryButton()
            return
        }
        
        when {
            // The branches are checked from top to bottom: code 1 with a different message falls
            // to the else branch, and any code other than 0, 1 or 2 also only resets the button.
            status.errorCode == 1 && "send_connect_fail" == status.errorMsg -> showRetryButton()
            status.errorCode == 2 -> {
                // No action for error code 2
            }
            status.errorCode == 0 -> goToSuccess()
            else -> showErrorState(status.errorCode)
        }
    }


    private fun showRetryButton() {
        binding.retryButton.setButtonText(getString(R.string.try_again))
        binding.retryButton.stopLoading()
    }

    private fun showErrorState(errorCode: Int) {
        binding.retryButton.setButtonText(getString(R.string.try_again))
        binding.retryButton.stopLoading()
    }

    private fun goToSuccess() {
        gotoActivityByDeviceIdMD5(
            RobotCloudConnectSuccessActivity::class.java,
            deviceIdMd5
        )
        finish()
    }
}
