package app.callback

import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Schedule

/**
 * Wrapper that holds a schedule and where it is from.
 *
 * @see Schedule
 * @see DeviceContext
 */
data class DeviceScheduleListViewModel(val schedule: Schedule, val deviceContext: DeviceContext, val viewType: Int)
