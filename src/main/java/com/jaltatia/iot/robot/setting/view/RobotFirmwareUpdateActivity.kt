/*
 * Runs a robot's firmware update screen as a small state machine in which an integer page state
 * (1–9, as listed on showPageState) picks the visible views and the next view-model call.
 * Observers set up in subscribeToViewModel pass view-model results into showPageState and the
 * handler methods. Download progress is polled once a second through mHandler until the device
 * reports completion. A timed delay equal to upgrade time plus reboot time then moves the page to
 * success. Error codes are stored when they arrive so that later failure states can show a dialog
 * for that code instead of a generic one.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.analytics4.UpdateAnalyticsReporter
import app.belvilor.DeviceDialogUtils
import app.logging2.AppLog
import app.support.GsonUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.databinding.ActivityRobotFirmwareUpdateBinding
import com.jaltatia.iot.devicefeature.firmware.errorstatus.RestartGuideCheckFragment
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotFirmwareUpdateViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult
import event.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ApiResult

class RobotFirmwareUpdateActivity : RobotBaseSettingsActivity<ActivityRobotFirmwareUpdateBinding, RobotFirmwareUpdateViewModel>(
    RobotFirmwareUpdateViewModel::class.java) {

    /**
     * Guard for showMessageDialog so that only one message dialog is open at a time; it is cleared
     * only when that dialog's OK button is pressed.
     */
    private var dialogShowing = false
    /**
     * Holds the last value passed to showPageState. Back handling and the status-0 branch of
     * handleDownloadProgress read it, and it starts at 1 to match the state initView shows first.
     */
    private var pageState = 1
    /**
     * 存储错误对应code
     */
    private var lastErrorCode = 0

    override fun getLayoutId() = R.layout.activity_robot_firmware_update

    companion object Launcher {

        /**
         * Starts the screen with the device id hash stored under the "device_id_md5" extra.
         */
        fun launch(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotFirmwareUpdateActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun isBackPressedCallbackEnable() = true

    /**
     * System back and the toolbar home button both go through showExitConfirmDialog, so leaving
     * mid-download or mid-install always gets the same warning.
     */
    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            showExitConfirmDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Clears every pending callback on the handler, including the one-second progress poll and
        // the install countdown, so none of them runs against views after destroy.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun subscribeToViewModel() {
        with(viewModel) {
            getErrorLiveData().observe(this@RobotFirmwareUpdateActivity, Observer {
                // The code is stored before it is handled so that states 4 and 6, the failure
                // branches of handleBatteryInfo and the retry error path in startDownload can show
                // the same code-specific message later.
                lastErrorCode = it
                this@RobotFirmwareUpdateActivity.handleErrorCode(it)
            })
            roomLiveData.observe(this@RobotFirmwareUpdateActivity, Observer {
                it?.let {
                    binding.includedDownloadStatus.tvPlugName.text = it.nickname
                    // The location row is hidden when the location is null or empty and shown with
                    // the text otherwise.
                    if (!TextUtils.isEmpty(it.location)) {
                        binding.includedDownloadStatus.llLocation.visibility = View.VISIBLE
                        binding.includedDownloadStatus.tvLocation.text = it.location
                    } else {
                        binding.includedDownloadStatus.llLocation.visibility = View.GONE
                    }
                }
            })
            firmwareInfoLiveData.observe(this@RobotFirmwareUpdateActivity, Observer {
                it?.let {
                    binding.includedDownloadStatus.apply {
                        tvLatestFwVersion.text = it.fwVer
                        // Forces left-to-right layout so a version string such as "1.2.3" is not
                        // reordered in right-to-left locales.
                        tvLatestFwVersion.setTextDirection(View.TEXT_DIRECTION_LTR)
                        tvWhatNew.text = it.releaseNote
                    }
                }
            })
            // True resumes an upgrade in progress by fetching the download state, and the result
            // enters the polling loop in handleDownloadProgress. False shows the download-failed
            // state 4.
            getUpgradingLiveData().observe(this@RobotFirmwareUpdateActivity, Observer {
                it?.let { autoUpgrade ->
                    if (autoUpgrade) {
                        this.fetchDownloadState()
                    } else {
                        this@RobotFirmwareUpdateActivity.showPageState(4)
                    }

                }
            })
            getDownloadStateLiveData().observe(this@RobotFirmwareUpdateActivity, Observer {
                handleDownloadProgress(it)
            })
            // Lets the view model set the page state directly, for example with the result of
            // checkFirmwareUpdate.
            statusLiveData2.observe(this@RobotFirmwareUpdateActivity, Observer {
                it?.let { this@RobotFirmwareUpdateActivity.showPageState(it) }
            })
            getAutoUpdateLiveData().observe(this@RobotFirmwareUpdateActivity, Observer {
                it?.let {
                    // Shows On or Off for auto update; initView presets On until the first value
                    // arrives.
                    binding.includedDownloadStatus.autoUpdateItem.tvItemValue.setText(if (it) R.string.common_on else R.string.common_off)
                }
            })
            getEventLiveData().observe(this@RobotFirmwareUpdateActivity, Observer {
                handleAutoUpgradeEvent(it)
            })
            // Battery results drive the pre-download check handled in handleBatteryInfo.
            getInfoLiveData().observe(this@RobotFirmwareUpdateActivity, Observer {
                handleBatteryInfo(it)
            })
        }
    }

    override fun initView() {
        super.initView()
        binding.includedLoading.circleProgressBar.setProgressBarColor(ContextCompat.getColor(this@RobotFirmwareUpdateActivity, R.color.common_iot_light_gray))
        binding.includedLoading.apply {
            circleProgressBar.setProgressBarColor(ContextCompat.getColor(this@RobotFirmwareUpdateActivity, R.color.common_iot_light_gray))
            root.setBackgroundColor(ContextCompat.getColor(this@RobotFirmwareUpdateActivity, R.color.robot_common_bg_color))
        }
        // The underlined text opens the restart guide through checkIfNeedRestartGuide.
        SpannableTextUtils.setClickableUnderlineText(binding.includedDownloadStatus.tvRestartDevice,
            getString(R.string.how_to_restart_device),
            ContextCompat.getColor(this@RobotFirmwareUpdateActivity, R.color.common_iot_purple)) {
            checkIfNeedRestartGuide()
        }
        binding.includedDownloadStatus.apply {
            llSubgUpdateHub.visibility = View.GONE
            // One click handler serves "update now" in state 2 and "try again" in states 4 and 6,
            // and each of them calls startDownload.
            btnMultiButton.setOnClickListener {
                startDownload()
            }
            autoUpdateItem.layoutItem.setOnClickListener {
                gotoActivityByDeviceIdMD5(RobotAutoUpdateActivity::class.java, deviceIdMd5)
            }
            autoUpdateItem.tvItemValue.setText(R.string.common_on)
        }
        UpdateAnalyticsReporter.reportPageOpened()
        // State 1 shows the spinner and calls checkFirmwareUpdate, so a check runs every time the
        // screen is created.
        showPageState(1)
    }


    /**
     * 显示固件更新不同状态界面
     * @param state 状态：1 加载中，2 可更新，3 下载中，4 下载失败，5 安装中，
     * 6 安装失败，7 安装成功，8 需重启设备，9 传输失败
     */
    fun showPageState(state: Int) {
        // Each call first hides both included layouts and resets the shared status views, so every
        // state turns on only what it needs. A value outside 1–9 is still stored in pageState but
        // leaves both layouts hidden.
        binding.includedLoading.apply {
            root.visibility = View.GONE
            circleProgressBar.stopProgress()
        }
        binding.includedDownloadStatus.apply {
            root.visibility = View.GONE
            ivMultiTopImg.setImageResource(R.mipmap.info_yellow)
            llUpdateDeviceInfo.visibility = View.GONE
            btnMultiButton.visibility = View.GONE
            tvSubDeviceHint.visibility = View.GONE
            progressButton.visibility = View.GONE
            tvRestartDevice.visibility = View.GONE
        }
        pageState = state
        when (state) {
            1 -> {
                binding.includedLoading.apply {
                    root.visibility = View.VISIBLE
                    circleProgressBar.startProgress()
                }
                viewModel.checkFirmwareUpdate()
            }
            // These states share the status layout and its success title. The branches below
            // adjust it per state, and states 3 and 5 reach the final else, which shows the
            // progress button.
            2, 3, 5, 6, 7, 8, 9 -> {
                binding.includedDownloadStatus.apply {
                    root.visibility = View.VISIBLE
                    llUpdateDeviceInfo.visibility = View.VISIBLE
                    ivMultiTopImg.setImageResource(R.mipmap.info_yellow)
                    tvMultiTitle.setText(R.string.fw_check_success_title)
                    binding.includedDownloadStatus.apply {
                        if (2 == state) {
                            btnMultiButton.visibility = View.VISIBLE
                            btnMultiButton.setText(R.string.fw_update_now)
                        } else if (6 == state) {
                            tvMultiTitle.setText(R.string.fw_install_fail_title)
                            btnMultiButton.visibility = View.VISIBLE
                            btnMultiButton.setText(R.string.iot_philips_hue_bridge_try_again)
                            // On install failure, the three known error codes show their own
                            // dialog; any other stored code shows the generic failure tip.
                            handleErrorCode(lastErrorCode) { showMessageDialog(R.string.account_login_common_failed_tip) }
                            UpdateAnalyticsReporter.reportUpdateResult(deviceIdMd5, false)
                        } else if (7 == state) {
                            tvNotPowerOffHint.visibility = View.INVISIBLE
                            // On success the latest firmware info is reloaded, so the version and
                            // notes fields refresh after install.
                            viewModel.loadFirmwareLatestInfo()
                            ivMultiTopImg.setImageResource(R.mipmap.info_success)
                            tvMultiTitle.setText(R.string.fw_install_success_title)
                            llUpdateDeviceInfo.visibility = View.GONE
                            llSubgUpdateHub.visibility = View.GONE
                            UpdateAnalyticsReporter.reportUpdateResult(deviceIdMd5, true)
                        } else if (8 == state) {
                            tvRestartDevice.visibility = View.VISIBLE
                        } else if (9 == state) {
                            this.ivMultiTopImg.setImageResource(R.mipmap.info_failed)
                            this.tvMultiTitle.setText(R.string.fw_transfer_failed)
                            this.tvRestartDevice.visibility = View.VISIBLE
                        } else {
                            // Only states 3 and 5 get here. State 5 resets the latest info and
                            // puts the progress button in mode 2 with the installing text. State
                            // 3's percentage text is set by startDownload and
                            // handleDownloadProgress.
                            progressButton.visibility = View.VISIBLE
                            if (5 == state) {
                                viewModel.resetFirmwareLatestInfo()
                                binding.includedDownloadStatus.progressButton.setModeAndTextParams(2, resources.getString(R.string.fw_installing))
                            }
                        }
                    }
                }
            }
            4 -> {
                binding.includedDownloadStatus.apply {
                    root.visibility = View.VISIBLE
                    this.ivMultiTopImg.setImageResource(R.mipmap.info_failed)
                    this.tvMultiTitle.setText(R.string.download_failed)
                    btnMultiButton.visibility = View.VISIBLE
                    btnMultiButton.setText(R.string.iot_philips_hue_bridge_try_again)
                    // Download failure uses the same lookup: a known code shows its own dialog,
                    // and any other code shows the download-failed tip.
                    handleErrorCode(lastErrorCode) { showMessageDialog(R.string.fw_download_fail_toast_tips) }
                }
            }
        }
        // Runs for every state, so the auto-update entry is greyed out exactly while the page is
        // in state 3 or 5.
        updateButtonState(state)
    }

    /**
     * Status 3 means complete, 1 or 2 means still downloading, and 0 counts as failure only while
     * the page is in download state 3. A 0 in any other state, and any other status, changes
     * nothing.
     */
    private fun handleDownloadProgress(downloadProgressState: FirmwareDownloadState?){
        downloadProgressState?.let {
            when(it.status){
                // The countdown is the sum of both durations in seconds; for example, upgradeTime
                // 60 and rebootTime 30 give 90 seconds before state 7.
                3 -> {
                    // 下载完成，开始安装倒计时
                    startInstallCountdown(it.upgradeTime + it.rebootTime)
                }
                1, 2 -> {
                    binding.includedDownloadStatus.progressButton.setProgressModeAndTextParams(it.downloadProgress,
                        String.format(getString(R.string.fw_downloading_prefix), "${it.downloadProgress}%"))
                    // Each in-progress update schedules one more fetch after 1000 ms, so the loop
                    // continues until a status other than 1 or 2 arrives or onDestroy clears the
                    // handler. For example, progress 42 fills the bar to 42 and puts "42%" into
                    // the downloading label.
                    mHandler.postDelayed({
                        // 刷新ui
                        pollDownloadProgress()
                    }, 1000)
                }
                0 -> {
                    if (pageState == 3) {
                        showPageState(4)
                    }
                }
            }
        }
    }

    private fun pollDownloadProgress() {
        viewModel.fetchDownloadState()
    }

    private fun showExitConfirmDialog() {
        // Only downloading or installing shows the dialog, and its single button also calls
        // finish, so the dialog informs the user but never keeps them on the screen.
        if (pageState == 3 || pageState == 5) {
            // 下载中/安装中，显示退出确认弹窗
            TPMaterialDialogV2.Builder(this)
                .setMessagePadding(8, 8)
                .setMessage(R.string.fw_downloading_background_hint)
                .setPositiveButton(R.string.share_device_share_device_got_it,
                    R.color.common_iot_main_blue) { finish() }
                .show()
        } else {
            finish()
        }
    }

    private fun handleAutoUpgradeEvent(event: Event<*>?) {
        if (event != null) {
            val autoUpgrade = event.getContent() as Boolean?
        }
    }

    /**
     * Codes follow the log text: 10 means detecting and opens a loading dialog, which 20
     * (finished) or 30 (failed) then dismisses. Any other code only logs.
     */
    private fun handleBatteryInfo(result: ApiResult<*>?) {
        AppLog.logAlert("FirmwareUpdate","handleRealTimeBatteryInfoResult")
        result?.let {
            when(it.errorCode){
                10 -> {
                    AppLog.logAlert("FirmwareUpdate","handleRealTimeBatteryInfoResult detecting")
                    DialogUtils.showLoading(this)
                }
                20 -> {
                    if (it.data != null) {
                        AppLog.logAlert("FirmwareUpdate","handleRealTimeBatteryInfoResult finish rtBatteryInfo: ${GsonUtils.toJsonCustom(it.data)}")
                        DialogUtils.dismissLoadingDialog()
                        // The cast assumes the data is a RealTimeBatteryInfoResult; any other type
                        // throws a ClassCastException here.
                        val batteryInfo = it.data as RealTimeBatteryInfoResult
                        // The download starts only when the device allows the upgrade; otherwise
                        // the low-battery dialog is shown and the page state stays as it was.
                        if (batteryInfo.allowUpgrade) {
                            AppLog.logAlert("FirmwareUpdate","handleRealTimeBatteryInfoResult startDownload")
                            startDownload()
                        } else {
                            DeviceDialogUtils.showLowBatteryDialog(this, viewModel.getBaseALIoTDevice())
                        }
                    } else {
                        AppLog.logAlert("FirmwareUpdate","handleRealTimeBatteryInfoResult null result")
                        DialogUtils.dismissLoadingDialog()
                        // A finished result without data is treated like a failure and falls back
                        // to the generic failure message.
                        handleErrorCode(lastErrorCode) { showMessageDialog(R.string.common_operation_failed) }
                    }
                }
                30 -> {
                    AppLog.logAlert("FirmwareUpdate","handleRealTimeBatteryInfoResult fail")
                    DialogUtils.dismissLoadingDialog()
                    handleErrorCode(lastErrorCode) { showMessageDialog(R.string.common_operation_failed) }
                }
            }
        }
    }

    private fun checkIfNeedRestartGuide() {
        // After the user follows the restart guide, the callback runs checkFirmwareUpdate again,
        // so the page can move on from state 8 or 9.
        val fragment = RestartGuideCheckFragment.newInstance(deviceIdMd5, viewModel.deviceModel).also {
            it.setRestartCallback {
                viewModel.checkFirmwareUpdate()
            }
        }
        fragment.showSingle(supportFragmentManager)
    }

    private fun startDownload() {
        // Clears the stored code so that failure dialogs from this attempt show only codes
        // received after it started.
        lastErrorCode = 0
        val downloadState = viewModel.getDownloadState()
        // If auto upgrade has applied and a download state exists, only a retry command is sent
        // and the page goes straight to installing (5). Otherwise a full upgrade starts in
        // downloading state 3.
        if (viewModel.isAutoUpgradeApplied() && downloadState != null) {
            viewModel.createUpgradeRetryObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // The command can complete after the screen is gone; returning early avoids
                    // posting a countdown to a destroyed activity.
                    if (isDestroyed) return@doOnComplete
                    // 指令下发成功，启动安装倒计时
                    AppLog.logAlert("FirmwareUpdate","startDownload WhenAutoUpgrade send cmd success. Start countdown.")
                    // Same timing as startInstallCountdown; for example, upgradeTime 120 and
                    // rebootTime 45 show success after 165000 ms.
                    val installTime = downloadState.upgradeTime + downloadState.rebootTime
                    mHandler.postDelayed({
                        showPageState(7)
                    }, installTime * 1000L)
                }
                .doOnError {
                    // 指令下发失败
                    handleErrorCode(lastErrorCode) { showMessageDialog(R.string.common_operation_failed) }
                }
                .subscribe()
            binding.includedDownloadStatus.progressButton.setModeAndTextParams(2, getString(R.string.fw_installing))
            // Installing is shown at once, before the command result arrives. On error only a
            // dialog appears, and the page stays in state 5.
            showPageState(5)
        } else {
            viewModel.startUpgrade()
            showPageState(3)
            // The 0% label is set after showPageState(3) because state 3 only makes the progress
            // button visible and does not set its text.
            binding.includedDownloadStatus.progressButton.setProgressModeAndTextParams(0, String.format(getString(R.string.fw_downloading_prefix), "0%"))
        }
        // Reported on both paths, whichever one was taken.
        UpdateAnalyticsReporter.reportUpdateStarted()
    }

    /**
     * 启动安装倒计时
     */
    private fun startInstallCountdown(installTime: Int) {
        binding.includedDownloadStatus.progressButton.setModeAndTextParams(2, getString(R.string.fw_installing))
        // Entering state 5 first means the exit warning appears for the whole countdown.
        showPageState(5)

        // Success is shown purely by elapsed time; nothing here queries the device again before
        // state 7.
        mHandler.postDelayed({
            showPageState(7)
        }, installTime * 1000L)
    }

    /**
     * 下载中/安装中时，自动更新入口置灰
     */
    private fun updateButtonState(state: Int) {
        when (state) {
            3, 5 -> {
                binding.includedDownloadStatus.autoUpdateItem.layoutItem.apply {
                    isEnabled = false
                    alpha = 0.5F
                }
            }
            else -> {
                binding.includedDownloadStatus.autoUpdateItem.layoutItem.apply {
                    isEnabled = true
                    alpha = 1.0F
                }
            }
        }
    }

    /**
     * Three codes map to their own messages. Any other code, including 0 after startDownload
     * resets it, runs the fallback action, and with no action nothing is shown, as in the error
     * observer.
     */
    private fun handleErrorCode(errorCode: Int, action: (() -> Unit)? = null) {
        when(errorCode) {
            -3008 -> { showMessageDialog(R.string.robot_power_switch_turn_off)}
            -3004 -> { showMessageDialog(R.string.robot_fw_update_failed)}
            -3001 -> { showMessageDialog(R.string.robot_operation_start_clean_failed_low_battery)}
            else -> action?.invoke()
        }
    }

    private fun showMessageDialog(resId: Int) {
        // While one dialog is open, further requests are dropped rather than queued.
        if (!dialogShowing) {
            dialogShowing = true
            TPMaterialDialogV3.Builder(this)
                .setMessageText(getString(resId))
                .setPositiveButtonResListener(R.string.common_ok) { dialogShowing = false }
                .show()
        }
    }
}
