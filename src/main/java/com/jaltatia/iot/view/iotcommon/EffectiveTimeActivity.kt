package com.jaltatia.iot.view.iotcommon

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.support.GsonUtils
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2
import java.util.Calendar

/**
 * Edits when a setting is in effect: in the default way of the subclass or in a custom window of
 * the day, on the chosen weekdays. The setting comes in as the "json" extra; the subclass gives
 * the defaults and saves the edited setting.
 */
abstract class EffectiveTimeActivity : BaseActivity() {

    private companion object {
        /** SmartPeriodSettingV2.PeriodType.CUSTOM */
        const val CUSTOM = "CUSTOM"
    }

    private var periodSetting = SmartPeriodSettingV2()
    private lateinit var startTimeView: TextView
    private lateinit var endTimeView: TextView

    /** The setting as edited on the screen. */
    fun getCurrentPeriodSetting(): SmartPeriodSettingV2 = periodSetting

    abstract fun saveSetting()

    abstract fun getDefaultPeriodType(): String

    abstract fun getDefaultPeriodSetting(): SmartPeriodSettingV2

    /** Reads the setting of the "json" extra; without one the default setting is edited. */
    open fun loadData() {
        val json = intent?.getStringExtra("json")
        periodSetting = json?.let { GsonUtils.fromJsonClass(it, SmartPeriodSettingV2::class.java) }
            ?: getDefaultPeriodSetting()
        if (periodSetting.periodType == null) {
            periodSetting.periodType = getDefaultPeriodType()
        }
        if (periodSetting.customTime == null) {
            periodSetting.customTime = getDefaultPeriodSetting().customTime
        }
    }

    open fun subscribeToViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_effective_time)
        // The extras are read before the view model is observed, since subclasses key it on them.
        loadData()
        initViews()
        subscribeToViewModel()
    }

    private fun initViews() {
        val defaultRadio = findViewById<RadioButton>(R.id.rb_period_always)
        val customRadio = findViewById<RadioButton>(R.id.rb_period_custom)
        val isCustom = periodSetting.periodType == CUSTOM
        defaultRadio.isChecked = !isCustom
        customRadio.isChecked = isCustom
        defaultRadio.setOnCheckedChangeListener { _, checked ->
            if (checked) periodSetting.periodType = getDefaultPeriodType()
        }
        customRadio.setOnCheckedChangeListener { _, checked ->
            if (checked) periodSetting.periodType = CUSTOM
        }

        startTimeView = findViewById(R.id.tv_start_time)
        endTimeView = findViewById(R.id.tv_end_time)
        startTimeView.setOnClickListener { pickTime(true) }
        endTimeView.setOnClickListener { pickTime(false) }
        showTimes()

        // One box a weekday, Sunday first; bit (day - 1) of daysOfWeek is that day.
        val daysView = findViewById<LinearLayout>(R.id.ll_week_days)
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val bit = 1 shl (day - 1)
            val box = CheckBox(this)
            box.text = DeviceIconUtils.getWeekdayName(this, day)
            box.isChecked = periodSetting.daysOfWeek.toInt() and bit != 0
            box.setOnCheckedChangeListener { _, checked ->
                val days = periodSetting.daysOfWeek.toInt()
                periodSetting.daysOfWeek = (if (checked) days or bit else days and bit.inv()).toByte()
            }
            daysView.addView(box)
        }

        findViewById<Button>(R.id.btn_save).setOnClickListener { saveSetting() }
    }

    /** Times are minutes from midnight. */
    private fun pickTime(start: Boolean) {
        val time = periodSetting.customTime
        val minutes = if (start) time.startTime else time.endTime
        TimePickerDialog(this, { _, hour, minute ->
            val picked = hour * 60 + minute
            periodSetting.customTime = if (start) SmartTimeSetting(picked, time.endTime)
            else SmartTimeSetting(time.startTime, picked)
            showTimes()
        }, minutes / 60, minutes % 60, DateFormat.is24HourFormat(this)).show()
    }

    private fun showTimes() {
        val time = periodSetting.customTime
        startTimeView.text = getString(R.string.common_start_time) + " " + TimeFormatUtils.formatMinutesOfDay(this, time.startTime)
        endTimeView.text = getString(R.string.common_end_time) + " " + TimeFormatUtils.formatMinutesOfDay(this, time.endTime)
    }
}
