/*
 * Handles taps on the replace-battery phrase. On each click it reads the current device model
 * through the hosting fragment and shows that model's dialog in the fragment's child fragment
 * manager.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware

import android.view.View
import com.jaltatia.iot.Utils.LinkSpanHelper
import app.belvilor.DeviceDialogUtils

/**
 * Clickable span on the battery replacement text
 */
class LowBatteryLinkSpan(
    primaryColor: Int,
    private val fragment: KasaSubGQsFirmwareDoneFragment
) : LinkSpanHelper.PressableLinkSpan(primaryColor, primaryColor, true) {

    override fun onClick(view: View) {
        val modelName = fragment.sharedSubGViewModel().getSubDeviceModel().value()
        DeviceDialogUtils.showDialogForDeviceId(modelName, fragment.childFragmentManager)
    }
}
