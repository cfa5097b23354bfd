/*
 * Declares Retrofit calls for device operations. Each call posts a CloudParams-wrapped body and
 * returns an RxJava Observable of a CloudResult envelope. Most calls post to the root path "/" of
 * the base URL, so on the wire getDeviceList and getWebToken differ only in body content and, for
 * a few, in static headers. A few overloads take an @Url string instead, which sets the target
 * address for that one request. With Retrofit's RxJava 2 call adapter, nothing is sent until the
 * returned Observable is subscribed.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.device.params.DeviceAliasParams;
import com.jaltatia.cloud.bean.device.params.DeviceConfigInfoParams;
import com.jaltatia.cloud.bean.device.params.DeviceFeatureParams;
import com.jaltatia.cloud.bean.device.params.DeviceInfoParams;
import com.jaltatia.cloud.bean.device.params.DeviceListPageParams;
import com.jaltatia.cloud.bean.device.params.DeviceListParams;
import com.jaltatia.cloud.bean.device.params.DeviceOwnershipParams;
import com.jaltatia.cloud.bean.device.params.DeviceOwnershipTransferParams;
import com.jaltatia.cloud.bean.device.params.DeviceTokenParams;
import com.jaltatia.cloud.bean.device.params.DeviceUnbindParams;
import com.jaltatia.cloud.bean.device.params.DeviceUserBatchParams;
import com.jaltatia.cloud.bean.device.params.DeviceUserNumberLimitParams;
import com.jaltatia.cloud.bean.device.params.DeviceUserParams;
import com.jaltatia.cloud.bean.device.params.DeviceUserRoleParams;
import com.jaltatia.cloud.bean.device.params.DeviceUsersParams;
import com.jaltatia.cloud.bean.device.params.DeviceWebTokenParams;
import com.jaltatia.cloud.bean.device.result.DeviceConfigInfoListResult;
import com.jaltatia.cloud.bean.device.result.DeviceFeatureResult;
import com.jaltatia.cloud.bean.device.result.DeviceInfoResult;
import com.jaltatia.cloud.bean.device.result.DeviceListPageResult;
import com.jaltatia.cloud.bean.device.result.DeviceListResult;
import com.jaltatia.cloud.bean.device.result.DeviceOwnerInfoResult;
import com.jaltatia.cloud.bean.device.result.DeviceTokenResult;
import com.jaltatia.cloud.bean.device.result.DeviceUnbindFeatureResult;
import com.jaltatia.cloud.bean.device.result.DeviceUserListResult;
import com.jaltatia.cloud.bean.device.result.DeviceUserNumberLimitListResult;
import com.jaltatia.cloud.bean.device.result.DeviceWebTokenResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * The whole interface is marked deprecated. DeviceV2Api in the same package offers the same
 * operation names, but each has its own fixed path and sends the parameter object unwrapped.
 */
@Deprecated
public interface DeviceApi {

    /**
     * Returns the full list in one response. getDeviceListByPage and its gzip variant near the end
     * return DeviceListPageResult for paged requests.
     */
    @POST("/")
    Observable<CloudResult<DeviceListResult>> getDeviceList(@Body CloudParams<DeviceListParams> params);

    @POST("/")
    Observable<CloudResult<DeviceInfoResult>> getDeviceInfo(@Body CloudParams<DeviceInfoParams> params);

    /**
     * The Void type argument means no payload object is read back, so success or failure shows
     * only in the CloudResult envelope.
     */
    @POST("/")
    Observable<CloudResult<Void>> unbindDevice(@Body CloudParams<DeviceUnbindParams> params);

    @POST
    Observable<CloudResult<DeviceInfoResult>> getDeviceInfo(@Url String url, @Body CloudParams<DeviceInfoParams> params);

    @POST
    Observable<CloudResult<Void>> unbindDevice(@Url String url, @Body CloudParams<DeviceUnbindParams> params);

    @POST
    Observable<CloudResult<Void>> setAlias(@Url String url, @Body CloudParams<DeviceAliasParams> params);

    /**
     * This is the only call in this interface that sends the static header token-required:false.
     * Every other call here sends no such header.
     */
    @Headers("token-required:false")
    @POST("/")
    Observable<CloudResult<DeviceTokenResult>> checkDeviceToken(@Body CloudParams<DeviceTokenParams> params);

