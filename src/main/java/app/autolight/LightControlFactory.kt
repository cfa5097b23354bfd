/*
 * Builds an AutoLightControl for a device by creating an AutoLightControlService for it.
 */
package app.autolight

import com.jaltatia.libtapoiotnetwork.ThingContext

object LightControlFactory {

    fun createLightControl(thingContext: ThingContext):AutoLightControl{
        return AutoLightControlService(thingContext)
    }
}
