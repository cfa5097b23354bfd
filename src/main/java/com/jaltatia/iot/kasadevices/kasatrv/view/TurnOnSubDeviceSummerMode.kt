/*
 * Sends setShutdown(true) inside requestWithLoading, awaits it, then calls triggerTipsDelete(6).
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import kotlinx.coroutines.rx2.await

fun KasaTRVKe110DetailActivity.turnOnSubDeviceSummerMode() {
    requestWithLoading {
        viewModel.setShutdown(true).await()
        triggerTipsDelete(6)
    }
}
