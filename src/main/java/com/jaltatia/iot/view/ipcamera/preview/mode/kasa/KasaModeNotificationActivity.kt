/*
 * Shows one device's mode notification settings and saves each change to a CameraRecordPlan
 * through DatabaseOps. initData reads the intent extras and sets up the view model. initView wires
 * taps and time picks to post values into the view model's LiveData fields. loadData fetches the
 * stored plan and posts every field into those same LiveData. The observers in
 * subscribeToViewModel then update the widgets and save the matching plan field, so loaded values
 * and user edits follow one path, and a load also writes each field back. startMinutes and
 * endMinutes are shared between the pickers and the label that marks an end time as falling on the
 * next day.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cloud.DatabaseOps
import cloud.DayOfWeekConverter
import app.spans.SpanStyle
import app.spans.SpanTextHelper
import com.jaltatia.hellotp.ui.OnSelectionChangedListener
import com.jaltatia.iot.databinding.ActivityKasaModeNotificationBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeNotificationViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimePickerDialogs
import com.jaltatia.libbaseui.base.widget.TimeScrollPickerDialog
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan
import com.midetec.common.date.DayOfWeek
import app.util5.LiveDataUtils

class KasaModeNotificationActivity : IoTMVVMBaseActivity<ActivityKasaModeNotificationBinding>(), TimeScrollPickerDialog.OnTimeSelectedListener {

    /**
     * Assigned in initData; every other hook reads it, so initData must run before them or
     * lateinit access throws.
     */
    private lateinit var viewModel: KasaModeNotificationViewModel
    /**
     * Minutes of the day: 9 * 60 = 540 (09:00) and 17 * 60 = 1020 (17:00). They are only defaults
     * for the pickers until the observers replace them with stored or picked values.
     */
    private var startMinutes: Int = 9 * 60
    private var endMinutes: Int = 17 * 60
    /**
     * The next-day label is computed in the observers only once both times have been delivered at
     * least once.
     */
    private var startTimeSet = false
    private var endTimeSet = false
    /**
     * Used only for the KasaDetectionAvailability row checks; storage calls are keyed by
     * mDeviceIdMD5 instead.
     */
    private var deviceId: String? = null

    override fun getLayoutId() = R.layout.activity_kasa_mode_notification

    override fun initData() {
        super.initData()
        // launch stores homeAndAway under this key; false is used when the extra is missing.
        val isHomeMode = intent.getBooleanExtra("detection_home_mode", false)
        deviceId = intent.getStringExtra("EXTRA_KEY_DEVICE_ID")
        viewModel = ViewModelProviders.of(this).get(KasaModeNotificationViewModel::class.java)
        viewModel.setSchedule(mDeviceIdMD5, isHomeMode)

    }

    override fun initView() {
        setToolbarTitle(R.string.notifications)
        // Each switch posts the inverse of its current isChecked. The widget is set and the value
        // saved only when the observer receives it.
        mBinding.humanRecognitionSwitch.setOnClickListener { viewModel.weekdaysLive.postValue(!mBinding.humanRecognitionSwitch.isChecked) }
        mBinding.babyCrySwitch.setOnClickListener { viewModel.startTimeLive.postValue(!mBinding.babyCrySwitch.isChecked) }
        mBinding.doorbellIsPressedSwitch.setOnClickListener { viewModel.endTimeLive.postValue(!mBinding.doorbellIsPressedSwitch.isChecked) }
        mBinding.allOtherMotionSoundSwitch.setOnClickListener { viewModel.repeatLive.postValue(!mBinding.allOtherMotionSoundSwitch.isChecked) }
        // Both rows post one of two mode constants; the soundLive observer switches the checkmarks
        // and the custom time panel.
        mBinding.clAlways.setOnClickListener { viewModel.soundLive.postValue(KasaModeNotificationViewModel.MODE_ALWAYS) }
        mBinding.clCustom.setOnClickListener { viewModel.soundLive.postValue(KasaModeNotificationViewModel.MODE_CUSTOM_TIME) }
        mBinding.clStartTimeCustom.setOnClickListener {
            // The tag is how onTimeSelected tells the two pickers apart. The end picker's call
            // swaps the two minute arguments and sets the second flag to true.
            TimePickerDialogs.showTimeScrollPickerWithExtra(
                    supportFragmentManager,
                    startMinutes,
                    true, false,
                    endMinutes, false,
                    this, "tag_start_time")
        }
        mBinding.clEndTime.setOnClickListener {
            TimePickerDialogs.showTimeScrollPickerWithExtra(
                    supportFragmentManager,
                    endMinutes,
                    true, true,
                    startMinutes, false,
                    this, "tag_end_time")
        }
        // If this change leaves no day selected, the changed day is selected again, so at least
        // one day always stays selected. The list is then posted, but the ledLive observer has an
        // empty body, so nothing is saved from here.
        mBinding.mboundView1.setOnCheckedChangeListener(object : OnSelectionChangedListener {
            override fun onSelectionChanged(checkable: Checkable, isStateChanged: Boolean) {
                if (mBinding.mboundView1.getSelectedDays().isEmpty()) {
                    mBinding.mboundView1.setDaySelected(checkable, true, true)
                }
                viewModel.ledLive.postValue(mBinding.mboundView1.getSelectedDays())
            }

        })
        mBinding.autoLimitNotificationsSwitch.setOnClickListener {
            viewModel.previewLive.postValue(!mBinding.autoLimitNotificationsSwitch.isChecked)
        }
        // Colours and sets the Roboto Medium font on only the first place where the "each
        // notification" string appears inside the tip text.
        mBinding.tvKasaHomeAwayModeNotificationTips.text = SpanTextHelper.spanFirstMatches(
                this,
                SpanStyle.SpanStyleBuilder()
                        .setColor(R.color.text_body_danger_highlight)
                        .setFontPath("Roboto/Roboto-Medium.ttf")
                        .build(),
                getString(
                        R.string.base_ui_kasa_home_away_limit_notification_tip,
                        getString(R.string.base_ui_each_notification)
                ),
                getString(R.string.base_ui_each_notification))
        // Each detection row is shown only when its availability check for deviceId returns true;
        // deviceId is passed as is, even when null.
        mBinding.rlPersonDetected.visibility = if (KasaDetectionAvailability.isAiDetectionEnabled(deviceId)) View.VISIBLE else View.GONE
        mBinding.rlBabyCryDetected.visibility = if (KasaDetectionAvailability.isHumanDetectionEnabled(deviceId)) View.VISIBLE else View.GONE
        mBinding.rlDoorbellIsPressedDetected.visibility = if (KasaDetectionAvailability.isSoundDetectionEnabled(deviceId)) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        super.loadData()
        // The callback hands the stored plan to populateFromSettings. The same isCustomEnabled()
        // value is passed here and in every save.
        DatabaseOps.loadKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan ->
            populateFromSettings(plan)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Pattern shared by the switch observers: set the widget, change one plan field inside the
        // save lambda, then recheck the tip area.
        viewModel.weekdaysLive.observe(this, Observer<Boolean> {
            mBinding.humanRecognitionSwitch.isChecked = it
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.isHolidayMode =  it
            }
            updateTipVisibility()
        })
        viewModel.startTimeLive.observe(this, Observer<Boolean> {
            mBinding.babyCrySwitch.isChecked = it
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.isPushAlert = it
            }
            updateTipVisibility()
        })
        viewModel.endTimeLive.observe(this, Observer<Boolean> {
            mBinding.doorbellIsPressedSwitch.isChecked = it
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.isLedIndicator = it
            }
            updateTipVisibility()
        })
        viewModel.repeatLive.observe(this, Observer<Boolean> {
            mBinding.allOtherMotionSoundSwitch.isChecked = it
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.isPreRecord = it
            }
            updateTipVisibility()
        })
        // A value matching neither constant changes no visibility but is still saved as
        // recordMode.
        viewModel.soundLive.observe(this, Observer<String> {
            if (it == KasaModeNotificationViewModel.MODE_ALWAYS) {
                mBinding.llCustomTime.visibility = View.GONE
                mBinding.ivAlwaysSelected.visibility = View.VISIBLE
                mBinding.ivCustomSelected.visibility = View.GONE
            } else if (it == KasaModeNotificationViewModel.MODE_CUSTOM_TIME) {
                mBinding.llCustomTime.visibility = View.VISIBLE
                mBinding.ivAlwaysSelected.visibility = View.GONE
                mBinding.ivCustomSelected.visibility = View.VISIBLE
            }
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.recordMode = it
            }
        })
        // Start time observer. The label appears when start >= end: start 1320 (22:00) with end
        // 420 (07:00) shows it, and equal times also count as next day.
        viewModel.messageLive.observe(this, Observer<Int> {
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.startMinute = it
            }
            startMinutes = it
            mBinding.startTimeStr.text = TimeFormatUtils.formatMinutesOfDay(this, startMinutes)
            startTimeSet = true
            if (startTimeSet && endTimeSet) {
                mBinding.endTimeStrNextDay.visibility = if (startMinutes >= endMinutes) View.VISIBLE else View.GONE
            }
        })
        // End time observer, mirroring the start time observer: it saves endMinute, stores the
        // value and redraws the label.
        viewModel.vibrateLive.observe(this, Observer<Int> {
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.endMinute =  it
            }
            endMinutes = it
            mBinding.endTimeStr.text = TimeFormatUtils.formatMinutesOfDay(this, endMinutes)
            endTimeSet = true
            if (startTimeSet && endTimeSet) {
                mBinding.endTimeStrNextDay.visibility = if (startMinutes >= endMinutes) View.VISIBLE else View.GONE
            }
        })
        viewModel.ledLive.observe(this, Observer<List<DayOfWeek>> {})
        viewModel.previewLive.observe(this, Observer<Boolean> {
            mBinding.autoLimitNotificationsSwitch.isChecked = it
            DatabaseOps.saveKasaModeSetting(mDeviceIdMD5, viewModel.isCustomEnabled()) { plan: CameraRecordPlan ->
                plan.isAudioEnabled = it
            }
        })
    }

    /**
     * postValue delivers later on the main thread, so the label set at the end of this method
     * still uses the previous minutes. The messageLive or vibrateLive observer recomputes it with
     * the new value. An unknown tag posts nothing.
     */
    override fun onTimeSelected(view: TimeScrollPickerDialog?, minutesOfDay: Int) {
        if (view?.tag == "tag_start_time") {
            viewModel.messageLive.postValue(minutesOfDay)
        } else if (view?.tag == "tag_end_time") {
            viewModel.vibrateLive.postValue(minutesOfDay)
        }
        mBinding.endTimeStrNextDay.visibility = if (startMinutes >= endMinutes) View.VISIBLE else View.GONE
    }

    /**
     * llRestView is hidden only when all four switch LiveData report false to
     * LiveDataUtils.isFalse; otherwise it is shown.
     */
    private fun updateTipVisibility() {
        if (LiveDataUtils.isFalse(viewModel.weekdaysLive as MutableLiveData<Boolean>)
                && LiveDataUtils.isFalse(viewModel.startTimeLive as MutableLiveData<Boolean>)
                && LiveDataUtils.isFalse(viewModel.endTimeLive as MutableLiveData<Boolean>)
                && LiveDataUtils.isFalse(viewModel.repeatLive as MutableLiveData<Boolean>)
                ) {
            mBinding.llRestView.visibility = View.GONE
        } else {
            mBinding.llRestView.visibility = View.VISIBLE
        }
    }

    /**
     * Each post reaches an observer that updates the UI and saves the field again. weekDays is
     * converted to a DayOfWeek list before posting.
     */
    private fun populateFromSettings(plan: CameraRecordPlan) {
        viewModel.weekdaysLive.postValue(plan.isHolidayMode)
        viewModel.startTimeLive.postValue(plan.isPushAlert)
        viewModel.endTimeLive.postValue(plan.isLedIndicator)
        viewModel.repeatLive.postValue(plan.isPreRecord)
        viewModel.soundLive.postValue(plan.recordMode)
        viewModel.messageLive.postValue(plan.startMinute)
        viewModel.vibrateLive.postValue(plan.endMinute)
        viewModel.ledLive.postValue(DayOfWeekConverter.toDayOfWeeks(plan.weekDays))
        viewModel.previewLive.postValue(plan.isAudioEnabled)
    }


    companion object {
        /**
         * The extra keys must match those read in initData; "device_id_md5" is not read in this
         * class.
         */
        fun launch(
                activity: Activity,
                deviceIdMd5: String,
                deviceId: String,
                homeAndAway: Boolean) {
            val intent = Intent(
                    activity,
                    KasaModeNotificationActivity::class.java
            )
            intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId)
            intent.putExtra("device_id_md5", deviceIdMd5)
            intent.putExtra("detection_home_mode", homeAndAway)
            activity.startActivity(intent)
        }
    }
}
