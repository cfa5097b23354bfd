/*
 * Runs a progress calibration for either one TRV or a device group, picking the mode by whether
 * the launching intent carried a non-empty group id. In single-device mode TRVSettingsViewModel
 * polls from onCreate until onDestroy. In group mode the group is selected in initData and its
 * subscription is disposed on destroy. Tapping the content layout sets the waiting flag and the
 * progress state, which the observed calibration info, the failure event or the group's
 * failed-device list later clear. A result snackbar appears only while waitingForResult is set,
 * which happens after a tap or after polling reports status 1.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import app.analytics3.TrvEventTracker
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvSetProgressCalibrationBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult

class KasaTRVSetProgressCalibrationActivity :
    IoTMVVMBaseActivity<ActivityKasaTrvSetProgressCalibrationBinding>() {
    // Set while a calibration started from this screen is awaiting its result
    private var waitingForResult = false
    /**
     * Keyed to mDeviceIdMD5 through the factory and created on first access.
     */
    private val trvViewModel by lazy {
        ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(TRVSettingsViewModel::class.java)
    }
    private val groupViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }
    /**
     * Empty means single-device mode, and hasGroupId picks between the two view models at every
     * branch.
     */
    private var groupId: String = ""
    /**
     * Sets the waiting flag on every call but writes inProgress only when it is not already true.
     */
    private fun startProgress() {
        waitingForResult = true
        if (!mBinding.contentLayout.inProgress) {
            mBinding.contentLayout.inProgress = true
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_kasa_trv_set_progress_calibration

    override fun setupDataBinding() {
        //ignore
    }

    override fun initData() {
        super.initData()

        // A missing extra becomes an empty string through orEmpty, so the screen falls back to
        // single-device mode.
        groupId = intent.getStringExtra("GROUP_ID").orEmpty()
        if (hasGroupId()) {
            groupViewModel.selectGroup(groupId)
        }
    }

    override fun initView() {
        this.setToolbarTitle(R.string.trv_progress_calibration_title)
        val content = getString(R.string.trv_calibration_introduce2)
        // With two or more parts, only the first two are shown, and each content description is
        // the string formatted with index and total, then a comma and the text. For example "A\nB"
        // fills introduce1 with "A" and introduce2 with "B". With one part the whole string goes
        // in introduce1 and the second tip row is hidden.
        val splitTextLst = content.split("\n")
        if (splitTextLst.count() >= 2) {
            mBinding.introduce1.text = splitTextLst[0]
            mBinding.introduce2.text = splitTextLst[1]

            mBinding.introduce1.contentDescription =
                getString(R.string.desc_point_text_item_of_total, 1, 2) + "," + mBinding.introduce1.text
            mBinding.introduce2.contentDescription =
                getString(R.string.desc_point_text_item_of_total, 2, 2) + "," + mBinding.introduce2.text
        } else {
            mBinding.introduce1.text = getString(R.string.trv_calibration_introduce2)
            mBinding.introduce1.contentDescription =
                getString(R.string.desc_point_text_item_of_total, 1, 1) + "," + mBinding.introduce1.text
            mBinding.llTip2.visibility = View.GONE
        }
        mBinding.contentLayout.setOnClickListener {
            startCalibration()
            TrvEventTracker.trackCalibration(mDeviceIdMD5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Polling feeds the calibration info observer and runs only without a group.
        if (!hasGroupId()) {
            trvViewModel.startPolling()
        }
    }

    override fun subscribeToViewModel() {
        trvViewModel.getProgressCalibrationInfo().observe(this, Observer<ProgressCalibrationInfoResult?> {
            it?.also {
                // Status 1 keeps or restores the progress state, and any other status ends it and
                // may show a result.
                if (it.status == 1) {
                    startProgress()
                } else {
                    stopProgress()
                    showCalibrationResult(it.status)
                }
            }
        })

        trvViewModel.getCalibrationResultEvent().observe(this, Observer {
            // Only explicit false content clears waiting and reports failure, while true or null
            // leaves progress running until calibration info arrives.
            if (it?.getContent() == false) {
                waitingForResult = false
                showCommonFailed()
                stopProgress()
            }
        })

        // An empty list shows success for 2000 ms. Otherwise the dialog's confirm action retries
        // with the same list.
        groupViewModel.getDeviceList().observe(this, Observer {
            stopProgress()
            if (it.isEmpty()) {
                TSnackbar.make(this, R.string.wss_success, 2000).show()
            } else {
                // Lets the user retry the devices that failed
                GroupUtils.showFailedDevicesDialog(this, it, DialogInterface.OnClickListener { _, _ ->
                    startProgress()
                    groupViewModel.retryGroupProgressCalibration(it)
                })
            }
        })
    }

    private fun showCalibrationResult(status: Int) {
        // Clearing the flag means a repeated non-running status shows no second snackbar. Status
        // -1 picks the device-error text, and any other value picks the finish text, shown for
        // 3000 ms.
        if (waitingForResult) {
            waitingForResult = false
            when (status) {
                -1 -> mBinding.snackBar.setMessage(getString(R.string.trv_device_error_tip))
                else -> mBinding.snackBar.setMessage(getString(R.string.trv_finish_progress_calibration))
            }
            mBinding.snackBar.show(3000)
        }
    }

    private fun hasGroupId() = groupId.isNotEmpty()

    private fun startCalibration() {
        startProgress()
        if (hasGroupId()) {
            groupViewModel.startGroupProgressCalibration(groupId)
        } else {
            trvViewModel.startProgressCalibration()
        }
    }

    override fun onDestroy() {
        // Cleanup follows the mode chosen at startup and runs before super.onDestroy.
        if (hasGroupId()) {
            groupViewModel.disposeSubscription()
        } else {
            trvViewModel.stopPolling()
        }

        super.onDestroy()
    }

    private fun stopProgress() {
        mBinding.contentLayout.inProgress = false
    }

    companion object {
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, KasaTRVSetProgressCalibrationActivity::class.java)
            // Uses the same extra key that initData reads.
            intent.putExtra("GROUP_ID", groupId)
            activity.startActivity(intent)
        }
    }
}
