/*
 * Lets the user turn child protection on or off for every device in a thermostat-valve group. The
 * group id comes from the GROUP_ID extra and is passed to GroupSettingViewModel, whose
 * childProtection value sets the checked radio without sending anything back. A user check shows a
 * loading dialog and sends the boolean for the whole group. The view model's device list then
 * reports the failures: an empty list gives a success snackbar, otherwise a dialog retries only
 * the failed devices with whichever option is checked at that moment.
 */
package com.jaltatia.iot.view.group.trv

import android.app.Activity
import android.content.Intent
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvSetChildProtectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.disableCheckedRadioClicks

class GroupKasaTRVSetChildProtectionActivity : IoTMVVMBaseActivity<ActivityGroupKasaTrvSetChildProtectionBinding>(),
    RadioGroup.OnCheckedChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_group_kasa_trv_set_child_protection

    private var groupId: String = ""
    private val viewModel: GroupSettingViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }

    companion object {
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, GroupKasaTRVSetChildProtectionActivity::class.java).apply {
                putExtra("GROUP_ID", groupId)
            }
            activity.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty id through orEmpty.
        groupId = intent.getStringExtra("GROUP_ID").orEmpty()
        viewModel.selectGroup(groupId)
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_child_protection_title)
    }

    override fun setupDataBinding() {
        // Starts with nothing checked until the child protection state arrives.
        mBinding.rgChildLockRadio.clearCheck()
        mBinding.rgChildLockRadio.setOnCheckedChangeListener(this)
    }

    /**
     * Used by the retry, so the resend follows the radio's state when the dialog is answered
     * rather than a stored value.
     */
    private fun isEnableChecked(): Boolean {
        return mBinding.enableRb.isChecked
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(checkedId) {
            R.id.disable_rb -> {
                // The deviceList observer dismisses this dialog once the group write reports its
                // failed devices.
                DialogUtils.showLoading(this)
                viewModel.setChildProtectionEnabled(groupId, false)
            }

            R.id.enable_rb -> {
                DialogUtils.showLoading(this)
                viewModel.setChildProtectionEnabled(groupId, true)
            }
        }

        // Runs after every user check, whether or not the id matched one of the two options.
        group.disableCheckedRadioClicks()
    }

    override fun subscribeToViewModel() {
        viewModel.childProtection.observe(this) { childProtection ->
            mBinding.rgChildLockRadio.setOnCheckedChangeListener(null)
            if (childProtection == null) {
                // With no state known, neither option is shown as checked.
                mBinding.rgChildLockRadio.clearCheck()
            } else {
                if (childProtection.enable) {
                    mBinding.rgChildLockRadio.check(R.id.enable_rb)
                } else {
                    mBinding.rgChildLockRadio.check(R.id.disable_rb)
                }
            }
            mBinding.rgChildLockRadio.disableCheckedRadioClicks()
            mBinding.rgChildLockRadio.setOnCheckedChangeListener(this)
        }

        viewModel.deviceList.observe(this) { failedDevices ->
            DialogUtils.dismissLoadingDialog()
            // An empty list means no device failed to take the setting.
            if (failedDevices.size == 0) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000).show()
            } else {
                GroupUtils.showFailedDevicesDialog(this, failedDevices) { dialog, which ->
                    DialogUtils.showLoading(this)
                    // Reads the radio when the dialog callback runs, so a check made in between is
                    // what gets resent.
                    viewModel.setChildProtectionForGroups(failedDevices, isEnableChecked())
                }
            }
        }
    }

    override fun configureForAccessibility() {
        with(mBinding) {
            // The lambda reads the checked state each time it is called, so it follows
            // programmatic checks made from device data.
            enableRb.defaultDelegate().checkedState { mBinding.enableRb.isChecked }
            disableRb.defaultDelegate().checkedState { mBinding.disableRb.isChecked }
        }
    }
}
