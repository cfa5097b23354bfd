package app.schedule

import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Schedule

/**
 * Wraps one schedule with its device context and gives the pair value equality. Two instances are
 * equal when both schedule and deviceContext are equal.
 */
class DoNotDisturbScheduleModel(
    private var schedule: Schedule,
    private val deviceContext: DeviceContext
) {
    fun getSchedule(): Schedule {
        return schedule
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoNotDisturbScheduleModel) return false

        if (schedule != other.schedule) return false
        if (deviceContext != other.deviceContext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = schedule.hashCode()
        // Combines the same two fields that equals compares, so hash-based collections agree with
        // equals; keep both methods in step if fields are added.
        result = 31 * result + deviceContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "DoNotDisturbScheduleViewModel(schedule=$schedule, deviceContext=$deviceContext)"
    }


}
