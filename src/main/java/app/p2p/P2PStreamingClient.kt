/*
 * Streams camera media over a P2P tunnel. One of connectLive, connectVod or connectSpeaker asks
 * P2PConnectManager for a NAT endpoint, and the inherited HTTP client then streams from the ip and
 * port it returns. Each NAT callback forwards to a listener object, which either stores the
 * endpoint through onP2pConnected or clears the flags and reports failure through resetAndNotify.
 * The connect method blocks, polling the preparing flag, until one of those paths runs. Endpoint
 * fields are guarded by lock, the preparing and prepared flags are atomics shared with the
 * callbacks, and a prepared tunnel counts only within five minutes of lastActiveTime.
 */
package app.p2p

import app.live.LiveConnectListener
import app.live.LiveConnectRequest
import app.nat.NatListener
import p2p.P2PConnectManager
import app.speaker.SpeakerConnectListener
import app.speaker.SpeakerConnectRequest
import app.stream6.ConnectionListener
import app.stream6.StreamConnection
import com.jaltatia.common.LogUtils
import com.jaltatia.libtapocameranetwork.util.HashUtil
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection
import com.jaltatia.libtpstreampreconnect.bean.KasaIotConfig
import com.jaltatia.libtpstreampreconnect.bean.NatBean
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.camera.network.TPHttpStreamingClient
import com.midetec.camera.network.TPStreamingContext
import com.midetec.common.utils.TextUtils
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTContext
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.FrameType
import com.midetec.iot.devices.camera.impl.StreamNetworkType
import com.midetec.iot.devices.camera.impl.StreamType
import com.midetec.iot.exceptions.GeneralException
import org.apache.commons.lang.BooleanUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The streamConnectionCallback is kept as callback and is told only about failures, from
 * resetAndNotify.
 */
class P2PStreamingClient(context: TPStreamingContext?, iotContext: IOTContext, streamConnectionCallback: P2pPrepareCallback) : TPHttpStreamingClient(context, iotContext) {

    /**
     * Guards ip, port and portId together so a reader such as hasValidConnection never sees a
     * half-written endpoint; the atomic flags are not held under it.
     */
    private val lock = Any()
    /**
     * Time in ms of the last successful connect or endpoint arrival. Zero means none, and then
     * isP2pPrepared is false because the current time is far more than 300000 ms past it.
     */
    private var lastActiveTime: Long = 0

    /**
     * Address of the media server
     */
    private var ip: String? = null

    /**
     * Port number of the media server
     */
    private var port: Int = -1

    /**
     * NAT Port ID
     */
    private var portId: Int = -1

    /**
     * 是否正在准备P2P环境
     */
    private val p2pPreparing: AtomicBoolean = AtomicBoolean(false)

    /**
     * p2p是否准备好，可以获取url
     */
    private val p2pPrepared: AtomicBoolean = AtomicBoolean(false)

    /**
     * 视频是否已经打开，打开时关闭流不释放P2P连接
     */
    private val p2pOpened: AtomicBoolean = AtomicBoolean(false)
    /**
     * True for every stream type except VIDEO_ON_DEMAND, so speaker streams and a null context
     * also count as live here. It picks the URL path, the VOD header and parameters, and which
     * connect method runs after the speaker check.
     */
    private var isLiveStream: Boolean = true

    /**
     * 子设备信息
     */
    private var childDevice: DeviceContext? = null
    /**
     * Device whose credentials sign requests in getHeaders: the parent for a class B child that
     * has one, otherwise the device of iotContext.
     */
    private var authDevice: DeviceContext
    private val callback: P2pPrepareCallback = streamConnectionCallback

    init {
        isLiveStream = context?.streamType != StreamType.VIDEO_ON_DEMAND
        authDevice = this.iotContext.deviceContext
        // For a class B child, childDevice keeps the child so getParameters can still add its
        // deviceId after authDevice is replaced by the parent; a child without a parent
        // authenticates as itself.
        if (DeviceFactory.isClassBChildDevice(this.iotContext.deviceContext)) {
            childDevice = authDevice
            if (childDevice!!.parentDeviceContext != null) {
                authDevice = authDevice.parentDeviceContext
            }
        }
    }

