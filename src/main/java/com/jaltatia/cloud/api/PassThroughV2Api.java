/*
 * Declares two Retrofit POST calls that forward a PassThroughParams body through the cloud's
 * /api/v2/common passthrough endpoints and return a PassThroughResult wrapped in CloudResult.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.passthrough.params.PassThroughParams;
import com.jaltatia.cloud.bean.passthrough.result.PassThroughResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Both methods put baseUrl in place of {url} without encoding and add the signature-required:true
 * header, and they differ only in path.
 */
public interface PassThroughV2Api {

    /**
     * Pass a request through the cloud.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/passthrough")
    Observable<CloudResult<PassThroughResult>> passThrough(@Path(value = "url", encoded = true) String baseUrl, @Body PassThroughParams params);

    /**
     * Pass a request through the cloud, with the remote IP.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/passthroughWithRemoteIp")
    Observable<CloudResult<PassThroughResult>> passThroughWithRemoteIp(@Path(value = "url", encoded = true) String baseUrl, @Body PassThroughParams params);

}
