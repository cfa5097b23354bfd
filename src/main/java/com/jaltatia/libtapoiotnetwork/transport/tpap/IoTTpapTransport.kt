/*
 * Sends JSON requests to a TPAP device through a TLA authenticator and keeps the authentication
 * state behind it up to date. The constructor builds an HttpAuthenticatorProxy from the device
 * config. It picks PAKE credentials from the discovered pake modes, adds certificate credentials
 * when NOC is enabled, reuses a session stored per MAC address, and registers this class as the
 * proxy's listener. Listener callbacks store successful sessions, throttle logins after repeated
 * failures, and start a background UNOC renewal or account sync, each guarded by an AtomicBoolean
 * so that only one of that kind runs at a time. When certificates or connection parameters change,
 * initAuthenticator rebuilds the whole authenticator.
 */
package com.jaltatia.libtapoiotnetwork.transport.tpap

import appcontext.AppContextHolder
import auth.tls.Authenticator
import auth.tls.HttpAuthenticatorProxy
import auth.tls.SessionListener
import com.jaltatia.libbasenetwork.tpap.TpapUNOCRepository
import com.jaltatia.libtapoiotnetwork.TPIoTRequest
import com.jaltatia.libtapoiotnetwork.TPIoTResponse
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceAccountBean
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceAccountParams
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException
import com.jaltatia.libtapoiotnetwork.transport.klap.KLAPRequestResponse
import com.jaltatia.libtapotpap.TpapAccessApi
import com.jaltatia.tls.codec.fenredor.bo.FenredorDiscoverBean
import com.jaltatia.tls.codec.fenredor.bo.FenredorTpapInfo
import com.jaltatia.tls.codec.tslp.bo.TslpAuthErrorInfo
import com.jaltatia.tls.exception.TlaException
import com.jaltatia.tls.session.BaseSessionContext
import com.jaltatia.tls.session.TlaClientConfig
import com.jaltatia.tls.session.TlaSession
import net.melbetec.InMemoryCookieJar
import io.reactivex.disposables.Disposable
import app.support.GsonUtils
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import retrofit2.HttpException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import app.tls2.TlsCertificateUtils
import app.transport.IoTTransport
import unoc.data.UnocData
import app.util2.Codec
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * TPAP 传输层：负责设备鉴权、UNOC 证书更新与请求收发。
 */
