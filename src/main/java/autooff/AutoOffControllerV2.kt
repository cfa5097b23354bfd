/*
 * Adds reading the remaining auto-off time from the cloud thing service to the V1 controller and
 * accepts only component version 2; everything else is inherited.
 */
package autooff

import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffStatusV2
import io.reactivex.Observable
import app.support.GsonUtils

internal class AutoOffControllerV2(
    thingContext: ThingContext
) : AutoOffControllerV1(thingContext) {

    override fun supportsVersion(version: Int): Boolean {
        return version == 2
    }

    override fun getRemainingTime(): Observable<AutoOffStatusV2> {
        // Unlike fetchConfig, the result is not cached; its data field is parsed into
        // AutoOffStatusV2.
        return invokeThingService(ThingServiceParams("getAutoOffRemainTime"))
            .map { parseStatus(it) }
    }

    private fun parseStatus(it: ThingServiceExecResult): AutoOffStatusV2 {
        return GsonUtils.fromJsonElement(it.getData(), AutoOffStatusV2::class.java)
    }

    companion object
}
