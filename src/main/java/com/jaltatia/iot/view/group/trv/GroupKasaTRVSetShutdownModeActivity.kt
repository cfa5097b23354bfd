/*
 * Shows and edits the shutdown (sleep) mode and anti-clogging settings for a whole TRV group.
 * initData selects the group in GroupSettingViewModel, and loadData builds the member device list,
 * which drives whether the anti-blocking section and the "not supported" hint are shown. A radio
 * choice goes through onCheckedChanged to saveShutdownSettings, which caches the values in fields
 * and sends a ShutdownInfoBean to the view model. The view model answers through two LiveData
 * streams: the current shutdown info, which refreshes the UI, and a list of device ids that failed
 * to apply the change. updateShutdownUi detaches the radio listeners while it sets checks, so a
 * refresh from the view model is not sent back as a new save.
 */
package com.jaltatia.iot.view.group.trv

import android.content.Context
import android.content.Intent
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.accessibility.formatPastMidnight
import app.accessibility.toFullWeekLabel
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.extension.LongDialogConfigurator
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showLongDialog
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvSetShutDownModeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVSelectAntiBlockScheduleActivity
import com.jaltatia.iot.view.firmware.FirmwareSlideActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.widget.trv.ItemSettingLayout2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.disableCheckedRadioClicks
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EnumShutdownMode
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean
import app.util5.GroupInfoUtils

