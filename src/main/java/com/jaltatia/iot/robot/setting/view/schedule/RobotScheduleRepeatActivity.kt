/*
 * Lets the user choose how a schedule repeats, held as a weekday mask in weekDay, and hands that
 * mask back to the caller. Four preset rows come from a string array and map to fixed masks. An
 * incoming mask that matches no preset selects the custom row, which opens
 * RobotScheduleCustomActivity and takes the edited mask back in onActivityResult. The back key and
 * the toolbar home button both go through finishWithResult, so either returns the current weekDay
 * under result code 52410.
 */
package com.jaltatia.iot.robot.setting.view.schedule

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.schedule.format2.WeekdayScheduleUtils
import com.jaltatia.iot.databinding.ActivityRobotScheduleRepeatModeBinding
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils

class RobotScheduleRepeatActivity :
    RobotBaseSettingsActivity<ActivityRobotScheduleRepeatModeBinding, RobotScheduleViewModel>(
        RobotScheduleViewModel::class.java
    ) {

    private var weekDay = 0
    private lateinit var robotRadioListAdapter: RobotSingleChoiceAdapter
    private val repeatLevels = mutableListOf<String>()
    private var selectedLevel = ""
    // Repeat levels keyed by their weekday bit mask
    private val levelMap by lazy {
        mapOf(
            0 to repeatLevels[0],
            127 to repeatLevels[1],
            62 to repeatLevels[2],
            65 to repeatLevels[3]
        )
    }
    private var repeatText = ""

    override fun getLayoutId(): Int = R.layout.activity_robot_schedule_repeat_mode

    override fun initData() {
        super.initData()
        // Falls back to 0 when the intent or the extra is missing.
        weekDay = intent?.getIntExtra("key_week_day", weekDay) ?: weekDay

        repeatText = WeekdayScheduleUtils.describeSchedule(this, weekDay)
        repeatLevels.addAll(resources.getStringArray(R.array.robot_schedule_repeat_levels))
        selectedLevel = repeatLevels[0]
        repeatText = repeatLevels[0]
        // For example, an incoming 62 selects repeatLevels[2]. A mask with no key, such as 5,
        // selects the custom row instead.
        selectedLevel = levelMap[weekDay] ?: ITEM_CUSTOM
    }

    override fun initView() {
        super.initView()
        initRepeatList()
        binding.customTitle.setText(ITEM_CUSTOM)
        // The custom row starts marked only when the incoming mask matched no preset.
        if (selectedLevel == ITEM_CUSTOM) {
            binding.customIndicator.visibility = View.VISIBLE
            binding.customRepeatText.setText(repeatText)
        }
        binding.customItem.setOnClickListener {
            // Clears the preset rows so only the custom row looks selected, then opens the custom
            // editor with the current mask.
            robotRadioListAdapter.clearSelection()
            binding.customIndicator.visibility = View.VISIBLE
            selectedLevel = ITEM_CUSTOM
            RobotScheduleCustomActivity.launch(this, deviceIdMd5, weekDay)
        }
    }

    private fun initRepeatList() {
        binding.repeatList.addItemDecoration(RobotSettingsItemDecoration(
            this,
            1
        ).apply {
            setDrawable(ColorDrawable(ContextCompat.getColor(this@RobotScheduleRepeatActivity, R.color.common_iot_divider)))
        })
        robotRadioListAdapter = RobotSingleChoiceAdapter(repeatLevels, selectedLevel) {
            selectedLevel = repeatLevels[it]
            // Row position to mask, the inverse of levelMap. Any position past 3 yields 0.
            weekDay = when(it) {
                0 -> 0
                1 -> 127
                2 -> 62
                3 -> 65
                else -> 0
            }
            binding.customIndicator.visibility = View.GONE
        }
        binding.repeatList.adapter = robotRadioListAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result carrying both these codes replaces weekDay. A null intent or a missing
        // extra gives 0.
        if (requestCode == 52420 && resultCode == 52419) {
            weekDay = data?.getIntExtra("key_week_day", 0) ?: 0
            repeatText = WeekdayScheduleUtils.describeSchedule(this, weekDay)
            binding.customRepeatText.text = repeatText
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed so the result is set before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent()

        resultIntent.putExtra("key_week_day", weekDay)
        // The caller started this screen with request code 52409 and reads the mask under
        // key_week_day.
        setResult(52410, resultIntent)

        finish()
    }

    companion object {
        /**
         * The custom label is resolved once, when the companion initialises, and selectedLevel is
         * compared with it by string equality.
         */
        private val ITEM_CUSTOM = ResourceUtils.getString(R.string.common_custom)

        fun start(context: Activity, deviceIdMD5: String, weekDay: Int) {
            val starter = Intent(context, RobotScheduleRepeatActivity::class.java)
            starter.putExtra("device_id_md5", deviceIdMD5)
            starter.putExtra("key_week_day", weekDay)
            context.startActivityForResult(starter, 52409)
        }
    }
}
