/*
 * Actions a color painting segment selector emits: a click on a disabled segment, or a color apply
 * carrying a force flag.
 */
package events2

import app.event.Event2
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment

sealed class ColorPaintingAction : Event2 {
    data class ClickDisabledSegment(val segment: ColorPaintingSegment) : ColorPaintingAction()
    data class ApplyColor(val segment: ColorPaintingSegment, val force: Boolean) : ColorPaintingAction()
}
