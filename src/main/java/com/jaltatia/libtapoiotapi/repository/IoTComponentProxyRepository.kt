/*
 * Holds one device's component controllers, one per feature area. Each is built from the thing
 * context by its own factory the first time its property is read, and then reused. Kotlin's lazy,
 * in its default synchronized mode, builds each one once even when threads race for it.
 */
package com.jaltatia.libtapoiotapi.repository

import autooff.AutoOffFactory
import autooff.AutoOffRepository
import app.autolight.AutoLightControl
import app.autolight.LightControlFactory
import app.doubleclick.DoubleClickController
import app.doubleclick.DoubleClickFactory
import app.evdafen.EvdaFenApi
import app.evdafen.EvdaFenFactory
import app.matter2.MatterController
import app.matter2.MatterControllerFactory
import app.thirdparty.PlaybackSource
import app.thirdparty.ThirdPartyFactory
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase

/** One device's component controllers, each made on first use for the component version the device reports. */
class IoTComponentProxyRepository(thingContext: ThingContext) : ThingRepositoryBase(thingContext) {

    /**
     * The explicit JVM name keeps this property's getter apart from getAutoOffRepository() below,
     * which exposes the same controller.
     */
    @get:JvmName("autoOffRepositoryDelegate")

    private val autoOffRepository: AutoOffRepository by lazy { AutoOffFactory.createController(thingContext) }

    fun getAutoOffRepository(): AutoOffRepository = autoOffRepository

    val dcProvider: DoubleClickController by lazy { DoubleClickFactory.create(thingContext) }

    val fcProvider: MatterController by lazy { MatterControllerFactory.createController(thingContext) }

    val tpapComponent: PlaybackSource by lazy { ThirdPartyFactory.create(thingContext) }

    val ccProvider: EvdaFenApi by lazy { EvdaFenFactory.createModel(thingContext) }

    val autoControlRepository: AutoLightControl by lazy { LightControlFactory.createLightControl(thingContext) }

    /**
     * Clearing and cache loading have no work here; the controllers stay as built.
     */
    override fun onCleared() {
    }

    override fun loadCacheData() {
    }
}
