/*
 * Declares Retrofit calls for device operations. In each call, the caller passes a server address
 * as the first argument, and Retrofit inserts it unencoded in front of a fixed path such as
 * /api/v2/common/getDeviceInfo. Bodies are the bare parameter objects, not wrapped in CloudParams
 * as in DeviceApi, and every call sends the static header signature-required:true. Results arrive
 * as an RxJava Observable of a CloudResult envelope. Some pairs share one endpoint and differ only
 * by an extra static header, and two calls post no body at all.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.device.params.DeviceAliasParams;
import com.jaltatia.cloud.bean.device.params.DeviceBindStatusParams;
import com.jaltatia.cloud.bean.device.params.DeviceConfigInfoParams;
import com.jaltatia.cloud.bean.device.params.DeviceFeatureParams;
import com.jaltatia.cloud.bean.device.params.DeviceInfoParams;
import com.jaltatia.cloud.bean.device.params.DeviceListPageParams;
import com.jaltatia.cloud.bean.device.params.DeviceListParams;
import com.jaltatia.cloud.bean.device.params.DeviceOwnershipParams;
import com.jaltatia.cloud.bean.device.params.DeviceProvisioneeNotifyParams;
import com.jaltatia.cloud.bean.device.params.DeviceTSSV2ProvisioneeNotifyListParams;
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
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeListResult;
import com.jaltatia.cloud.bean.device.result.DeviceTSSV2NotifyListResult;
import com.jaltatia.cloud.bean.device.result.DeviceTSSV2ProvisioneeListResult;
import com.jaltatia.cloud.bean.device.result.DeviceTokenResult;
import com.jaltatia.cloud.bean.device.result.DeviceUnbindFeatureResult;
import com.jaltatia.cloud.bean.device.result.DeviceUserListResult;
import com.jaltatia.cloud.bean.device.result.DeviceUserNumberLimitListResult;
import com.jaltatia.cloud.bean.device.result.DeviceWebTokenResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface DeviceV2Api {
    /**
     * encoded = true keeps the url argument verbatim, so a value containing a scheme and slashes
     * yields the request address value/api/v2/common/getDeviceList. Without it, the slashes would
     * be percent-escaped into the path. A trailing slash in the argument is also kept, which gives
     * a doubled slash before api. The same rule holds for every method below.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceList")
    Observable<CloudResult<DeviceListResult>> getDeviceList(@Path(encoded = true, value = "url") String url, @Body DeviceListParams deviceListParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceInfo")
    Observable<CloudResult<DeviceInfoResult>> getDeviceInfo(@Path(encoded = true, value = "url") String url, @Body DeviceInfoParams deviceInfoParams);

    /**
     * No payload comes back, so a failed unbind is visible only through the CloudResult envelope
     * or an Observable error.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/unbindDevice")
    Observable<CloudResult<Void>> unbindDevice(@Path(encoded = true, value = "url") String url, @Body DeviceUnbindParams deviceUnbindParams);

    @Headers({"signature-required:true", "token-required:false"})
    @POST("{url}/api/v2/common/checkDeviceToken")
    Observable<CloudResult<DeviceTokenResult>> checkDeviceToken(@Path(encoded = true, value = "url") String url, @Body DeviceTokenParams deviceTokenParams);

    /**
     * getDeviceOwnerInfo, getDeviceInfo, getDeviceUserInfo and notifyDeviceForRemoteIp all take a
     * DeviceInfoParams body, but they post to different paths.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceOwnerInfo")
    Observable<CloudResult<DeviceOwnerInfoResult>> getDeviceOwnerInfo(@Path(encoded = true, value = "url") String url, @Body DeviceInfoParams deviceInfoParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceUserInfo")
    Observable<CloudResult<DeviceUserListResult>> getDeviceUserInfo(@Path(encoded = true, value = "url") String url, @Body DeviceInfoParams deviceInfoParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/transferDeviceOwnership")
    Observable<CloudResult<Void>> transferDeviceOwnership(@Path(encoded = true, value = "url") String url, @Body DeviceOwnershipParams deviceOwnershipParams);

    /**
     * Returns a DeviceUnbindFeatureResult for a DeviceFeatureParams body. The single-device
     * unbindDeviceWithFeatureInfo below returns no payload.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/unbindDeviceListWithFeatureInfo")
    Observable<CloudResult<DeviceUnbindFeatureResult>> unbindDeviceListWithFeatureInfo(@Path(encoded = true, value = "url") String url, @Body DeviceFeatureParams deviceFeatureParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/unbindDeviceWithFeatureInfo")
    Observable<CloudResult<Void>> unbindDeviceWithFeatureInfo(@Path(encoded = true, value = "url") String url, @Body DeviceUnbindParams deviceUnbindParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/addDeviceUser")
    Observable<CloudResult<Void>> addDeviceUser(@Path(encoded = true, value = "url") String url, @Body DeviceUserParams deviceUserParams);

    /**
     * Plural form taking DeviceUsersParams. addDeviceUser takes DeviceUserParams and
     * batchAddDeviceUser takes DeviceUserBatchParams, so each needs its own body type.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/addDeviceUsers")
    Observable<CloudResult<Void>> addDeviceUsers(@Path(encoded = true, value = "url") String url, @Body DeviceUsersParams deviceUsersParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/removeDeviceUser")
    Observable<CloudResult<Void>> removeDeviceUser(@Path(encoded = true, value = "url") String url, @Body DeviceUserParams deviceUserParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/removeDeviceUsers")
    Observable<CloudResult<Void>> removeDeviceUsers(@Path(encoded = true, value = "url") String url, @Body DeviceUsersParams deviceUsersParams);

    /**
     * Posts to the same path and types as getDeviceFeatureInfo below. The only difference is the
     * extra static header X-CloudDef-Accept-Encoding:gzip.
     */
    @Headers({"signature-required:true", "X-CloudDef-Accept-Encoding:gzip"})
    @POST("{url}/api/v2/common/getDeviceFeatureInfo")
    Observable<CloudResult<DeviceFeatureResult>> getDeviceFeatureInfoWithGzip(@Path(encoded = true, value = "url") String url, @Body DeviceFeatureParams deviceFeatureParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceFeatureInfo")
    Observable<CloudResult<DeviceFeatureResult>> getDeviceFeatureInfo(@Path(encoded = true, value = "url") String url, @Body DeviceFeatureParams deviceFeatureParams);

    /**
     * Batch read that returns a DeviceUserNumberLimitListResult list type for one
     * DeviceUserNumberLimitParams body.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/batchGetDeviceUserNumberLimit")
    Observable<CloudResult<DeviceUserNumberLimitListResult>> batchGetDeviceUserNumberLimit(@Path(encoded = true, value = "url") String url, @Body DeviceUserNumberLimitParams deviceUserNumberLimitParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/batchAddDeviceUser")
    Observable<CloudResult<Void>> batchAddDeviceUser(@Path(encoded = true, value = "url") String url, @Body DeviceUserBatchParams deviceUserBatchParams);

    /**
     * Shares DeviceUserBatchParams with batchAddDeviceUser. Only the path decides whether users
     * are added or removed.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/batchRemoveDeviceUser")
    Observable<CloudResult<Void>> batchRemoveDeviceUser(@Path(encoded = true, value = "url") String url, @Body DeviceUserBatchParams deviceUserBatchParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceConfigInfo")
    Observable<CloudResult<DeviceConfigInfoListResult>> getDeviceConfigInfo(@Path(encoded = true, value = "url") String url, @Body DeviceConfigInfoParams deviceConfigInfoParams);

    /**
     * Returns a DeviceWebTokenResult. This is one of the few calls here with a typed payload
     * besides the list and info reads.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getWebToken")
    Observable<CloudResult<DeviceWebTokenResult>> getWebToken(@Path(encoded = true, value = "url") String url, @Body DeviceWebTokenParams deviceWebTokenParams);

    /**
     * Returns no payload, so the new alias is not echoed back in the result.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/setAlias")
    Observable<CloudResult<Void>> setAlias(@Path(encoded = true, value = "url") String url, @Body DeviceAliasParams deviceAliasParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceListByPage")
    Observable<CloudResult<DeviceListPageResult>> getDeviceListByPage(@Path(encoded = true, value = "url") String url, @Body DeviceListPageParams deviceListPageParams);

    /**
     * Same path and body as getDeviceListByPage. It differs only by the static
     * X-CloudDef-Accept-Encoding:gzip header.
     */
    @Headers({"signature-required:true", "X-CloudDef-Accept-Encoding:gzip"})
    @POST("{url}/api/v2/common/getDeviceListByPage")
    Observable<CloudResult<DeviceListPageResult>> getDeviceListByPageWithGzip(@Path(encoded = true, value = "url") String url, @Body DeviceListPageParams deviceListPageParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getProvisioneesForTSSV2")
    Observable<CloudResult<DeviceTSSV2ProvisioneeListResult>> getProvisioneesForTSSV2(@Path(encoded = true, value = "url") String url);

    /**
     * Takes a list-shaped DeviceTSSV2ProvisioneeNotifyListParams and returns per-call results in
     * DeviceTSSV2NotifyListResult. The deprecated notifyDeviceForTSS further down takes a single
     * DeviceProvisioneeNotifyParams and returns nothing.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/notifyDeviceForTSSV2")
    Observable<CloudResult<DeviceTSSV2NotifyListResult>> notifyDeviceForTSSV2(@Path(encoded = true, value = "url") String url, @Body DeviceTSSV2ProvisioneeNotifyListParams deviceTSSV2ProvisioneeNotifyListParams);

    /**
     * Deprecated counterpart of getProvisioneesForTSSV2. It also posts an empty body, but it
     * returns the older DeviceProvisioneeListResult type.
     */
    @Deprecated
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getProvisioneesForTSS")
    Observable<CloudResult<DeviceProvisioneeListResult>> getProvisioneesForTSS(@Path(encoded = true, value = "url") String url);

    /**
     * Deprecated, and it returns no payload. Any per-device outcome must come from the CloudResult
     * envelope.
     */
    @Deprecated
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/notifyDeviceForTSS")
    Observable<CloudResult<Void>> notifyDeviceForTSS(@Path(encoded = true, value = "url") String url, @Body DeviceProvisioneeNotifyParams deviceProvisioneeNotifyParams);

    /**
     * Reuses DeviceInfoParams as its body and returns no payload.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/notifyDeviceForRemoteIp")
    Observable<CloudResult<Void>> notifyDeviceForRemoteIp(@Path(encoded = true, value = "url") String url, @Body DeviceInfoParams deviceInfoParams);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/abandonDeviceUserRole")
    Observable<CloudResult<Void>> abandonDeviceUserRole(@Path(encoded = true, value = "url") String url, @Body DeviceUserRoleParams deviceUserRoleParams);

    /**
     * Returns no payload, so the bind status can be read only from the CloudResult envelope fields
     * or from an error.
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/checkDeviceBindStatusByMac")
    Observable<CloudResult<Void>> checkDeviceBindStatusByMac(@Path(encoded = true, value = "url") String url, @Body DeviceBindStatusParams deviceBindStatusParams);
}
