package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.passthrough.params.PassThroughParams;
import com.jaltatia.cloud.bean.passthrough.result.PassThroughResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * This Api provides actions of pass through.
 */
@Deprecated
public interface PassThroughApi {

    /**
     * Pass a request through the cloud to the given URL.
     */
    @POST
    Observable<CloudResult<PassThroughResult>> passThrough(@Url String baseUrl, @Body CloudParams<PassThroughParams> param);
}