    /**
     * The NAT callback classes reach these through their client reference; success routes to
     * onP2pConnected and every failure route to resetAndNotify.
     */
    private val connectionListener: LiveConnectListener = LiveConnectionListener(this)
    private val vodListener: ConnectionListener = VodConnectionListener(this)
    private val speakerListener: SpeakerConnectListener = SpeakerConnectionListener(this)

    /**
     * After the HTTP stream closes, the tunnel is released unless p2pOpened is set. In that case a
     * still-valid endpoint only gets its timestamp refreshed, which restarts the five-minute
     * window of isP2pPrepared so a reopened stream can reuse the tunnel.
     */
    override fun close() {
        super.close()
        if (!p2pOpened.get()) {
            LogUtils.debug(TAG, "closeP2P $portId")
            disconnect()
        } else {
            if (p2pPrepared.get() && hasValidConnection()) {
                LogUtils.debug(TAG, "updateP2PPreparedTime " + System.currentTimeMillis() + ", p2pId: " + portId)
                refreshPreparedTime()
            }
        }
    }

    /**
     * Starts a P2P connect of the kind the stream needs unless a fresh tunnel is already prepared,
     * waits for it, then lets the base client open the URL. Returns the FAILED response when
     * preparation fails or getUrl yields an empty string, and stamps lastActiveTime only on
     * SUCCESS.
     */
    override fun connect(): MediaStreamResponse {
        var mediaStreamResponse = MediaStreamResponse(IOTResponseStatus.FAILED, GeneralException("Unable to connect"), getStreamNetworkType())
        if (!isP2pPrepared()) {
            // Every pass of this loop ends in break or return, so the body runs once. A connect
            // call that skips because another attempt is pending still reaches the polling below
            // and waits for that attempt.
            while (!isP2pPrepared()) {
                if (tpStreamingContext.streamType === StreamType.SPEAKER) {
                    // force is true here, so a speaker connect starts even while another attempt
                    // is pending.
                    connectSpeaker(true, false)
                } else if (isLiveStream) {
                    connectLive(true, false)
                } else {
                    connectVod()
                }
                // Ends only when a listener or NAT callback clears p2pPreparing. onP2pConnected
                // sets p2pPrepared before clearing p2pPreparing, so a success is visible by the
                // time this loop exits.
                while (p2pPreparing.get()) {
                    Thread.sleep(200)
                }
                if (p2pPrepared.get()) {
                    break
                } else {
                    return mediaStreamResponse
                }
            }
        }
        // url comes from getUrl, which is empty when ip is empty or port is not positive, for
        // example after clearAddress or after a null connection reached onP2pConnected.
        if (url.isNotEmpty()) {
            mediaStreamResponse = super.connect()
        }
        LogUtils.debug(TAG, "stream connect result:" + mediaStreamResponse.responseStatus)
        if (mediaStreamResponse.responseStatus === IOTResponseStatus.SUCCESS) {
            lastActiveTime = System.currentTimeMillis()
        }
        return mediaStreamResponse
    }

