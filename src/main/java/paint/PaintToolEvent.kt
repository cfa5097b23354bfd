/*
 * Events the paint tools panel sends to its listeners: a colour or off choice, a tap on the
 * picker, or a collapse.
 */
package paint

import app.event.Event2
import com.midetec.iot.devices.common.LightState

sealed class PaintToolEvent : Event2 {
    data class RgbColorSelected(val lightState: LightState, val lastFromUser: Boolean): PaintToolEvent()
    data class OffColorSelected(val active: Boolean, val previousPaintValue: LightState): PaintToolEvent()

    object ColorPickerTapped : PaintToolEvent()

    object PaintToolCollapsed : PaintToolEvent()
}
