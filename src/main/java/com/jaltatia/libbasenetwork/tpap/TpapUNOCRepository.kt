/*
 * Keeps one certificate bundle in memory for the logged-in account: private key, certificate, two
 * certificates split out of the chain, and a version. The bundle is backed by metadata persisted
 * through TpapSp. Construction installs a TLS log sink and restores the persisted bundle on an IO
 * thread. getOrRequestUnoc tries memory first, then storage, then the certificate repository. A
 * successful response is saved and rebuilt into the cache. The clear methods drop both copies and
 * request the next version. Two atomic flags make a second request or clear, started while one is
 * running, do nothing.
 */
package com.jaltatia.libbasenetwork.tpap

import cloud.CloudContext
import appcontext.AppContextHolder
import app.cert.NocCertificateBuilder
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository
import com.jaltatia.libiotcloud.repository.NBUCertificateRepository
import com.jaltatia.nbu.bean.cert.CertificateResult
import com.jaltatia.nbu.bean.cert.NocCertificateResult
import com.jaltatia.tls.session.SessionLog
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import app.support.TextUtils2
import unoc.data.UnocData

class TpapUNOCRepository constructor(accountContext: CloudContext) :
    AbstractIoTCloudRepository(accountContext) {

    /**
     * Set when a request subscribes and reset in requestCertificate's doFinally. While it is set,
     * requestUnoc's filter drops the call, so its observable completes without emitting.
     */
    private val applyingCertificate = AtomicBoolean(false)
    /**
     * Same guard as applyingCertificate, but it covers the whole clear-and-request sequence.
     */
    private val clearingCache = AtomicBoolean(false)

    /**
     * Written from IO threads and read by callers, so it is volatile. Writes that must not lose a
     * race are done under synchronized(this).
     */
    @Volatile
    private var cachedUnoc: UnocData? = null

    init {
        SessionLog.setSink(createLogger())
        startRestoreCachedUnoc()
    }

    private fun startRestoreCachedUnoc() {
        Observable.just(true)
            .map { restoreCachedUnocData() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }


    private fun restoreCachedUnocData() {
        val unocData = loadCachedUnocData()
        // Fills the cache only if it is still empty, so a bundle that a concurrent request has
        // just stored is not replaced by the restored copy, which has version 0.
        synchronized(this) {
            if (cachedUnoc == null) {
                cachedUnoc = unocData
                AppLog.logDebugTagged(TAG, "restoreCachedUNOCData complete. cachedUNOCData=\n${unocData?.toMaskedString()}")
            }
        }
    }

    fun requestUnocAfterLogin() {
        AppLog.logDebugTagged(TAG, "requestTpapUNOCIfNeededAfterLogin")
        getOrRequestUnoc()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    /**
     * The account key, the repository and a fresh builder are captured when this is called. The
     * in-flight check runs only later, at subscription.
     */
    private fun requestUnoc(targetVersion: Int): Observable<CertificateResult<NocCertificateResult>> {
        val accountKey = getAccountKey()
        val certificateRepository =
            PresenterProvider.providePresenter(AppContextHolder.getContext(), NBUCertificateRepository::class.java)
        val metadataPdu = buildMetadataPdu()
        return Observable.just(true)
            .filter { applyingCertificate.compareAndSet(false, true) }
            .flatMap { requestCertificate(certificateRepository, metadataPdu, accountKey, targetVersion) }
    }


    /**
     * doFinally resets the flag on success, error or disposal, which lets the next request
     * through.
     */
    private fun requestCertificate(
        certificateRepository: NBUCertificateRepository,
        metadataPdu: NocCertificateBuilder,
        accountKey: String,
        unocVersion: Int
    ): Observable<CertificateResult<NocCertificateResult>> =
        certificateRepository.requestNocCertificate(metadataPdu.params)
            .doOnNext { result ->
                handleCertificateResult(result, metadataPdu, accountKey, unocVersion)
            }
            .doFinally { applyingCertificate.set(false) }

    private fun buildMetadataPdu(): NocCertificateBuilder {
        val userToken = AppContextHolder.getContext().token
        return NocCertificateBuilder.create().apply {
            params.setUserToken(userToken)
        }
    }

    private fun handleCertificateResult(
        result: CertificateResult<NocCertificateResult>,
        metadataPdu: NocCertificateBuilder,
        accountKey: String,
        version: Int
    ) {
        // Only code 0 with a non-null result is kept. Any other outcome leaves both the cache and
        // storage unchanged.
        if (result.getCode() == 0) {
            (result.getResult() as NocCertificateResult?)?.let { resultData ->
                metadataPdu.result = resultData
                // The stored builder now holds the result, so a later restore can rebuild the
                // bundle from storage alone.
                TpapSp.getInstance().saveUnocMetadata(accountKey, metadataPdu)
                // If buildUnocData returns null because a part is empty, this sets the cache to
                // null.
                synchronized(this) { cachedUnoc = buildUnocData(metadataPdu, version) }
                AppLog.logDebugTagged(
                    TAG, """
                    |TpapUNOCRepository.applyUNOCCertificate request success.
                    |UNOCCertificate=
                    |${resultData.certificate}
                    |UNOCCertificateChain=
                    |${resultData.certificateChain}
                """.trimMargin("|")
                )
            }
        }
    }


    /**
     * With version 3 cached, nocVersion 2 completes without doing anything. nocVersion 3 fails the
     * strict comparison, so the cache is cleared and version 4 is requested. With nothing cached
     * the left side is 0.
     */
    fun checkUnocUpdateAndClear(nocVersion: Int?): Completable {
        if (nocVersion == null) {
            return clearAndRequestNewUnocCompletable()
        }
        // A newer UNOC than the one the caller knows about is already cached
        if ((cachedUnoc?.version ?: 0) > nocVersion) {
            AppLog.logDebugTagged(TAG, "checkUNOCUpdateAndClearRequestNewNoc UNOC already updated.")
            return Completable.complete()
        }
        return clearAndRequestNewUnocCompletable()
    }

    fun clearLocalCache() {
        AppLog.logDebugTagged(TAG, "TpapUNOCRepository#clearLocalCachedUnocCertificate")
        clearCachedCertificate()
    }

    /**
     * While another clear is running, the filter drops this one and the Completable completes at
     * once.
     */
    fun clearAndRequestNewUnocCompletable(): Completable =
        Observable.just(true)
            .filter { clearingCache.compareAndSet(false, true) }
            .flatMapCompletable {
                clearUnocCacheAndRequestNewUnoc()
                    .doFinally { clearingCache.set(false) }
            }

    private fun clearUnocCacheAndRequestNewUnoc(): Completable {
        AppLog.logDebugTagged(TAG, "clearUNOCCacheAndRequestNewUNOC")
        // The target version is read before the cache is cleared: 3 cached gives 4, and nothing
        // cached gives 0.
        val targetVersion = (cachedUnoc?.version?.plus(1)) ?: 0
        return Observable.just(true)
            .doOnSubscribe {
                // Runs on subscription, so memory and storage are both empty before the new
                // request starts.
                clearCachedCertificate()
            }
            .flatMap {
                requestUnoc(targetVersion)
            }.ignoreElements()
    }

    private fun createLogger(): SessionLog.LogSink = TlsLogAdapter()

    private class TlsLogAdapter : SessionLog.LogSink {
        override fun isEnabled(level: Int): Boolean = true

        override fun log(level: Int, tag: String?, msg: String?) {
            // A null tag falls back to a fixed tag. Levels outside 0..4 match no branch and are
            // dropped.
            val logTag = tag ?: "TlaLogger"

            // Forwards TLS session log levels 0..4 to the app logger
            when (level) {
                0 -> AppLog.logDebugTagged(logTag, msg)
                1 -> AppLog.logKeyed(logTag, msg)
                2 -> AppLog.logAlert(logTag, msg)
                3 -> AppLog.logVerboseTagged(logTag, msg)
                4 -> AppLog.logCustom(logTag, msg)
            }
        }
    }


    /**
     * Returns null unless the private key, certificate and chain are all non-empty. Chain parts
     * the regex cannot find become empty strings.
     */
    private fun buildUnocData(unocMetadata: NocCertificateBuilder, version: Int): UnocData? {
        val resultData = unocMetadata.result
        val certificate = resultData?.certificate
        val certificateChain = resultData?.certificateChain
        val privateKey = unocMetadata.privateKeyPem
        return if (!privateKey.isNullOrEmpty()
            && !certificate.isNullOrEmpty()
            && !certificateChain.isNullOrEmpty()
        ) {
            AppLog.logDebugTagged(
                TAG,
                """
                |generateTpapUNOCData
                |cachedUNOCPrivateKey=<Confidential, length=${privateKey.length}>
                |cachedUNOCCertificate=
                |$certificate
                |cachedUNOCCertificateChain=
                |${certificateChain}
            """.trimMargin("|")
            )
            UnocData(
                privateKey,
                certificate,
                extractFirstCertificate(certificateChain) ?: "",
                extractSecondCertificate(certificateChain) ?: "",
                version
            )
        } else null
    }


    /**
     * A null or empty chain is returned as it is. The pattern needs two complete PEM blocks
     * separated by at least one newline, so a chain with only one block yields null. Group 1 is
     * the first whole block, markers included.
     */
    private fun extractFirstCertificate(certificateChain: String?): String? {
        if (certificateChain.isNullOrEmpty()) {
            return certificateChain
        }

        // 匹配 PEM 格式的证书块
        val pemPattern = """(-----BEGIN CERTIFICATE-----\n(.*?)\n-----END CERTIFICATE-----)\n+(-----BEGIN CERTIFICATE-----\n(.*?)\n-----END CERTIFICATE-----)""".toRegex(
            RegexOption.DOT_MATCHES_ALL
        )

        return pemPattern.find(certificateChain)?.groupValues?.get(1)
    }


    private fun extractSecondCertificate(certificateChain: String?): String? {
        if (certificateChain.isNullOrEmpty()) {
            return certificateChain
        }

        // 匹配 PEM 格式的证书块
        val pemPattern = """(-----BEGIN CERTIFICATE-----\n(.*?)\n-----END CERTIFICATE-----)\n+(-----BEGIN CERTIFICATE-----\n(.*?)\n-----END CERTIFICATE-----)""".toRegex(
            RegexOption.DOT_MATCHES_ALL
        )

        // Group 3 is the second whole block with its BEGIN and END lines. Group 4 would be only
        // its inner body.
        return pemPattern.find(certificateChain)?.groupValues?.get(3)
    }


    fun getCachedData(): UnocData? = cachedUnoc

    private fun loadCachedUnocData(): UnocData? {
        return loadUnocMetaData()?.let {
            AppLog.logDebugTagged(TAG, "TpapUNOCRepository getCachedUNOCData success")
            // Stored metadata carries no version, so a restored bundle always gets version 0.
            buildUnocData(it, 0)
        }
    }


    /**
     * Memory is tried first, then storage. The stored result is written to the cache even when it
     * is null. After a network request, the bundle is read back from the cache.
     */
    fun getOrRequestUnoc(): Observable<UnocData?> = cachedUnoc?.let {
        Observable.just(it)
    } ?: loadCachedUnocData().let {
        this.cachedUnoc = it
        it?.let { Observable.just(it) }
    } ?: requestUnoc(0).map { getCachedData() }

    private fun getAccountKey(): String {
        val loginAccount = context.getAccount()
        // The MD5 hex of the cloud user name is the per-account key used by TpapSp.
        return TextUtils2.md5HexOrEmpty(loginAccount?.cloudUserName)
    }

    private fun saveUnocMetaData(metaData: NocCertificateBuilder?) {
        val accountKey = getAccountKey()
        TpapSp.getInstance().saveUnocMetadata(accountKey, metaData)
    }

    private fun loadUnocMetaData(): NocCertificateBuilder? {
        val accountKey = getAccountKey()
        return TpapSp.getInstance().getUnocMetadata(accountKey)
    }

    private fun clearCachedCertificate() {
        // Clears the in-memory copy first, then writes a null value over this account's stored
        // metadata.
        cachedUnoc = null
        saveUnocMetaData(null)
    }


    companion object {
        private const val TAG = "TpapUNOCRepository"
    }
}
