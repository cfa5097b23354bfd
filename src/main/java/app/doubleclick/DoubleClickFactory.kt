/*
 * Creates the double-click controller for a device, backed by DoubleClickRepositoryImpl.
 */
package app.doubleclick

import com.jaltatia.libtapoiotnetwork.ThingContext

object DoubleClickFactory {

    fun create(thingContext: ThingContext): DoubleClickController =
            DoubleClickRepositoryImpl(thingContext)
}
