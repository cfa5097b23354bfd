/*
 * Sealed event type whose only case reports a color preset applied at a list position.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import app.event.Event2

sealed class ColorPresetEvent : Event2 {
    data class ColorPresetApplied(
        val viewModel: ColorPresetItemViewModel,
        val position: Int
    ) : ColorPresetEvent()
}
