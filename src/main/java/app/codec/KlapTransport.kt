package app.codec

import android.text.TextUtils
import app.base4.DeviceEncryptConfig
import app.logging2.AppLog
import io.reactivex.Observable
import app.support.GsonUtils
import app.transport.IoTTransport
import app.util2.Codec
import com.jaltatia.libtapoiotnetwork.TPIoTRequest
import com.jaltatia.libtapoiotnetwork.TPIoTResponse
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException
import com.jaltatia.libtapoiotnetwork.transport.klap.KLAPRequestResponse
import com.jaltatia.libtapoiotnetwork.transport.klap.api.IotKLAPApi
import io.reactivex.subjects.BehaviorSubject
import net.melbetec.InMemoryCookieJar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Speaks the KLAP protocol to one device. The first request runs a two-step handshake that checks
 * the device knows the same credential-derived master key. It then derives per-session AES and MAC
 * keys, and sends every request as a SHA-256 MAC followed by the AES-CBC ciphertext under a rising
 * sequence number. Handshake outcomes reach waiting requests through resultSubject. Session fields
 * live on the instance, and handshakeLock plus handshakeDone keep concurrent requests from
 * starting overlapping handshakes.
 */
class KlapTransport(httpParams: DeviceEncryptConfig) : IoTTransport() {

    /**
     * Per-session key material. lsk is the 16-byte AES key, ldk the 28-byte MAC prefix, ivb the
     * 16-byte IV base, and seq the sequence number. needUpdate forces a new handshake when true,
     * which is also the default state.
     */
    data class SessionInfo(
        var lsk: ByteArray = ByteArray(16),
        var ldk: ByteArray = ByteArray(28),
        var ivb: ByteArray = ByteArray(16),
        var seq: Int = 0,
        var needUpdate: Boolean = true,
    )

    /**
     * OP_ERROR and OP_INIT are the integer payloads pushed through resultSubject to tell a waiting
     * request that the handshake failed or that the keys are ready.
     */
    companion object {
        private const val OP_ERROR = -1
        private const val OP_INIT = 0

        /**
         * Passed to retry(), so a failed request pipeline is resubscribed at most once.
         */
        private const val RETRY_MAX = 1
    }

    private var httpParams = httpParams
    /**
     * Cookie store shared by both API clients; resetSession clears it together with marking the
     * session stale.
     */
    private val disposables = InMemoryCookieJar()
    /**
     * Serialized so handshake callbacks on network threads and request threads can emit into it
     * concurrently; each request takes one value from it to learn the handshake outcome.
     */
    private val resultSubject = BehaviorSubject.create<IoTDataWrapper<*>>().toSerialized()
    private val handshakeLock = Any()

    /**
     * True from the moment handshake1 is subscribed until handshake2 completes or either step
     * fails; while true, other requests wait for the in-flight handshake instead of starting their
     * own.
     */
    @Volatile
    private var handshakeDone = false
    private var sessionInfo = SessionInfo()
    /**
     * Source of per-request sequence numbers; seeded from the derived initial seq and incremented
     * atomically so concurrent requests never share a number.
     */
    private val seqCounter = AtomicInteger(0)
    private var localMasterKey = ByteArray(0)
    /**
     * Refilled with fresh random bytes at the start of every handshake1; feeds both handshake
     * hashes and all three session key derivations.
     */
    private var localSeed = ByteArray(16)
    private var remoteSeed = ByteArray(0)
    private var serverHash = ByteArray(0)
    private var handshakeHash = ByteArray(0)
    /**
     * Client used for encrypted data requests; built with the final argument true, unlike plainApi
     * which carries the two handshake calls.
     */
    private var secureApi: IotKLAPApi =
        SslHttpClientFactory(null, disposables).createApi(
            httpParams.url,
            IotKLAPApi::class.java,
            null,
            true
        )
    private var plainApi: IotKLAPApi =
        SslHttpClientFactory(null, disposables).createApi(
            httpParams.url,
            IotKLAPApi::class.java,
            null,
            false
        )

