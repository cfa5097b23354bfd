/*
 * Confirms a cloud connection, then checks two seconds later whether the cloud's device list
 * contains this device. initView wires both buttons, like the back press, to finish with
 * RESULT_OK. It then shows a firmware-checking dialog and starts the delayed load, whose results
 * arrive on thingDevices and go to handleDevicesResult.
 */
package com.jaltatia.iot.robot.tab

import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectSuccessBinding
import com.jaltatia.libiotcloud.bean.ThingDevice

import app.logging2.AppLog
import io.reactivex.Observable
import result.ApiResult
import app.util2.Codec

import java.util.concurrent.TimeUnit

class RobotCloudConnectSuccessActivity :
    RobotBaseSettingsActivity<ActivityCloudConnectSuccessBinding, RobotCloudConnectViewModel>(
        RobotCloudConnectViewModel::class.java
    ) {

    companion object {}
    
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_connect_success
    }

    override fun initView() {
        super.initView()
        // When SharedIntState.value is 0, neither button is wired and no device check runs.
        if (SharedIntState.value == 0) return
        
        binding.confirmButton.setOnClickListener {
            finishWithResult()
        }

        binding.doneButton.setOnClickListener {
            finishWithResult()
        }

        startFirmwareCheck()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun startFirmwareCheck() {
        DialogUtils.showLoadingMessage(
            this,
            getString(R.string.firmware_checking)
        )

        // RxJava's timer emits on its computation scheduler by default, so loadThingDevices is
        // called off the main thread.
        Observable.timer(2, TimeUnit.SECONDS)
            .doOnNext {
                viewModel.loadThingDevices()
            }
            .subscribe()
    }

    override fun subscribeToViewModel() {
        viewModel.thingDevices.observe(this) {
            handleDevicesResult(it)
        }
    }

    private fun handleDevicesResult(dataWrapper: ApiResult<List<ThingDevice>>?) {
        // A null result leaves the loading dialog open, while any non-null result dismisses it
        // before the error and empty checks run.
        if (dataWrapper == null) return
        
        DialogUtils.dismissLoadingDialog()
        if (dataWrapper.errorCode != 0) return
        
        val devices = dataWrapper.data
        if (devices.isNullOrEmpty()) return

        for (device in devices) {
            // Devices are matched by comparing the MD5 hex of thingName with deviceIdMd5; the loop
            // stops at the first match, so the connection is reset at most once.
            if (Codec.md5Hex(device.thingName) == deviceIdMd5) {
                viewModel.resetConnect()
                AppLog.logVerboseTagged("CloudConnectSuccess",
                    "Find IoT Thing"
                )
                break
            }
        }
    }
}
