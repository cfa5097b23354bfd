/*
 * Retrofit endpoints for other-brand things and an auth acl resource: other-brand things are read
 * in pages, an onboarding report is posted with no result body, and the acl is read with GET, set
 * with PUT and removed with DELETE at one path. A further GET lists things from other apps.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.norlavio.params.AuthOtherBrandOnboardingParams;
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioResult;
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioStatusResult;
import com.jaltatia.iot.cloud.bean.norlavio.result.OtherAppThingsResult;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface NorlaVioApi {
    /**
     * page and pageSize are always sent; entries come back as ThingInfo.
     */
    @GET("{url}/v2/things/other-brand")
    Observable<PageListResult<ThingInfo>> getOtherBrandThings(
            @Path(value = "url", encoded = true) String url,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    @POST("{url}/v2/things/other-brand/onboarding")
    Completable reportOtherBrandOnboarding(
            @Path(value = "url", encoded = true) String url,
            @Body AuthOtherBrandOnboardingParams params);

    @GET("{url}/v2/auth/acl")
    Observable<NorlaVioStatusResult> getNorlaVioStatus(
            @Path(value = "url", encoded = true) String url);

    /**
     * PUT and DELETE here send no body, so the plain annotations are enough; both return
     * NorlaVioResult.
     */
    @PUT("{url}/v2/auth/acl")
    Observable<NorlaVioResult> norlaVio(
            @Path(value = "url", encoded = true) String url);

    @DELETE("{url}/v2/auth/acl")
    Observable<NorlaVioResult> cancelNorlaVio(
            @Path(value = "url", encoded = true) String url);

    @GET("{url}/v2/things/other-app-things")
    Observable<OtherAppThingsResult> getOtherAppThings(
            @Path(value = "url", encoded = true) String url);
}