    /**
     * Throws synchronously when the transport is not ready; otherwise it returns an Observable
     * that performs any needed handshake, encrypts, posts, and maps the reply through
     * decodeResponse.
     */
    override fun postRequest(request: TPIoTRequest?): Observable<*> {
        // 1. Pre-check
        if (!isReady()) {
            throw IoTTransportException(1002)
        }

        // 2. Orchestrate the request pipeline: handshake check → encrypt → send → decrypt → decode
        return buildKlapRequest(request)
            .retry(RETRY_MAX.toLong()) { throwable ->
                val r: Boolean = if (throwable is HttpException) {
                    // A 403 while no handshake is in flight means the device rejected the current
                    // session. Resetting it makes the single retry go through a fresh handshake.
                    if (throwable.code() == HTTP_FORBIDDEN && !handshakeDone) {
                        resetSession()
                        return@retry true
                    }
                    false
                } else if (isConnectionReset(throwable)) {
                    // A socket closed with exactly the "Connection reset" message gets the session
                    // dropped and one retry.
                    resetSession()
                    true
                } else {
                    false
                }
                r
            }
            .doOnError { throwable ->
                resetSession()
                // Every terminal error drops the session, but only network-level or server-side
                // failures also mark the transport not ready.
                if (isRetryableError(throwable)) {
                    setReady(false)
                }
                if (throwable is HttpException && throwable.code() == HTTP_FORBIDDEN) {
                    AppLog.logVerboseTagged("IotKLAPTransport", "forbidden: request@[" + (request?.hashCode() ?: 0) + "]")
                }
            }
            .map { responsePair -> decodeResponse(request, responsePair) }
    }

    // ========================================================================
    // KLAP Handshake & Session Management
    // ========================================================================

    /** Start the handshake1 flow: prepare LMK → send local seed → receive remote seed + hash. */
    private fun performHandshake1() {
        // The body is the 16-byte localSeed. The device answers with its 16-byte remote seed
        // followed by its hash proving knowledge of the master key.
        plainApi.klapHandshake1(RequestBody.create("text/plain".toMediaTypeOrNull(), localSeed))
            .doOnSubscribe {
                try {
                    // The master key is rebuilt from the current httpParams on every handshake, so
                    // credentials changed through updateHttpParams take effect at the next
                    // handshake.
                    generateLmk()
                } catch (e: Exception) {
                    throw IoTTransportException(1300, "generateLMK failed", e)
                }
                SecureRandom().nextBytes(localSeed)
                // Set inside the subscription, so the caller holding handshakeLock has already
                // marked the handshake as under way before it releases the lock.
                handshakeDone = true
            }
            .doOnNext { responseBody ->
                try {
                    val responseBytes = responseBody.bytes()
                    // A reply shorter than 16 bytes makes copyOfRange throw. That is wrapped as
                    // error 1300 and reaches doOnError, which publishes the failure to waiting
                    // requests.
                    remoteSeed = responseBytes.copyOfRange(0, 16)
                    serverHash = responseBytes.copyOfRange(16, responseBytes.size)

                    val combined = concat3(localSeed, remoteSeed, localMasterKey)
                    // The device proves it holds the same master key when SHA-256(localSeed +
                    // remoteSeed + LMK) matches its hash. On mismatch, requests receive OP_ERROR
                    // and fail with code 1100.
                    if (!TextUtils.equals(sha256Hex(combined), HexCodec.bytesToString(serverHash))) {
                        handshakeDone = false
                        resetSession()
                        resultSubject.onNext(IoTDataWrapper(OP_ERROR))
                    } else {
                        // The reply hash reverses the seed order, SHA-256(remoteSeed + localSeed +
                        // LMK), so it differs from the device's own proof.
                        val combined = concat3(remoteSeed, localSeed, localMasterKey)
                        handshakeHash = HexCodec.decodeHex(sha256Hex(combined))
                        sendHandshake2()
                    }
                } catch (e: Exception) {
                    throw IoTTransportException(1300, "resolve handshake1 response failed", e)
                }
            }
            .doOnError { e ->
                handshakeDone = false
                resetSession()
                // A network failure is forwarded as a throwable so the waiting request's flatMap
                // turns it into Observable.error instead of hanging on the subject.
                resultSubject.onNext(IoTDataWrapper<Any>(e))
            }
            .subscribe()
    }