    /**
     * Credentials come from authDevice. Speaker requests add a Host header built from the tunnel
     * endpoint, an app id and a multipart content type with the audio-boundary-- boundary. Other
     * streams request I-frames only when frameType is IFRAME, and VOD adds the player id.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map: MutableMap<String, String> = HashMap()
        addBasicAuthorizationTo(map, authDevice)
        if (tpStreamingContext.streamType === StreamType.SPEAKER) {
            map["Host"] = "$ip:$port"
            map["X-APP-ID"] = "YOUR_APP_ID"
            map["Content-Type"] = "multipart/x-mixed-replace;boundary=audio-boundary--"
        } else {
            if (tpStreamingContext.frameType === FrameType.IFRAME) {
                map["streamType"] = "I-Frame"
            }

            if (!isLiveStream) {
                map["X-PLAYER-ID"] = tpStreamingContext.playerId
            }
        }
        return map
    }

    override fun getStreamNetworkType(): StreamNetworkType {
        return StreamNetworkType.P2P
    }

    override fun getUrl(): String {
        // An empty string means there is no tunnel endpoint, and connect then skips the base
        // connect.
        if (ip.isNullOrEmpty() || port <= 0) return ""


        var scheme = "https://"
        val host = if (tpStreamingContext.streamType === StreamType.SPEAKER) {
            if (BooleanUtils.isTrue(tpStreamingContext?.isEnableHttps)) {
                String.format(Locale.US, "/https/speaker/audio/%sblock", tpStreamingContext.audio.lowercase(Locale.ROOT))
            } else {
                scheme = "http://"
                String.format(Locale.US, "/speaker/audio/%sblock", tpStreamingContext.audio.lowercase(Locale.ROOT))
            }
        } else {
            if (BooleanUtils.isTrue(tpStreamingContext?.isEnableHttps) && isLiveStream) {
                "/https/stream/mixed"
            } else if (!isLiveStream) {
                "/vod/data/mixstream"
            } else {
                scheme = "http://"
                "/stream/mixed"
            }
        }
        val uri = StringBuilder("${scheme}${ip}:${port}$host")
        val parameters: String = getParameters()
        if (parameters.isNotEmpty()) {
            uri.append("?")
                .append(parameters)
        }
        return uri.toString()
    }

    /**
     * Joins key=value pairs with &, adding each one only when its value is present, with deviceId
     * first for a class B child. Speakers send only playerId. Other streams send video,
     * resolution, audio and, for VOD, start_time in seconds; for example, a cvrStartTime of
     * 1700000 ms gives start_time=1700.
     */
    private fun getParameters(): String {
        val parameters = StringBuilder()
        if (childDevice != null && DeviceFactory.isClassBChildDevice(childDevice)) {
            if (parameters.isNotEmpty()) {
                parameters.append("&")
            }
            parameters.append("deviceId=")
            parameters.append(childDevice!!.deviceId)
        }
        if (tpStreamingContext.streamType === StreamType.SPEAKER) {
            val playerId = streamingContext.playerId
            if (playerId.isNotEmpty()) {
                if (parameters.isNotEmpty()) parameters.append("&")
                parameters.append("playerId=").append(playerId)
            }
        } else {
            // Adds video only when it is non-null and non-empty, because for a null video the
            // comparison is null == false, which is false.
            if (tpStreamingContext.video?.let { TextUtils.isEmpty(it) } == false) {
                if (parameters.isNotEmpty()) parameters.append("&")
                parameters.append("video=").append(tpStreamingContext.video)
            }
            tpStreamingContext.resolution?.let {
                if (parameters.isNotEmpty()) parameters.append("&")
                parameters.append("resolution=")
                parameters.append(it.value)
            }
            if (tpStreamingContext.audio?.let { it.isNotEmpty() } == true) {
                if (parameters.isNotEmpty()) parameters.append("&")
                parameters.append("audio=")
                parameters.append(tpStreamingContext.audio)
            }
            if (!isLiveStream) {
                if (parameters.isNotEmpty()) parameters.append("&")
                parameters.append("start_time=")
                // Integer division drops the leftover milliseconds.
                parameters.append(tpStreamingContext.cvrStartTime / 1000)
            }
        }
        return parameters.toString()
    }

    /**
     * Releases the tunnel with the current portId before resetting it to -1; in the other order,
     * P2PConnectManager would receive -1.
     */
    fun disconnect() {
        releaseConnection()
        // Zeroing lastActiveTime keeps isP2pPrepared false until a new endpoint arrives.
        lastActiveTime = 0
        p2pPreparing.set(false)
        p2pPrepared.set(false)
        synchronized(lock) {
            portId = -1
            ip = ""
            port = -1
        }
    }

    /**
     * Starts an asynchronous live connect unless a fresh tunnel exists or an attempt is pending;
     * isPreConnect only reaches the result log. The connection id is the hash of the deviceId from
     * iotContext, which for a class B child is the child, not authDevice.
     */
    fun connectLive(force: Boolean, isPreConnect: Boolean) {
        if (isP2pPrepared() || p2pPreparing.get()) {
            LogUtils.debug(TAG, "P2P skip connect, isP2pPrepared:" + isP2pPrepared() + ", p2pPreparing:" + p2pPreparing.get())
            return
        }
        // Set before calling P2PConnectManager so that connect's polling loop and any second
        // caller see the attempt in progress.
        p2pPreparing.set(true)
        p2pPrepared.set(false)
        LogUtils.debug(TAG, "P2P live connecting... DeviceModel:" + iotContext.deviceContext.deviceModel)
        val deviceId = iotContext.deviceContext.deviceId
        val connectionId = HashUtil.hash(deviceId)
        val deviceModel = DeviceModel.fromValue(iotContext.deviceContext.deviceModel)
        val request = LiveConnectRequest(connectionId, 16, 1, deviceModel)
        request.setKasaDeviceConnection(true)

        // The config carries the user's app version, terminal id, email and account token plus the
        // device id and MAC address. appServerUrl fills both server URL fields, and the same
        // config is built in connectSpeaker and connectVod.
        val config = KasaIotConfig()
        config.setAppVersion(iotContext.userContext.app.appVersion)
        config.setAppTerminalID(iotContext.userContext.terminalId)
        config.setAccountUsername(iotContext.userContext.email)
        config.setAccountToken(iotContext.userContext.accountToken)
        config.setDeviceId(iotContext.deviceContext.deviceId)
        config.setMacAddress(iotContext.deviceContext.deviceAddress)
        config.setServerUrl(iotContext.deviceContext.appServerUrl)
        config.setAppServerUrl(iotContext.deviceContext.appServerUrl)
        request.setKasaIotConfig(config)

        val istance = P2PConnectManager.getInstance()
        // The callback receives the request so it can write the NAT ip, port and portId into it
        // before passing it on.
        istance.connect(request, LiveConnectCallback(request, this, isPreConnect))
    }

