/*
 * Builds the EvdaFenApi as an EvdaFenModel bound to the given context.
 */
package app.evdafen

import com.jaltatia.libtapoiotnetwork.ThingContext

object EvdaFenFactory {
    fun createModel(thingContext: ThingContext): EvdaFenApi {
        return EvdaFenModel(thingContext)
    }
}
