/*
 * Request to download a device's snapshot at a timestamp, optionally with TLS-PSK settings, under
 * a fixed method name.
 */
package app.iot.data

import com.midetec.camera.network.KASATlsPskBean
import com.midetec.iot.common.Request

data class SnapshotDownloadRequest(
    val deviceId: String,
    val timestamp: Long,
    var enableTlsPsk: Boolean?,
    var tlsPskBean: KASATlsPskBean?,
) : Request() {

    override fun getMethod(): String {
        return "downloadSnapshot"
    }
}