    /** Finalize the handshake: send hash of (remote+local+LMK), then initialize session keys. */
    private fun sendHandshake2() {
        plainApi.klapHandshake2(RequestBody.create("text/plain".toMediaTypeOrNull(), handshakeHash))
            .doOnComplete {
                // The flag is cleared only once key derivation has ended, so no new handshake can
                // replace the seeds meanwhile. If derivation throws, it is cleared as well, so the
                // next request can still start a new handshake.
                try {
                    generateSessionInfo()
                } catch (e: Exception) {
                    throw IoTTransportException(1300, "generateSessionInfo failed", e)
                } finally {
                    handshakeDone = false
                }
                // Reached only when key derivation succeeded. An exception thrown above is
                // delivered to doOnError below, which emits the throwable instead of OP_INIT.
                resultSubject.onNext(IoTDataWrapper(OP_INIT))
            }
            .doOnError { throwable ->
                handshakeDone = false
                resetSession()
                resultSubject.onNext(IoTDataWrapper<Any>(throwable))
            }
            .subscribe()
    }

    /** Derive the local master key: SHA-256 over the hashed username and password. */
    private fun generateLmk() {
        // Empty credentials are replaced by fixed fallback values, so an LMK can always be
        // derived.
        val username = if (TextUtils.isEmpty(httpParams.username)) "test@device.example" else httpParams.username
        val password = if (TextUtils.isEmpty(httpParams.password)) "test" else httpParams.password
        val usernameSha1 = HexCodec.decodeHex(Codec.sha1HexString(username))
        val passwordSha1 = HexCodec.decodeHex(Codec.sha1HexString(password))
        val authHash = concat2(usernameSha1, passwordSha1)
        // The result is the 32-byte SHA-256 of the two joined SHA-1 digests (20 + 20 = 40 input
        // bytes).
        localMasterKey = sha256(authHash)
    }

    /** Derive session keys from handshake seeds: lsk, ldk, ivb, and initial sequence number. */
    private fun generateSessionInfo() {
        // lsk = SHA256("lsk" + localSeed + remoteSeed + masterKey)[0:16]
        val lskInput = concat4("lsk".toByteArray(), localSeed, remoteSeed, localMasterKey)
        val lskHash = HexCodec.decodeHex(sha256Hex(lskInput))
        val lsk = lskHash.copyOfRange(0, 16)

        // ldk = SHA256("ldk" + localSeed + remoteSeed + masterKey)[0:28]
        val ldkInput = concat4("ldk".toByteArray(), localSeed, remoteSeed, localMasterKey)
        val ldkHash = HexCodec.decodeHex(sha256Hex(ldkInput))
        val ldk = ldkHash.copyOfRange(0, 28)

        // ivb = SHA256("iv" + localSeed + remoteSeed + masterKey)[0:16]
        val ivSeedInput = concat4("iv".toByteArray(), localSeed, remoteSeed, localMasterKey)
        val ivHex = sha256Hex(ivSeedInput)
        val ivFull = HexCodec.decodeHex(ivHex)
        val ivb = ivFull.copyOfRange(0, 16)

        // Initial sequence: last 4 bytes of the iv hash as int
        val seedTailBytes = HexCodec.decodeHex(ivHex)
        // Takes the last 4 bytes of the 32-byte iv hash, bytes 28 to 31, which are not part of
        // ivb.
        val tailSlice = seedTailBytes.copyOfRange(
            seedTailBytes.size - 4,
            seedTailBytes.size
        )
        // Masking clears the sign bit, so the starting seq is never negative. For example, a tail
        // of FF FF FF FF gives 0x7FFFFFFF.
        val sequence = HexCodec.bytesToInt(tailSlice) and Integer.MAX_VALUE

        // New arrays replace the old ones here. Requests already in flight keep working because
        // they hold copies taken in buildKlapRequest.
        sessionInfo.lsk = lsk
        sessionInfo.ldk = ldk
        sessionInfo.ivb = ivb
        sessionInfo.seq = sequence
        sessionInfo.needUpdate = false
        // The counter is incremented before use, so the first request after a handshake sends seq
        // + 1. For example, an initial seq of 1000 gives 1001.
        seqCounter.set(sequence)

        AppLog.logDebugTagged("IotKLAPTransport", "init seq: $sequence")
    }

