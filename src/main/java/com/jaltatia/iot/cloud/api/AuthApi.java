/*
 * Retrofit endpoints for authenticating the app and reading server information; both add a literal
 * Authorization-Required header with the value false to their requests.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.auth.params.AuthParams;
import com.jaltatia.iot.cloud.bean.auth.result.AuthResult;
import com.jaltatia.iot.cloud.bean.auth.result.ServerInfoResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface AuthApi {

    /**
     * AuthParams is serialized into the body by the converter of the Retrofit instance.
     */
    @POST("{url}/v1/auth/app")
    @Headers("Authorization-Required:false")
    Observable<AuthResult> appAuth(@Path(value = "url", encoded = true) String url, @Body AuthParams params);

    @GET("{url}/v1/server-info")
    @Headers("Authorization-Required:false")
    Observable<ServerInfoResult> getServerInfo(@Path(value = "url", encoded = true) String url);
}
