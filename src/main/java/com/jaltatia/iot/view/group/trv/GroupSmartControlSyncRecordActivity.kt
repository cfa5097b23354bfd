/*
 * Lets the user choose one device of a group as the source for syncing smart control settings,
 * then starts the sync and shows its progress. initData reads the group id and calls startSync.
 * Each groupsLiveData emission refreshes the device list, the selection and the last sync time. A
 * device picked in the bottom dialog comes back through onDeviceSelected, and the action button
 * starts the sync. Each syncStatusLiveData event advances the shared syncTotal/syncProgress
 * counters. thingsLiveData ends a run with either a success snackbar or a dialog listing the
 * failed devices.
 */
package com.jaltatia.iot.view.group.trv

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityGroupSmartControlSyncRecordBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.util5.GroupInfoUtils
import app.util8.HashUtils
import java.text.SimpleDateFormat
import java.util.Locale

class GroupSmartControlSyncRecordActivity : IoTMVVMBaseActivity<ActivityGroupSmartControlSyncRecordBinding>(),
    View.OnClickListener, GroupSmartControlSyncAdapter.OnDeviceSelectedListener {

    /**
     * Empty until initData reads the "group_id" extra, and stays empty if the extra is absent.
     */
    private var groupId = ""

    /**
     * Denominator of the progress text; it is reset together with syncProgress before each sync
     * request.
     */
    private var syncTotal = 0

    private var syncProgress = 0
    /**
     * Empty means no source device is chosen, which keeps the action button disabled.
     */
    private var selectedThingName: String = ""
    /**
     * Replaced on every groupsLiveData emission, so selection checks use the latest membership.
     */
    private var devices: MutableList<BaseALIoTDevice> = mutableListOf()

    private val viewModel: GroupDetailViewModel by lazy {
        ViewModelProvider(this).get(GroupDetailViewModel::class.java)
    }

    companion object Launcher {
        /**
         * Puts the group id under the same "group_id" key that initData reads.
         */
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, GroupSmartControlSyncRecordActivity::class.java)
            intent.putExtra("group_id", groupId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_smart_control_sync_record
    }

    override fun onDeviceSelected(thingName: String) {
        // Ignores ids that are not in the current device list.
        if (!devices.containsDevice(thingName)) return
        selectedThingName = thingName
        // Devices are looked up by the MD5 hex of the thing name; the same key form is used in the
        // groups observer.
        val device = TPIoTClientManager.findDeviceByKey(HashUtils.md5Hex(thingName))
        DeviceIconUtils.setDeviceIconResource(this, device, mBinding.rightIconView)
        mBinding.rightIconView.isActivated = true
        mBinding.secondaryTextView.text = DeviceIconUtils.getDeviceDisplayName(mBinding.root.context, device)
        mBinding.summaryTextView.text = DeviceIconUtils.getDeviceRoomText(mBinding.root.context, device)
        mBinding.summaryTextView.visibility = View.VISIBLE

        // At least two devices are needed, since the source itself is not a sync target.
        mBinding.actionButton.isEnabled = selectedThingName.isNotEmpty() && devices.size > 1
    }

    override fun initData() {
        super.initData()
        groupId = intent.getStringExtra("group_id").orEmpty()
        viewModel.startSync(groupId)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.thingsLiveData.observe(this) { list ->
            DialogUtils.dismissLoadingDialog()
            // A null or empty result list is treated as success.
            if (list.isNullOrEmpty()) {
                TSnackbar.make(this, R.string.wss_success, 2000).show()
                return@observe
            }
            // The dialog's callback resets the counters to the number of returned devices and
            // sends that list back through setGroupThings with the same source.
            GroupUtils.showFailedDevicesDialog(this, list) { dialog, _ ->
                syncTotal = list.size
                syncProgress = 0
                viewModel.setGroupThings(groupId, list, selectedThingName)
            }
        }
        viewModel.syncStatusLiveData.observe(this) {
            // The pre-increment makes the first event show 1 of the total; with 4 devices the
            // events read 1/3, 2/3 and 3/3.
            DialogUtils.showLoadingMessage(this, getString(R.string.syncing_process, "${++syncProgress}/${syncTotal}"))
        }
        viewModel.groupsLiveData.observe(this) { list ->
            val group = viewModel.findGroup(list, groupId)
            devices = GroupInfoUtils.getDevices(group)
            group.syncSmartControl?.let { sync ->
                (sync.lastSyncThingName)?.apply {
                    // The last synced device is only taken when it is still a group member;
                    // otherwise the previous selection stays.
                    if (GroupInfoUtils.getDeviceIds(group).contains(this)) {
                        selectedThingName = this
                    }
                }
            }
            mBinding.actionButton.isEnabled = selectedThingName.isNotEmpty() && devices.size > 1
            // The timestamp is read as epoch milliseconds and formatted with a 24-hour or AM/PM
            // pattern according to the device setting; a missing timestamp shows "--".
            group.syncSmartControl?.lastSyncTimestamp?.let { lastSyncTimestamp ->
                val date = SimpleDateFormat(
                    if (TimeFormatUtils.is24HourFormat(this)) {
                        "yyyy/MM/dd HH:mm"
                    } else {
                        "yyyy/MM/dd hh:mm a"
                    }, Locale.getDefault()
                ).format(
                    lastSyncTimestamp.toLong()
                )
                mBinding.leftTextView.text = getString(R.string.last_sync_time, date)
            } ?: run {
                mBinding.leftTextView.text = getString(R.string.last_sync_time, "--")
            }
            val device = TPIoTClientManager.findDeviceByKey(HashUtils.md5Hex(selectedThingName))
            // The enabled state stands in for "a valid source exists"; when disabled, a
            // placeholder icon and prompt are shown instead.
            if (mBinding.actionButton.isEnabled) {
                DeviceIconUtils.setDeviceIconResource(this, device, mBinding.rightIconView)
                mBinding.rightIconView.isActivated = true
                mBinding.secondaryTextView.text = DeviceIconUtils.getDeviceDisplayName(mBinding.root.context, device)
                mBinding.summaryTextView.text = DeviceIconUtils.getDeviceRoomText(mBinding.root.context, device)
                mBinding.summaryTextView.visibility = View.VISIBLE
            } else {
                mBinding.rightIconView.setImageResource(R.drawable.kasa_iot_icon_ke100_on)
                mBinding.secondaryTextView.text = getString(R.string.smart_action_settings_select_device)
                mBinding.summaryTextView.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.sync_smart_control)
        mBinding.primaryTextView.text =
            getString(R.string.trv_sync_smart_control_top_tips1) + "\n\n" + getString(R.string.trv_sync_smart_control_top_tips2)
        mBinding.leftContainer.setOnClickListener(this)
        mBinding.actionButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_bottom -> {
                // The source device is excluded from the count, so a group of 5 expects 4 status
                // events.
                syncTotal = devices.size - 1
                syncProgress = 0
                // Starts the sync with the selected thing name; progress then arrives through
                // syncStatusLiveData.
                viewModel.setGroupName(groupId, selectedThingName)
            }

            // The dialog reports the user's choice back through onDeviceSelected, because this
            // activity is passed as its listener.
            R.id.last_sync_device ->
                GroupSmartControlSyncBottomDialog.show(
                    groupId = groupId,
                    selectedDeviceId = selectedThingName,
                    listener = this, fm = supportFragmentManager
                )
        }
    }

    override fun configureForAccessibility() {
        // The container is announced as a button whose description joins the device name and room
        // texts.
        mBinding.leftContainer.markImportantForAccessibility()
        mBinding.leftContainer.defaultDelegate()
            .asButton()
            .description {
                joinTextViews(
                    mBinding.secondaryTextView,
                    mBinding.summaryTextView
                )
            }
    }

    /**
     * A linear scan on deviceId; it returns false for an empty list.
     */
    private fun MutableList<BaseALIoTDevice>.containsDevice(device: String): Boolean {
        forEach {
            if (it.deviceId == device) return true
        }
        return false
    }
}
