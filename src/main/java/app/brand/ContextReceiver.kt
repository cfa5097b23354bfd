/*
 * Registers a broadcast receiver, passing RECEIVER_EXPORTED only when
 * BleUtils.isBackCallbackEnabled() is true, and using the two-argument registration otherwise.
 */
package app.brand

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import cloud.BleUtils

fun Context.registerReceiverCompat(
        receiver: BroadcastReceiver?,
        filter: IntentFilter
) {
    if (BleUtils.isBackCallbackEnabled()) {
        registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_EXPORTED
        )
    } else {
        registerReceiver(receiver, filter)
    }
}
