package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.cert.CertificateResult;
import com.jaltatia.nbu.bean.cert.NocCertificateParams;
import com.jaltatia.nbu.bean.cert.NocCertificateResult;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * NOC certificate endpoint for the app; url is the server base, inserted without encoding.
 */
public interface CertificateApi {
   @o_2("{url}/v1/certificate/noc/app/apply")
   Observable<CertificateResult<NocCertificateResult>> applyAppNocCertificate(@s_2(value = "url",encoded = true) String url, @a_2 NocCertificateParams params);
}
