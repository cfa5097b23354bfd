/*
 * Requests a NOC certificate from the cloud. The CertificateApi proxy is built once from the
 * context's apiFactory at construction. Each request wraps the current server host in an
 * Observable and flat-maps it into applyAppNocCertificate, passing the host together with the
 * caller's parameters.
 */
package com.jaltatia.libiotcloud.repository

import cloud.CloudContext
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository
import com.jaltatia.nbu.api.CertificateApi
import com.jaltatia.nbu.bean.cert.CertificateResult
import com.jaltatia.nbu.bean.cert.NocCertificateParams
import com.jaltatia.nbu.bean.cert.NocCertificateResult
import environment.ServerEnvironment
import io.reactivex.Observable

internal class NBUCertificateRepository(accountContext: CloudContext) : AbstractIoTCloudRepository(accountContext) {

    private val certificateApi: CertificateApi
    init {
        certificateApi = accountContext.apiFactory.create(CertificateApi::class.java) as CertificateApi
    }

    /**
     * Observable.just captures the host when this method is called, not when the returned stream
     * is subscribed.
     */
    private fun justCurrentValue(): Observable<String> = Observable.just(ServerEnvironment.getHost())

    fun requestNocCertificate(certificateParams: NocCertificateParams): Observable<CertificateResult<NocCertificateResult>> {
        // subscribeOn moves the API call onto the IO scheduler, and with no observeOn the result
        // is delivered there too.
        return justCurrentValue()
            .flatMap { certificateApi.applyAppNocCertificate(it, certificateParams) }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }


}