    /**
     * Unlike connectLive and connectVod, force set to true bypasses the prepared and pending check
     * and starts a new attempt.
     */
    fun connectSpeaker(force: Boolean, isPreConnect: Boolean) {
        if (!force && (isP2pPrepared() || p2pPreparing.get())) {
            LogUtils.debug(TAG, "P2P Speaker skip connect, isP2pPrepared:" + isP2pPrepared() + ", p2pPreparing:" + p2pPreparing.get())
            return
        }
        p2pPreparing.set(true)
        p2pPrepared.set(false)
        LogUtils.debug(TAG, "P2P Speaker connecting... DeviceModel:" + iotContext.deviceContext.deviceModel)
        val deviceId = iotContext.deviceContext.deviceId
        val connectionId = HashUtil.hash(deviceId)

        val deviceModel = DeviceModel.fromValue(iotContext.deviceContext.deviceModel)
        val request = SpeakerConnectRequest(connectionId, deviceModel)
        request.setKasaDeviceConnection(true)
        request.setConnectionType(16)

        // The talk mode is "aec" when the device supports full duplex audio, otherwise
        // "half_duplex".
        request.setTalkMode(if (iotContext.deviceContext.deviceNewFeature.supportFullDuplexAudio) "aec" else "half_duplex")
        val config = KasaIotConfig()
        config.setAppVersion(iotContext.userContext.app.appVersion)
        config.setAppTerminalID(iotContext.userContext.terminalId)
        config.setAccountUsername(iotContext.userContext.email)
        config.setAccountToken(iotContext.userContext.accountToken)
        config.setDeviceId(iotContext.deviceContext.deviceId)
        config.setMacAddress(iotContext.deviceContext.deviceAddress)
        config.setServerUrl(iotContext.deviceContext.appServerUrl)
        config.setAppServerUrl(iotContext.deviceContext.appServerUrl)
        request.setKasaIotConfig(config)
        val istance = P2PConnectManager.getInstance()
        istance.connect(request, SpeakerConnectCallback(request, this, isPreConnect))
    }

    /**
     * Requests main HD recorded playback from cvrStartTime, converted to seconds, with an end time
     * of 0; this callback takes no isPreConnect value.
     */
    fun connectVod() {
        if (isP2pPrepared() || p2pPreparing.get()) {
            LogUtils.debug(TAG, "P2P skip connect, isP2pPrepared:" + isP2pPrepared() + ", p2pPreparing:" + p2pPreparing.get())
            return
        }
        p2pPreparing.set(true)
        p2pPrepared.set(false)
        LogUtils.debug(TAG, "P2P vod connecting... DeviceModel:" + iotContext.deviceContext.deviceModel)
        val deviceId = iotContext.deviceContext.deviceId
        val connectionId = HashUtil.hash(deviceId)
        val deviceModel = DeviceModel.fromValue(iotContext.deviceContext.deviceModel)
        val request = StreamConnection(connectionId, deviceModel)
        request.setKasaDeviceConnection(true)
        request.setConnectionType(16)

        request.setBitStreamType(BitStreamType.MAIN_HD)
        // Uses the same millisecond-to-second division as start_time in getParameters, so the
        // tunnel request and the URL agree on the start.
        request.setStartTime(streamingContext.cvrStartTime / 1000)
        request.setEndTime(0)
        val config = KasaIotConfig()
        config.setAppVersion(iotContext.userContext.app.appVersion)
        config.setAppTerminalID(iotContext.userContext.terminalId)
        config.setAccountUsername(iotContext.userContext.email)
        config.setAccountToken(iotContext.userContext.accountToken)
        config.setDeviceId(iotContext.deviceContext.deviceId)
        config.setMacAddress(iotContext.deviceContext.deviceAddress)
        config.setServerUrl(iotContext.deviceContext.appServerUrl)
        config.setAppServerUrl(iotContext.deviceContext.appServerUrl)
        request.setKasaIotConfig(config)

        val istance = P2PConnectManager.getInstance()
        istance.connect(request, VodConnectCallback(request, this))
    }


