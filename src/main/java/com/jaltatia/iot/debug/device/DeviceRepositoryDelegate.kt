/*
 * Read-only property delegate that looks up a device's debug repository once and returns that same
 * instance on every read.
 */
package com.jaltatia.iot.debug.device

import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DeviceRepositoryDelegate(iotDeviceContext: ThingContext) : ReadOnlyProperty<Any, ThingRepositoryBase> {
    /**
     * The lookup runs when the delegate is built, so with the by keyword it happens while the
     * owning object is being constructed, not on first read.
     */
    private val mRepoValue: ThingRepositoryBase = RepositoryLookup.forThingDevice(iotDeviceContext, DeviceDebugRepository::class.java)

    override fun getValue(thisRef: Any, property: KProperty<*>): ThingRepositoryBase {
        return mRepoValue
    }
}