    @POST("/")
    Observable<CloudResult<DeviceOwnerInfoResult>> getDeviceOwnerInfo(@Body CloudParams<DeviceInfoParams> params);

    @POST("/")
    Observable<CloudResult<DeviceUserListResult>> getDeviceUserInfo(@Body CloudParams<DeviceInfoParams> params);

    /**
     * Takes DeviceOwnershipParams. getTransferDeviceOwnershipVC further down uses a different
     * type, DeviceOwnershipTransferParams, so the two bodies are not interchangeable.
     */
    @POST("/")
    Observable<CloudResult<Void>> transferDeviceOwnership(@Body CloudParams<DeviceOwnershipParams> params);

    /**
     * Takes DeviceFeatureParams and returns a DeviceUnbindFeatureResult.
     * unbindDeviceWithFeatureInfo below instead takes DeviceUnbindParams and returns no payload.
     */
    @POST("/")
    Observable<CloudResult<DeviceUnbindFeatureResult>> unbindDeviceListWithFeatureInfo(@Body CloudParams<DeviceFeatureParams> params);

    @POST("/")
    Observable<CloudResult<Void>> unbindDeviceWithFeatureInfo(@Body CloudParams<DeviceUnbindParams> params);

    @POST("/")
    Observable<CloudResult<Void>> addDeviceUser(@Body CloudParams<DeviceUserParams> params);

    /**
     * Takes DeviceUsersParams, unlike addDeviceUser's DeviceUserParams and batchAddDeviceUser's
     * DeviceUserBatchParams. Each of the three add calls needs its own body type.
     */
    @POST("/")
    Observable<CloudResult<Void>> addDeviceUsers(@Body CloudParams<DeviceUsersParams> params);

    @POST("/")
    Observable<CloudResult<Void>> removeDeviceUser(@Body CloudParams<DeviceUserParams> params);

    @POST("/")
    Observable<CloudResult<Void>> removeDeviceUsers(@Body CloudParams<DeviceUsersParams> params);

    @Headers("X-CloudDef-Accept-Encoding:gzip")
    @POST
    Observable<CloudResult<DeviceFeatureResult>> getDeviceFeatureInfoWithGzip(@Url String url, @Body CloudParams<DeviceFeatureParams> params);

    @POST
    Observable<CloudResult<DeviceFeatureResult>> getDeviceFeatureInfo(@Url String url, @Body CloudParams<DeviceFeatureParams> params);

    @POST("/")
    Observable<CloudResult<DeviceUserNumberLimitListResult>> batchGetDeviceUserNumberLimit(@Body CloudParams<DeviceUserNumberLimitParams> params);

    /**
     * Shares DeviceUserBatchParams with batchRemoveDeviceUser, so one batch object can feed either
     * call.
     */
    @POST("/")
    Observable<CloudResult<Void>> batchAddDeviceUser(@Body CloudParams<DeviceUserBatchParams> params);

    @POST("/")
    Observable<CloudResult<Void>> batchRemoveDeviceUser(@Body CloudParams<DeviceUserBatchParams> params);

    @POST("/")
    Observable<CloudResult<DeviceConfigInfoListResult>> getDeviceConfigInfo(@Body CloudParams<DeviceConfigInfoParams> params);

    @POST("/")
    Observable<CloudResult<DeviceWebTokenResult>> getWebToken(@Body CloudParams<DeviceWebTokenParams> params);

    @POST("/")
    Observable<CloudResult<Void>> getTransferDeviceOwnershipVC(@Body CloudParams<DeviceOwnershipTransferParams> params);

    /**
     * Returns no payload, so the caller learns the outcome only from the CloudResult envelope.
     */
    @POST("/")
    Observable<CloudResult<Void>> abandonDeviceUserRole(@Body CloudParams<DeviceUserRoleParams> params);

    @POST("/")
    Observable<CloudResult<DeviceListPageResult>> getDeviceListByPage(@Body CloudParams<DeviceListPageParams> params);

    /**
     * Identical to getDeviceListByPage except that it also sends the static
     * X-CloudDef-Accept-Encoding:gzip header.
     */
    @Headers("X-CloudDef-Accept-Encoding:gzip")
    @POST("/")
    Observable<CloudResult<DeviceListPageResult>> getDeviceListByPageWithGzip(@Body CloudParams<DeviceListPageParams> params);

    @POST("/")
    Observable<CloudResult<Void>> setAlias(@Body CloudParams<DeviceAliasParams> params);
}
