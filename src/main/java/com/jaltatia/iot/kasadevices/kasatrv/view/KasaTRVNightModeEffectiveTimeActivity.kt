/*
 * Edits when a radiator valve's night mode takes effect: either sunrise-to-sunset or a custom
 * start and end minute. It works for a single device keyed by mDeviceIdMD5, or for a group when a
 * group id extra is present. A view-model observer sets currentInfo, and its first emission is
 * also copied into initialInfo as a snapshot. Radio taps and time picks change currentInfo in
 * place and push it through saveSettings. Save submits only when the snapshot and currentInfo
 * differ, while back and up restore the original type first, so groupId decides which view model
 * every path uses.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import app.accessibility.formatTimeView
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvNightModeEffectiveTimeBinding
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.trv.TimeAmPmPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import app.view.accessibility.joinWithSeparator
import com.jaltatia.libbaseui.utils.accessibility.observeVisibility
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EffectiveTime
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import app.trv.util.TrvUtils

class KasaTRVNightModeEffectiveTimeActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvNightModeEffectiveTimeBinding>(), View.OnClickListener {
    /**
     * Built with a factory keyed by mDeviceIdMD5; it is created even in group mode, because
     * setupDataBinding binds it and subscribeToViewModel observes it unconditionally.
     */
    private val trvViewModel by lazy {
        ViewModelProvider(
                this,
                IoTViewModelFactory(this, mDeviceIdMD5))[TRVSettingsViewModel::class.java]
    }
    private val groupViewModel by lazy {
        ViewModelProvider(this)[GroupSettingViewModel::class.java]
    }
    /**
     * Empty means device mode, non-empty means group mode; see hasGroupId.
     */
    private var groupId: String = ""
    /**
     * Snapshot taken from the first emission only; later emissions never overwrite it, so it keeps
     * the state from when the screen opened.
     */
    private var initialInfo: NightModeInfo? = null
    /**
     * Latest emitted object itself, edited in place by the selection and picker handlers; it may
     * be null before the first emission.
     */
    private var currentInfo: NightModeInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_night_mode_effective_time
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_effective_time)
    }

    override fun loadData() {
    }

    /**
     * The type is restored and pushed before super so the view model holds the original type when
     * the screen closes.
     */
    override fun onBackPressed() {
        revertType()
        super.onBackPressed()
    }

    @CallSuper
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_sunrise_sunset_select -> selectSunriseSunset()
            R.id.ll_custom_select -> selectCustom()
            // The offset screen opens in the same mode as this one: by group id when present,
            // otherwise by device id.
            R.id.offset_setting_iv -> {
                if (hasGroupId()) {
                    KasaTRVNightModeOffsetSettingActivity.start(this, groupId)
                } else {
                    gotoActivityByDeviceIdMD5(KasaTRVNightModeOffsetSettingActivity::class.java, mDeviceIdMD5)
                }
            }
            R.id.custom_from_time_tv -> showTimePicker(FROM)
            // The overlay and the end-time text both open the end picker, so either touch target
            // edits endMin.
            R.id.custom_to_time_tv, R.id.overlay_to_time -> showTimePicker(TO)
        }
    }

    private fun updateTimeViews(nightModeInfo: NightModeInfo) {
        with(mBinding) {
            // A missing effectiveTime counts as minute 0 for both ends, so both show the same time
            // and no next-day mark. Example: startMin 1320 and endMin 420 give 1320 > 420, so the
            // mark shows; equal values hide it.
            val startMinute = nightModeInfo.effectiveTime?.startMin ?: 0
            val endMinute = nightModeInfo.effectiveTime?.endMin ?: 0
            customFromTimeTv.text = TrvUtils.formatMinutesOfDay(this@KasaTRVNightModeEffectiveTimeActivity, startMinute)
            customToTimeTv.text = TrvUtils.formatMinutesOfDay(this@KasaTRVNightModeEffectiveTimeActivity, endMinute)
            // An end before the start means the period runs into the next day
            plusOneDayTv.visibility = if (startMinute > endMinute) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null type, or any value other than the two constants, leaves the radio views as they are.
     */
    private fun updateTypeSelection() {
        val type = currentInfo?.effectiveTime?.type
        when {
            type == TYPE_SUNRISE_SUNSET -> showSunriseSunsetSelected()
            type == TYPE_CUSTOM -> showCustomSelected()
        }
    }

    /**
     * The offset icon is hidden even when currentInfo is null; its visibility also drives the
     * accessibility selected state and row clickability set up in configureForAccessibility.
     */
    private fun selectCustom() {
        currentInfo?.apply {
            this.effectiveTime?.type = TYPE_CUSTOM
            saveSettings(this)
        }
        mBinding.offsetSettingIv.visibility = View.INVISIBLE
    }

    private fun selectSunriseSunset() {
        currentInfo?.apply {
            this.effectiveTime?.type = TYPE_SUNRISE_SUNSET
            saveSettings(this)
        }
        mBinding.offsetSettingIv.visibility = View.VISIBLE
    }

    // Restores the type that was active when the screen was opened
    private fun revertType() {
        // Only the type is restored; start and end minutes picked in this session stay in
        // currentInfo. When initialInfo is null, the type becomes null.
        currentInfo?.effectiveTime?.type = initialInfo?.effectiveTime?.type
        currentInfo?.apply { saveSettings(this) }
    }

    /**
     * The time texts are refreshed from currentInfo only here, so custom times appear each time
     * the custom option is shown.
     */
    private fun showCustomSelected() {
        with(mBinding) {
            sunriseSunsetSelectIv.setImageDrawable(ContextCompat.getDrawable(this@KasaTRVNightModeEffectiveTimeActivity, R.drawable.ic_radio_not_selected))
            customSelectIv.setImageDrawable(ContextCompat.getDrawable(this@KasaTRVNightModeEffectiveTimeActivity, R.drawable.ic_radio_selected_green))
            offsetSettingIv.visibility = View.INVISIBLE
            customTimeDurationCl.visibility = View.VISIBLE
        }
        currentInfo?.apply {
            updateTimeViews(this)
        }
    }

    private fun showSunriseSunsetSelected() {
        with(mBinding) {
            sunriseSunsetSelectIv.setImageDrawable(ContextCompat.getDrawable(this@KasaTRVNightModeEffectiveTimeActivity, R.drawable.ic_radio_selected_green))
            customSelectIv.setImageDrawable(ContextCompat.getDrawable(this@KasaTRVNightModeEffectiveTimeActivity, R.drawable.ic_radio_not_selected))
            offsetSettingIv.visibility = View.VISIBLE
            // The sunrise option hides the custom time block entirely (GONE), while the custom
            // option only hides the offset icon (INVISIBLE), which keeps its space.
            customTimeDurationCl.visibility = View.GONE
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * The up arrow reverts the type and finishes, then still hands the item to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            revertType()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // Applies the settings locally without sending them to the device
    private fun saveSettings(nightModeInfo: NightModeInfo) {
        if (hasGroupId()) {
            groupViewModel.postNightMode(nightModeInfo)
        } else {
            trvViewModel.postNightMode(nightModeInfo)
        }
    }

    /**
     * In group mode the call does not wait here; the outcome arrives through the getDeviceList
     * observer. In device mode the screen closes only on completion, and on error it shows a
     * failure and stays open.
     */
    private fun submitSettings(nightModeInfo: NightModeInfo) {
        if (hasGroupId()) {
            showMessageOrDefault()
            groupViewModel.setNightMode(groupId, nightModeInfo)
        } else {
            trvViewModel.saveNightMode(nightModeInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showMessageOrDefault()
                    }.doOnComplete {
                        dismissActiveDialog()
                        finish()
                    }.doOnError {
                        showCommonFailed()
                    }.subscribe()
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        with(mBinding) {
            setVariable(149, trvViewModel)
            setVariable(151, this@KasaTRVNightModeEffectiveTimeActivity)
            // With nothing changed, Save just closes without sending anything.
            toolbar.toolbarRightSaveTv.setOnClickListener { v ->
                if (isModified()) {
                    currentInfo?.apply { submitSettings(this) }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Both night-mode observers are always registered, and each ignores emissions meant for the
     * other mode, so only one of them ever sets the snapshot.
     */
    override fun subscribeToViewModel() {
        trvViewModel.getNightModeInfo().observe(this, Observer {
            if (hasGroupId()) return@Observer
            if (initialInfo == null) {
                // A fresh object is filled field by field so the snapshot never shares its
                // EffectiveTime with currentInfo. Null fields fall back to enabled, sunrise_sunset
                // and 0. Example: an incoming null type with startMin 1320 gives a snapshot of
                // sunrise_sunset and 1320.
                initialInfo = NightModeInfo(true, EffectiveTime(TYPE_SUNRISE_SUNSET, 0, 0, 0, 0))
                initialInfo?.apply {
                    enable = it?.enable ?: true
                    this.effectiveTime?.type = it?.effectiveTime?.type ?: TYPE_SUNRISE_SUNSET
                    this.effectiveTime?.startMin = it?.effectiveTime?.startMin ?: 0
                    this.effectiveTime?.endMin = it?.effectiveTime?.endMin ?: 0
                    this.effectiveTime?.sunsetOffset = it?.effectiveTime?.sunsetOffset ?: 0
                    this.effectiveTime?.sunriseOffset = it?.effectiveTime?.sunriseOffset ?: 0
                }
            }
            // This may be null; updateTypeSelection then changes nothing.
            currentInfo = it

            updateTypeSelection()
        })
        groupViewModel.getNightMode().observe(this, Observer {
            if (!hasGroupId()) return@Observer
            if (initialInfo == null) {
                initialInfo = NightModeInfo(true, EffectiveTime(TYPE_SUNRISE_SUNSET, 0, 0, 0, 0))
                initialInfo?.apply {
                    enable = it?.enable ?: true
                    this.effectiveTime?.type = it?.effectiveTime?.type ?: TYPE_SUNRISE_SUNSET
                    this.effectiveTime?.startMin = it?.effectiveTime?.startMin ?: 0
                    this.effectiveTime?.endMin = it?.effectiveTime?.endMin ?: 0
                    this.effectiveTime?.sunsetOffset = it?.effectiveTime?.sunsetOffset ?: 0
                    this.effectiveTime?.sunriseOffset = it?.effectiveTime?.sunriseOffset ?: 0
                }
            }
            currentInfo = it

            updateTypeSelection()
        })
        // Group results: an empty list shows a success snackbar for 2000 ms and closes after the
        // same 2000 ms. A non-empty list opens a dialog whose retry action resends currentInfo to
        // only those devices.
        groupViewModel.getDeviceList().observe(this, Observer { devices ->
            DialogUtils.dismissLoadingDialog()
            if (devices.isEmpty()) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000).show()
                mHandler.postDelayed({ finish() }, 2000L)
            } else {
                GroupUtils.showFailedDevicesDialog(this, devices) { _, _ ->
                    DialogUtils.showLoading(this@KasaTRVNightModeEffectiveTimeActivity)
                    groupViewModel.setNightModeForGroups(devices, currentInfo)
                }
            }
        })
    }

    /**
     * initialInfo is a separately built object, so the result depends on how NightModeInfo defines
     * equality.
     */
    private fun isModified(): Boolean {
        return initialInfo != currentInfo
    }

    private fun hasGroupId(): Boolean {
        return groupId.isNotEmpty()
    }

    /**
     * fromOrTo chooses which end is edited, and the same value comes back as `which` in onConfirm.
     */
    private fun showTimePicker(fromOrTo: Int) {
        val listener = object : TimeAmPmPickerFragment.PickerListener {
            override fun onCancel() {

            }

            override fun onConfirm(result: Int?, which: Int) {
                currentInfo?.apply {
                    if (which == FROM) {
                        // result is stored as given, null included, and pushed with saveSettings.
                        this.effectiveTime?.startMin = result
                    } else {
                        this.effectiveTime?.endMin = result
                    }
                    saveSettings(this)
                }

            }

            override fun isDismissAfterConfirm() = true
        }
        // The opposite end of the period, -1 when unknown
        val defaultValue = if (fromOrTo == FROM) (currentInfo?.effectiveTime?.endMin
                ?: -1) else (currentInfo?.effectiveTime?.startMin ?: -1)
        // The picker opens at the end being edited, 0 if unknown. Example: editing TO with start
        // 1320 and end 420 gives value 420 and defaultValue 1320.
        val value = if (fromOrTo == FROM)
            currentInfo?.effectiveTime?.startMin ?: 0
        else
            currentInfo?.effectiveTime?.endMin
                    ?: 0

        val frag = TimeAmPmPickerFragment.newInstance(
                value,
                fromOrTo,
                defaultValue
        )
        frag.setListener(listener)
        frag.showDialog(supportFragmentManager)
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, which puts the screen in device mode; only
        // group mode selects the group in its view model.
        groupId = intent.getStringExtra(KEY_GROUP_ID) ?: ""
        if (hasGroupId()) {
            groupViewModel.selectGroup(groupId)
        }
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()
        // The row reports itself selected while the offset icon is visible, which holds exactly
        // when the sunrise option is shown.
        mBinding.llSunriseSunsetSelect.defaultDelegate()
                .description { getString(R.string.trv_based_on_sunset_and_sunrise) }
                .selected { mBinding.offsetSettingIv.isVisible }
                .withClassName(Button::class.java.name)
        // Selection through the row itself is only handled while TalkBack is on
        mBinding.llSunriseSunsetSelect.setOnClickListener { view ->
            if (isTalkBackEnabled(view.context)) selectSunriseSunset()
        }

        mBinding.llCustomSelect.defaultDelegate()
                .description { getString(R.string.trv_night_mode_custom) }
                .selected { !mBinding.offsetSettingIv.isVisible }
                .withClassName(Button::class.java.name)
        // As with the sunrise row, a plain tap does nothing unless TalkBack is on.
        mBinding.llCustomSelect.setOnClickListener { view ->
            if (isTalkBackEnabled(view.context)) selectCustom()
        }

        // While sunrise is selected (offset icon visible), its row is not clickable and the custom
        // row is, so only the unselected option can be activated.
        mBinding.offsetSettingIv.observeVisibility(this) {
            mBinding.llSunriseSunsetSelect.isClickable = !it
            mBinding.llCustomSelect.isClickable = it
        }
        mBinding.offsetSettingIv.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { getString(R.string.common_settings) }
        // The overlay is announced as the end time, with the next-day text added only while the
        // plus-one-day mark is visible.
        mBinding.overlayToTime.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            defaultDelegate()
                    .description {
                        joinWithSeparator(arrayOf(
                                getString(R.string.common_end_time),
                                if (mBinding.plusOneDayTv.isVisible) getString(R.string.next_day) else "",
                                mBinding.customToTimeTv.formatTimeView()))
                    }
        }
        // The start time is announced with its label, followed by the formatted time text.
        mBinding.customFromTimeTv.defaultDelegate()
                .description {
                    joinWithSeparator(arrayOf(
                            getString(R.string.common_start_time),
                            mBinding.customFromTimeTv.formatTimeView()))
                }
    }

    companion object {
        private const val KEY_GROUP_ID = "GROUP_ID"
        private const val TYPE_SUNRISE_SUNSET = "sunrise_sunset"
        private const val TYPE_CUSTOM = "custom"
        /**
         * Picker ends: FROM edits startMin and TO edits endMin.
         */
        private const val FROM = 0
        private const val TO = 1

        /**
         * Opens the screen in group mode with the given id; an empty id would make it behave as
         * device mode.
         */
        fun launch(activity: Activity, groupId: String) {
            with(Intent(activity, KasaTRVNightModeEffectiveTimeActivity::class.java)) {
                putExtra(KEY_GROUP_ID, groupId)
                activity.startActivity(this)
            }
        }
    }
}
