package app.device.filter

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Device is included if its thing model has at least one property OR one event
 * (i.e. not all empty). Devices with no model are excluded.
 */
class ThingModelEventFilter(
    private val mThingModelAccessor: (BaseALIoTDevice) -> ThingModel?
) : DevicePredicate {

    /**
     * Same shape as the services variant, but events stand in for services here.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        val model = mThingModelAccessor(device) ?: return false
        val missingProperties = model.properties.isNullOrEmpty()
        val missingEvents = model.events.isNullOrEmpty()
        // A model with only events, or only properties, is enough to pass.
        return !missingProperties || !missingEvents
    }
}
