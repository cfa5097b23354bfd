/*
 * Adapts the customized effects section to Color Painting effects by supplying its own view and
 * opening the Color Painting create or edit screen for a given effect id. Picker mode and the
 * effect filter are passed straight to the parent.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpainting

import android.view.ViewGroup
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.CreateEditColorPaintingEffectActivity
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectsSectionComponent
import com.jaltatia.hellotp.util.ScreenUtils
import com.midetec.iot.devices.DeviceContext
import app.lighting.LightingEffectList
import app.lighting.StaticEffectFilter
import solrerix.SolreRixTextView

/**
 * Override the UI for the section of Color Painting effects
 */
class ColorPaintingEffectsSectionComponent(container: ViewGroup, deviceContext: DeviceContext?,
                                           private val pickerMode: Boolean = false, filter: LightingEffectList = StaticEffectFilter())
    : CustomizedEffectsSectionComponent(container, deviceContext, pickerMode, filter) {

    private val group: ViewGroup = container

    override fun createView(container: ViewGroup): CustomizedEffectPresenter {
        return SolreRixTextView(container)
    }

    override fun launchCreateEditEffectFlow(effectId: String?) {
        // The flow starts only when an activity can be found from the container's context and a
        // device context exists; otherwise the request is dropped. The device context is read into
        // a local so the null check holds for the start call.
        val activity = ScreenUtils.getActivity(group.context)
        val deviceContext = deviceContext
        if (activity != null && deviceContext != null) {
            CreateEditColorPaintingEffectActivity.start(activity, deviceContext, effectId)
        }
    }

}
