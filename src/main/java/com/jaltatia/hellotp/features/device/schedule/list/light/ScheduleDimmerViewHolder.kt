/*
 * Binds a dimmer schedule row by schedule action instead of light mode. ON and OFF get the power
 * icons and state texts. Any other action returns 0 and an empty string, so the base class falls
 * back to the tinted preset circle and brightness text.
 */
package com.jaltatia.hellotp.features.device.schedule.list.light

import android.view.View
import app.callback.DeviceScheduleListViewModel
import app.resources4.DrawableIds
import app.resources4.StringIds
import com.midetec.iot.devices.common.Action

class ScheduleDimmerViewHolder(itemView: View) : AbstractLightViewHolder(itemView) {

    override fun getActionLabel(viewModel: DeviceScheduleListViewModel): String = when (viewModel.schedule.action) {
        Action.ON -> itemView.context.getString(StringIds.schedule_turn_on)
        Action.OFF -> itemView.context.getString(StringIds.schedule_turn_off)
        else -> ""
    }

    /**
     * Replaces the base mode check entirely, so a circadian light state never shows the auto icon
     * in this row.
     */
    override fun getActionIcon(viewModel: DeviceScheduleListViewModel): Int = when (viewModel.schedule.action) {
        Action.ON -> DrawableIds.ic_power_on_small
        Action.OFF -> DrawableIds.ic_power_off_small
        else -> 0
    }

    override fun getStateText(viewModel: DeviceScheduleListViewModel): String = when (viewModel.schedule.action) {
        Action.ON -> itemView.context.getString(StringIds.device_on_uppercase)
        Action.OFF -> itemView.context.getString(StringIds.device_off_uppercase)
        else -> ""
    }

    private fun bindExtras(viewModel: DeviceScheduleListViewModel) {
    }

    override fun bind(viewModel: DeviceScheduleListViewModel) {
        super.bind(viewModel)
        bindExtras(viewModel)
    }

    companion object {

        private val TAG = ScheduleDimmerViewHolder::class.java.simpleName

    }

}