    /**
     * Passes portId as it stands, which is -1 when no endpoint has been stored, together with a
     * null listener.
     */
    fun releaseConnection() {
        val istance = P2PConnectManager.getInstance()
        istance.disconnect(portId, null)
    }

    /**
     * Clears only the address. portId and the flags stay, so isP2pPrepared can still be true while
     * getUrl returns an empty string and connect returns its FAILED response.
     */
    fun clearAddress() {
        synchronized(lock) {
            ip = ""
            port = -1
        }
    }

    /**
     * Prepared means the flag is set and lastActiveTime is within 300000 ms, or five minutes. For
     * example, a tunnel last stamped 301 seconds ago counts as not prepared, and connect starts a
     * new attempt.
     */
    fun isP2pPrepared(): Boolean {
        return p2pPrepared.get() && System.currentTimeMillis() - lastActiveTime <= 300000L
    }

    override fun setTpStreamingContext(context: TPStreamingContext?) {
        super.setTpStreamingContext(context)

    }

    fun setStandby(standby: Boolean) {
    }

    /**
     * Ends the pending attempt so connect's polling exits with p2pPrepared false, then reports the
     * failure with the current contexts.
     */
    private fun resetAndNotify() {
        p2pPreparing.set(false)
        p2pPrepared.set(false)
        callback.onConnectionFailed(tpStreamingContext, iotContext)
    }

    /**
     * A null connection stores portId -1, an empty ip and port -1 but is still marked prepared, so
     * hasValidConnection is false and getUrl is empty. p2pPrepared is set before p2pPreparing is
     * cleared, so connect's loop never sees both flags false after a success.
     */
    private fun onP2pConnected(connection: BaseConnection?) {
        synchronized(lock) {
            portId = connection?.portId ?: -1
            ip = connection?.ip ?: ""
            port = connection?.port ?: -1
        }
        p2pPrepared.set(true)
        p2pPreparing.set(false)
        lastActiveTime = System.currentTimeMillis()
    }

    /**
     * Requires all three endpoint parts, read under the lock: portId of 0 or more, a non-empty ip
     * and a positive port.
     */
    private fun hasValidConnection(): Boolean {
        synchronized(lock) {
            return portId >= 0 && !TextUtils.isEmpty(ip) && port > 0
        }
    }

    private fun refreshPreparedTime() {
        lastActiveTime = System.currentTimeMillis()
    }

