/*
 * Sends setShutdown(false) inside requestWithLoading, awaits it, then calls triggerTipsDelete(8).
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import kotlinx.coroutines.rx2.await

fun KasaTRVKe110DetailActivity.turnOffSubDeviceSummerMode() {
    requestWithLoading {
        viewModel.setShutdown(false).await()
        triggerTipsDelete(8)
    }
}
