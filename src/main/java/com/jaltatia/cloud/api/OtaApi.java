package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.ota.params.AppPluginParams;
import com.jaltatia.cloud.bean.ota.params.AppResourceParams;
import com.jaltatia.cloud.bean.ota.result.AppPluginResult;
import com.jaltatia.cloud.bean.ota.result.AppResourceResult;
import com.jaltatia.cloud.bean.ota.result.OtaResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * OTA service interface for app hot-update resources and plugins.
 */
public interface OtaApi {

    /**
     * Get the latest app resources for hot update.
     *
     */
    @Headers({"signature-required:true", "token-required:false", "cloud_header_required:true"})
    @POST("{url}/v1/hot-update/app-resource/batch-get-latest-app-resource")
    Observable<OtaResult<AppResourceResult>> getAPPResourceList(@Path(value = "url", encoded = true) String baseUrl, @Body AppResourceParams params);

    /**
     * Get plugin version information
     *
     */
    @Headers({"signature-required:true", "token-required:false"})
    @POST("{url}/v1/hot-update/list-app-plugin-version")
    Observable<OtaResult<AppPluginResult>> getPluginVersion(@Path(value = "url", encoded = true) String baseUrl, @Body AppPluginParams params);
}
