/*
 * Retrofit endpoints for the cloud video service: supported countries, models, devices and service
 * links; paged listing and deletion of recorded videos; and trials, packages and orders per device
 * or account. Every method takes the address prefix as an unencoded path value, so the caller
 * chooses what each request is built on. Methods returning Completable report only success or
 * failure; the rest emit a result bean. Deletions with a body use the generic HTTP annotation,
 * because Retrofit's DELETE annotation accepts no body.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.HasVideoTime;
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.DeviceTypeParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.DeviceVideoParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.UnbindDeviceParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.CloudVideoPageListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DeviceOrderListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DeviceVideoDateResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DowngradeInfoResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.ModelListResult;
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
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface CloudVideoApi {

    @GET("{url}/v1/service/country")
    Observable<CountryCodeListResultV2> getCareServiceCountryList(@Path(value = "url", encoded = true) String url);

    /**
     * clientType goes out as a query value as given; a null value leaves the parameter out.
     */
    @GET("{url}/v1/service/url/secondary")
    Observable<TapoCareUrlResult> getTapoCareUrlSecondary(@Path(value = "url", encoded = true) String url, @Query("clientType") String clientType);

    @GET("{url}/v1/service/model")
    Observable<ModelListResult> getCareServiceModelList(@Path(value = "url", encoded = true) String url);

    /**
     * Pages through one device's videos. The int page and pageSize are always sent, while a null
     * uuid, startTime or endTime drops that parameter; the order and time formats are left to the
     * caller.
     */
    @GET("{url}/v1/videos")
    Observable<CloudVideoPageListResult<CloudVideoV2>> getCloudVideos(@Path(value = "url", encoded = true) String url,
                                                             @Query("deviceId") String deviceId,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("order") String order,
                                                             @Query("uuid") String uuid,
                                                             @Query("startTime") String startTime,
                                                             @Query("endTime") String endTime
    );

    /**
     * The videos to remove travel in the DeviceVideoParams body, which is why this delete needs
     * the HTTP annotation.
     */
    @HTTP(method = "DELETE", hasBody = true, path = "{url}/v1/videos")
    Completable deleteCloudVideos(@Path(value = "url", encoded = true) String url,
                          @Body DeviceVideoParams deleteVideosParams);


    /**
     * Sends the device types in a POST body instead of query values and gets back a list of device
     * ids.
     */
    @POST("{url}/v2/service/tapocare")
    Observable<DeviceIdListResultV2> getSupportedDeviceIdList(@Path(value = "url", encoded = true) String url,
                                                     @Body DeviceTypeParams deviceTypeParams);

    /**
     * Enabling and cancelling a trial use the same path and the same TrialParamsV2 body, differing
     * only in POST versus DELETE; both return TrialResult.
     */
    @POST("{url}/v2/device/trial")
    Observable<TrialResult> enableTrial(@Path(value = "url", encoded = true) String url,
                                 @Body TrialParamsV2 trialParams);

    @HTTP(method = "DELETE", hasBody = true, path = "{url}/v2/device/trial")
    Observable<TrialResult> cancelTrial(@Path(value = "url", encoded = true) String url,
                                 @Body TrialParamsV2 trialParams);

    /**
     * Removes a device's packages through a body-carrying DELETE and reports only success or
     * failure.
     */
    @HTTP(method = "DELETE", hasBody = true, path = "{url}/v1/device/packages")
    Completable deleteDeviceProductList(@Path(value = "url", encoded = true) String url,
                                @Body UnbindDeviceParams unbindDeviceParams);

    /**
     * Pages the devices that have cloud videos; no device or account filter is sent.
     */
    @GET("{url}/v2/videos/devices")
    Observable<CloudVideoDevicesResultV2> getCloudVideoDevices(@Path(value = "url", encoded = true) String url,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

    /**
     * Reads the dates with stored video for one device between startDate and endDate, both passed
     * as plain strings.
     */
    @GET("{url}/v1/videos/timestamps")
    Observable<DeviceVideoDateResult<HasVideoTime>> getHasVideoDateList(@Path(value = "url", encoded = true) String url,
                                                                 @Query("deviceId") String deviceId,
                                                                 @Query("startDate") String startDate,
                                                                 @Query("endDate") String endDate);

    /**
     * Pages the devices with cloud products for one account, while getCloudProduct asks about a
     * single device.
     */
    @GET("{url}/v2/device/packages/byAccount")
    Observable<DeviceOrderListResult<DeviceCloudProductV2>> getAllHasCloudProductDevices(@Path(value = "url", encoded = true) String url,
                                                                                @Query("accountId") String accountId,
                                                                                @Query("page") int page,
                                                                                @Query("pageSize") int pageSize);

    /**
     * Pages an account's orders the same way.
     */
    @GET("{url}/v1/orders/app")
    Observable<OrderPageListResult<OrderInfo>> getOrders(@Path(value = "url", encoded = true) String url,
                                                  @Query("accountId") String accountId,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    @GET("{url}/v1/subscription/downgrade")
    Observable<DowngradeInfoResult> getDowngradeInfo(@Path(value = "url", encoded = true) String url);

    /**
     * Returns one DeviceCloudProductV2 for a device id and type, not a page wrapper.
     */
    @GET("{url}/v2/device/packages")
    Observable<DeviceCloudProductV2> getCloudProduct(@Path(value = "url", encoded = true) String url,@Query("deviceId") String deviceId,@Query("deviceType")String deviceType);


}
