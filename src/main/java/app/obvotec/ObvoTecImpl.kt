/*
 * Empty CoroutineTaskBase subclass implementing SyncMarker that only stores its two constructor
 * values.
 */
package app.obvotec

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import com.midetec.obvotec.ObvoTec

class ObvoTecImpl constructor(private val appConfig: AppConfig, private val obvoTec: ObvoTec) : CoroutineTaskBase(), SyncMarker {

}
