/*
 * Declares the older, deprecated cloud endpoints as a Retrofit interface. Three calls post a
 * CloudParams wrapper to the root of the configured base URL. Download, config and avatar uploads
 * target a full URL supplied per call, and basic data upload builds its path from a passed base
 * address. Each method returns an RxJava stream that sends its request on subscription.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.account.params.AppConfigInfoUploadParams;
import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.device.params.DeviceConfigInfoUploadParams;
import com.jaltatia.cloud.bean.webservice.params.AppServiceUrlParams;
import com.jaltatia.cloud.bean.webservice.params.DataCollectRequestParams;
import com.jaltatia.cloud.bean.webservice.params.ServiceStatusInfoParams;
import com.jaltatia.cloud.bean.webservice.params.WebServiceInfoParams;
import com.jaltatia.cloud.bean.webservice.result.AccountAvatarResult;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlResult;
import com.jaltatia.cloud.bean.webservice.result.DeviceAvatarResult;
import com.jaltatia.cloud.bean.webservice.result.WebServiceInfoResult;

import java.util.Map;

import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * v1接口
 */
@Deprecated
public interface WebServiceApi {
    /**
     * This call and the next two all POST to the same root path, so they differ only in the
     * wrapped body type and the result type expected.
     */
    @POST("/")
    Observable<CloudResult<WebServiceInfoResult>> getWebServiceInfo(@Body CloudParams<WebServiceInfoParams> params);

    @POST("/")
    Observable<CloudResult<AppServiceUrlResult>> getAppServiceUrl(@Body CloudParams<AppServiceUrlParams> params);

    /**
     * Void as the result type means the caller expects no usable data payload inside the wrapper.
     */
    @POST("/")
    Observable<CloudResult<Void>> uploadServiceStatusInfo(@Body CloudParams<ServiceStatusInfoParams> params);

    @Headers("token-required:false")
    @Streaming
    @GET
    Flowable<Response<ResponseBody>> downloadFile(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Posts the params to the full URL given, not to a path under the base URL.
     */
    @POST
    Observable<CloudResult<Void>> uploadDeviceConfigInfo(@Url String url, @Body DeviceConfigInfoUploadParams params);

    @POST
    Observable<CloudResult<Void>> uploadAppConfigInfo(@Url String url, @Body AppConfigInfoUploadParams params);

    /**
     * The caller builds the single multipart part, including its name and content type.
     */
    @POST
    @Multipart
    Observable<CloudResult<AccountAvatarResult>> uploadAccountAvatar(@Url String url, @Part MultipartBody.Part part);

    /**
     * deviceId is added to the query string of the given url, and the image travels as the
     * multipart part.
     */
    @POST
    @Multipart
    Observable<CloudResult<DeviceAvatarResult>> uploadDeviceAvatar(@Url String url, @Query("deviceId") String deviceId, @Part MultipartBody.Part part);

    /**
     * Sends a literal Content-Encoding: gzip header and takes the X-Authorization value per call.
     * Retrofit does not compress the body itself. The raw CloudResult leaves the payload type
     * unchecked.
     */
    @POST("{url}/api/data/app/uploadBasicData")
    @Headers({"Content-Encoding:gzip"})
    Observable<CloudResult> uploadBasicData(@Path(value = "url", encoded = true) String url, @Header("X-Authorization") String authToken, @Body DataCollectRequestParams params);

}
