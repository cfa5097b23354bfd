/*
 * Groups the localized texts for each robot maintenance part into one object per part, each
 * holding at least its name and explanation, plus shared phrases in the companion. Every value is
 * fetched once through ResourceUtils when its object is first initialized and then kept, so a
 * later locale change does not alter these fields.
 */
package com.jaltatia.iot.robot.setting.model

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils

sealed class MaintenanceStrings {

    object MainBrushItem : MaintenanceStrings() {
        val mainBrush: String = ResourceUtils.getString(R.string.robot_main_brush)
        val mainBrushExplain: String = ResourceUtils.getString(R.string.robot_main_brush_explain)
    }

    object MopItem : MaintenanceStrings() {
        val mop: String = ResourceUtils.getString(R.string.robot_mop)
        val mopExplain: String = ResourceUtils.getString(R.string.robot_mop_explain)
    }

    object SideBrushItem : MaintenanceStrings() {
        val sideBrush: String = ResourceUtils.getString(R.string.robot_side_brush)
        val sideBrushExplain: String = ResourceUtils.getString(R.string.robot_side_brush_explain)
    }

    /**
     * Besides name and explanation, the sensor carries two status phrases: one for a sensor that
     * works well and one advising cleaning.
     */
    object SensorItem : MaintenanceStrings() {
        val sensor: String = ResourceUtils.getString(R.string.robot_sensor)
        val sensorExplain: String = ResourceUtils.getString(R.string.robot_sensor_explain)
        val sensorWorksWell: String = ResourceUtils.getString(R.string.robot_maintenance_works_well)
        val sensorAdviceCleaning: String = ResourceUtils.getString(R.string.robot_maintenance_advice_cleaning)
    }

    /**
     * The dust bag declares its explanation before its name, unlike the other items; this order
     * only affects the order in which the strings are fetched.
     */
    object DustBagItem : MaintenanceStrings() {
        val dustBagExplain: String = ResourceUtils.getString(R.string.robot_dust_bag_explain)
        val dustBag: String = ResourceUtils.getString(R.string.robot_dust_bag)
    }

    object HeapFilterItem : MaintenanceStrings() {
        val heapFilter: String = ResourceUtils.getString(R.string.robot_heap_filter)
        /**
         * The explanation comes from the general filter explain string, not a heap-specific key.
         */
        val heapFilterExplain: String = ResourceUtils.getString(R.string.robot_filter_explain)
    }

    object CleaningLiquidItem : MaintenanceStrings() {
        val cleaningLiquid: String = ResourceUtils.getString(R.string.robot_cleaning_liquid)
        val cleaningLiquidExplain: String = ResourceUtils.getString(R.string.robot_cleaning_liquid_explain)
    }

    /**
     * Phrases used across items are kept private and exposed only through the three getters below.
     */
    companion object {
        private val estimatedRemainingTime: String = ResourceUtils.getString(R.string.robot_maintenance_estimated_remaining_time)
        private val percentageSymbol: String = ResourceUtils.getString(R.string.percentage_symbol)
        private val needToBeReplaced: String = ResourceUtils.getString(R.string.robot_maintenance_need_to_be_replaced2)

        fun getEstimatedRemainingTime() = estimatedRemainingTime
        fun getNeedToBeReplaced() = needToBeReplaced
        fun getPercentageSymbol() = percentageSymbol
    }
}
