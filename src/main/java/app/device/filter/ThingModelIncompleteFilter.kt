package app.device.filter

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Device is included when its thing model has at least one property OR at least one service.
 * Devices with no model at all ([mThingModelAccessor] returns null) are excluded.
 */
class ThingModelIncompleteFilter(
    private val mThingModelAccessor: (BaseALIoTDevice) -> ThingModel?
) : DevicePredicate {

    /**
     * Null and empty lists count the same, so a model needs only one non-empty list (properties or
     * services) to pass; both empty excludes it.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        val model = mThingModelAccessor(device) ?: return false
        val missingProperties = model.properties.isNullOrEmpty()
        val missingServices = model.services.isNullOrEmpty()
        // Either list being present is enough, so a services-only model passes.
        return !missingProperties || !missingServices
    }
}
