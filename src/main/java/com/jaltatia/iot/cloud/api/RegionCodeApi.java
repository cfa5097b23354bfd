/*
 * Declares Retrofit endpoints to read region code status and to submit a region code change.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.regioncode.params.RegionCodeParams;
import com.jaltatia.iot.cloud.bean.regioncode.result.ModifyRegionResult;
import com.jaltatia.iot.cloud.bean.regioncode.result.RegionCodeStatusResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Define http interface of region code migration related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface RegionCodeApi {

    @GET("{url}/v1/regionCode/status")
    Observable<RegionCodeStatusResult> getRegionCodeStatus(@Path(value = "url", encoded = true) String url);

    /**
     * Sends RegionCodeParams as the JSON body and emits the ModifyRegionResult once; a failed
     * request reaches the subscriber as an error.
     */
    @POST("{url}/v1/regionCode")
    Observable<ModifyRegionResult> modifyRegionCode(@Path(value = "url", encoded = true) String url,
                                                     @Body RegionCodeParams params);

}
