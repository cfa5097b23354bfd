/*
 * Shows a waiting screen while a robot connects to the cloud, then moves on to a success or
 * failure screen. initView starts a pulsing line animation and asks the view model to watch the
 * connect status. Each status arrives through subscribeToViewModel into handleStatus, which either
 * keeps waiting or opens the next screen and finishes this one. onDestroy stops the animation and
 * the status watch.
 */
package com.jaltatia.iot.robot.tab

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectingBinding
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus

class RobotCloudConnectingActivity : RobotBaseSettingsActivity<ActivityCloudConnectingBinding,
        RobotCloudConnectViewModel>(RobotCloudConnectViewModel::class.java) {

    private lateinit var lineAnim: ValueAnimator

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_connecting
    }

    override fun initView() {
        super.initView()
        // When SharedIntState is 0, the rest of the view is not set up: no animation starts and no
        // status is watched.
        if (SharedIntState.value == 0) {
            return
        }

        binding.content.cancelAnimation()

        val deviceInfo = TPIoTClientManager.getDeviceContext(deviceIdMd5).ioTDevice
        binding.deviceImg.setImageResource(DeviceIconUtils.getDefaultDeviceIconResId(deviceInfo))

        binding.backBtn.setOnClickListener { finish() }

        startLineAnimation()
        viewModel.observeConnectStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // lineAnim is assigned only by startLineAnimation, which the early return in initView can
        // skip, so it may still be uninitialized here.
        if (::lineAnim.isInitialized) {
            lineAnim.cancel()
            lineAnim.removeAllUpdateListeners()
        }
        binding.content.cancelAnimation()
        viewModel.stopStatusWatch()
    }

    private fun startLineAnimation() {
        // Alpha goes from 0 to 1 in 500 ms and then back in reverse, forever, so the line fades in
        // and out once every 1000 ms.
        lineAnim = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(500)
            .apply { addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.lineBlue.alpha = alpha
            } }
            .also { animator ->
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.REVERSE
                animator.start()
            }
    }

    private fun showSuccess() {
        gotoActivityByDeviceIdMD5(RobotCloudConnectSuccessActivity::class.java, deviceIdMd5)
        finish()
    }

    private fun showFailure(errorCode: Int) {
        RobotCloudConnectFailActivity.start(this, deviceIdMd5)
        finish()
    }

    private fun handleStatus(status: CloudConnectStatus?) {
        // A null status counts as a failure.
        status ?: run {
            showFailure(0)
            return
        }
        // 2 means the connection is still in progress
        if (status.errorCode == 2) {
            return
        }
        // Code 0 opens the success screen and finishes this one; any code other than 0 or 2 opens
        // the failure screen instead.
        if (status.errorCode == 0) {
            showSuccess()
        } else {
            showFailure(status.errorCode)
        }
    }

    companion object Launcher {

        fun launch(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotCloudConnectingActivity::class.java).apply {
                // The device is passed by its MD5 id under this key. The base activity reads it
                // back as deviceIdMd5.
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }

    override fun subscribeToViewModel() {
        // Because this activity is the owner, statuses are delivered only while it is started, and
        // delivery stops after it is destroyed.
        viewModel.connectStatus.observe(this, Observer {
            handleStatus(it)
        })
    }
}