    /** Clear all cookies and mark the session as expired so the next request re-handshakes. */
    private fun resetSession() {
        sessionInfo.needUpdate = true
        // Cookies go with the keys, so the next handshake starts without any cookie from the old
        // session.
        disposables.clearAll()
    }

    /**
     * Entry point for callers outside the pipeline. It drops the session and readiness only for
     * the error kinds isRetryableError accepts.
     */
    fun resetOnRetryableError(throwable: Throwable) {
        if (isRetryableError(throwable)) {
            setReady(false)
            resetSession()
        }
    }

    /** Returns true if a new handshake is needed (expired, no keys, or not established). */
    private fun needsHandshake(): Boolean {
        // A session also counts as absent when seq is 0 or any key array still equals the freshly
        // allocated array SessionInfo starts with.
        return sessionInfo.needUpdate || sessionInfo.seq == 0
                || sessionInfo.lsk.contentEquals(ByteArray(16))
                || sessionInfo.ldk.contentEquals(ByteArray(28))
                || sessionInfo.ivb.contentEquals(ByteArray(16))
    }

    // ========================================================================
    // Request Pipeline
    // ========================================================================

    /** Updates HTTP connection params; the APIs are recreated if the target device URL changed. */
    fun updateHttpParams(newHttpTransportParams: DeviceEncryptConfig) {
        // Both clients are rebuilt with the same shared cookie store, but only when the URL
        // changes; the session keys are left untouched either way.
        if (!TextUtils.equals(httpParams.url, newHttpTransportParams.url)) {
            secureApi = SslHttpClientFactory(null, disposables).createApi(
                newHttpTransportParams.url,
                IotKLAPApi::class.java,
                null,
                true
            )
            plainApi = SslHttpClientFactory(null, disposables).createApi(
                newHttpTransportParams.url,
                IotKLAPApi::class.java,
                null,
                false
            )
        }
        httpParams = newHttpTransportParams
    }

