/*
 * Lets the user choose the weekdays of a robot schedule, converting between an integer bitmask and
 * a set of list positions. initData decodes the incoming mask into selectedDays, and initView
 * hands that same set to a multiple-choice list. When the user leaves by back or home,
 * returnWeekDays re-encodes the set and returns it.
 */
package com.jaltatia.iot.robot.setting.view.schedule

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.schedule.format2.WeekdayScheduleUtils
import com.jaltatia.iot.databinding.ActivityRobotScheduleCustomBinding
import com.jaltatia.iot.robot.setting.adapter.RobotMultipleChoiceAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import com.jaltatia.kasa_android.R

class RobotScheduleCustomActivity :
    RobotBaseSettingsActivity<ActivityRobotScheduleCustomBinding, RobotScheduleViewModel>(
        RobotScheduleViewModel::class.java
    ) {

    /**
     * Holds list positions 0 to 6. The same set object is passed to the adapter, so the final
     * result depends on the adapter updating this set.
     */
    private val selectedDays = mutableSetOf<Int>()

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_schedule_custom
    }

    override fun initData() {
        super.initData()
        val weekDays = WeekdayScheduleUtils.toBitArray(
            intent?.getIntExtra(EXTRA_KEY_WEEK_DAY, 0) ?: 0
        )
        // The bit array runs in the opposite order to the listed week days
        weekDays.forEachIndexed { index, value ->
            val formatDay = 6 - index
            if (value == 1) {
                selectedDays.add(formatDay)
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.apply {
            addItemDecoration(RobotSettingsItemDecoration(this@RobotScheduleCustomActivity, 1).apply {
                setDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this@RobotScheduleCustomActivity,
                            R.color.common_iot_divider
                        )
                    )
                )
            })
            val items = mutableListOf<String>()
            val weekdayNames: Array<String> = WeekdayScheduleUtils.weekdayNames
            // The list order follows weekdayNames, which is the position order used in
            // selectedDays.
            items.addAll(weekdayNames)
            adapter = RobotMultipleChoiceAdapter(
                items,
                selectedDays
            )
        }
    }

    private fun returnWeekDays() {
        val resultIntent = Intent().apply {
            val weekDays = mutableSetOf<Int>()
            selectedDays.forEach {
                // Reverses the mapping in initData, so an unchanged selection encodes back to the
                // same bitmask.
                val result = 6 - it
                weekDays.add(result)
            }
            val byteArray = WeekdayScheduleUtils.toBitmask(weekDays)
            putExtra(EXTRA_KEY_WEEK_DAY, byteArray)
        }
        // Always sets a result, even when nothing changed. Both back and home exit through here.
        setResult(RESULT_NOTIFY_CODE, resultIntent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnWeekDays()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            returnWeekDays()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_KEY_WEEK_DAY = "key_week_day"
        private const val RESULT_NOTIFY_CODE = 52419
        private const val REQUEST_CODE = 52420

        fun launch(context: Activity, deviceIdMD5: String, weekDay: Int) {
            Intent(context, RobotScheduleCustomActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra(EXTRA_KEY_WEEK_DAY, weekDay)
                context.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }
}
