package com.jaltatia.iot.privacypolicy.network;

import com.jaltatia.iot.privacypolicy.network.bean.params.PrivacyCodeParams;
import com.jaltatia.iot.privacypolicy.network.bean.params.UpdateAgreementParams;
import com.jaltatia.iot.privacypolicy.network.bean.result.AgreementStatusListResult;

import http.ActionCallback;
import http.PostRequest;
import http.UrlPath;

import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Every endpoint takes the server base URL as a path variable, inserted encoded, so callers pass a
 * full scheme and host without a trailing slash.
 */
public interface PrivacyPolicyApi {
    @PostRequest("{url}/v1/user-privacy/management/listAgreementStatus")
    Observable2<AgreementStatusListResult> getAgreementStatusList(@UrlPath(encoded = true, value = "url") String baseurl);

    /**
     * Takes the codes to query in the request body; the result has the same list shape as the full
     * listing.
     */
    @PostRequest("{url}/v1/user-privacy/management/getAgreementStatus")
    Observable2<AgreementStatusListResult> getAgreementStatus(@UrlPath(encoded = true, value = "url") String baseurl, @ActionCallback PrivacyCodeParams privacyCodeParams);

    /**
     * Returns an ActionResult rather than an observable, so the update is not wrapped in a stream.
     */
    @PostRequest("{url}/v1/user-privacy/management/updateAgreementStatus")
    ActionResult updateAgreementStatus(@UrlPath(encoded = true, value = "url") String baseurl, @ActionCallback UpdateAgreementParams updateAgreementParams);
}