    /**
     * Build the KLAP request pipeline:
     * wait for handshake init → encrypt request → send POST → decrypt response → decode JSON.
     */
    private fun buildKlapRequest(request: TPIoTRequest?): Observable<Pair<ResponseBody, SessionInfo>> {
        // Each request consumes exactly one outcome from resultSubject. That outcome is OP_INIT
        // (keys ready), OP_ERROR (device hash mismatch), or a throwable from a failed handshake
        // step.
        return resultSubject
            .take(1)
            .doOnSubscribe { disposable ->
                if (needsHandshake()) {
                    // Double-checked under the lock, so that of several requests seeing a stale
                    // session, only one starts a handshake.
                    synchronized(handshakeLock) {
                        // If a handshake is already in flight and the session is still stale,
                        // nothing is emitted here. This request waits for that handshake's own
                        // emission.
                        if (!handshakeDone && needsHandshake()) {
                            AppLog.logDebugTagged("IotKLAPTransport", "handshake start")
                            performHandshake1()
                            AppLog.logDebugTagged("IotKLAPTransport", "handshake end")
                        } else if (!needsHandshake()) {
                            // Another thread finished a handshake between the unlocked check and
                            // this one, so the keys are usable now.
                            resultSubject.onNext(IoTDataWrapper(OP_INIT))
                        }
                    }
                } else {
                    resultSubject.onNext(IoTDataWrapper(OP_INIT))
                }
            }
            .flatMap { seq ->
                if (seq.throwable != null) {
                    // Handshake network or derivation failures end the request with that original
                    // exception, which retry and doOnError in postRequest then classify.
                    AppLog.logErrorWithThrowable("IotKLAPTransport", seq.throwable, "klapRequest flatMap error!!!")
                    Observable.error(seq.throwable)
                } else if (seq.data != null) {
                    when (seq.data as Int) {
                        OP_ERROR -> {
                            Observable.error(IoTTransportException(1100, "klap handshake1 failed"))
                        }

                        OP_INIT -> {
                            // The sequence number and a copy of the keys are fixed together. The
                            // reply is then checked and decrypted with exactly what encrypted the
                            // request, even if a new handshake replaces sessionInfo meanwhile.
                            val newSeq = seqCounter.incrementAndGet()
                            val sessionSnapshot = SessionInfo(
                                lsk = sessionInfo.lsk.copyOf(),
                                ldk = sessionInfo.ldk.copyOf(),
                                ivb = sessionInfo.ivb.copyOf(),
                                seq = newSeq
                            )
                            val encryptedBody = try {
                                logRequest(request, newSeq)
                                RequestBody.create(
                                    "text/plain".toMediaTypeOrNull(),
                                    encryptRequest(
                                        GsonUtils.toJson2(request),
                                        sessionSnapshot
                                    )
                                )
                            } catch (e: Exception) {
                                return@flatMap Observable.error(
                                    IoTTransportException(
                                        1300,
                                        "build request failed",
                                        e
                                    )
                                )
                            }
                            // The same seq goes to the device alongside the body. The device needs
                            // it to rebuild the IV and MAC input.
                            secureApi.klapRequest(newSeq, encryptedBody)
                                .map { Pair(it, sessionSnapshot) }
                        }

                        else -> {
                            Observable.error(
                                IoTTransportException(
                                    1300,
                                    "Unknown seqCode"
                                )
                            )
                        }
                    }
                } else {
                    Observable.error(IoTTransportException(-1001, "klap handshake unknown error"))
                }
            }
    }

    /** Decrypt the server response and parse it into TPIoTResponse. */
    private fun decodeResponse(request: TPIoTRequest?, responsePair: Pair<ResponseBody, SessionInfo>): TPIoTResponse {
        // Steps are decrypt, hex to UTF-8 text, parse as KLAPRequestResponse, and repack errCode,
        // msg and result into an IoTResult JSON string on the response.
        val response = TPIoTResponse()
        var plainResponse: String? = null
        try {
            // decryptResponse returns null on a MAC mismatch, so plainResponse stays null and the
            // parse that follows decides the outcome.
            val decrypted = decryptResponse(responsePair.first.bytes(), responsePair.second)
            if (decrypted != null) {
                plainResponse = String(HexCodec.decodeHex(decrypted), Charsets.UTF_8)
            }
            val klapResp = GsonUtils.fromJsonClass(
                plainResponse, KLAPRequestResponse::class.java
            )
            val result = IoTResult<Any>()
            result.errCode = klapResp.errorCode
            result.msg = klapResp.errMsg
            result.result = klapResp.result
            response.errorCode = klapResp.errorCode
            response.errorMsg = klapResp.errMsg
            response.result = GsonUtils.toJson2(result)
            logResponse(request, klapResp, responsePair.second.seq)
        } catch (e: Exception) {
            // Every failure in decoding ends up as error 1300, carrying the decrypted text (or
            // null) in the message.
            throw IoTTransportException(1300, "failed to decode TPIotResponse : $plainResponse")
        }
        return response
    }

    // ========================================================================
    // Crypto — AES-CBC + SHA-256
    // ========================================================================

