/*
 * Declares the Retrofit endpoints for cloud video records, video sharing, orders, service
 * countries and models, trials and device packages. Every method takes a url prefix as an encoded
 * path parameter, so the caller's string is placed before the fixed path without escaping and its
 * slashes survive. Query and body parameters map onto request fields as declared. Results arrive
 * as RxJava Observables, or as Completables where only success or failure is reported.
 */
package com.jaltatia.libiotcloud.api;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.HasVideoTime;
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.CloudVideoShareParam;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.DeviceVideoParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.ModifySharePasswordParam;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.UnbindDeviceParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.CloudVideoPageListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.CloudVideoShareResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DeviceOrderListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DeviceVideoDateResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DowngradeInfoResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.ModelListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.ModifyShareCodeResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.OrderPageListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.TapoCareUrlResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.TrialResult;
import com.jaltatia.libiotcloud.bean.cloudvideo.CloudVideoDevicesResultV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.CloudVideoV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.CountryCodeListResultV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceIdListResultV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.TrialParamsV2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface CloudVideoApiV2 {
    /**
     * page and pageSize select a slice of the list. Retrofit omits any query whose value is null,
     * so a null uuid, time bound or eventTypeFilters is simply not sent, while the int page values
     * are always sent.
     */
    @GET("{url}/v2/videos/list")
    Observable<CloudVideoPageListResult<CloudVideoV2>> getCloudVideos(@Path(value = "url", encoded = true) String url, @Query("deviceId") String deviceId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("order") String order, @Query("uuid") String uuid, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("eventTypeFilters") String eventTypeFilters);

    /**
     * Only this request and getRecentCloudVideo carry the x-cipher-suite header; the other calls
     * here add no fixed header.
     */
    @Headers({"x-cipher-suite:2"})
    @GET("{url}/v2/videos/id")
    Observable<CloudVideoV2> getCloudVideoByUUID(@Path(value = "url", encoded = true) String url, @Query("deviceId") String deviceId, @Query("uuid") String uuid);

    @Headers({"x-cipher-suite:2"})
    @GET("{url}/v2/videos/recent")
    Observable<CloudVideoPageListResult<CloudVideoV2>> getRecentCloudVideo(@Path(value = "url", encoded = true) String url, @Query("deviceId") String deviceId, @Query("pageSize") int pageSize, @Query("order") String order);

    /**
     * The body object is serialized by the converter configured on the Retrofit instance, as with
     * every Body parameter here.
     */
    @PUT("{url}/v1/video-sharing/password")
    Observable<ModifyShareCodeResult> changeCloudVideoSharePassword(@Path(value = "url", encoded = true) String url, @Body ModifySharePasswordParam modifySharePasswordParam);

    @POST("{url}/v1/video-sharing")
    Observable<CloudVideoShareResult> createCloudVideoShareUrl(@Path(value = "url", encoded = true) String url, @Body CloudVideoShareParam cloudVideoShareParam);

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody sends DeviceVideoParams; the Completable completes with no payload on success.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "{url}/v1/videos")
    Completable deleteCloudVideos(@Path(value = "url", encoded = true) String url, @Body DeviceVideoParams deviceVideoParams);

    /**
     * startDate and endDate are passed through as strings; no format is checked here.
     */
    @GET("{url}/v1/videos/timestamps")
    Observable<DeviceVideoDateResult<HasVideoTime>> getHasVideoDateList(@Path(value = "url", encoded = true) String url, @Query("deviceId") String deviceId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("{url}/v1/orders/app")
    Observable<OrderPageListResult<OrderInfo>> getOrders(@Path(value = "url", encoded = true) String url, @Query("accountId") String accountId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("{url}/v2/service/country")
    Observable<CountryCodeListResultV2> getCareServiceCountryList(@Path(value = "url", encoded = true) String url);

    @GET("{url}/v1/service/model")
    Observable<ModelListResult> getCareServiceModelList(@Path(value = "url", encoded = true) String url);

    /**
     * Sent as a POST with no body; the filter travels only in the query string.
     */
    @POST("{url}/v2/service/tapocare")
    Observable<DeviceIdListResultV2> getSupportedDeviceIdList(@Path(value = "url", encoded = true) String url, @Query("deviceTypeFilters") String deviceTypeFilters);

    /**
     * Both getCloudVideoDevices overloads hit the same path; this one adds the filter query, the
     * next sends none.
     */
    @GET("{url}/v2/videos/devices")
    Observable<CloudVideoDevicesResultV2> getCloudVideoDevices(@Path(value = "url", encoded = true) String url, @Query("deviceTypeFilters") String deviceTypeFilters);

    @GET("{url}/v2/videos/devices")
    Observable<CloudVideoDevicesResultV2> getCloudVideoDevices(@Path(value = "url", encoded = true) String url);

    @GET("{url}/v1/service/url/secondary")
    Observable<TapoCareUrlResult> getTapoCareUrlSecondary(@Path(value = "url", encoded = true) String url, @Query("clientType") String clientType);

    @GET("{url}/v1/subscription/downgrade")
    Observable<DowngradeInfoResult> getDowngradeInfo(@Path(value = "url", encoded = true) String url);

    @POST("{url}/v2/device/trial")
    Observable<TrialResult> enableTrial(@Path(value = "url", encoded = true) String url, @Body TrialParamsV2 trialParams);

    /**
     * This uses the same body-carrying DELETE form as deleteCloudVideos, but a TrialResult is
     * parsed from the response instead of a bare completion.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "{url}/v2/device/trial")
    Observable<TrialResult> cancelTrial(@Path(value = "url", encoded = true) String url, @Body TrialParamsV2 trialParams);

    /**
     * Pages through the packages of all devices under one account, filtered by the given device
     * type string.
     */
    @GET("{url}/v2/device/packages/byAccount")
    Observable<DeviceOrderListResult<DeviceCloudProductV2>> getAllHasCloudProductDevices(@Path(value = "url", encoded = true) String url, @Query("accountId") String accountId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("deviceTypeFilters") String deviceTypeFilters);

    /**
     * Returns the package information for a single device, chosen by both its id and its type.
     */
    @GET("{url}/v2/device/packages")
    Observable<DeviceCloudProductV2> getCloudProduct(@Path(value = "url", encoded = true) String url, @Query("deviceId") String deviceId, @Query("deviceType") String deviceType);

    /**
     * This is another body-carrying DELETE: UnbindDeviceParams goes in the body, and the
     * Completable reports only success or failure.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "{url}/v1/device/packages")
    Completable deleteDeviceProductList(@Path(value = "url", encoded = true) String url, @Body UnbindDeviceParams unbindDeviceParams);
}
