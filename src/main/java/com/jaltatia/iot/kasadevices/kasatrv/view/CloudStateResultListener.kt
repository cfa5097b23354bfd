package com.jaltatia.iot.kasadevices.kasatrv.view

import quicksetup.TMPDataWrapper

internal class CloudStateResultListener(
    private val activity: KasaTRVKe110DetailActivity
) : (TMPDataWrapper) -> Unit {

    /**
     * Every result is passed straight to the activity for parsing.
     */
    override fun invoke(result: TMPDataWrapper) {
        activity.parseCloudConnectStateResult(result)
    }
}