    /** Encrypt request: AES-CBC encrypt then SHA-256(ldk + seq + ciphertext). */
    private fun encryptRequest(request: String, sessionInfo: SessionInfo): ByteArray {
        val seqBytes = intToBytes(sessionInfo.seq)
        // The IV is the first 12 bytes of ivb followed by the 4-byte big-endian seq, so every
        // request gets a distinct 16-byte IV.
        val ivPrefix = sessionInfo.ivb.copyOfRange(
            0, sessionInfo.ivb.size - 4
        )
        val iv = concat2(ivPrefix, seqBytes)
        // With the 16-byte lsk this is AES-128. PKCS7 pads to whole 16-byte blocks, so a 20-byte
        // JSON request becomes 32 bytes of ciphertext.
        val encrypted = aesEncrypt(request.toByteArray(), sessionInfo.lsk, iv) ?: ByteArray(0)
        // The MAC binds ldk, the seq and the ciphertext, so a reply sent under a different seq
        // fails the check in decryptResponse.
        val macInput = concat3(sessionInfo.ldk, seqBytes, encrypted)
        val mac = HexCodec.decodeHex(sha256Hex(macInput))
        // The wire layout is a 32-byte SHA-256 MAC followed by the ciphertext. A 32-byte
        // ciphertext gives a 64-byte body.
        return concat2(mac, encrypted)
    }

    /** Decrypt response: verify SHA-256 MAC then AES-CBC decrypt. */
    fun decryptResponse(responseBytes: ByteArray?, sessionInfo: SessionInfo): String? {
        if (responseBytes == null) {
            return null
        }
        val seqBytes = intToBytes(sessionInfo.seq)
        // The first 32 bytes are the device's MAC. A body shorter than that makes copyOfRange
        // throw, which decodeResponse reports as 1300.
        val expectedMac = HexCodec.bytesToString(responseBytes.copyOfRange(0, 32))
        val ciphertext = responseBytes.copyOfRange(32, responseBytes.size)
        val macInput = concat3(sessionInfo.ldk, seqBytes, ciphertext)
        // The check is a hex string comparison of the received MAC against SHA-256(ldk + seq +
        // ciphertext), computed with the seq this request was sent under.
        if (!TextUtils.equals(expectedMac, sha256Hex(macInput))) {
            AppLog.logVerboseTagged("IotKLAPTransport", "mac of seq(" + sessionInfo.seq + ") check failed")
            return null
        }
        // Rebuilds the same IV the request used, from the ivb prefix plus that request's seq.
        val ivPrefix = sessionInfo.ivb.copyOfRange(
            0, sessionInfo.ivb.size - 4
        )
        val iv = concat2(ivPrefix, seqBytes)
        return HexCodec.bytesToString(aesDecrypt(ciphertext, sessionInfo.lsk, iv))
    }

    @Throws(Exception::class)
    fun aesEncrypt(input: ByteArray, key: ByteArray?, iv: ByteArray): ByteArray? {
        // A null key yields null, and encryptRequest turns that into an empty ciphertext.
        if (key == null) {
            return null
        } else {
            val keySpec = SecretKeySpec(key, "AES")
            // CBC with PKCS7 padding, matching aesDecrypt, so both directions use the same block
            // framing.
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            return cipher.doFinal(input)
        }
    }

    @Throws(Exception::class)
    fun aesDecrypt(input: ByteArray, key: ByteArray?, iv: ByteArray): ByteArray? {
        if (key == null) {
            return null
        } else {
            val keySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            return cipher.doFinal(input)
        }
    }

    private fun sha256(input: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(input)
    }

    /**
     * Produces the lowercase hex form used by every MAC and handshake comparison in this class.
     */
    private fun sha256Hex(input: ByteArray): String {
        return toHexString(sha256(input))
    }

    private fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 255 treats the byte as unsigned. For example, -1 becomes 255, giving
            // "ff", instead of a negative value.
            val hex = java.lang.Integer.toHexString(b.toInt() and 255)
            // Pads single-digit values. For example, byte 10 gives "a" and is written as "0a", so
            // each byte is always two characters.
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Big-endian encoding. For example, 0x01020304 becomes the bytes 01 02 03 04, which are placed
     * in the IV tail and the MAC input.
     */
    fun intToBytes(value: Int): ByteArray {
        val bytes = ByteArray(4)
        bytes[3] = (value and 255).toByte()
        bytes[2] = (value shr 8 and 255).toByte()
        bytes[1] = (value shr 16 and 255).toByte()
        bytes[0] = (value shr 24 and 255).toByte()
        return bytes
    }

