/*
 * Declares the version 2 cloud endpoints as a Retrofit interface. It covers looking up app service
 * URLs by several keys, fetching web service info and multi-version config, and reporting service
 * status. It also covers download, config upload, avatar upload and basic data upload calls. The
 * lookup and status calls take a base address spliced unescaped into the path and carry literal
 * signature and token flag headers, while the rest take a full URL or build their own path. Every
 * method returns an RxJava stream that sends its request on subscription, and the interface holds
 * no state.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.account.params.AppConfigInfoUploadParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.device.params.DeviceConfigInfoUploadParams;
import com.jaltatia.cloud.bean.webservice.params.AppServiceUrlParams;
import com.jaltatia.cloud.bean.webservice.params.DataCollectRequestParams;
import com.jaltatia.cloud.bean.webservice.params.MultiVersionConfigParams;
import com.jaltatia.cloud.bean.webservice.params.ServiceStatusInfoParams;
import com.jaltatia.cloud.bean.webservice.params.WebServiceInfoParams;
import com.jaltatia.cloud.bean.webservice.result.AccountAvatarResult;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlListResult;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlResult;
import com.jaltatia.cloud.bean.webservice.result.DeviceAvatarResult;
import com.jaltatia.cloud.bean.webservice.result.MultiVersionConfigResult;
import com.jaltatia.cloud.bean.webservice.result.WebServiceInfoResult;

import java.util.Map;

import retrofit2.http.HeaderMap;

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
 * The app service URL lookups all take AppServiceUrlParams. The plain lookup returns
 * AppServiceUrlResult, while the lookups by cloud user name and by id return
 * AppServiceUrlListResult. Those two also send token-required:false, as does
 * getMultiVersionConfig. The plain lookup, web service info and status upload send only the
 * signature header.
 */
public interface WebServiceV2Api {

    /**
     * 查询 AppServiceUrl
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getAppServiceUrl")
    Observable<CloudResult<AppServiceUrlResult>> getAppServiceUrl(@Path(value = "url", encoded = true) String baseUrl, @Body AppServiceUrlParams params);

    /**
     * 根据云账号用户名查询 AppServiceUrl
     */
    @Headers({"signature-required:true", "token-required:false"})
    @POST("{url}/api/v2/common/getAppServiceUrlByCloudUserName")
    Observable<CloudResult<AppServiceUrlListResult>> getAppServiceUrlByCloudUserName(@Path(value = "url", encoded = true) String baseUrl, @Body AppServiceUrlParams params);

    /**
     * 根据 id 查询 AppServiceUrl
     */
    @Headers({"signature-required:true", "token-required:false"})
    @POST("{url}/api/v2/common/getAppServiceUrlById")
    Observable<CloudResult<AppServiceUrlListResult>> getAppServiceUrlById(@Path(value = "url", encoded = true) String baseUrl, @Body AppServiceUrlParams params);

    /**
     * 查询多版本服务配置
     */
    @Headers({"signature-required:true", "token-required:false"})
    @POST("{url}/api/v2/common/getMultiVersionConfig")
    Observable<CloudResult<MultiVersionConfigResult>> getMultiVersionConfig(@Path(value = "url", encoded = true) String baseUrl, @Body MultiVersionConfigParams params);

    /**
     * 查询 Web 服务信息
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getWebServiceInfo")
    Observable<CloudResult<WebServiceInfoResult>> getWebServiceInfo(@Path(value = "url", encoded = true) String baseUrl, @Body WebServiceInfoParams params);

    /**
     * 上传服务状态信息
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/uploadServiceStatusInfo")
    Observable<CloudResult<Void>> uploadServiceStatusInfo(@Path(value = "url", encoded = true) String baseUrl, @Body ServiceStatusInfoParams params);


    @Headers("token-required:false")
    @Streaming
    @GET
    Flowable<Response<ResponseBody>> downloadFile(@Url String url, @HeaderMap Map<String, String> params);

    /**
     * Posts to the full URL given, without the signature header the common endpoints carry.
     */
    @POST
    Observable<CloudResult<Void>> uploadDeviceConfigInfo(@Url String url, @Body DeviceConfigInfoUploadParams params);

    /**
     * Same shape as the device config upload, with the app config params as the body.
     */
    @POST
    Observable<CloudResult<Void>> uploadAppConfigInfo(@Url String url, @Body AppConfigInfoUploadParams params);

    /**
     * The caller builds the single multipart part, including its name and content type.
     */
    @POST
    @Multipart
    Observable<CloudResult<AccountAvatarResult>> uploadAccountAvatar(@Url String url, @Part MultipartBody.Part part);

    /**
     * deviceId goes into the query string of the given url; the image is the multipart part.
     */
    @POST
    @Multipart
    Observable<CloudResult<DeviceAvatarResult>> uploadDeviceAvatar(@Url String url, @Query("deviceId") String deviceId, @Part MultipartBody.Part part);

    /**
     * Posts to the unversioned data path, the same one the v1 interface uses.
     */
    @POST("{url}/api/data/app/uploadBasicData")
    @Headers({"Content-Encoding:gzip"})
    Observable<CloudResult> uploadBasicData(@Path(value = "url", encoded = true) String url, @Header("X-Authorization") String authToken, @Body DataCollectRequestParams params);

    /**
     * Same headers, token argument and body as uploadBasicData. Only the path gains the v2
     * segment, so switching between the two changes the endpoint alone.
     */
    @POST("{url}/api/v2/data/app/uploadBasicData")
    @Headers({"Content-Encoding:gzip"})
    Observable<CloudResult> uploadBasicDataV2(@Path(value = "url", encoded = true) String url, @Header("X-Authorization") String authToken, @Body DataCollectRequestParams params);

}
