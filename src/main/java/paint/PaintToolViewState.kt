/*
 * States the paint tools panel can render: whether off is active, a colour to select, or whether
 * the picker is active.
 */
package paint

import com.midetec.iot.devices.common.LightState

sealed class PaintToolViewState {
    data class OffPaintToolSelectedState(val active: Boolean) : PaintToolViewState()
    data class RgbPaintToolSelectedState(val lightState: LightState) : PaintToolViewState()
    data class RgbPaintToolActiveState(val active: Boolean) : PaintToolViewState()
}