    // ========================================================================
    // Byte Array Helpers
    // ========================================================================

    private fun concat2(a: ByteArray, b: ByteArray): ByteArray {
        return a + b
    }

    private fun concat3(a: ByteArray, b: ByteArray, c: ByteArray): ByteArray {
        return a + b + c
    }

    private fun concat4(prefix: ByteArray, a: ByteArray, b: ByteArray, c: ByteArray): ByteArray {
        return prefix + a + b + c
    }

    // ========================================================================
    // Error Helpers
    // ========================================================================

    private fun isDeviceError(t: Throwable): Boolean {
        // Device-reported failures carry errCode -1501 and count as retryable in isRetryableError.
        return t is IoTTransportException && t.errCode == -1501
    }

    private fun isConnectionReset(t: Throwable?): Boolean {
        // Matches only this exact message. Other socket errors are not retried, though
        // isRetryableError still treats them as retryable.
        return t is SocketException && "Connection reset" == t.message
    }

    private fun isRetryableError(throwable: Throwable): Boolean {
        if (throwable is ProtocolException
            || throwable is UnknownHostException
            || throwable is ConnectException
            || throwable is SocketException
            || throwable is SocketTimeoutException
        ) {
            return true
        }
        if (throwable is HttpException) {
            // HTTP codes below 300, and 403, are not retryable. For example, 404 or 500 returns
            // true and 403 returns false.
            if (throwable.code() < HTTP_MULT_CHOICE || throwable.code() == HTTP_FORBIDDEN) {
                return false
            }
            return true
        }
        // IOException at the end also accepts any other I/O failure not listed above.
        return throwable is TimeoutException || isDeviceError(throwable) || throwable is IOException
    }

    // ========================================================================
    // Logging
    // ========================================================================

    private fun logRequest(request: TPIoTRequest?, seq: Int) {
        // Logs the URL, deviceIdMd5, the request's hash code and seq, then the request serialized
        // as JSON.
        val stringBuilder = StringBuilder()
        val hashCode = request?.hashCode() ?: 0
        stringBuilder.apply {
            append("Url: [")
            append(httpParams.url)
            append("]\n")
            append("DeviceIdMD5: [")
            append(httpParams.deviceIdMd5)
            append("]\n")
            append("Request@[")
            append(hashCode)
            append("], seq: [")
            append(seq)
            append("]")
            append("\n")
        }
        stringBuilder.append(GsonUtils.toJsonCustom(request))
        stringBuilder.append("\n")
        AppLog.logDebugTagged("IotKLAPTransport", stringBuilder.toString())
    }

    /**
     * Pairs a response with its request through the same hash code and seq used in logRequest.
     */
    private fun logResponse(request: TPIoTRequest?, response: KLAPRequestResponse, seq: Int) {
        val stringBuilder = StringBuilder()
        val hashCode = if (request != null) request.hashCode() else 0
        stringBuilder.apply {
            append("Url: " + httpParams.url)
            append("\n")
            append("DeviceIdMD5: [")
            append(httpParams.deviceIdMd5)
            append("]\n")
            append("Response of Request@[")
            append(hashCode)
            append("], seq: [$seq]")
            append("{\n")
            append("    method=")
            append(request?.method)
            append("\n")
            append("}\n")
        }
        stringBuilder.append("Response Start ====>\n")
        try {
            stringBuilder.append(GsonUtils.toJsonCustom(response))
            stringBuilder.append("\n")
        } catch (e: Exception) {
            // If custom serialization of the response throws, only its raw result field is logged.
            stringBuilder.append(response.result)
            stringBuilder.append("\n")
        }
        stringBuilder.append("<=============== END\n")
        AppLog.logDebugTagged("IotKLAPTransport", stringBuilder.toString())
    }
}
