/*
 * Lets the user choose a weekday and a time of day for an anti-blocking run on one TRV or on a
 * group of devices, then saves that choice. initData reads the intent extras and, when a group id
 * is present, selects that group in the group view model. Two shutdownInfo observers, one per
 * mode, feed applyShutdownInfo, which fills the day and minute fields and the controls. The radio
 * and time-picker listeners keep those fields current, and Save builds a ShutdownInfoBean from
 * them for either the device path or the group path.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import app.accessibility.formatTimeView
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvSelectAntiBlockingScheduleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setRadioButtonsDelegates
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean

class KasaTRVSelectAntiBlockScheduleActivity : IoTMVVMBaseActivity<ActivityKasaTrvSelectAntiBlockingScheduleBinding>(), TPRadioButton.OnCheckedChangeListener, View.OnClickListener{
    /**
     * Built lazily through IoTViewModelFactory with mDeviceIdMD5, so it is created on first
     * access, not when the activity is constructed.
     */
    private val trvViewModel: TRVSettingsViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(TRVSettingsViewModel::class.java)
    }

    private val groupViewModel: GroupSettingViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_select_anti_blocking_schedule
    }

    override fun initData() {
        super.initData()
        fromDetailPageExtra = intent?.getBooleanExtra("FromDetailPageExtra", false) ?: false
        // An empty group id means single-device mode; hasGroupId and every mode check depend on
        // this value.
        groupId = intent?.getStringExtra("GROUP_ID") ?: ""
        if(hasGroupId()) {
            groupViewModel.selectGroup(groupId)
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_anti_blocking_schedule_title)

        mBinding.toolbar.toolbarRightSaveTv.setOnClickListener(this)
        mBinding.timePicker.setTextColor(Color.BLACK)
        // Keeps antiCloggingMinute and its label in step with the wheel; for example 660 minutes
        // of day is shown as 11:00.
        mBinding.timePicker.setOnTimePickerChangeListener {
            antiCloggingMinute = mBinding.timePicker.minutesOfDay
            mBinding.tvScheduleTime.text = TimeFormatUtils.formatMinutesOfDay(this, antiCloggingMinute)
        }

        mBinding.rbTuseday.setOnCheckedChangeListener(this)
        mBinding.rbWednesday.setOnCheckedChangeListener(this)
        mBinding.rbThursday.setOnCheckedChangeListener(this)
        mBinding.rbFriday.setOnCheckedChangeListener(this)
        mBinding.rbSaturday.setOnCheckedChangeListener(this)
        mBinding.rbMonday.setOnCheckedChangeListener(this)
        mBinding.rbSunday.setOnCheckedChangeListener(this)
        // Until data arrives the controls show the field defaults: 660 minutes, and day 1, which
        // dayToRadioId maps to Monday.
        mBinding.timePicker.setMinuteOfDay(antiCloggingMinute)
        mBinding.rgAntiBlockDay.check(dayToRadioId(1))
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()
        val timeTitle = mBinding.rlTimeTitle
        timeTitle.markImportantForAccessibility()
        timeTitle.defaultDelegate().description {
            joinStrings(
                getString(R.string.common_time),
                mBinding.tvScheduleTime.formatTimeView()
            )
        }
        mBinding.timePicker.setAccessibilityContentDescription(
            getString(R.string.common_oclock),
            getString(R.string.common_oclock),
            getString(R.string.time_minute),
            getString(R.string.time_minutes),
            true)
        val radioGroup = mBinding.rgAntiBlockDay
        radioGroup.setRadioButtonsDelegates()
        updateRadioClickable(radioGroup)
        // Runs again on every check change, so the newly checked button becomes non-clickable and
        // the previous one becomes clickable again.
        radioGroup.setOnCheckedChangeListener { group, _ ->
            updateRadioClickable(group)
        }
    }

    override fun loadData() {
        // Coming from the detail page always forces a fetch; otherwise it fetches only in
        // single-device mode when no value is cached yet.
        if(fromDetailPageExtra || (groupId.isEmpty() && trvViewModel.shutdownInfo.value ==  null)) {
            trvViewModel.fetchShutdownInfo()
        }
    }

    override fun subscribeToViewModel() {
        trvViewModel.shutdownInfo.observe(this) {
            // Each observer drops updates that belong to the other mode, so only one source ever
            // writes shutdownInfo.
            if(hasGroupId()) return@observe
            shutdownInfo = it
            // A null value still clears shutdownInfo but leaves the controls showing their
            // previous values.
            it?.let { shutdownInfo ->
                applyShutdownInfo(shutdownInfo)
            }

        }

        groupViewModel.shutdownInfo.observe(this) {
            if(!hasGroupId()) return@observe
            shutdownInfo = it
            it?.let { shutdownInfo ->
                shutdownInfo.apply {
                    applyShutdownInfo(shutdownInfo)
                }


            }
        }

        // A non-empty list is handled as the devices that failed, and an empty one as full
        // success; a retry resends the current day and minute to just those devices.
        groupViewModel.deviceList.observe(this) {
            DialogUtils.dismissLoadingDialog()
            if(it.isEmpty()) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000).show()
            }else {
                GroupUtils.showFailedDevicesDialog(this, it, DialogInterface.OnClickListener { dialog, which ->
                    DialogUtils.showLoading(this)
                    // The mode comes from the last loaded shutdownInfo and is null if nothing was
                    // loaded.
                    groupViewModel.setShutdownInfoForGroups(it, ShutdownInfoBean(true, shutdownInfo?.mode,true, antiCloggingDay,antiCloggingMinute))
                })
            }
        }
    }


    private fun hasGroupId(): Boolean {
        return groupId.isNotEmpty()
    }

    // Only unchecked buttons stay clickable, so the checked day cannot be toggled off
    private fun updateRadioClickable(radioGroup: RadioGroup) {
        (0 until radioGroup.childCount).forEach { index ->
            val child = radioGroup.getChildAt(index)
            (child as? CompoundButton)?.apply {
                isClickable = !isChecked
            }
        }
    }

    /**
     * A null day falls back to 1 (Monday) and a null minute to 660 (11:00); checking the radio
     * also fires onCheckedChanged, which sets antiCloggingDay again.
     */
    private fun applyShutdownInfo(shutdownInfo: ShutdownInfoBean) {
        antiCloggingDay = shutdownInfo.anti_clogging_day ?: 1
        antiCloggingMinute = shutdownInfo.anti_clogging_min ?: 11 * 60
        mBinding.tvScheduleTime.text = TimeFormatUtils.formatMinutesOfDay(this, shutdownInfo.anti_clogging_min ?: 11 * 60)
        mBinding.timePicker.setMinuteOfDay(shutdownInfo.anti_clogging_min ?: 11 * 60)
        mBinding.rgAntiBlockDay.check(dayToRadioId(shutdownInfo.anti_clogging_day))
    }

    /**
     * Day numbers run from 0 for Sunday to 6 for Saturday; 1, null and any value outside 0..6 (for
     * example 7) all select Monday.
     */
    private fun dayToRadioId(day: Int?): Int {
        return when(day) {
            0 -> R.id.rb_sunday
            2 -> R.id.rb_tuseday
            3 -> R.id.rb_wednesday
            4 -> R.id.rb_thursday
            5 -> R.id.rb_friday
            6 -> R.id.rb_saturday
            else -> {R.id.rb_monday}
        }
    }

    /**
     * These fields hold the screen state between the listeners and Save; they start at Monday and
     * 11:00.
     */
    private var fromDetailPageExtra: Boolean = false
    private var groupId:String = ""
    private var shutdownInfo: ShutdownInfoBean? = null
    private var antiCloggingDay: Int = 1
    private var antiCloggingMinute:Int = 11 * 60

    /**
     * Finds the day number by checking each of 0..6 against dayToRadioId, so only i = 1 matches
     * the Monday button; unchecked events are ignored.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean, userAction: Boolean) {
        if(isChecked) {
            for (i in 0..6) {
                if(dayToRadioId(i) == button.id) {
                    antiCloggingDay = i
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if(v?.id == R.id.toolbar_right_save_tv) {
            // Only the mode is taken from the loaded info; the day and minute come from the
            // controls.
            val shutdownInfoBean = ShutdownInfoBean(true, shutdownInfo?.mode,true, antiCloggingDay,antiCloggingMinute)
            if (groupId.isEmpty()) {
                // Results are observed on the main thread; the activity finishes only on
                // completion, and on error it shows a failure message and stays open.
                trvViewModel
                    .setShutdownInfo(shutdownInfoBean)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        this.showMessageOrDefault()
                    }.doOnComplete {
                        dismissActiveDialog()
                        finish()
                    }.doOnError {
                        showCommonFailed()
                    }
                    .subscribe()

            } else {
                // The group path does not finish the activity here; its result comes back through
                // the deviceList observer.
                this.showMessageOrDefault()
                groupViewModel.setShutdownInfo(groupId, shutdownInfoBean)
            }
        }
    }

    companion object {

        /**
         * The extra keys must match those read in initData; a null groupId is stored as null,
         * which initData reads back as an empty string, so the screen opens in single-device mode.
         */
        fun start(context: Context, deviceIDMD5: String, fromDetailPage: Boolean, groupId: String?) {
            val intent = Intent(context, KasaTRVSelectAntiBlockScheduleActivity::class.java)
            intent.putExtra("device_id_md5", deviceIDMD5)
            intent.putExtra("FromDetailPageExtra", fromDetailPage)
            intent.putExtra("GROUP_ID", groupId)
            context.startActivity(intent)
        }
    }
}