    companion object {
        private val TAG: String = P2PStreamingClient::class.java.simpleName

        /**
         * Receives the NAT result for a live request. On success it copies ip, port and portId
         * into the request and hands it to connectionListener, which stores them on the client; on
         * failure the listener resets and notifies. The flag writes after the listener call leave
         * the same state the listener set.
         */
        private class LiveConnectCallback(
                private val request: LiveConnectRequest,
                private val client: P2PStreamingClient,
                private val isPreConnect: Boolean
        ) : NatListener {

            override fun onNatAvailable(natBean: NatBean) {
                request.ip = natBean.ip
                request.port = natBean.port
                request.portId = natBean.portId
                client.connectionListener.onSuccess(mutableListOf(request))
                client.p2pPreparing.set(false)
                client.p2pPrepared.set(true)
                LogUtils.debug(TAG, "#P2P live connect result# DeviceModel: " + client.iotContext.deviceContext.deviceModel + "; isPreConnect: " + isPreConnect + "; Success: true; port:" + request.port)
            }

            override fun onNatFailed(natBean: NatBean) {
                client.connectionListener.onFailure(mutableListOf(request))
                client.p2pPreparing.set(false)
                client.p2pPrepared.set(false)
                LogUtils.debug(TAG, "#P2P live connect result# DeviceModel: " + client.iotContext.deviceContext.deviceModel + "; isPreConnect: " + isPreConnect + "; Success: false")
            }
        }

        /**
         * VOD variant: success goes to vodListener.onConnectionStarted and failure to
         * onConnectionClosed, and it carries no isPreConnect value.
         */
        private class VodConnectCallback(private val request: StreamConnection,
                                         private val client: P2PStreamingClient) : NatListener {

            override fun onNatAvailable(natBean: NatBean) {
                request.ip = natBean.ip
                request.port = natBean.port
                request.portId = natBean.portId
                client.vodListener.onConnectionStarted(request)
                client.p2pPreparing.set(false)
                client.p2pPrepared.set(true)
                LogUtils.debug(TAG, "#P2P vod connect result# DeviceModel: " + client.iotContext.deviceContext.deviceModel + "; Success: true; port:" + request.port)
            }

            override fun onNatFailed(natBean: NatBean) {
                client.vodListener.onConnectionClosed(request)
                client.p2pPreparing.set(false)
                client.p2pPrepared.set(false)
                LogUtils.debug(TAG, "#P2P vod connect result# DeviceModel: " + client.iotContext.deviceContext.deviceModel + "; Success: false")
            }
        }

        /**
         * Speaker variant: success passes the single request to speakerListener.onSuccess, while
         * failure wraps it in a list for onFailure.
         */
        private class SpeakerConnectCallback(
                private val request: SpeakerConnectRequest,
                private val client: P2PStreamingClient,
                private val isPreConnect: Boolean
        ) : NatListener {

            override fun onNatAvailable(natBean: NatBean) {
                request.ip = natBean.ip
                request.port = natBean.port
                request.portId = natBean.portId
                client.speakerListener.onSuccess(request)
                client.p2pPreparing.set(false)
                client.p2pPrepared.set(true)
                LogUtils.debug(TAG, "#P2P speaker connect result# DeviceModel: " + client.iotContext.deviceContext.deviceModel + "; isPreConnect: " + isPreConnect + "; Success: true; port:" + request.port)
            }

            override fun onNatFailed(natBean: NatBean) {
                client.speakerListener.onFailure(mutableListOf(request))
                client.p2pPreparing.set(false)
                client.p2pPrepared.set(false)
                LogUtils.debug(TAG, "#P2P speaker connect result# DeviceModel: " + client.iotContext.deviceContext.deviceModel + "; isPreConnect: " + isPreConnect + "; Success: false")
            }
        }

        private class LiveConnectionListener(private val client: P2PStreamingClient) : LiveConnectListener {

            /**
             * Reads only the first request. A null list hands null to onP2pConnected, which then
             * stores an empty endpoint.
             */
            override fun onSuccess(list: MutableList<LiveConnectRequest>?) {
                client.onP2pConnected(list?.get(0))
            }

            override fun onFailure(list: MutableList<LiveConnectRequest>?) {
                client.resetAndNotify()
            }

            override fun onFailure(natBean: NatBean?) {
                client.resetAndNotify()
            }
        }

        /**
         * Every callback except onConnectionStarted, including onNatDetected, resets the flags and
         * notifies the failure callback.
         */
        private class VodConnectionListener(private val client: P2PStreamingClient) : ConnectionListener {

            override fun onConnectionStarted(request: StreamConnection) {
                client.onP2pConnected(request)
            }

            override fun onConnectionClosed(streamConnection: StreamConnection) {
                client.resetAndNotify()
            }

            override fun onNatDetected(natBean: NatBean?) {
                client.resetAndNotify()
            }
        }

        /**
         * Both onFailure overloads reset and notify; only onSuccess stores the endpoint.
         */
        private class SpeakerConnectionListener(private val client: P2PStreamingClient) : SpeakerConnectListener {
            override fun onFailure(list: MutableList<SpeakerConnectRequest>?) {
                client.resetAndNotify()
            }

            override fun onFailure(speakerConnectRequest: SpeakerConnectRequest) {
                client.resetAndNotify()
            }

            override fun onSuccess(speakerConnectRequest: SpeakerConnectRequest) {
                client.onP2pConnected(speakerConnectRequest)
            }
        }
    }
}
