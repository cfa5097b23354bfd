/*
 * Shows and edits the sunset and sunrise offsets of a night mode setting, either for one TRV or
 * for a group when a non-empty GROUP_ID extra is passed. The current NightModeInfo comes from
 * whichever view model matches the mode. The pickers change that object in place, and Done sends
 * it back to the same view model and closes the screen. The offsets last shown are cached in two
 * fields so the TalkBack descriptions can repeat the visible labels. For groups, a device-list
 * result either confirms success or offers to retry the devices that failed.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.accessibility.describeSunOffset
import app.view.accessibility.joinWithSeparator
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvNightModeOffsetSettingBinding
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.trv.SunsetSunriseOffsetPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo

class KasaTRVNightModeOffsetSettingActivity :
    IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvNightModeOffsetSettingBinding>(), View.OnClickListener {

    /**
     * Holds the single object the pickers change and Done sends; it stays null until the matching
     * view model emits, and until then confirms and Done do nothing.
     */
    private var nightModeInfo: NightModeInfo? = null
    /**
     * Filled by updateOffsetLabels and read by the accessibility descriptions, so the spoken text
     * matches the last rendered label.
     */
    private var sunsetOffset: Int? = null
    private var sunriseOffset: Int? = null

    /**
     * Created on first use, through a factory given this activity and mDeviceIdMD5, so it works on
     * the current device.
     */
    private val trvSettingsViewModel by lazy {
        ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(TRVSettingsViewModel::class.java)
    }
    private val groupSettingViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }
    /**
     * Empty means single-device mode; see isGroupMode.
     */
    private var groupId: String = ""

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so the screen falls back to device mode.
        groupId = intent.getStringExtra("GROUP_ID") ?: ""
        if (isGroupMode()) {
            groupSettingViewModel.selectGroup(groupId)
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.led_offset_settings)
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.apply {
            // Hands the device view model and this activity to the layout as binding variables, so
            // layout expressions can reach them.
            setVariable(149, trvSettingsViewModel)
            setVariable(151, this@KasaTRVNightModeOffsetSettingActivity)
            toolbarLayout.toolbarRightSaveTv.apply {
                text = getString(R.string.common_done)
                setTextColor(ContextCompat.getColor(this@KasaTRVNightModeOffsetSettingActivity, R.color.color_4F4F4F))
                setOnClickListener {
                    // Done does nothing until night mode data has arrived; it sends the in-place
                    // edits to the group or device view model and then closes.
                    nightModeInfo?.let {
                        if (isGroupMode()) {
                            groupSettingViewModel.postNightMode(it)
                        } else {
                            trvSettingsViewModel.postNightMode(it)
                        }
                        finish()
                    }
                }
            }
        }
    }

    override fun subscribeToViewModel() {
        // Both sources are observed in every mode; each observer drops emissions that do not
        // belong to the current mode, so only one source ever fills nightModeInfo.
        trvSettingsViewModel.getNightModeInfo().observe(this) { nightModeInfo ->
            if (isGroupMode()) {
                return@observe
            }
            this.nightModeInfo = nightModeInfo
            updateOffsetLabels()
        }
        groupSettingViewModel.getNightMode().observe(this) { groupNightMode ->
            if (!isGroupMode()) {
                return@observe
            }
            nightModeInfo = groupNightMode
            updateOffsetLabels()
        }
        // An empty list is treated as every group device having succeeded: a snackbar shows and
        // the screen closes after the same 2000 ms. A non-empty list offers a dialog whose action
        // resends nightModeInfo to just those devices, with a loading dialog shown.
        groupSettingViewModel.deviceList.observe(this) { deviceList ->
            DialogUtils.dismissLoadingDialog()
            if (deviceList.isEmpty()) {
                TSnackbar.make(this@KasaTRVNightModeOffsetSettingActivity, R.string.settings_sync_to_group_device_success, 2000).show()
                mHandler.postDelayed({
                    finish()
                }, 2000)
            } else {
                GroupUtils.showFailedDevicesDialog(this@KasaTRVNightModeOffsetSettingActivity, deviceList) { _, _ ->
                    DialogUtils.showLoading(this@KasaTRVNightModeOffsetSettingActivity)
                    groupSettingViewModel.setNightModeForGroups(deviceList, nightModeInfo)
                }
            }
        }
    }

    @CallSuper
    override fun onClick(view: View?) {
        // Type 0 means sunset and any other value means sunrise; showOffsetPicker and onConfirm
        // use the same mapping.
        when (view?.id) {
            R.id.sunset_cl -> {
                showOffsetPicker(0)
            }

            R.id.sunrise_cl -> {
                showOffsetPicker(1)
            }
        }
    }

    private fun showOffsetPicker(type: Int) {
        // The picker starts from the stored offset, or from 0 when there is no data or no
        // effectiveTime.
        val initialValue = when (type) {
            0 -> {
                nightModeInfo?.effectiveTime?.sunsetOffset ?: 0
            }

            else -> {
                nightModeInfo?.effectiveTime?.sunriseOffset ?: 0
            }
        }
        val sunsetSunriseOffsetPickerFragment = SunsetSunriseOffsetPickerFragment.newInstance(initialValue, type)
        sunsetSunriseOffsetPickerFragment.setListener(object : SunsetSunriseOffsetPickerFragment.OffsetPickerListener {
            override fun shouldDismiss(): Boolean {
                return true
            }

            // The change is written into the existing effectiveTime object and nothing is sent
            // yet; it reaches the device only when Done is tapped. If nightModeInfo or
            // effectiveTime is null, the choice is dropped.
            override fun onConfirm(minutes: Int?, newtype: Int) {
                nightModeInfo?.let {
                    when (newtype) {
                        0 -> {
                            it.effectiveTime?.sunsetOffset = minutes
                        }

                        else -> {
                            it.effectiveTime?.sunriseOffset = minutes
                        }
                    }
                    updateOffsetLabels()
                }
            }

            override fun onCancel() {
            }
        })
        sunsetSunriseOffsetPickerFragment.showDialog(supportFragmentManager)
    }

    /**
     * True only for a non-empty GROUP_ID extra; start() with an empty id opens device mode.
     */
    private fun isGroupMode() = groupId.isNotEmpty()

    /**
     * An offset of 0 shows the no-offset string. Otherwise a positive value gets an explicit plus,
     * while a negative value already carries its minus: 15 gives "+15" and -10 gives "-10", each
     * followed by the minutes unit.
     */
    private fun updateOffsetLabels() {
        mBinding.apply {
            sunsetOffset = nightModeInfo?.effectiveTime?.sunsetOffset
            sunsetOffsetText.text = when (sunsetOffset) {
                0 -> getString(R.string.no_offset)
                else -> {
                    "${signPrefix(sunsetOffset)}$sunsetOffset${getString(R.string.plug_time_unit_min)}"
                }
            }
            sunriseOffset = nightModeInfo?.effectiveTime?.sunriseOffset
            sunriseOffsetText.text = when (sunriseOffset) {
                0 -> getString(R.string.no_offset)
                else -> {
                    "${signPrefix(sunriseOffset)}$sunriseOffset${getString(R.string.plug_time_unit_min)}"
                }
            }
        }

    }

    /**
     * Returns "+" only for positive values, so zero, negatives and null get no prefix.
     */
    private fun signPrefix(offset: Int?): String = if (offset != null && offset > 0) "+" else ""

    override fun loadData() {
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()
        // Each layout is announced as a button, and its description lambda is evaluated when read,
        // so it reflects the current cached offset.
        mBinding.sunsetLayout.apply {
            markImportantForAccessibility()
            defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { getSunsetOffsetText() }
            setOnClickListener {
                // This listener opens the picker only while TalkBack is enabled.
                if (isTalkBackEnabled(context)) {
                    showOffsetPicker(0)
                }
            }
        }
        mBinding.sunriseLayout.apply {
            markImportantForAccessibility()
            defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { getSunriseOffsetText() }
            setOnClickListener {
                if (isTalkBackEnabled(context)) {
                    showOffsetPicker(1)
                }
            }
        }

    }

    /**
     * Joins the sunset label with either the no-offset string (for 0) or describeSunOffset with
     * false; a null cache is passed to describeSunOffset as 0.
     */
    private fun getSunsetOffsetText(): String {
        return joinWithSeparator(arrayOf(
            getString(R.string.sunset_offset),
            if (sunsetOffset == 0) {
                getString(R.string.no_offset)
            } else {
                describeSunOffset(this, sunsetOffset ?: 0, false)
            }
        ))
    }

    /**
     * Same as the sunset description, but passes true to describeSunOffset.
     */
    private fun getSunriseOffsetText(): String {
        return joinWithSeparator(arrayOf(
            getString(R.string.sunrise_offset),
            if (sunriseOffset == 0) {
                getString(R.string.no_offset)
            } else {
                describeSunOffset(this, sunriseOffset ?: 0, true)
            }
        ))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_night_mode_offset_setting
    }

    companion object {
        /**
         * Pass an empty groupId to edit a single device; any other value opens group mode.
         */
        fun start(activity: Activity, groupId: String) {
            Intent(activity, KasaTRVNightModeOffsetSettingActivity::class.java).apply {
                putExtra("GROUP_ID", groupId)
                activity.startActivity(this)
            }
        }
    }

}
