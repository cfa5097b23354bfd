package cvr

import com.midetec.iot.devices.camera.impl.EventTriggerType

/**
 * One recorded clip of the camera's event list: its start and end (ms), what triggered it, and
 * whether playback is inside it now.
 */
data class CvrClipViewModel(
    val startTime: Long,
    val endTime: Long,
    val triggerType: EventTriggerType,
    val playing: Boolean = false
)
