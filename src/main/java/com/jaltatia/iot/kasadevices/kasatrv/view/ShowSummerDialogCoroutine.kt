/*
 * Shows a message, fetches device state and suspends until that Rx source completes, removes tips,
 * starts a temperature write and dismisses the active dialog, in that order; an exception from any
 * step runs the common failure action.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.runCommonFailAction
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class ShowSummerDialogCoroutine(
    private val activity: KasaTRVKe110DetailActivity,
    private val temp: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.showMessageOrDefault()
            activity.viewModelOf().fetchDeviceState(false).await()
            activity.triggerTipsDelete(8)
            // Unlike the fetch, this write is subscribed to but not awaited, so the coroutine does
            // not suspend for its result.
            activity.viewModelOf().setTemperature(temp, activity.temperatureUnitOf()).subscribe()
            dismissActiveDialog()
        } catch (e: Exception) {
            activity.runCommonFailAction()
        }
    }
}
