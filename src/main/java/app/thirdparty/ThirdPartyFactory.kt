/*
 * Supplies the PlaybackSource for a thing context as a ThirdPartyPresenter.
 */
package app.thirdparty

import com.jaltatia.libtapoiotnetwork.ThingContext

object ThirdPartyFactory {

    fun create(thingContext: ThingContext): PlaybackSource {
        return ThirdPartyPresenter(thingContext)
    }

}
