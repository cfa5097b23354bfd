/*
 * A function object that hands every API result, whatever its payload type, to the activity's
 * cloud-connect state parser.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import result.ApiResult

internal class CloudStateResultListener(
    private val activity: KasaTRVKe110DetailActivity
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        activity.parseCloudConnectStateResult(result)
    }
}
