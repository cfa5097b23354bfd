/*
 * Adapts a function type so each cloud event reaches the activity's cloud-connect success handler.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import event.Event

internal class CloudEventListener(
    private val activity: KasaTRVKe110DetailActivity
) : (Event) -> Unit {

    override fun invoke(event: Event) {
        activity.handleCloudConnectSuccessEvent(event)
    }
}
