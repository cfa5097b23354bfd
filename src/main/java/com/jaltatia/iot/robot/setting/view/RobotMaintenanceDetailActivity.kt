/*
 * Shows the detail screen for one robot maintenance item, chosen by the name passed in the
 * launching intent together with its accumulated work hours. initData stores the name and hours in
 * fields, and refreshDetail reads those fields to fill the binding and switch layouts. The reset
 * button opens a confirmation sheet whose confirm action sends a mode string to the view model.
 * The resultData observer then zeroes the hours and re-renders on success, or shows a failure tip
 * otherwise.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.menu.ActionItem
import com.jaltatia.iot.databinding.ActivityRobotMaintenanceDetailBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.model.Maintenance
import com.jaltatia.iot.robot.setting.model.MaintenanceStrings
import com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel
import com.jaltatia.iot.widget.actionsheet.BottomActionSheet
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import kotlin.math.roundToInt

class RobotMaintenanceDetailActivity : RobotBaseSettingsActivity<ActivityRobotMaintenanceDetailBinding, RobotMaintenanceViewModel>(RobotMaintenanceViewModel::class.java) {

    private var maintenanceName: String = ""
    /**
     * Keeps -1.0 when the extra is absent; for the main brush refreshDetail then shows 401
     * remaining and a percentage of 100 (401*100/400 = 100.25, rounded).
     */
    private var workTimeHours: Double = -1.0

    companion object {
        /**
         * The extra keys written here must match the strings read back in initData.
         */
        fun start(context: Context, deviceIdMD5: String, name: String, workTimeHours: Double) {
            val starter = Intent(context, RobotMaintenanceDetailActivity::class.java)
            starter.putExtra("device_id_md5", deviceIdMD5)
            starter.putExtra("key_maintenance_name", name)
            starter.putExtra("key_maintenance_work_time", workTimeHours)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_maintenance_detail
    }

    override fun initData() {
        super.initData()

        // Work time is read only when a name is present, so a missing name leaves both fields at
        // their defaults.
        if (intent != null) {
            val name = intent.getStringExtra("key_maintenance_name")
            if (name != null) {
                maintenanceName = name
                workTimeHours = intent.getDoubleExtra("key_maintenance_work_time", -1.0)
            }
        }

    }

    override fun initView() {
        super.initView()

        refreshDetail()

        // Each branch puts the item's total hour limit (the same 400, 200, 200 and 30 used by
        // refreshDetail) into the tip text and sends a mode string for that item. Dust bag, mop
        // and cleaning liquid match no branch, and refreshDetail hides layoutReset for them.
        binding.itemReset.setOnClickListener {
            when (maintenanceName) {
                MaintenanceStrings.MainBrushItem.mainBrush -> {
                    showResetConfirm(400) {
                        viewModel.setMaintenanceMode("roll_brush")
                    }
                }
                MaintenanceStrings.SideBrushItem.sideBrush -> {
                    showResetConfirm(200) {
                        viewModel.setMaintenanceMode("edge_brush")
                    }
                }
                MaintenanceStrings.HeapFilterItem.heapFilter -> {
                    showResetConfirm(200) {
                        viewModel.setMaintenanceMode("filter")
                    }
                }
                MaintenanceStrings.SensorItem.sensor -> {
                    showResetConfirm(30) {
                        viewModel.setMaintenanceMode("sensor")
                    }
                }
            }
        }

    }

    /**
     * This call does not change workTimeHours; only the reset observer below writes that field.
     */
    override fun loadData() {
        viewModel.refreshDurationHours()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // On success the hours drop to 0, so a main brush re-renders as 400 remaining and 100
        // percent.
        viewModel.resultData.observe(this) { reset ->
            if (reset) {
                workTimeHours = 0.0
                refreshDetail()
            } else {
                DialogUtils.showTipRes(this@RobotMaintenanceDetailActivity, R.string.operation_failed_try_again)
            }
        }
    }

    override fun initBinding() {
        super.initBinding()

        binding.setViewModel(viewModel)
    }

    /**
     * The number is formatted into the tip string. Only the confirm action runs the callback; the
     * cancel action has no listener, and the sheet can also be dismissed by cancelling.
     */
    private fun showResetConfirm(remainHours: Int, runnable: () -> Unit) {
        val tips = getString(R.string.robot_maintenance_reset_tip, remainHours)
        val container = BottomActionSheet.Builder(this)
                .setMessage(tips)
                .addFirstAction(ActionItem(R.string.panorama_reset_btn_text, R.color.common_iot_main_blue, View.OnClickListener { runnable() }))
                .setAction(ActionItem(R.string.common_cancel, R.color.common_iot_main_blue, null))
                .setCancelable(true)
                .build()
        container.showSingle(supportFragmentManager)
    }

    /**
     * Picks one branch by comparing the name with each MaintenanceStrings constant in turn; an
     * unmatched name leaves the binding untouched.
     */
    fun refreshDetail() {
        if (maintenanceName == MaintenanceStrings.MainBrushItem.mainBrush) {
            // Remaining is the limit minus hours worked, and the percentage is remaining*100/limit
            // rounded. For example, 150 hours worked gives 250 remaining and 62.5, which rounds to
            // 63. Hours above the limit give negative values.
            val reaminHours = 400 - workTimeHours
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.MainBrushItem.mainBrushExplain,
                    reaminHours, workTimeHours, (reaminHours * 100 / 400).roundToInt()))
            binding.layoutRemainingDetail.visibility = View.VISIBLE
            binding.layoutState.visibility = View.GONE
            binding.setBackgroundColor(R.drawable.ic_robot_main_brush_large)
        } else if (maintenanceName == MaintenanceStrings.SideBrushItem.sideBrush) {
            val reaminHours = 200 - workTimeHours
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.SideBrushItem.sideBrushExplain,
                    reaminHours, workTimeHours, (reaminHours * 100 / 200).roundToInt()))
            binding.layoutRemainingDetail.visibility = View.VISIBLE
            binding.layoutState.visibility = View.GONE
            binding.setBackgroundColor(R.drawable.ic_robot_side_brush_large)
        } else if (maintenanceName == MaintenanceStrings.HeapFilterItem.heapFilter) {
            val reaminHours = 200 - workTimeHours
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.HeapFilterItem.heapFilterExplain,
                    reaminHours, workTimeHours, (reaminHours * 100 / 200).roundToInt()))
            binding.layoutRemainingDetail.visibility = View.VISIBLE
            binding.layoutState.visibility = View.GONE
            binding.setBackgroundColor(R.drawable.ic_robot_filter_large)
        } else if (maintenanceName == MaintenanceStrings.SensorItem.sensor) {
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.SensorItem.sensorExplain))
            binding.layoutRemainingDetail.visibility = View.GONE
            binding.layoutState.visibility = View.VISIBLE
            binding.setNeedsReplace(workTimeHours >= 30)
        } else if (maintenanceName == MaintenanceStrings.DustBagItem.dustBag) {
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.DustBagItem.dustBagExplain))
            binding.layoutRemainingDetail.visibility = View.GONE
            binding.layoutState.visibility = View.GONE
            binding.layoutReset.visibility = View.GONE
            binding.setBackgroundColor(R.drawable.ic_robot_dust_bag_large)
        } else if (maintenanceName == MaintenanceStrings.MopItem.mop) {
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.MopItem.mopExplain))
            binding.layoutRemainingDetail.visibility = View.GONE
            binding.layoutState.visibility = View.GONE
            binding.layoutReset.visibility = View.GONE
            binding.setBackgroundColor(R.drawable.ic_robot_mop_large)
        } else if (maintenanceName == MaintenanceStrings.CleaningLiquidItem.cleaningLiquid) {
            binding.setMaintenanceInfo(Maintenance(maintenanceName, MaintenanceStrings.CleaningLiquidItem.cleaningLiquidExplain))
            binding.layoutRemainingDetail.visibility = View.GONE
            binding.layoutState.visibility = View.GONE
            binding.layoutReset.visibility = View.GONE
        }
    }
}
