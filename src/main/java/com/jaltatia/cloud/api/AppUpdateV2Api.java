/*
 * Version 2 of the update calls. They use the same params and result types as AppUpdateApi, but
 * send bare bodies to /api/v2/common paths on a host passed per call. Both calls send
 * signature-required:true and token-required:false.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.update.params.AppVersionParams;
import com.jaltatia.cloud.bean.update.params.AppVersionsParams;
import com.jaltatia.cloud.bean.update.result.AppVersionResult;
import com.jaltatia.cloud.bean.update.result.AppVersionsResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface AppUpdateV2Api {

    /**
     * cloudUrl is inserted unencoded before the path, so pass it without a trailing slash. An
     * absolute value sends the request to that host rather than the base URL.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/common/getAppVersions")
    Observable<CloudResult<AppVersionsResult>> getAppVersions(@Path(value = "url", encoded = true)
                                                                String cloudUrl, @Body AppVersionsParams appVersionsParams);

    /**
     * Uses the same body and result types as the deprecated getNewestAppVersion. Only the path,
     * the headers and the missing envelope differ.
     */
    @Headers({
            "signature-required:true",
            "token-required:false"
    })
    @POST("{url}/api/v2/common/getNewestAppVersion")
    Observable<CloudResult<AppVersionResult>> getNewestAppVersion(@Path(value = "url", encoded = true)
                                                                    String cloudUrl, @Body AppVersionParams appVersionParams);
}
