/*
 * Deprecated Retrofit calls that fetch app version lists, the newest version and notices. Each one
 * posts a CloudParams envelope to the root path with the static header token-required:false, and
 * the reply comes as a CloudResult-wrapped Observable.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.update.params.AppVersionParams;
import com.jaltatia.cloud.bean.update.params.AppVersionsParams;
import com.jaltatia.cloud.bean.update.result.AppVersionResult;
import com.jaltatia.cloud.bean.update.result.AppVersionsResult;
import com.jaltatia.cloud.bean.update.result.NoticeResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

@Deprecated
public interface AppUpdateApi {

    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<AppVersionsResult>> getAppVersions(
            @Body CloudParams<AppVersionsParams> params);

    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<AppVersionResult>> getNewestAppVersion(
            @Body CloudParams<AppVersionParams> params);

    /**
     * With Void as the type argument, the params payload can only be null, so only the envelope's
     * other fields reach the server.
     */
    @Headers({
            "token-required:false"
    })
    @POST("/")
    Observable<CloudResult<NoticeResult>> getNotice(@Body CloudParams<Void> params);

}
