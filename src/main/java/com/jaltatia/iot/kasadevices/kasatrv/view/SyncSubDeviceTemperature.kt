/*
 * Sends the sub-device's target temperature and frost protection, or else a boost request, inside
 * requestWithLoading, then calls triggerTipsDelete(5).
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams
import kotlinx.coroutines.rx2.await

fun KasaTRVKe110DetailActivity.syncSubDeviceTemperature() {
    requestWithLoading {
        val isBoostOn = viewModel.boostInfo.value?.enable ?: false
        // The parameter path runs only if neither boost source is true; a null counts as off.
        if (isBoostOn.not() && subDevice?.boost != true) {
            val param = SubDeviceInfoParams().apply {
                targetTemp = subDevice?.targetTemp
                frostProtectionOn = subDevice?.isFrostProtectionOn
            }
            viewModel.setSubDeviceParams(param).await()
        } else {
            viewModel.setBoostForSubDevices().await()
        }
        triggerTipsDelete(5)
    }
}
