/*
 * A suspend function object for launching in a coroutine; it ignores the scope and runs the
 * activity's delayed temperature tips step.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import kotlinx.coroutines.CoroutineScope

internal class DelayTempTipsCoroutine(
    private val activity: KasaTRVKe110DetailActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.delayTempTipsAsync()
    }
}
