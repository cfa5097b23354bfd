/*
 * Forwards IoT requests to a CvrRepository and returns its AppSettingStream unchanged. attachScope
 * hands the same coroutine scope to the task base and then to the repository, so both run in one
 * scope.
 */
package app.cvr.snapshot

import app.coroutine.CoroutineTaskBase
import com.jaltatia.hellotp.data.cvr.CvrRepository
import com.midetec.iot.IOTRequest
import concurrent.AppSettingStream
import kotlinx.coroutines.CoroutineScope

class CvrSnapshotProxy(private val cvrSnapshotInteractor: CvrRepository)
    : CoroutineTaskBase(), IotRequestHandler {

    override fun sendRequest(request: IOTRequest<*>): AppSettingStream<*> {
        return cvrSnapshotInteractor.sendRequest(request)
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        cvrSnapshotInteractor.attachScope(scope)
    }

}
