package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.cert.CertificateResult;
import com.jaltatia.nbu.bean.cert.NocCertificateParams;
import com.jaltatia.nbu.bean.cert.NocCertificateResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * NOC certificate endpoint for the app; url is the server base, inserted without encoding.
 */
public interface CertificateApi {
   @POST("{url}/v1/certificate/noc/app/apply")
   Observable<CertificateResult<NocCertificateResult>> applyAppNocCertificate(@Path(value = "url",encoded = true) String url, @Body NocCertificateParams params);
}