class GroupKasaTRVSetShutdownModeActivity : IoTMVVMBaseActivity<ActivityGroupKasaTrvSetShutDownModeBinding>(), RadioGroup.OnCheckedChangeListener {
    /**
     * Lazily created and scoped to this activity; initData is the first to touch it, so
     * selectGroup runs before any observer is attached.
     */
    private val groupViewModel by lazy { ViewModelProvider(this).get(GroupSettingViewModel::class.java) }
    /**
     * Stays empty until initData reads the "GROUP_ID" extra that Launcher.start puts in the
     * intent.
     */
    private var groupId: String = ""
    /**
     * These five fields hold the last values sent by saveShutdownSettings; the retry in
     * confirmSyncToDevices resends them, not the current radio state.
     */
    private var shutdownEnabled: Boolean = false
    private var shutdownModeValue: String = EnumShutdownMode.FULL_CLOSED.value
    private var antiClogEnabled: Boolean? = null
    private var antiClogDay: Int? = null
    private var antiClogMin: Int? = null
    private var devices: List<BaseALIoTDevice> = ArrayList()
    /**
     * Latest bean from the view model; it is null until the first emission, and saves then fall
     * back to default anti-clogging values.
     */
    private var shutdownInfo: ShutdownInfoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_group_kasa_trv_set_shut_down_mode
    }

    override fun initData() {
        super.initData()
        // A missing extra leaves the id empty instead of null.
        groupId = intent?.getStringExtra("GROUP_ID") ?: ""
        groupViewModel.selectGroup(groupId)
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_shutdown_summer_mode_title)
    }

    override fun loadData() {
        devices = GroupInfoUtils.getDevices(GroupInfoUtils.getGroupInfo(groupId))
        // If no member reports shutdown-mode version 2 or higher, the whole anti-blocking block is
        // hidden.
        if (noneSupportsAntiBlock(devices)) {
            mBinding.llAntiBlocking.visibility = android.view.View.GONE
        }
        // The hint stays visible when members report different shutdown-mode versions, and also
        // for an empty group, because allSameShutdownMode returns false on an empty list.
        mBinding.tvNotSupportAntiBlock.visibility = if (allSameShutdownMode(devices)) android.view.View.GONE else android.view.View.VISIBLE
        // The link target is appended to the hint, so the target substring always exists in the
        // text that gets the clickable span.
        val text = "${getString(R.string.trv_not_support_anti_blocking_hint)} ${getString(R.string.button_check_details)}"
        val target = getString(R.string.button_check_details)
        val color = resources.getColor(R.color.common_iot_main_blue)
        SpannableTextUtils.setFormattedLinkText(mBinding.tvNotSupportAntiBlock, text, target, color) {
            onNotSupportedDetailsClick(this)
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        // Both radio groups share this activity as their listener; onCheckedChanged tells them
        // apart by view id.
        mBinding.rgSleepModeRadio.setOnCheckedChangeListener(this)
        mBinding.rgShutdownMode.setOnCheckedChangeListener(this)

        mBinding.antiBlockEnableItem.setOnClickListener { view ->
            GroupKasaTRVSetAntiBlockActivity.start(this, groupId)
        }
        // Opens the schedule picker with the inherited mDeviceIdMD5 and the group id.
        mBinding.antiBlockScheduleItem.setOnClickListener { view ->
            KasaTRVSelectAntiBlockScheduleActivity.start(this, mDeviceIdMD5, false, groupId)
        }
    }

    override fun subscribeToViewModel() {
        groupViewModel.getShutdownInfo().observe(this, Observer {
            this.applyShutdownInfo(this, it)
        })
        // Each emission lists the ids of devices that failed; an empty list means every device
        // accepted the change.
        groupViewModel.getDeviceList().observe(this, Observer {
            this.confirmSyncToDevices(this, it)
        })
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (group.id == R.id.rg_sleep_mode_radio) {
            when (checkedId) {
                R.id.enable_rb -> applySleepModeEnabled(true)
                R.id.disable_rb -> applySleepModeEnabled(false)
            }
            // Reapplied after every change so that the newly checked button gets the same
            // treatment.
            group.disableCheckedRadioClicks()
        }
        // Read from the last received bean; null is passed on and becomes false inside
        // saveShutdownSettings.
        val antiBlockEnabled = shutdownInfo?.anti_clogging_enable
        if (group.id == R.id.rg_shutdown_mode) {
            when (checkedId) {
                // Choosing a valve position always sends enabled = true, whatever the sleep-mode
                // radio shows.
                R.id.rb_full_closed -> saveShutdownSettings(true, EnumShutdownMode.FULL_CLOSED, antiBlockEnabled)
                R.id.rb_full_open -> saveShutdownSettings(true, EnumShutdownMode.FULL_OPEN, antiBlockEnabled)
            }
            group.disableCheckedRadioClicks()
        }
    }

    private fun applyShutdownInfo(activity: GroupKasaTRVSetShutdownModeActivity, info: ShutdownInfoBean?) {
        activity.shutdownInfo = info
        // A null bean still overwrites the cached shutdownInfo, but the UI keeps its previous
        // state.
        info?.let { activity.updateShutdownUi(it) }
    }

    private fun confirmSyncToDevices(activity: GroupKasaTRVSetShutdownModeActivity, deviceList: List<String>) {
        // The request is finished, so the loading dialog is closed before the result is shown.
        DialogUtils.dismissLoadingDialog()
        if (deviceList.isEmpty()) {
            // Shown for 2000 ms.
            TSnackbar.make(activity, R.string.settings_sync_to_group_device_success, 2000).show()
        } else {
            // On retry, the bean is rebuilt from the cached fields and sent only to the failed
            // ids.
            GroupUtils.showFailedDevicesDialog(activity, deviceList) { _, _ ->
                DialogUtils.showLoading(activity)
                val info = ShutdownInfoBean(
                    activity.shutdownEnabled,
                    activity.shutdownModeValue,
                    activity.antiClogEnabled,
                    activity.antiClogDay,
                    activity.antiClogMin
                )
                activity.groupViewModel.setShutdownInfoForGroups(deviceList, info)
            }
        }
    }

    private fun updateShutdownUi(info: ShutdownInfoBean) {
        // Without this, each check() below would fire onCheckedChanged and start another save with
        // the values just received.
        mBinding.rgShutdownMode.setOnCheckedChangeListener(null)
        mBinding.rgSleepModeRadio.setOnCheckedChangeListener(null)

        when (info.enable) {
            true -> mBinding.rgSleepModeRadio.check(R.id.enable_rb)
            false -> mBinding.rgSleepModeRadio.check(R.id.disable_rb)
        }
        mBinding.llSleepModeOn.visibility = if (info.enable) android.view.View.VISIBLE else android.view.View.GONE

        when (info.mode) {
            EnumShutdownMode.FULL_CLOSED.value -> mBinding.rgShutdownMode.check(R.id.rb_full_closed)
            EnumShutdownMode.FULL_OPEN.value -> mBinding.rgShutdownMode.check(R.id.rb_full_open)
            else -> mBinding.rgShutdownMode.clearCheck()
        }
        mBinding.rgShutdownMode.disableCheckedRadioClicks()
        mBinding.rgSleepModeRadio.disableCheckedRadioClicks()
        // Listeners are attached again only after both groups hold their new state.
        mBinding.rgShutdownMode.setOnCheckedChangeListener(this)
        mBinding.rgSleepModeRadio.setOnCheckedChangeListener(this)

        // A null anti-clogging flag shows a single space instead of on or off.
        mBinding.antiBlockEnableItem.rightAnnotationTv.text = if (info.anti_clogging_enable == true) {
            getString(R.string.setting_on)
        } else if (info.anti_clogging_enable == false) {
            getString(R.string.setting_off)
        } else {
            " "
        }
        val day = info.anti_clogging_day
        val minutes = info.anti_clogging_min
        if (minutes != null && day != null) {
            // The stored day is shifted by one before lookup; for example, a stored 0 is passed as
            // 1.
            val dayStr = DeviceIconUtils.getWeekdayName(this, day + 1)
            val minutesStr = TimeFormatUtils.formatMinutesOfDay(this, minutes)
            // The "day time" format with a space in between is split apart again by
            // buildAntiBlockAccessibilityText, so changing it affects that parser.
            mBinding.antiBlockScheduleItem.rightAnnotationTv.text = "$dayStr $minutesStr"
        } else {
            mBinding.antiBlockScheduleItem.rightAnnotationTv.text = " "
        }
    }

    private fun applySleepModeEnabled(enabled: Boolean) {
        mBinding.llSleepModeOn.visibility = if (enabled) android.view.View.VISIBLE else android.view.View.GONE
        // With no bean yet, toggling sleep mode sends FULL_CLOSED.
        val mode = shutdownInfo?.enumMode ?: EnumShutdownMode.FULL_CLOSED
        val antiBlockEnabled = shutdownInfo?.anti_clogging_enable
        if (enabled) {
            saveShutdownSettings(true, mode, antiBlockEnabled)
        } else {
            saveShutdownSettings(false, mode, antiBlockEnabled)
        }
    }

    private fun saveShutdownSettings(enabled: Boolean, mode: EnumShutdownMode, antiBlockEnabled: Boolean?) {
        shutdownEnabled = enabled
        shutdownModeValue = mode.value
        // When the bean is missing, anti-clogging is sent as false with day 1 and minute value
        // 660; these values are also cached for a retry.
        antiClogEnabled = antiBlockEnabled ?: false
        antiClogDay = shutdownInfo?.anti_clogging_day ?: 1
        antiClogMin = shutdownInfo?.anti_clogging_min ?: 660
        val info = ShutdownInfoBean(enabled, mode.value, antiClogEnabled, antiClogDay, antiClogMin)
        showMessageOrDefault()
        // Sent for the whole group; failures come back through the getDeviceList observer.
        groupViewModel.setShutdownInfo(groupId, info)
    }

    /**
     * These four checks are called from accessibility delegates, so the checked state is read at
     * query time, not when the delegate is set up.
     */
    private fun isEnableRbChecked(binding: ActivityGroupKasaTrvSetShutDownModeBinding): Boolean {
        return binding.enableRb.isChecked
    }

    private fun isDisableRbChecked(binding: ActivityGroupKasaTrvSetShutDownModeBinding): Boolean {
        return binding.disableRb.isChecked
    }

    private fun isFullOpenChecked(binding: ActivityGroupKasaTrvSetShutDownModeBinding): Boolean {
        return binding.rbFullOpen.isChecked
    }

    private fun isFullClosedChecked(binding: ActivityGroupKasaTrvSetShutDownModeBinding): Boolean {
        return binding.rbFullClosed.isChecked
    }

    private fun allSameShutdownMode(deviceList: List<BaseALIoTDevice>): Boolean {
        // An empty group counts as not uniform; otherwise every device's version is compared with
        // the first device's.
        if (deviceList.isEmpty()) return false
        val first = DeviceCapabilities.getComponentVersion3(deviceList[0].deviceIdMD5, EnumIoTComponent.SHUTDOWN_MODE)
        return deviceList.all {
            DeviceCapabilities.getComponentVersion3(it.deviceIdMD5, EnumIoTComponent.SHUTDOWN_MODE) == first
        }
    }

    // True when no device has shutdown-mode component version 2 or higher
    private fun noneSupportsAntiBlock(deviceList: List<BaseALIoTDevice>): Boolean {
        // An empty list gives true, so an empty group hides the anti-blocking section.
        return !deviceList.any { DeviceCapabilities.getComponentVersion3(it.deviceIdMD5, EnumIoTComponent.SHUTDOWN_MODE) >= 2 }
    }

    private fun onNotSupportedDetailsClick(activity: GroupKasaTRVSetShutdownModeActivity) {
        // Uses the device list loaded in loadData; before that runs, the list is empty and no
        // dialog appears.
        activity.showNotSupportedDevices(activity.devices)
    }

    private fun showNotSupportDialog(name: String) {
        showLongDialog {
            configureNotSupportDialog(this@GroupKasaTRVSetShutdownModeActivity, name, this)
        }
    }

    private fun configureNotSupportDialog(activity: GroupKasaTRVSetShutdownModeActivity, name: String, dialog: LongDialogConfigurator) {
        dialog.titleText = activity.getString(R.string.trv_not_support_anti_blocking_dialog_title)
        dialog.messageText = name
        // Skip has no action; Update opens the firmware flow.
        dialog.setPositiveButton(R.string.button_skip, dialog.colorMainBlue, null)
        dialog.setNegativeButton(R.string.button_update, dialog.colorMainBlue) {
            activity.openFirmwareUpdate(activity)
        }
    }

    private fun openFirmwareUpdate(activity: GroupKasaTRVSetShutdownModeActivity) {
        // Passes the fixed label "sleep mode" to the firmware screen.
        FirmwareSlideActivity.launch(activity, "sleep mode")
    }

    private fun showNotSupportedDevices(deviceList: List<BaseALIoTDevice>) {
        val notSupportedDevices = mutableListOf<BaseALIoTDevice>()
        deviceList.forEach { device ->
            val version = DeviceCapabilities.getComponentVersion3(device.deviceIdMD5, EnumIoTComponent.SHUTDOWN_MODE)
            // Only version exactly 1 is listed; devices reporting 0 or version 2 or higher are
            // left out.
            if (version == 1) {
                notSupportedDevices.add(device)
            }
        }
        if (notSupportedDevices.isEmpty()) {
            // If no device qualifies, nothing is shown even though the link was tapped.
            return
        }
        val names = mutableListOf<String>()
        notSupportedDevices.forEach { device ->
            names.add("· ${device.deviceName}")
        }
        // Each name goes on its own line with a leading bullet.
        showNotSupportDialog(names.joinToString("\n"))
    }

    private fun buildAntiBlockAccessibilityText(activity: GroupKasaTRVSetShutdownModeActivity, layout: ItemSettingLayout2): String {
        val label = activity.getString(R.string.trv_anti_blocking_schedule_title)
        // Without any annotation text the description is just the title.
        val raw = layout.rightAnnotationTv?.text?.toString() ?: return label
        return try {
            // Split at the first space only, so "Mon 10:30" becomes "Mon" and "10:30", and any
            // further spaces stay in the time part.
            val parts = raw.trim().split(" ", limit = 2)
            val day = parts[0].toFullWeekLabel()
            val time = parts.getOrNull(1)?.let { it.formatPastMidnight() } ?: ""
            joinStrings(label, day, time)
        } catch (e: Exception) {
            joinStrings(label, raw)
        }
    }

    override fun configureForAccessibility() {
        val binding = mBinding

        // Each delegate gets a lambda, so screen readers see the checked state at the time of
        // reading, including changes made by updateShutdownUi.
        binding.enableRb.defaultDelegate().checkedState { isEnableRbChecked(binding) }
        binding.disableRb.defaultDelegate().checkedState { isDisableRbChecked(binding) }
        // The title is removed from accessibility focus.
        binding.tvValveStateTitle.importantForAccessibility = android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.rbFullOpen.defaultDelegate().checkedState { isFullOpenChecked(binding) }
        binding.rbFullClosed.defaultDelegate().checkedState { isFullClosedChecked(binding) }

        binding.antiBlockScheduleItem.defaultDelegate().asButton()
            .description { buildAntiBlockAccessibilityText(this@GroupKasaTRVSetShutdownModeActivity, binding.antiBlockScheduleItem) }
    }

    companion object Launcher {
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, GroupKasaTRVSetShutdownModeActivity::class.java)
            // The extra key must match the one read in initData.
            intent.putExtra("GROUP_ID", groupId)
            context.startActivity(intent)
        }
    }
}