class IoTTpapTransport(transportParams: TpapDeviceConfig) : IoTTransport(), SessionListener {
    /**
     * Replaced by updateTransportParams only after the authenticator has been rebuilt from the new
     * config; storeSession and syncDeviceAccount read the MAC, username and user from it.
     */
    private var transportParams: TpapDeviceConfig
    /**
     * Null until initAuthenticator succeeds, and postRequest refuses to send while it is null;
     * after a failed rebuild the previous authenticator stays in place.
     */
    private var authenticator: Authenticator? = null
    /**
     * Kept so clearSessionCache can reach the protocol contexts of the config that the current
     * authenticator was built from.
     */
    private var authConfig: TlaClientConfig? = null
    /**
     * Shared by every API client that initAuthenticator creates, and emptied by
     * handleRequestFailure and onRequestFailure.
     */
    private val cookieJar = InMemoryCookieJar()
    /**
     * Set by checkLoginFailedAttempts at MAX_FAILED_ATTEMPTS or more, and cleared only by a
     * successful session update.
     */
    private var loginLimited: Boolean = false
    /**
     * Start of the LIMIT_TIME window that onBeforeLogin checks, in epoch milliseconds.
     */
    private var lastLoginFailedTime: Long = 0
    /**
     * Shared by startUnocSync and checkUnocUpdateAndClearNoc, so a first fetch and a renewal never
     * overlap; a call that finds it set is dropped, not queued.
     */
    private val unocUpdating = AtomicBoolean(false)
    /**
     * Keeps weak-cipher account syncs to one at a time.
     */
    private val accountSyncing = AtomicBoolean(false)
    /**
     * Certificate set used for credentials; buildUnocParams compares its version with the
     * repository cache and replaces it when the cache is newer.
     */
    private var unocData: UnocData? = null
    private var sessionHolder: TpapSecureClient? = null
    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * text order, and init reaches this field through buildUnocParams and updateUnocState.
     */
    private val unocRepository =
        PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TpapUNOCRepository::class.java) as TpapUNOCRepository

    /**
     * The authenticator is built first, possibly without certificate credentials; if NOC is
     * enabled and no set is held, updateUnocState fetches one in the background and
     * storeUnocIfAbsent then rebuilds the authenticator with it.
     */
    init {
        this.transportParams = transportParams
        initAuthenticator(transportParams)
        updateUnocState(transportParams)
    }

    /**
     * Retry predicate for postRequest: it returns true only for a SocketException whose message is
     * exactly "Connection reset", which retry(1) then resubscribes once. A TlaException is never
     * retried, but an INVALID_ARG code first clears the cached session state through
     * handleInvalidArg.
     */
    private fun needRestartHandshake(throwable: Throwable): Boolean {
        if (throwable is TlaException) {
            AppLog.logDebugTagged(
                TAG,
                "post request error, errCode = " + throwable.getErrorCode() + "."
            )
            handleInvalidArg(throwable)
            return false
        }
        return isConnectionReset(throwable)
    }

    /**
     * Each call replaces sessionHolder with a new TpapSecureClient wrapping a fresh TpapAccessApi
     * for the host, then builds a config with spake2 as the protocol and the session restored for
     * this MAC. If building throws, the error is only logged: sessionHolder is already new, while
     * authConfig and authenticator keep their previous values.
     */
    private fun initAuthenticator(tpapConfig: TpapDeviceConfig) {
        val mac = tpapConfig.macAddress
        sessionHolder = TpapSecureClient(
            mac,
            TlsOkHttpClientFactory(null, cookieJar).createApi(
                tpapConfig.host,
                TpapAccessApi::class.java,
                null,
                true
            )!!
        )
        try {
            val builder: TlaClientConfig.Builder =
                TlaClientConfig.Builder()
                    .setHost(tpapConfig.host)
                    .setPort(tpapConfig.port)
                    .setPrivateKey(mac)
                    .setCipherConfig(sessionHolder)
            // PAKE settings are applied only when the discovery info carries a pake field.
            val pakeParams = buildPakeParams(tpapConfig)
            if (pakeParams != null) {
                builder.setProtocolConfigs(pakeParams)
            }
            // Certificate credentials may be null, and then the config carries none.
            this.authConfig = builder
                .setCredentials(buildUnocParams(tpapConfig))
                .setDiscoverNames("aes_128_ccm")
                .setProtocols(
                    Collections.singletonList(
                        "spake2"
                    )
                )
                .setSession(restoreSession(mac))
                .build()
            val authenticatorProxy: HttpAuthenticatorProxy = HttpAuthenticatorProxy(
                this.authConfig
            )
            // Routes this authenticator's onBeforeLogin, onSessionUpdated and onError back to this
            // instance.
            authenticatorProxy.setListener(this)
            this.authenticator = authenticatorProxy
        } catch (e: Exception) {
            AppLog.logVerboseTagged(
                TAG,
                "initializeAuthenticator failed. message : " + e.message
            )
        }
    }

    /**
     * Maps the discovered pake modes to a user, host and password label, checking PASSCODE first,
     * then PASSWD_MD5, then SHARED_KEY. For pake [2, 3] both later modes match, and the PASSWD_MD5
     * branch wins with the config's user and username. An empty list or unknown modes get the same
     * MAC-derived passcode settings as PASSCODE.
     */
    private fun buildPakeParams(tpapConfig: TpapDeviceConfig): TlaClientConfig.ProtocolConfig? {
        val tpapInfo = tpapConfig.tpapInfo
        // Returning null leaves the builder without protocol configs.
        val pake = tpapInfo.pake ?: return null
        val unoc = Codec.md5Hex("admin")
        val mac = tpapConfig.macAddress
        val user = tpapConfig.user
        val config = TlaClientConfig.ProtocolConfig()
        config.setAlias(unoc)
        config.setProtocols(listOf(1))
        if (pake.contains(DISCOVER_PAKE_PASSCODE)) {
            config.setPassword("default_userpw")
            config.setUser(TlsCertificateUtils.derivePasscodeKey(mac))
            config.setHost(null)
        } else if (pake.contains(DISCOVER_PAKE_PASSWD_MD5)) {
            config.setPassword("userpw")
            config.setUser(user)
            config.setHost(tpapConfig.username)
        } else if (pake.contains(DISCOVER_PAKE_SHARED_KEY)) {
            config.setPassword("shared_token")
            config.setUser(user)
            config.setHost(tpapConfig.username)
        } else {
            config.setPassword("default_userpw")
            config.setUser(TlsCertificateUtils.derivePasscodeKey(mac))
            config.setHost(null)
        }
        // A discovery bean and the device token are attached only for a passcode device that
        // reports tls 0 and dac 1; the bean copies the discovered tpap fields under this MAC.
        if ((pake.contains(DISCOVER_PAKE_PASSCODE) && tpapInfo.tls == 0) && tpapInfo.dac == 1) {
            val info: FenredorTpapInfo = FenredorTpapInfo()
            info.setTls(tpapInfo.tls)
            info.setDac(tpapInfo.dac)
            info.setNoc(tpapInfo.noc)
            info.setPake(tpapInfo.pake)
            info.setPort(tpapInfo.port)
            val bean: FenredorDiscoverBean = FenredorDiscoverBean()
            bean.setMac(mac)
            bean.setTpap(info)
            config.setDiscoverBean(bean)
            config.setScheme(tpapConfig.deviceToken)
        }
        return config
    }

    /**
     * Returns null when NOC is disabled, or when no certificate set is held even after checking
     * the repository cache. Before building, a missing set is taken from the cache, and a held set
     * is replaced when the cache has a higher version.
     */
    private fun buildUnocParams(tpapConfig: TpapDeviceConfig): TlaClientConfig.Credentials2? {
        if (!tpapConfig.tpapInfo.isNOCEnabled) {
            return null
        }
        val unoc = Codec.md5Hex("admin")
        if (unocData == null && unocRepository!!.getCachedData() != null) {
            this.unocData = unocRepository!!.getCachedData()
            AppLog.logDebugTagged(
                TAG,
                "IoTTpapTransport TpapUnocData null, but TpapUNOCRepository has cache."
            )
        } else if (isNocCertificateChanged()) {
            AppLog.logDebugTagged(TAG, "IoTTpapTransport TpapUnocData, Unoc updated.")
            this.unocData = unocRepository!!.getCachedData()
        }
        // Copied to a local val so Kotlin can smart-cast it to non-null; the mutable property
        // itself cannot be smart-cast.
        val unocData: UnocData? = this.unocData
        if (unocData != null) {
            return TlaClientConfig.Credentials2(
                unoc,
                unocData.rootCertificate,
                unocData.privateKey,
                unocData.certificate,
                unocData.intermediateCert
            )
        }
        return null
    }

    /**
     * Reads the session stored for this MAC, advances its start sequence by SEQ_REUSE_OFFSET and
     * returns it to the builder. A stored 160 becomes 180. onSessionReused then stores it again
     * through storeSession, so the saved copy becomes 240.
     */
    private fun restoreSession(macAddress: String): TlaSession? {
        val session: TlaSession? = IoTTpapSessionSerializeUtils.getSession(macAddress)
        if (session == null) {
            return null
        }
        if (session.getStartSequence() != null) {
            session.setStartSequence(
                session.getStartSequence()
                    .toInt() + SEQ_REUSE_OFFSET
            )
        }
        // Runs on Schedulers.io and is not awaited, so the re-store may finish after the config
        // has been built; the subscription handle is not kept.
        Observable.just<TlaSession>(session)
            .subscribeOn(Schedulers.io())
            .doOnNext { tlaSession: TlaSession? -> this.onSessionReused(tlaSession) }
            .subscribe()
        return session
    }

    /**
     * Same store path as onSessionUpdated, without the login-limit reset and the weak-cipher
     * check.
     */
    private fun onSessionReused(tlaSession: TlaSession?) {
        AppLog.logDebugTagged(TAG, "session reuse. cache Tlasession.")
        if (sessionHolder != null) {
            sessionHolder!!.onComplete()
        }
        storeSession(tlaSession!!)
    }

    /**
     * Called by the authenticator before a login attempt. While logins are limited, an attempt
     * within LIMIT_TIME of lastLoginFailedTime throws ERR_LOGIN_LIMIT. A later attempt passes and
     * restarts the window from now. With the limit set at 0 s, an attempt at 10 s is rejected, one
     * at 31 s passes, and the next one must wait until after 61 s.
     */
    override fun onBeforeLogin() {
        AppLog.logDebugTagged(TAG, "onStartAuthenticate, deviceMac = " + transportParams.macAddress)
        if (!loginLimited) {
            return
        }
        if (System.currentTimeMillis() - lastLoginFailedTime > LIMIT_TIME) {
            lastLoginFailedTime = System.currentTimeMillis()
        } else {
            AppLog.logVerboseTagged(TAG, "Login limited, throw exception")
            throw IoTTransportException(ERR_LOGIN_LIMIT)
        }
    }

    /**
     * Successful authentication lifts the login limit, notifies sessionHolder, persists the
     * session, and starts an account sync when the session uses a weak cipher.
     */
    override fun onSessionUpdated(session: TlaSession?) {
        if (session == null) {
            return
        }
        AppLog.logDebugTagged(TAG, "onAuthenticateSuccess sessionType: " + session.getSessionType())
        loginLimited = false
        if (sessionHolder != null) {
            sessionHolder!!.onComplete()
        }
        storeSession(session)
        if (session.isWeakCipher()) {
            handleWeakCipher()
        }
    }

    /**
     * Both checks run on every authentication error: one may start a UNOC renewal, the other may
     * turn on login limiting.
     */
    override fun onError(key: String, throwable: Throwable) {
        AppLog.logDebugTagged(
            TAG,
            "onAuthenticateError, authType = " + key + ", message = " + throwable.message
        )
        handleInvalidSession(throwable)
        checkLoginFailedAttempts(throwable)
    }

    /**
     * If a sync is already running, the filter drops this request; errors are only logged.
     */
    private fun handleWeakCipher() {
        Observable.just<Boolean?>(true)
            .filter { flag: Boolean? -> tryAcquireSyncFlag() }
            .flatMapCompletable { flag: Boolean? -> startAccountSync(flag) }
            .subscribe({}, { AppLog.logDebugTagged(TAG, "IoTTpapTransport account sync failed: " + it.message) })
    }

    private fun tryAcquireSyncFlag(): Boolean {
        return accountSyncing.compareAndSet(false, true)
    }

    /**
     * The flag is released in doFinally, so it is freed on completion, error or disposal.
     */
    private fun startAccountSync(flag: Boolean?): CompletableSource {
        return syncDeviceAccount().doFinally { this.releaseSyncFlag() }
    }

    private fun releaseSyncFlag() {
        accountSyncing.set(false)
    }

    /**
     * Sends an account_sync request carrying username and user through postRequest, so it needs
     * the transport to be ready and uses the current authenticator; the response content is
     * discarded.
     */
    private fun syncDeviceAccount(): Completable {
        val deviceAccountParams: DeviceAccountParams = DeviceAccountParams()
        deviceAccountParams.setDeviceAccount(
            DeviceAccountBean(transportParams.username, transportParams.user)
        )
        val request: TPIoTRequest = TPIoTRequest()
        request.setMethod("account_sync")
        request.setParams(deviceAccountParams)
        return postRequest(request).ignoreElements().doOnComplete { this.logSyncSuccess() }
            .doOnError { throwable: Throwable? -> this.logSyncFailure(throwable) }
    }

    private fun logSyncSuccess() {
        AppLog.logDebugTagged(TAG, "Tpap syncDeviceAccount success!")
    }

    private fun logSyncFailure(throwable: Throwable?) {
        AppLog.logVerboseTagged(TAG, "Tpap syncDeviceAccount failed!")
    }

    /**
     * Reads failedAttempts from the exception's error info, parsed as JSON. At MAX_FAILED_ATTEMPTS
     * or more, logins become limited, but the window start is recorded only when the count is
     * exactly MAX_FAILED_ATTEMPTS; a count of 6 keeps the earlier time. A non-TlaException or
     * missing error info changes nothing.
     */
    private fun checkLoginFailedAttempts(throwable: Throwable?) {
        if (throwable is TlaException) {
            val tlaEx: TlaException = throwable
            if (tlaEx.getErrorInfo() != null) {
                val errorInfo: TslpAuthErrorInfo? = GsonUtils.fromJsonSafe(
                    tlaEx.getErrorInfo().toString(),
                    TslpAuthErrorInfo::class.java
                ) as TslpAuthErrorInfo?
                if (errorInfo != null) {
                    AppLog.logDebugTagged(TAG, "checkLoginFailedAttempts: " + GsonUtils.toJson2(errorInfo))
                    if (errorInfo.getFailedAttempts() >= MAX_FAILED_ATTEMPTS) {
                        loginLimited = true
                        if (errorInfo.getFailedAttempts() == MAX_FAILED_ATTEMPTS) {
                            lastLoginFailedTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the authenticator only when the host or user changes, when NOC goes from enabled to
     * disabled, or when the new config has NOC enabled and the repository holds a newer
     * certificate than the current one. The new config is stored in every case, and
     * updateUnocState then fetches or drops certificates to match it.
     */
    fun updateTransportParams(newTransportParams: TpapDeviceConfig) {
        val urlChange: Boolean = transportParams.host != newTransportParams.host
        val passwordChanged: Boolean = !(newTransportParams.user == transportParams.user)
        val nocDisabled: Boolean = transportParams.tpapInfo.isNOCEnabled
                && !newTransportParams.tpapInfo.isNOCEnabled
        val nocCertificateChange: Boolean = newTransportParams.tpapInfo.isNOCEnabled
                && isNocCertificateChanged()
        if (urlChange || passwordChanged || nocDisabled || nocCertificateChange) {
            AppLog.logDebugTagged(
                TAG,
                "IoTTpapTransport#updateTransportParams urlChange = " + urlChange + ", passwordChanged = "
                        + passwordChanged + ", nocChanged = " + nocDisabled
                        + ", nocCertificateChange = " + nocCertificateChange
            )
            initAuthenticator(newTransportParams)
        }
        this.transportParams = newTransportParams
        updateUnocState(newTransportParams)
    }

    /**
     * Fetches a certificate set in the background; because of the unocUpdating flag, a call made
     * while another fetch or renewal runs does nothing.
     */
    private fun startUnocSync(tpapConfig: TpapDeviceConfig) {
        Observable.just<Boolean?>(true)
            .filter { flag: Boolean? -> tryAcquireUnocFlagForRenew(flag) }
            .flatMap { flag: Boolean? -> requestNocAndUpdate(flag) }
            .doOnNext { tpapUnocData -> storeUnocIfAbsent(tpapConfig, tpapUnocData as UnocData?) }
            .subscribe({}, { AppLog.logDebugTagged(TAG, "IoTTpapTransport unoc sync failed: " + it.message) })
    }

    private fun tryAcquireUnocFlagForRenew(flag: Boolean?): Boolean {
        return unocUpdating.compareAndSet(false, true)
    }

    /**
     * Resetting the flag in doFinally covers success, failure and disposal.
     */
    private fun requestNocAndUpdate(flag: Boolean?): ObservableSource<*> {
        AppLog.logDebugTagged(TAG, "IoTTpapTransport#requestNocAndUpdateTransportTpapAccount")
        return unocRepository!!.getOrRequestUnoc()
            .doFinally { this.resetUnocFlag() }
    }

    /**
     * Only the first non-null result is adopted. If a set is already held, for example one taken
     * by buildUnocParams, the result is ignored. The rebuild uses the config passed when the sync
     * started.
     */
    private fun storeUnocIfAbsent(tpapConfig: TpapDeviceConfig, unocData: UnocData?) {
        if (unocData != null && this.unocData == null) {
            this.unocData = unocData
            initAuthenticator(tpapConfig)
        }
    }

    /**
     * If NOC is enabled and no set is held, a fetch starts. If NOC is disabled, the held set is
     * dropped, so later builds carry no certificate credentials. If NOC is enabled and a set is
     * held, nothing happens.
     */
    private fun updateUnocState(tpapConfig: TpapDeviceConfig) {
        val tpapInfo = tpapConfig.tpapInfo
        if (tpapInfo.isNOCEnabled && unocData == null) {
            startUnocSync(tpapConfig)
        } else if (!tpapInfo.isNOCEnabled) {
            unocData = null
        }
    }

    /**
     * Background renewal started by handleInvalidSession; it shares the unocUpdating flag with
     * startUnocSync, so it is skipped while either one runs.
     */
    private fun checkUnocUpdateAndClearNoc() {
        AppLog.logDebugTagged(TAG, "IoTTpapTransport#checkUNOCUpdateAndClearRequestNewNoc")
        Observable.just<Boolean?>(true)
            .filter { flag: Boolean? -> tryAcquireUnocFlag(flag) }
            .flatMapCompletable { flag: Boolean? -> renewUnoc(flag) }
            .subscribe({}, { AppLog.logDebugTagged(TAG, "IoTTpapTransport renew unoc failed: " + it.message) })
    }

    private fun tryAcquireUnocFlag(flag: Boolean?): Boolean {
        return unocUpdating.compareAndSet(false, true)
    }

    /**
     * Passes the held version to the repository, or null when nothing is held; on completion,
     * refreshUnocCache adopts whatever the repository then has cached.
     */
    private fun renewUnoc(flag: Boolean?): CompletableSource {
        return unocRepository!!.checkUnocUpdateAndClear(if (unocData != null) unocData!!.version else null)
            .doOnComplete { this.refreshUnocCache() }
            .doFinally { this.releaseUnocFlag() }
    }

    /**
     * Rebuilds the authenticator with the current transport params whenever the cache is non-null,
     * even if its version equals the held one.
     */
    private fun refreshUnocCache() {
        if (unocRepository!!.getCachedData() != null) {
            AppLog.logDebugTagged(TAG, "IoTTpapTransport renew unoc and reinit")
            this.unocData = unocRepository!!.getCachedData()
            initAuthenticator(transportParams)
        }
    }

    private fun releaseUnocFlag() {
        unocUpdating.set(false)
    }

    private fun resetUnocFlag() {
        unocUpdating.set(false)
    }

    private fun handleInvalidSession(throwable: Throwable?) {
        // 该 TLA 错误码出现时检查并更新 UNOC
        if (throwable is TlaException && throwable.getErrorCode() == -2304) {
            checkUnocUpdateAndClearNoc()
        }
    }

    /**
     * Called from needRestartHandshake for a TlaException raised while posting.
     */
    private fun handleInvalidArg(throwable: Throwable?) {
        if (throwable is TlaException && throwable.getErrorCode() == ERR_CODE_TLA_INVALID_ARG) {
            AppLog.logInfo("IoTTpapTransport#ERR_CODE_TLA_INVALID_ARG")
            clearSessionCache(authConfig)
        }
    }

    /**
     * Clears the session id and cipher in the NOC and SPAKE2 protocol contexts of the given
     * config. The copy stored per MAC by storeSession is not touched, and a null config or context
     * is skipped.
     */
    private fun clearSessionCache(config: TlaClientConfig?) {
        if (config != null) {
            val primaryContext: BaseSessionContext? = config.getNocProtocol()
            if (primaryContext != null) {
                val session: TlaSession? = primaryContext.getSession()
                if (session != null) {
                    session.setSessionId(null)
                    session.setSessionCipher(null)
                }
            }
            val secondaryContext: BaseSessionContext? = config.getSpake2Protocol()
            if (secondaryContext != null) {
                val session: TlaSession? = secondaryContext.getSession()
                if (session != null) {
                    session.setSessionId(null)
                    session.setSessionCipher(null)
                }
            }
        }
    }

    private fun isSpecificTransportError(throwable: Throwable?): Boolean {
        return throwable is IoTTransportException && throwable.errCode == ERR_HMAC_SHA256_FAIL
    }

    /**
     * Decides whether a failure marks the transport not ready and clears cookies. Network
     * exceptions, timeouts, ERR_HMAC_SHA256_FAIL transport errors and any IOException count. An
     * HTTP error counts for status 300 and above except 403, so a 403 returns false from that
     * branch.
     */
    private fun shouldResetOnError(throwable: Throwable?): Boolean {
        if (throwable is ProtocolException
            || throwable is UnknownHostException
            || throwable is ConnectException
            || throwable is SocketException
            || throwable is SocketTimeoutException
        ) {
            return true
        }
        if (throwable is HttpException) {
            val exception: HttpException = throwable
            return exception.code() >= 300 && exception.code() != 403
        }
        return throwable is TimeoutException
                || isSpecificTransportError(throwable)
                || throwable is IOException
    }

    /**
     * Decodes the body as UTF-8 JSON into KLAPRequestResponse and repackages errorCode, errMsg and
     * result as an IoTResult serialized into the response's result string; the code and message
     * are also copied to the top level. A device-side error code therefore arrives as a normal
     * emission, not as an Observable error.
     */
    private fun convertResponse(request: TPIoTRequest?, data: ByteArray): TPIoTResponse {
        val tpIoTResponse: TPIoTResponse = TPIoTResponse()
        val responseContent: String = String(data, Charsets.UTF_8)
        val klapRequestResponse: KLAPRequestResponse = GsonUtils.fromJson(
            responseContent,
            KLAPRequestResponse::class.java
        ) as KLAPRequestResponse
        onResponseReceived(request, klapRequestResponse)
        val iotResult: IoTResult<Any?> = IoTResult<Any?>()
        iotResult.setErrCode(klapRequestResponse.errorCode)
        iotResult.setMsg(klapRequestResponse.errMsg)
        iotResult.setResult(klapRequestResponse.result)
        tpIoTResponse.setErrorCode(klapRequestResponse.errorCode)
        tpIoTResponse.setErrorMsg(klapRequestResponse.errMsg)
        tpIoTResponse.setResult(GsonUtils.toJson2(iotResult))
        return tpIoTResponse
    }

    /**
     * Sends only when the transport is ready and an authenticator exists; otherwise it emits
     * ERR_LOGIN_FAILED without touching the network. Because doOnSubscribe sits above retry, the
     * single retry runs it again. Because doOnError sits below retry, handleRequestFailure sees
     * only the final error. Because map comes last, a failure while parsing the response never
     * reaches handleRequestFailure.
     */
    override fun postRequest(request: TPIoTRequest?): Observable<TPIoTResponse> {
        if (isReady && authenticator != null) {
            val byteArray: ByteArray = GsonUtils.toJson2(request).toByteArray(Charsets.UTF_8)
            return (authenticator!!.post(byteArray) as Observable<ByteArray>)
                .doOnSubscribe { disposable: Disposable? -> this.onRequestSent(request) }
                .retry(1L) { throwable: Throwable ->
                    needRestartHandshake(
                        throwable
                    )
                }
                .doOnError { throwable: Throwable? -> this.handleRequestFailure(throwable) }
                .map { data: ByteArray -> convertResponse(request, data) }
        } else {
            return Observable.error<TPIoTResponse>(IoTTransportException(ERR_LOGIN_FAILED))
        }
    }

    /**
     * Applies the same reset rule as onRequestFailure, inside the postRequest chain.
     */
    private fun handleRequestFailure(throwable: Throwable?) {
        if (shouldResetOnError(throwable)) {
            setReady(false)
            cookieJar.clearAll()
        }
    }

    /**
     * No-op hooks called from postRequest and convertResponse.
     */
    private fun onRequestSent(request: TPIoTRequest?) {
    }

    private fun onResponseReceived(request: TPIoTRequest?, response: KLAPRequestResponse?) {
    }

    /**
     * After a reset, the next buildUnocParams call takes the repository cache, and updateUnocState
     * may fetch again.
     */
    override fun reset() {
        super.reset()
        this.unocData = null
    }

    /**
     * Public entry that applies the same reset rule to failures seen outside postRequest.
     */
    fun onRequestFailure(tr: Throwable?) {
        if (shouldResetOnError(tr)) {
            setReady(false)
            cookieJar.clearAll()
        }
    }

    /**
     * Matches the message exactly, so other SocketExceptions are not treated as resets.
     */
    private fun isConnectionReset(throwable: Throwable?): Boolean {
        if (throwable == null) {
            return false
        }
        return throwable is SocketException
                && "Connection reset" == throwable.message
    }

    /**
     * A missing set on either side counts as version 0, and only a strictly newer repository
     * version counts. Held 3 with cache 4 gives true; nothing held with cache 2 gives true; both
     * missing gives false.
     */
    private fun isNocCertificateChanged(): Boolean {
        val useNocVersion: Int
        if (unocData != null) {
            useNocVersion = unocData!!.version
        } else {
            useNocVersion = 0
        }
        val cachedCertificateVersion: UnocData? = unocRepository!!.getCachedData()
        val repoCacheNocVersion: Int
        if (cachedCertificateVersion != null) {
            repoCacheNocVersion = cachedCertificateVersion.version
        } else {
            repoCacheNocVersion = 0
        }
        val changed: Boolean = useNocVersion < repoCacheNocVersion
        if (changed) {
            AppLog.logDebugTagged(
                TAG, "IoTTpapTransport TpapUnocData, useNocVersion = " +
                        useNocVersion + ", repoCacheNocVersion = " + repoCacheNocVersion
            )
        }
        return changed
    }

    private fun storeSession(tlaSession: TlaSession) {
        // The stored start sequence is advanced by 60 beyond the current one, e.g. 100 is saved as
        // 160, so a session restored later does not resume at a sequence the previous run already
        // used. A null start sequence is left unset in the stored copy.
        val startSequence: Int? = tlaSession.getStartSequence()?.plus(SEQ_THRESHOLD)
        AppLog.logDebugTagged(
            TAG, "AuthenticateSuccess, store session, deviceMac = " + transportParams.macAddress
                    + ", startSeq = " + tlaSession.getStartSequence() + ", saveSeq = " + startSequence + "."
        )
        // Only the id, expiry, type, cipher and the advanced sequence are copied into a fresh
        // TlaSession, which is stored under the current MAC.
        val savedSession: TlaSession = TlaSession()
        savedSession.setSessionId(tlaSession.sessionId)
        savedSession.setSessionExpired(tlaSession.getSessionExpired())
        savedSession.setSessionType(tlaSession.getSessionType())
        savedSession.setSessionCipher(tlaSession.getSessionCipher())
        savedSession.setStartSequence(startSequence)
        IoTTpapSessionSerializeUtils.putSession(transportParams.macAddress, savedSession)
    }

    companion object {
        private val TAG: String = "IoT_TPAP"
        private val ERR_LOGIN_FAILED: Int = 1002
        /**
         * Login throttle window of 30 000 ms.
         */
        private val LIMIT_TIME: Long = 30 * 1000
        private val DISCOVER_PAKE_PASSCODE: Int = 0
        private val DISCOVER_PAKE_PASSWD_MD5: Int = 2
        private val DISCOVER_PAKE_SHARED_KEY: Int = 3
        /**
         * Added to the start sequence on each store.
         */
        private val SEQ_THRESHOLD: Int = 60
        /**
         * Added to the start sequence on each restore.
         */
        private val SEQ_REUSE_OFFSET: Int = 20
        private val ERR_LOGIN_LIMIT: Int = 1401
        private val ERR_HMAC_SHA256_FAIL: Int = -1501
        private val ERR_CODE_TLA_INVALID_ARG: Int = -2402
        private val MAX_FAILED_ATTEMPTS: Int = 5
    }
}
