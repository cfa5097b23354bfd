package com.jaltatia.iot.privacypolicy.network;

import com.jaltatia.iot.privacypolicy.network.bean.params.PrivacyCodeParams;
import com.jaltatia.iot.privacypolicy.network.bean.params.UpdateAgreementParams;
import com.jaltatia.iot.privacypolicy.network.bean.result.AgreementStatusListResult;

import http.ActionCallback;
import http.PostRequest;
import http.UrlPath;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Every endpoint takes the server base URL as a path variable, inserted encoded, so callers pass a
 * full scheme and host without a trailing slash.
 */
public interface PrivacyPolicyApi {
    @PostRequest("{url}/v1/user-privacy/management/listAgreementStatus")
    Observable<AgreementStatusListResult> getAgreementStatusList(@UrlPath(encoded = true, value = "url") String baseurl);

    /**
     * Takes the codes to query in the request body; the result has the same list shape as the full
     * listing.
     */
    @PostRequest("{url}/v1/user-privacy/management/getAgreementStatus")
    Observable<AgreementStatusListResult> getAgreementStatus(@UrlPath(encoded = true, value = "url") String baseurl, @ActionCallback PrivacyCodeParams privacyCodeParams);

    /**
     * Returns an ActionResult rather than an observable, so the update is not wrapped in a stream.
     */
    @PostRequest("{url}/v1/user-privacy/management/updateAgreementStatus")
    Completable updateAgreementStatus(@UrlPath(encoded = true, value = "url") String baseurl, @ActionCallback UpdateAgreementParams updateAgreementParams);
}
