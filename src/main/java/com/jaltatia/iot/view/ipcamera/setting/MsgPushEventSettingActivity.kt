/*
 * Shows a screen for turning camera push-notification event types on or off for the home/away
 * detection mode passed in the intent. The mode goes to the view model in loadData, and the view
 * model's live event list is pushed into the adapter. Toggles only change the adapter's copy.
 * Leaving by the back or toolbar home button saves that copy through the view model and finishes
 * the screen, after a failure dialog if saving fails.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.adapter.notification.NotificationPushListAdapter
import com.jaltatia.iot.databinding.ActivityMsgPushEventSettingBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushEventSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.Switch

class MsgPushEventSettingActivity : IoTMVVMBaseActivity<ActivityMsgPushEventSettingBinding>() {
    val viewModel by lazy {
        ViewModelProvider(this, CameraViewModelFactory(this, mDeviceIdMD5)).get(
            MsgPushEventSettingViewModel::class.java
        )
    }
    private lateinit var mNotificationAdapter: NotificationPushListAdapter

    /**
     * Read from the "detection_home_mode" extra in initData, falling back to 3 when the extra is
     * absent, then handed to the view model in loadData.
     */
    private var detectionHomeMode = 3
    override fun getLayoutId(): Int {
        return R.layout.activity_msg_push_event_setting
    }

    override fun initData() {
        super.initData()
        detectionHomeMode = intent.getIntExtra("detection_home_mode", 3)
    }

    override fun initView() {
        setToolbarTitle(R.string.notification_type)
        mNotificationAdapter = NotificationPushListAdapter(this)
        mNotificationAdapter.setDeviceIdMd5(mDeviceIdMD5)
        mBinding.notificationsRecycler.adapter = mNotificationAdapter
        mNotificationAdapter.setItemClickListener(object : NotificationPushListAdapter.OnItemClickListener{
            override fun onItemClicked(isChecked: Boolean, pushType: String) {
                // Only the adapter's in-memory item changes here, set to the Switch ON or OFF
                // value; nothing is saved until confirmExit runs.
                mNotificationAdapter.updatePushEventEnabled(pushType, (if (isChecked) Switch.ON else Switch.OFF).value)
            }
        })
    }

    override fun subscribeToViewModel() {
        mBinding.setViewModel(viewModel)
        viewModel.getPushEventListLiveData().observe(this) { pushList ->
            pushList?.let {
                mNotificationAdapter.updatePushEvents(pushList)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.setHomeAwayStatus(detectionHomeMode)
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back is routed through the save step instead of finishing directly, so toggled settings
        // are not dropped.
        confirmExit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            confirmExit()
        }
        // Returns false even after handling the home button, so the item is not reported as
        // consumed.
        return false
    }

    /**
     * Saves the push settings; finishes on success, or after the failure dialog otherwise.
     */
    private fun confirmExit() {
        // Sends the adapter's current list, including every unsaved toggle made on this screen.
        viewModel.savePushEventItems(mNotificationAdapter.getPushEvents(), {
            finish()
        }, {
            showCommonFailed {
                finish()
            }
        })
    }
}
