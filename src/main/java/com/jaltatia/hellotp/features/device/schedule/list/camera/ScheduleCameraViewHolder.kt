/*
 * Binds a camera schedule row by mapping the schedule's action to an icon, a short state text and
 * a longer spoken label. ON and PATROL_ON share the uppercase "on" text, and OFF and PATROL_OFF
 * share "off", so the patrol distinction shows only in the icon and the content description. Any
 * other action gives 0 or an empty string. bind applies these values after the base class has
 * bound the row.
 */
package com.jaltatia.hellotp.features.device.schedule.list.camera

import android.view.View
import app.callback.DeviceScheduleListViewModel
import app.resources4.DrawableIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.schedule.list.base.AbstractScheduleListViewHolder
import com.midetec.iot.devices.common.Action

class ScheduleCameraViewHolder(itemView: View) : AbstractScheduleListViewHolder(itemView) {

    /**
     * Used only as the content description, so a screen reader hears the full action while the row
     * shows just ON or OFF.
     */
    private fun getActionLabel(viewModel: DeviceScheduleListViewModel): String = when (viewModel.schedule.action) {
        Action.ON -> itemView.context.getString(StringIds.schedule_turn_on)
        Action.OFF -> itemView.context.getString(StringIds.schedule_turn_off)
        Action.PATROL_ON -> itemView.context.getString(StringIds.kc110_schedule_turn_patrol_on)
        Action.PATROL_OFF -> itemView.context.getString(StringIds.kc110_schedule_turn_patrol_off)
        else -> ""
    }

    /**
     * Returns 0 for any action outside the four listed; applyActionIcon uses 0 to mean "no icon to
     * set".
     */
    private fun getActionIcon(viewModel: DeviceScheduleListViewModel): Int = when (viewModel.schedule.action) {
        Action.ON -> DrawableIds.ic_power_on_small
        Action.OFF -> DrawableIds.ic_power_off_small
        Action.PATROL_ON -> DrawableIds.ic_patrol_on_small
        Action.PATROL_OFF -> DrawableIds.ic_patrol_off_small
        else -> 0
    }

    private fun getStateText(viewModel: DeviceScheduleListViewModel): String = when (viewModel.schedule.action) {
        Action.ON -> itemView.context.getString(StringIds.device_on_uppercase)
        Action.OFF -> itemView.context.getString(StringIds.device_off_uppercase)
        Action.PATROL_ON -> itemView.context.getString(StringIds.device_on_uppercase)
        Action.PATROL_OFF -> itemView.context.getString(StringIds.device_off_uppercase)
        else -> ""
    }

    /**
     * With a 0 icon the image view is left as it was, so a recycled row keeps its previous image.
     */
    private fun applyActionIcon(viewModel: DeviceScheduleListViewModel) {
        val icon = getActionIcon(viewModel)
        if (icon != 0) {
            actionIcon.setImageResource(icon)
        }
    }

    private fun bindStateText(viewModel: DeviceScheduleListViewModel) {
        actionText.text = getStateText(viewModel)
        actionText.contentDescription = getActionLabel(viewModel)
    }

    /**
     * super.bind runs first, so the icon and text set here are the last values written to these
     * views.
     */
    override fun bind(viewModel: DeviceScheduleListViewModel) {
        super.bind(viewModel)
        applyActionIcon(viewModel)
        bindStateText(viewModel)
    }

}
