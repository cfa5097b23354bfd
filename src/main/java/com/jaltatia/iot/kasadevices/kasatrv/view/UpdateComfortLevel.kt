/*
 * Rates comfort from the device's current temperature, humidity and a seasonal weight in a
 * lifecycle-bound coroutine, then shows the matching string.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.kasadevices.kasatrv.utils.ComfortLevelHelper
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import kotlinx.coroutines.launch

fun KasaTRVKe110DetailActivity.updateComfortLevel(device: IoTSubDevice) {
    lifecycleScope.launch {
        viewModel.getTempHumidityComfortLevel(
            device.currentTemp,
            device.currentHumidity,
            ComfortLevelHelper.getSeasonalWeight()
        ).onSuccess {
            // The fields and the label change only on success; a failed result leaves them as they
            // were.
            pendingTemp = device.currentTemp
            pendingTipCount = device.currentHumidity
            binding.tvComfortLevel.text =
                getString(ComfortLevelHelper.getComfortLevelString(it.thermalComfort, it.humidityComfort))
        }
    }
}
