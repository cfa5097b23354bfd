/*
 * Fetches the device's cloud connection state once, then sends the user to the success, connecting
 * or failure screen and closes itself in each case. loadData asks the view model for the state
 * while a loading dialog is shown. Every value on connectState is handled after a two-second timer
 * on the main thread. The timers are held in a CompositeDisposable that onDestroy clears, so a
 * pending timer is disposed with the activity.
 */
package com.jaltatia.iot.robot.tab

import android.content.Context
import android.content.Intent

import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectGetStateBinding
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import result.ApiResult

import java.util.concurrent.TimeUnit

class RobotCloudConnectStateActivity :
    RobotBaseSettingsActivity<ActivityCloudConnectGetStateBinding, RobotCloudConnectViewModel>(RobotCloudConnectViewModel::class.java) {

    companion object {

        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotCloudConnectStateActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }

    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_connect_get_state
    }

    override fun initView() {
        super.initView()
        // When SharedIntState.value is 0, the loading dialog is not shown, but handleDataWrapper
        // still dismisses it later.
        if (SharedIntState.value == 0) return
        DialogUtils.showLoading(this)
    }

    override fun loadData() {
        viewModel.loadConnectState()
    }

    override fun subscribeToViewModel() {
        // Each emission gets its own timer, so two quick emissions are handled twice, each two
        // seconds after it arrived.
        viewModel.connectState.observe(this) { state ->
            disposables.add(Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleDataWrapper(state)
                }
                .subscribe())
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun handleDataWrapper(dataWrapper: ApiResult<CloudConnectStateResult>?) {
        DialogUtils.dismissLoadingDialog()
        // A missing wrapper or any nonzero errorCode shows a tip whose listener closes the
        // activity.
        if (dataWrapper == null || dataWrapper.errorCode != 0) {
            showFailure()
            return
        }
        handleStateResult(dataWrapper.data)
    }

    private fun handleStateResult(stateResult: CloudConnectStateResult?) {
        if (stateResult == null) {
            showFailure()
            return
        }
        
        // For example, status 2 opens the connecting screen, while 1 or any value other than 0 and
        // 2 opens the failure screen.
        when (stateResult.status) {
            0 -> {
                gotoActivityByDeviceIdMD5(
                    RobotCloudConnectSuccessActivity::class.java,
                    deviceIdMd5
                )
                finish()
            }
            2 -> {
                RobotCloudConnectingActivity.launch(
                    this,
                    deviceIdMd5
                )
                finish()
            }
            else -> {
                RobotCloudConnectFailActivity.start(this, deviceIdMd5)
                finish()
            }
        }
    }

    private fun showFailure() {
        DialogUtils.showTipResWithListener(
            this,
            R.string.common_operation_failed
        ) { finish() }
    }
}
