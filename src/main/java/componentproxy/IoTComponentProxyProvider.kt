package componentproxy

import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

/** The component proxy repository of a device, the one kept for its context. */
object IoTComponentProxyProvider {
    @JvmStatic
    fun get(thingContext: ThingContext): IoTComponentProxyRepository =
        RepositoryLookup.forThingDevice(thingContext, IoTComponentProxyRepository::class.java)
}
