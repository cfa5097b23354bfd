/*
 * Runs an HTTP media stream (live video, playback, or speaker audio) through a local proxy port
 * that P2PConnectManager opens to the camera. First, connectLive or connectVod asks
 * P2PConnectManager for a port; the matching NatListener callback then stores the proxy ip, port
 * and portId via applyConnection. After that, connect() builds the URL and headers from those
 * values and starts the inherited HTTP stream. The preparing and connected flags stop a second
 * port request from starting while one is pending or done, and errors reported for the stored
 * portId can close the stream through checkConnection.
 */
package app.proxy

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
import app.live.LiveConnectListener
import app.live.LiveConnectRequest
import app.nat.NatListener
import org.apache.commons.lang.BooleanUtils
import p2p.P2PConnectManager
import local.stream.ErrorCallback
import app.stream6.ConnectionListener
import app.stream6.StreamConnection
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class LocalProxyStreamClient(
    streamingContext: TPStreamingContext?,
    iotContext: IOTContext,
    private val proxyConnectionCallback: ProxyConnectionCallback
) : TPHttpStreamingClient(streamingContext, iotContext), ErrorCallback {

    companion object {
        private val TAG = LocalProxyStreamClient::class.java.simpleName
    }

    /**
     * Set only while connect() is streaming successfully; guarded by mProxyWorkingLock and cleared
     * by a failed connect() or disconnectProxy.
     */
    private var proxyWorking = false
    /**
     * Set when connect() fails so that the next close() skips onClosed; close() then resets it.
     */
    private var connectFailed = false
    /**
     * proxyIp, proxyPort and proxyPortId describe the opened proxy port and are guarded by
     * mConnectionLock; -1, "" and -1 mean no port.
     */
    private var proxyIp: String? = null
    private var proxyPort = -1
    private var proxyPortId = -1
    private val mConnectionLock = Any()
    private val mProxyWorkingLock = Any()

    /**
     * preparing is true while a port request is outstanding and connected is true once one
     * succeeded; either one makes connectLive and connectVod skip.
     */
    private val preparing = AtomicBoolean(false)
    private val connected = AtomicBoolean(false)
    /**
     * Starts as the streamed device, but init may replace it with the parent; it supplies the
     * basic auth headers and the proxy hostIP.
     */
    private var deviceContext = iotContext.deviceContext
    private var isLive = true
    private var childDeviceContext: DeviceContext? = null

    init {
        // For a class B child device, the child context is kept for the deviceId query parameter,
        // and the parent, when present, becomes the host to connect to and authenticate against.
        if(DeviceFactory.isClassBChildDevice(this.iotContext.deviceContext)) {
            childDeviceContext = deviceContext
            if(childDeviceContext?.getParentDeviceContext()!=null) {
                deviceContext = deviceContext.getParentDeviceContext()
            }
        }
        // A null streaming context also counts as live, because null is not VIDEO_ON_DEMAND.
        isLive = streamingContext?.streamType != StreamType.VIDEO_ON_DEMAND
    }

    /**
     * Builds the query string without a leading "?". Each parameter is prefixed with "&" only when
     * another one came before it.
     */
    private fun getParameters(): String {
        val params = StringBuilder()
        childDeviceContext?.let {
            if (DeviceFactory.isClassBChildDevice(it)) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                params.append("deviceId").append("=").append(it.deviceId)
            }
        }

        if (tpStreamingContext.streamType == StreamType.SPEAKER) {
            // Speaker streams send only the child deviceId and playerId; the video, resolution,
            // audio and start_time parameters are never added for them.
            val playerId = streamingContext.playerId
            if (playerId.isNotEmpty()) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                params.append("playerId").append("=").append(playerId)
            }
        } else {
            if (TextUtils.isEmpty(tpStreamingContext.video) == false) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                params.append("video").append("=").append(tpStreamingContext.video)
            }
            if (tpStreamingContext.resolution != null) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                params.append("resolution").append("=").append(tpStreamingContext.resolution.value)
            }
            if (tpStreamingContext.audio.isNotEmpty()) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                params.append("audio").append("=").append(tpStreamingContext.audio)
            }
            if (!isLive) {
                if (params.isNotEmpty()) {
                    params.append("&")
                }
                // The start time is converted from milliseconds to whole seconds by integer
                // division, e.g. 90500 becomes 90.
                params.append("start_time").append("=").append(tpStreamingContext.cvrStartTime / 1000L)
            }
        }
        return params.toString()
    }
    private fun getProxyPort():Int {
        // This port is sent to the proxy request as the target port on the camera, and it follows
        // the stream type: 18443 for the speaker.
        return if (StreamType.SPEAKER == tpStreamingContext.streamType) {
            18443
        } else if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.streamType) {
            // VOD IPC模式默认使用17443端口
            17443
        } else {
            // 【功能】IPC模式默认使用19443端口
            19443
        }
    }
    /**
     * Clears both flags so that a new connectLive or connectVod can run. For error code 503 the
     * owner is not told that the connect failed.
     */
    private fun handleConnectError(errorCode: Int) {
        preparing.set(false)
        connected.set(false)
        if (503 != errorCode) {
            proxyConnectionCallback.onConnectFailed(tpStreamingContext, iotContext)
        }
    }

    private fun applyConnection(baseConnection: BaseConnection?) {
        synchronized(mConnectionLock) {
            // A null connection stores -1, "" and -1, yet connected is still set to true;
            // hasValidConnection then stays false and getUrl returns "".
            proxyPortId = baseConnection?.portId ?: -1
            proxyIp = baseConnection?.ip ?: ""
            proxyPort = baseConnection?.port ?: -1
        }
        preparing.set(false)
        connected.set(true)
        // This client is registered as the error callback only for a real port, so onError can
        // react to failures on that port.
        if (proxyPortId >= 0) {
            P2PConnectManager.getInstance().addCallback(proxyPortId, this)
        }
    }

    //region connection
    private val liveListener = object : LiveConnectListener {
        // A failed request list is reported as error code -1, so the owner's onConnectFailed is
        // called.
        override fun onFailure(list: List<LiveConnectRequest>?) {
            handleConnectError(-1)
        }

        override fun onFailure(natBean: NatBean?) {
            // A null NatBean is ignored here; LiveConnectCallback clears the flags itself.
            natBean?.let {
                handleConnectError(natBean.getErrorCode())
            }
        }

        override fun onSuccess(list: List<LiveConnectRequest>?) {
            // Only the first request is used; LiveConnectCallback always passes a list holding
            // just the request it filled in.
            applyConnection(list?.get(0))
        }
    }

    private val vodListener = object : ConnectionListener {
        override fun onNatDetected(natBean: NatBean?) {
            natBean?.let {
                handleConnectError(it.getErrorCode())
            }
        }

        // A closed VOD connection is handled like a failed connect with code -1.
        override fun onConnectionClosed(connection: StreamConnection?) {
            handleConnectError(-1)
        }

        override fun onConnectionStarted(connection: StreamConnection?) {
            applyConnection(connection)
        }
    }

    /**
     * The stream is closed only when it is not streaming and the port also fails isProxyReady, so
     * port errors during an active stream are ignored.
     */
    private fun checkConnection() {
        LogUtils.verbose(TAG, "check connection, isProxyWorking: $proxyWorking")
        if (!isProxyWorking()) {
            if (!isProxyReady()) {
                close()
            }
        }
    }

    override fun onError(portId: Int, status: Int, e: Exception) {
        LogUtils.verbose(TAG, "onConnStatus: $status, error: $e")
        // Errors for other ports, or for a client whose port was reset to -1, are ignored, and
        // only negative statuses count as failures.
        if (portId >= 0 && portId == proxyPortId) {
            if (status < 0) {
                checkConnection()
            }
        }
    }

    /**
     * Tears down the HTTP stream first and then the proxy port. onClosed is skipped once after a
     * failed connect().
     */
    override fun close() {
        super.close()
        LogUtils.verbose(TAG, "closeP2P $proxyPortId")
        disconnectProxy()
        if (!connectFailed) {
            proxyConnectionCallback.onClosed(tpStreamingContext, iotContext)
        }
        connectFailed = false
    }

    override fun connect(): MediaStreamResponse {
        // This failure response is returned unchanged when no proxy port is connected yet or
        // getUrl has nothing to build from.
        var response: MediaStreamResponse = MediaStreamResponse(
            IOTResponseStatus.FAILED,
            GeneralException("Unable to connect"),
            streamNetworkType
        )
        if (connected.get()) {
            synchronized(mProxyWorkingLock) {
                proxyWorking = true
                // An empty url means no valid ip or port was stored, so the inherited connect is
                // not tried.
                if (url.isNotEmpty()) {
                    response = super.connect()
                }
                LogUtils.verbose(TAG, "stream connect result:" + response.responseStatus)
                if (response.responseStatus != IOTResponseStatus.SUCCESS) {
                    proxyWorking = false
                    connectFailed = true
                }
            }
        }
        return response
    }
    //endregion

    override fun getHeaders(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        // Credentials come from deviceContext, so a class B child is authenticated with its
        // parent's account.
        super.addBasicAuthorizationTo(headers, deviceContext)
        // Speaker requests return early with their own Host and multipart headers, so the I-Frame
        // and X-PLAYER-ID headers are never sent with them.
        if (tpStreamingContext.streamType == StreamType.SPEAKER) {
            headers["Host"] = "$proxyIp:$proxyPort"
            headers["X-APP-ID"] = "YOUR_APP_ID"
            headers["Content-Type"] = "multipart/x-mixed-replace;boundary=audio-boundary--"
            return headers
        }
        if(tpStreamingContext.frameType== FrameType.IFRAME) {
            headers["streamType"] ="I-Frame"
        }
        if(!isLive) {
            // Playback streams identify the player by header, while speaker streams pass it in the
            // query instead.
            headers["X-PLAYER-ID"] = tpStreamingContext.playerId
        }
        return headers
    }

    override fun getStreamNetworkType(): StreamNetworkType {
        return StreamNetworkType.PROXY_LOCAL
    }

    override fun getUrl(): String {
        // Returns "" until applyConnection has stored a usable ip and a port above zero; connect()
        // treats "" as not ready.
        if (proxyIp.isNullOrEmpty()|| proxyPort <= 0) {
            return ""
        }
        var urlSuffix = if (tpStreamingContext.streamType == StreamType.SPEAKER) {
            if (BooleanUtils.isTrue(tpStreamingContext?.isEnableHttps)) {
                // The audio value is lowercased and placed just before "block" in the path.
                String.format(Locale.US, "/https/speaker/audio/%sblock", tpStreamingContext.audio.lowercase())
            } else {
                String.format(Locale.US, "/speaker/audio/%sblock", tpStreamingContext.audio.lowercase())
            }
        } else {
            if(BooleanUtils.isTrue(tpStreamingContext?.isEnableHttps) && isLive) {
                "/https/stream/mixed"
            } else {
                if(!isLive) {
                    "/vod/data/mixstream"
                } else {
                    "/stream/mixed"
                }
            }
        }
        val urlBuilder = StringBuilder("http://${proxyIp}:${proxyPort}${urlSuffix}")
        val parameters = getParameters()
        if (parameters.isNotEmpty()) {
            urlBuilder.append("?").append(parameters)
        }
        return urlBuilder.toString()
    }

    /**
     * The pending or open request is cancelled before the portId is reset to -1, since
     * cancelProxyRequest reads that field. The flags are cleared so that a later connectLive or
     * connectVod can start over.
     */
    fun disconnectProxy() {
        cancelProxyRequest()
        preparing.set(false)
        connected.set(false)
        synchronized(mProxyWorkingLock) {
            proxyWorking = false
        }
        synchronized(mConnectionLock) {
            proxyPortId = -1
            proxyIp = ""
            proxyPort = -1
        }
    }

    //region p2p connection
    fun connectLive() {
        // Proceeds only when no request is pending and none has succeeded; otherwise it just logs
        // the skip.
        if (!connected.get() && !preparing.get()) {
            preparing.set(true)
            connected.set(false)
            LogUtils.verbose(
                TAG,
                "Local Proxy live connecting... DeviceModel:" + iotContext.deviceContext.getDeviceModel()
            )
            // The request is keyed by a hash of the streamed device's own id, while hostIP below
            // comes from deviceContext, which is the parent for a class B child.
            val uuid = HashUtil.hash(iotContext.deviceContext.deviceId)
            val model = DeviceModel.fromValue(iotContext.deviceContext.getDeviceModel())
            val liveConnectRequest =
                LiveConnectRequest(uuid, 16, 1, model)
            liveConnectRequest.setKasaDeviceConnection(true)
            val kasaIotConfig = KasaIotConfig()
            kasaIotConfig.appVersion = iotContext.userContext.app.appVersion
            kasaIotConfig.appTerminalID = iotContext.userContext.terminalId
            kasaIotConfig.accountUsername = iotContext.userContext.email
            kasaIotConfig.accountToken = iotContext.userContext.accountToken
            kasaIotConfig.deviceId = iotContext.deviceContext.deviceId
            kasaIotConfig.macAddress = iotContext.deviceContext.deviceAddress
            kasaIotConfig.serverUrl = iotContext.deviceContext.appServerUrl
            kasaIotConfig.appServerUrl = iotContext.deviceContext.appServerUrl
            kasaIotConfig.setLocalProxy(true)
            // The authorization here is built from iotContext.deviceContext, the child itself,
            // while getHeaders uses deviceContext.
            kasaIotConfig.authorization = getBasicAuthorization(iotContext.deviceContext)
            kasaIotConfig.hostIP = deviceContext.ipAddress
            kasaIotConfig.port = getProxyPort()
            kasaIotConfig.setEnableTlsPsk(tpStreamingContext.isEnableTlsPsk)
            kasaIotConfig.setPskId(tpStreamingContext?.kasaTlsPskBean?.pskIdentity)
            kasaIotConfig.setPskKey(tpStreamingContext?.kasaTlsPskBean?.pskPassword)

            liveConnectRequest.setKasaIotConfig(kasaIotConfig)
            // The result arrives asynchronously in LiveConnectCallback, which clears or sets the
            // flags.
            P2PConnectManager.getInstance().connect(
                liveConnectRequest,
                LiveConnectCallback(liveConnectRequest, this)
            )
        } else {
            LogUtils.verbose(
                TAG,
                "proxy skip connect, proxyConnected:${connected.get()}, proxyPreparing:${preparing.get()}"
            )
        }
    }

    /**
     * Copies the opened port's ip, port and portId into the original request and feeds it to
     * liveListener, so live results go through the same applyConnection and handleConnectError
     * path as the listener.
     */
    class LiveConnectCallback(private val mConnectRequest: LiveConnectRequest, private val localProxyStreamClient: LocalProxyStreamClient) : NatListener {
        override fun onNatAvailable(natBean: NatBean) {
            mConnectRequest.ip = natBean.ip
            mConnectRequest.port = natBean.port
            mConnectRequest.portId = natBean.portId
            val arrayList = ArrayList<LiveConnectRequest>()
            arrayList.add(mConnectRequest)
            localProxyStreamClient.liveListener.onSuccess(arrayList)
            localProxyStreamClient.preparing.set(false)
            localProxyStreamClient.connected.set(true)
            LogUtils.verbose(TAG, "#Local Proxy live connect result# DeviceModel: " + localProxyStreamClient.iotContext.deviceContext.getDeviceModel() + "; isPreConnect: " + true + "; Success: true; port:" + mConnectRequest.port)
        }

        /**
         * Flags are cleared here even if liveListener ignored a null NatBean.
         */
        override fun onNatFailed(natBean: NatBean) {
            localProxyStreamClient.liveListener.onFailure(natBean)
            localProxyStreamClient.preparing.set(false)
            localProxyStreamClient.connected.set(false)
            LogUtils.verbose(TAG, "#Local Proxy live connect result# DeviceModel: " + localProxyStreamClient.iotContext.deviceContext.getDeviceModel() + "; isPreConnect: " + true + "; Success: " + false)
        }
    }

    fun connectVod() {
        if (!connected.get() && !preparing.get()) {
            preparing.set(true)
            connected.set(false)
            LogUtils.verbose(
                TAG,
                "Proxy vod connecting... DeviceModel:" + iotContext.deviceContext.getDeviceModel()
            )
            val uuid = HashUtil.hash(iotContext.deviceContext.deviceId)
            val model = DeviceModel.fromValue(iotContext.deviceContext.getDeviceModel())
            val streamConnection = StreamConnection(uuid, model)
            streamConnection.isKasaDeviceConnection = true
            streamConnection.connectionType = 16
            streamConnection.bitStreamType = BitStreamType.MAIN_HD
            // The playback start is given in seconds and endTime 0 is passed as is; the stream is
            // requested as MAIN_HD.
            streamConnection.startTime = streamingContext.cvrStartTime / 1000
            streamConnection.endTime = 0
            val kasaIotConfig = KasaIotConfig()
            kasaIotConfig.appVersion = iotContext.userContext.app.appVersion
            kasaIotConfig.appTerminalID = iotContext.userContext.terminalId
            kasaIotConfig.accountUsername = iotContext.userContext.email
            kasaIotConfig.accountToken = iotContext.userContext.accountToken
            kasaIotConfig.deviceId = iotContext.deviceContext.deviceId
            kasaIotConfig.macAddress = iotContext.deviceContext.deviceAddress
            kasaIotConfig.serverUrl = iotContext.deviceContext.appServerUrl
            kasaIotConfig.appServerUrl = iotContext.deviceContext.appServerUrl
            kasaIotConfig.setLocalProxy(true)
            kasaIotConfig.authorization = getBasicAuthorization(iotContext.deviceContext)
            kasaIotConfig.hostIP = deviceContext.ipAddress
            kasaIotConfig.port = getProxyPort()
            kasaIotConfig.setEnableTlsPsk(tpStreamingContext.isEnableTlsPsk)
            kasaIotConfig.setPskId(tpStreamingContext?.kasaTlsPskBean?.pskIdentity)
            kasaIotConfig.setPskKey(tpStreamingContext?.kasaTlsPskBean?.pskPassword)
            streamConnection.setKasaIotConfig(kasaIotConfig)
            P2PConnectManager.getInstance().connect(
                streamConnection,
                VodConnectCallback(streamConnection, this)
            )
        } else {
            LogUtils.verbose(
                TAG,
                "Proxy skip connect, proxyConnected:${connected.get()}, proxyPreparing:${preparing.get()}"
            )
        }
    }
    /**
     * The playback counterpart of LiveConnectCallback: the filled-in StreamConnection goes to
     * vodListener, which stores it with applyConnection.
     */
    class VodConnectCallback(private val connection: StreamConnection, private val localProxyStreamClient: LocalProxyStreamClient) : NatListener {
        override fun onNatAvailable(natBean: NatBean) {
            connection.ip = natBean.ip
            connection.port = natBean.port
            connection.portId = natBean.portId
            localProxyStreamClient.vodListener.onConnectionStarted(connection)
            localProxyStreamClient.preparing.set(false)
            localProxyStreamClient.connected.set(true)
            LogUtils.verbose(TAG, "#Local Proxy vod connect result# DeviceModel: " + localProxyStreamClient.iotContext.deviceContext.getDeviceModel() + "; Success: true; port:" + connection.port)
        }

        override fun onNatFailed(natBean: NatBean) {
            localProxyStreamClient.vodListener.onNatDetected(natBean)
            localProxyStreamClient.preparing.set(false)
            localProxyStreamClient.connected.set(false)
            LogUtils.verbose(TAG, "#Local Proxy vod connect result# DeviceModel: " + localProxyStreamClient.iotContext.deviceContext.getDeviceModel() + "; Success: " + false)
        }
    }

    fun cancelProxyRequest() {
        // Uses the current portId, which is -1 when no port has been stored.
        P2PConnectManager.getInstance().cancelRequest(proxyPortId, null)
    }

    //endregion

    fun markNotConnected() {
        // Only the connected flag is cleared: the stored ip and port stay, isProxyReady turns
        // false, and a new connect request is allowed once nothing is pending.
        connected.set(false)
    }

    fun isProxyReady(): Boolean {
        // All three must hold: the request succeeded, a usable ip, port and portId are stored, and
        // P2PConnectManager reports a non-negative status for that port.
        return connected.get() && hasValidConnection() && P2PConnectManager.getInstance()
            .checkStatus(proxyPortId) >= 0
    }

    override fun setTpStreamingContext(tpStreamingContext: TPStreamingContext?) {
        // isLive and childDeviceContext were set in init and are not recomputed from the new
        // context.
        super.setTpStreamingContext(tpStreamingContext)
    }

    fun isPreparing(): Boolean {
        return preparing.get()
    }

    /**
     * The lock keeps the three fields from being read while applyConnection or disconnectProxy is
     * halfway through updating them.
     */
    private fun hasValidConnection(): Boolean {
        synchronized(mConnectionLock) {
            return proxyPortId >= 0 && !TextUtils.isEmpty(proxyIp) && proxyPort > 0
        }
    }

    /**
     * True only between a successful connect() and the next failed connect() or disconnectProxy.
     */
    fun isProxyWorking(): Boolean {
        synchronized(mProxyWorkingLock) {
            return proxyWorking
        }
    }
}
