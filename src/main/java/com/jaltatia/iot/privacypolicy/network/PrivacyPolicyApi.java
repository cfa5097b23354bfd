/*
 * Retrofit service for the user-privacy agreement endpoints. Two POST calls read agreement
 * statuses into an AgreementStatusListResult, and one POST call sends an agree or disagree choice
 * and completes with no result value. Each call takes the host as its first argument.
 */
package com.jaltatia.iot.privacypolicy.network;

import com.jaltatia.iot.privacypolicy.network.bean.params.PrivacyCodeParams;
import com.jaltatia.iot.privacypolicy.network.bean.params.UpdateAgreementParams;
import com.jaltatia.iot.privacypolicy.network.bean.result.AgreementStatusListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface PrivacyPolicyApi {
    /**
     * The base URL is inserted unencoded, so its scheme and slashes stay intact. This call sends
     * no request body.
     */
    @POST("{url}/v1/user-privacy/management/listAgreementStatus")
    Observable<AgreementStatusListResult> getAgreementStatusList(@Path(encoded = true, value = "url") String baseurl);

    @POST("{url}/v1/user-privacy/management/getAgreementStatus")
    Observable<AgreementStatusListResult> getAgreementStatus(@Path(encoded = true, value = "url") String baseurl, @Body PrivacyCodeParams privacyCodeParams);

    @POST("{url}/v1/user-privacy/management/updateAgreementStatus")
    Completable updateAgreementStatus(@Path(encoded = true, value = "url") String baseurl, @Body UpdateAgreementParams updateAgreementParams);
}
