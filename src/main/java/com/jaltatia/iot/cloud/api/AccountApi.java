/*
 * Retrofit endpoints for account-wide configuration at one path: the GET fetches named entries,
 * and the POST stores them and signals only success or failure.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.account.params.AccountCommonConfigParams;
import com.jaltatia.iot.cloud.bean.account.result.AccountCommonConfigResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AccountApi {

    /**
     * Each list element becomes its own configNames pair, so [a, b] sends
     * configNames=a&configNames=b.
     */
    @GET("{url}/v1/account/common-config")
    Observable<AccountCommonConfigResult> getAccountCommonConfig(
            @Path(value = "url", encoded = true) String url,
            @Query("configNames") List<String> configNames);

    @POST("{url}/v1/account/common-config")
    Completable setAccountCommonConfig(
            @Path(value = "url", encoded = true) String url,
            @Body AccountCommonConfigParams params);

}
