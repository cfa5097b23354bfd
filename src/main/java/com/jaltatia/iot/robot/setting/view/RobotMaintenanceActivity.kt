/*
 * Shows the wear state of the robot's consumables and opens a detail page for each one. The view
 * model's work-time array feeds onWorkTimesChanged. That method fills the main brush, side brush
 * and filter rows through updateComponentView, sets the sensor row, and picks one summary state
 * from counters that updateComponentView raises. The component data only toggles the dust bag and
 * mop rows. componentWorkTimes keeps the last array so onClick can pass each row's hours to
 * RobotMaintenanceDetailActivity.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.extensions.roundDouble
import com.jaltatia.iot.databinding.ActivityRobotMaintenanceBinding
import com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.model.MaintenanceStrings
import com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import kotlin.math.roundToInt

/**
 * 耗材维护页
 */
class RobotMaintenanceActivity :
    RobotBaseSettingsActivity<ActivityRobotMaintenanceBinding, RobotMaintenanceViewModel>(
        RobotMaintenanceViewModel::class.java
    ), View.OnClickListener {
    /**
     * Last work-time array received, indexed 0 main brush, 1 side brush, 2 filter, 3 sensor. It is
     * all zeros until the first update, so a click before data arrives passes 0.0.
     */
    private var componentWorkTimes = DoubleArray(4)
    /**
     * Both counters are reset at the start of each onWorkTimesChanged and only raised inside
     * updateComponentView, so they describe the latest array alone.
     */
    private var warningCount = 0
    private var dangerousCount = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_maintenance
    }

    /**
     * Classifies one part by hours used against its life totalTime and its warning threshold tip,
     * checking exhaustion first. For the main brush (400, 360) at 370 hours, remaining is 30 and
     * the raw percentage is 30*100/400 = 7.5 before roundDouble(1). Since 370 is below 400 but at
     * least 360, the warn icon and drawable are shown and warningCount rises.
     */
    private fun updateComponentView(item: ItemRobotMaintenanceBinding, workTime: Double, totalTime: Int, tip: Int) {
        val remaining = totalTime - workTime
        val percentage = (remaining * 100 / totalTime).roundDouble(1)
        // At or past the full life the row reads as needing replacement at 0%, and only
        // dangerousCount is raised. Remaining would be zero or negative here and is not shown.
        if (workTime >= totalTime) {
            item.statusIcon.setBackgroundResource(R.drawable.ic_dangerous)
            item.statusIcon.visibility = View.VISIBLE
            item.remainingText.text = MaintenanceStrings.getNeedToBeReplaced()
            item.percentText.text = "0${MaintenanceStrings.getPercentageSymbol()}"
            item.progressBar.progress = 0
            ++dangerousCount
        } else if (workTime >= tip) {
            item.statusIcon.setBackgroundResource(R.drawable.ic_warn)
            item.statusIcon.visibility = View.VISIBLE
            // remaining is a Double, so its text keeps the decimal part, for example 30.0.
            item.remainingText.text =
                String.format(MaintenanceStrings.getEstimatedRemainingTime(), remaining.toString())
            item.percentText.text = "$percentage${MaintenanceStrings.getPercentageSymbol()}"
            item.progressBar.progress = percentage.roundToInt()
            item.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.bg_progress_horizontal_warn)
            ++warningCount
        } else {
            // Below the warning threshold the row shows no icon and the normal progress drawable,
            // which resets any warn styling left by an earlier update.
            item.statusIcon.visibility = View.GONE
            item.remainingText.text =
                String.format(MaintenanceStrings.getEstimatedRemainingTime(), remaining.toString())
            item.percentText.text = "$percentage${MaintenanceStrings.getPercentageSymbol()}"
            item.progressBar.setProgress(percentage.roundToInt())
            item.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.bg_progress_horizontal)
        }
    }

    private fun onWorkTimesChanged(workTimes: DoubleArray) {
        // An empty array is ignored and the previous display stays. A non-empty array must hold at
        // least four entries, since indices 0 to 3 are read.
        if(workTimes.isEmpty()) return
        componentWorkTimes = workTimes
        warningCount = 0
        dangerousCount = 0
        // Each part warns at 90% of its life: 360 of 400 hours, and 180 of 200 hours.
        updateComponentView(binding.itemMaintenance4, workTimes[0], 400, 360)
        updateComponentView(binding.itemMaintenance7, workTimes[1], 200, 180)
        updateComponentView(binding.itemMaintenance3, workTimes[2], 200, 180)

        var sensorDangerous = false
        binding.itemMaintenance6.apply {
            // The sensor has no life or percentage, only a 30-hour cleaning threshold. Reaching it
            // sets sensorDangerous without touching dangerousCount.
            if (workTimes[3] >= 30) {
                sensorDangerous = true
                this.statusIcon.visibility = View.VISIBLE
                this.statusIcon.setBackgroundResource(R.drawable.ic_dangerous)
                this.remainingText.text = MaintenanceStrings.SensorItem.sensorAdviceCleaning
            } else {
                this.statusIcon.visibility = View.GONE
                this.remainingText.text = MaintenanceStrings.SensorItem.sensorWorksWell
            }
        }

        // Summary precedence is any part to replace, then sensor cleaning, then any warning,
        // otherwise enough. The first two share the same background and differ only in text.
        if (dangerousCount > 0) {
            binding.ivState.setBackgroundResource(R.drawable.shape_robot_maintenance_state_need_replace)
            binding.tvState.text = getString(R.string.robot_maintenance_need_to_be_replaced)
        } else if (sensorDangerous) {
            binding.ivState.setBackgroundResource(R.drawable.shape_robot_maintenance_state_need_replace)
            binding.tvState.text = getString(R.string.robot_maintenance_cleaning_is_needed)
        }
        else if (warningCount > 0) {
            binding.ivState.setBackgroundResource(R.drawable.shape_robot_maintenance_state_not_enough)
            binding.tvState.text = getString(R.string.robot_maintenance_lack)
        } else {
            binding.ivState.setBackgroundResource(R.drawable.shape_robot_maintenance_state_enough)
            binding.tvState.text = getString(R.string.robot_maintenance_enough)
        }
    }
    private fun onComponentChanged(component: RobotComponent) {
        // The dust bag and mop rows appear only when the component reports support for dust
        // collection or mop mode.
        binding.itemMaintenance2.root.isVisible = component.isSupportDustCollection()
        binding.itemMaintenance5.root.isVisible = component.isSupportMopMode()
    }

    override fun initView() {
        super.initView()
        binding.itemMaintenance4.apply {
            titleText.text = MaintenanceStrings.MainBrushItem.mainBrush
            icon.setBackgroundResource(R.drawable.ic_robot_main_brush_small)
            setClickListener(this@RobotMaintenanceActivity)
        }
        binding.itemMaintenance7.apply {
            titleText.text = MaintenanceStrings.SideBrushItem.sideBrush
            icon.setBackgroundResource(R.drawable.ic_robot_side_brush_small)
            setClickListener(this@RobotMaintenanceActivity)
        }
        binding.itemMaintenance3.apply {
            titleText.text = MaintenanceStrings.HeapFilterItem.heapFilter
            icon.setBackgroundResource(R.drawable.ic_robot_filter_small)
            setClickListener(this@RobotMaintenanceActivity)
        }
        binding.itemMaintenance6.apply {
            binding.layoutSecond.visibility = View.GONE
            titleText.text = MaintenanceStrings.SensorItem.sensor
            extraLayout.visibility = View.GONE
            setClickListener(this@RobotMaintenanceActivity)
        }
        binding.itemMaintenance2.apply {
            titleText.text = MaintenanceStrings.DustBagItem.dustBag
            icon.setBackgroundResource(R.drawable.ic_robot_dust_bag_small)
            extraLayout.visibility = View.GONE
            remainingText.visibility = View.GONE
            setClickListener(this@RobotMaintenanceActivity)
        }
        binding.itemMaintenance5.apply {
            titleText.text = MaintenanceStrings.MopItem.mop
            icon.setBackgroundResource(R.drawable.ic_robot_mop_small)
            extraLayout.visibility = View.GONE
            remainingText.visibility = View.GONE
            setClickListener(this@RobotMaintenanceActivity)
        }
        // The cleaning liquid row is set up and wired for clicks but hidden here.
        binding.itemMaintenance1.apply {
            root.visibility = View.GONE
            titleText.text = MaintenanceStrings.CleaningLiquidItem.cleaningLiquid
            extraLayout.visibility = View.GONE
            remainingText.visibility = View.GONE
            setClickListener(this@RobotMaintenanceActivity)
        }

        binding.setClickListener(this)
        binding.setViewModel(viewModel)
        // Marks this device's maintenance page as checked each time the view is built.
        SP.getInstance().setMaintenanceChecked(deviceIdMd5, true)
    }

    override fun onClick(view: View?) {
        // Matched by the id of each row's root. The four tracked parts pass their stored hours,
        // while dust bag, mop and cleaning liquid pass -1.0 because they have no hour count here.
        when (view?.id) {
            binding.itemMaintenance4.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.MainBrushItem.mainBrush,
                componentWorkTimes[0]
            )
            binding.itemMaintenance7.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.SideBrushItem.sideBrush,
                componentWorkTimes[1]
            )
            binding.itemMaintenance3.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.HeapFilterItem.heapFilter,
                componentWorkTimes[2]
            )
            binding.itemMaintenance6.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.SensorItem.sensor,
                componentWorkTimes[3]
            )
            binding.itemMaintenance2.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.DustBagItem.dustBag,
                -1.0
            )
            binding.itemMaintenance5.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.MopItem.mop,
                -1.0
            )
            binding.itemMaintenance1.root.id -> RobotMaintenanceDetailActivity.start(
                this,
                deviceIdMd5,
                MaintenanceStrings.CleaningLiquidItem.cleaningLiquid,
                -1.0
            )
        }

    }

    override fun subscribeToViewModel() {
        viewModel.componentLiveData.observe(this) { component ->
            onComponentChanged(component)
        }
        // The !! makes a null emission throw rather than be skipped.
        viewModel.durationHoursLiveData.observe(this) { workTimes ->
            onWorkTimesChanged(workTimes!!)
        }
    }

    companion object {
        /**
         * The MD5 of the device id travels under the key device_id_md5.
         */
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotMaintenanceActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }
}
