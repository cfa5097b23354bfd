/*
 * Lets the user pick how many minutes ahead a schedule alarm fires: none, one of three presets
 * (10, 30 or 60), or a custom value from a number picker shown under the last list entry. initData
 * turns the incoming minutes into the label to preselect, and initView builds the picker before
 * the list. The "none" row, the list callback and the picker listeners all write the shared
 * alarmMinutes field. Back and the toolbar home button both return that field as the result.
 */
package com.jaltatia.iot.robot.setting.view.schedule

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jaltatia.iot.databinding.ActivityRobotScheduleAlarmBinding
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.base.RobotSettingsBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.base.widget.PickerOptions

class RobotScheduleAlarmActivity :
    RobotBaseSettingsActivity<ActivityRobotScheduleAlarmBinding, RobotSettingsBaseViewModel>(
        RobotSettingsBaseViewModel::class.java
    ) {

    /**
     * Created in setupRecycler; the "none" click handler calls clearSelection on it, so that
     * handler must not run before initView finishes.
     */
    private lateinit var robotSingleChoiceAdapter: RobotSingleChoiceAdapter

    private val options = mutableListOf<String>()
    /**
     * Entries must parse as Int, because every use calls toInt() on them.
     */
    private val timePickList = PickerOptions.getIntervalLabels(60, 5)

    /**
     * Keys are the preset minute values. Any other value is shown as the custom entry.
     */
    private var labelByMinute: MutableMap<Int, String> = LinkedHashMap()

    private var alarmMinutes: Int = 0

    /**
     * Compared by text with noneLabel to decide whether the "none" check starts visible.
     */
    private var selectedLabel: String = noneLabel

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_schedule_alarm
    }

    override fun initData() {
        super.initData()

        // The mapping below uses indices 0 to 3 of this array, so it needs at least four entries.
        val labels: Array<String> = resources.getStringArray(R.array.robot_schedule_alarm_levels)
        options.addAll(labels)

        labelByMinute[NONE_MINUTE] = noneLabel
        labelByMinute[TEN_MINUTE] = options[0]
        labelByMinute[THIRTY_MINUTES] = options[1]
        labelByMinute[SIXTY_MINUTES] = options[2]

        // A missing extra gives 0, the same as NONE_MINUTE, so the screen opens with "none"
        // selected.
        alarmMinutes = intent?.getIntExtra(EXTRA_KEY_ALARM_MIN, 0) ?: 0
        // A value outside the map falls back to options[3], the custom label. For example, 45
        // selects the custom entry.
        selectedLabel = labelByMinute[alarmMinutes] ?: options[3]
    }

    override fun initView() {
        super.initView()

        // The picker is set up first so its start position is based on the minutes read in
        // initData.
        setupTimePicker()
        setupRecycler()

        binding.layoutNone.setOnClickListener {
            // Turning on "none" hides the picker and clears the list selection, so only one choice
            // is marked.
            binding.ivNoneCheck.isVisible = true
            binding.layoutTimeSelect.isVisible = false
            robotSingleChoiceAdapter.clearSelection()
            selectedLabel = noneLabel
            alarmMinutes = NONE_MINUTE
        }
        binding.tvItemNone.text = noneLabel
        binding.ivNoneCheck.isVisible = selectedLabel == noneLabel
    }

    private fun setupRecycler() {
        binding.rvAlarmItem.apply {
            addItemDecoration(RobotSettingsItemDecoration(this@RobotScheduleAlarmActivity, 1).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(this@RobotScheduleAlarmActivity, R.color.common_iot_divider)))
            })
            robotSingleChoiceAdapter = RobotSingleChoiceAdapter(
                options,
                selectedLabel
            ) { position ->
                selectedLabel = options[position]
                // The last entry is the custom one. It shows the picker instead of setting a fixed
                // value.
                if (position == options.size - 1) {
                    // The picker is reset only when it is hidden. Tapping custom again keeps the
                    // value already scrolled to.
                    if (binding.layoutTimeSelect.visibility == View.GONE) {
                        // For example, a preset of 30 puts the picker on the "30" entry if one
                        // exists. With no matching entry it uses index 2, and alarmMinutes becomes
                        // that entry's value.
                        val index = timePickList.findIndex(alarmMinutes) ?: 2
                        alarmMinutes = timePickList[index].toInt()
                        binding.viewPickNumber.scrollToValue(index)
                        binding.viewPickNumber.setValue(index)
                        binding.layoutTimeSelect.visibility = View.VISIBLE
                    }
                } else {
                    when (position) {
                        0 -> alarmMinutes = TEN_MINUTE
                        1 -> alarmMinutes = THIRTY_MINUTES
                        2 -> alarmMinutes = SIXTY_MINUTES
                    }
                    binding.layoutTimeSelect.visibility = View.GONE
                }
                // Any list choice clears the "none" check, which is the reverse of the "none"
                // row's handler.
                binding.ivNoneCheck.visibility = View.GONE
            }
            adapter = robotSingleChoiceAdapter
        }
    }

    private fun setupTimePicker() {
        binding.viewPickNumber.apply {
            updateDisplayedValues(timePickList)
            setWrapSelectorWheel(false)

            val index = timePickList.findIndex(alarmMinutes) ?: 2
            scrollToValue(index)
            // Both listeners map the picker index back to minutes. Only the scrolling one vibrates
            // for 100 ms.
            setOnValueChangedListener { picker, oldVal, newVal ->
                alarmMinutes = timePickList[newVal].toInt()
            }
            setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
                alarmMinutes = timePickList[newVal].toInt()
                VibratorUtils.vibrateIfEnabled(this@RobotScheduleAlarmActivity, 100L)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Always sets a result, even when nothing changed. The caller gets the current minutes under
     * EXTRA_KEY_ALARM_MIN.
     */
    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_KEY_ALARM_MIN, alarmMinutes)
        }
        setResult(RESULT_NOTIFY_CODE, resultIntent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_KEY_ALARM_MIN = "key_alarm_min"
        private const val REQUEST_CODE = 52515
        private const val RESULT_NOTIFY_CODE = 52516
        private const val NONE_MINUTE = 0
        private const val TEN_MINUTE = 10
        private const val THIRTY_MINUTES = 30
        private const val SIXTY_MINUTES = 60

        /**
         * Resolved once, when the companion object is first used, not for each screen.
         */
        private val noneLabel = ResourceUtils.getString(R.string.robot_schedule_alarm_none)

        fun launch(context: Activity, deviceIdMD5: String, alarmMin: Int) {
            Intent(context, RobotScheduleAlarmActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra(EXTRA_KEY_ALARM_MIN, alarmMin)
                context.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }
}

/**
 * Linear search that returns the first entry equal to the number's decimal text, or null. For
 * example, 30 matches "30" but not "30 min".
 */
private fun Array<String>.findIndex(i: Int): Int? {
    for (index in this.indices) {
        if (this[index] == i.toString()) {
            return index
        }
    }
    return null
}
