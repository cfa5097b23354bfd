package app.thirdparty

import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.ThirdPartyBean
import io.reactivex.Completable
import io.reactivex.Observable

/** Reads and writes a device's third-party compatibility setting. */
interface PlaybackSource {
    fun getPlaybackOptions(enable: Boolean): Completable

    fun getDeviceInfo(): Observable<ThirdPartyBean>
}
