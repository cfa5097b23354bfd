/*
 * Declares the Retrofit endpoints for device sharing and device users. One things/share path
 * serves three verbs: GET pages through shares, PUT launches new shares from a body list, and POST
 * applies actions to pending shares. Per-thing paths read a device's users or owner and remove
 * users, and a separate user-role path removes shared devices. Every method puts its url argument
 * unescaped at the path start, while thingName is escaped like any other path value.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.share.device.DeviceOwnerInfoResult;
import com.jaltatia.iot.cloud.bean.share.device.DeviceUserListResult;
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUserRoleListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUsersParams;
import com.jaltatia.iot.cloud.bean.share.result.DeviceShareActionHandleListResult;
import com.jaltatia.iot.cloud.bean.share.result.DeviceShareLaunchResult;
import com.jaltatia.iot.cloud.bean.share.result.ShareDeviceListResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Define http interface of share related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface ShareApi {

    /**
     * deviceTypeList is a single String, so several types must already be joined by the caller;
     * Retrofit does not split it. A null shareStatus, shareRole or deviceTypeList is omitted,
     * while page and pageSize, being int, are always sent.
     */
    @GET("{url}/v1/things/share")
    Observable<ShareDeviceListResult> getShareDeviceByPage(@Path(value = "url", encoded = true) String url,
                                                            @Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("shareStatus") String shareStatus,
                                                            @Query("shareRole") String shareRole,
                                                            @Query("deviceTypeList") String deviceTypeList);

    /**
     * isSubThing is a primitive boolean, so it is always sent as isSubThing=true or
     * isSubThing=false.
     */
    @GET("{url}/v1/things/{thingName}/users")
    Observable<DeviceUserListResult> getDeviceUserInfo(@Path(value = "url", encoded = true) String url,
                                                        @Path(value = "thingName") String thingName,
                                                       @Query("isSubThing")boolean isSubThing);

    /**
     * Same path shape and isSubThing handling as getDeviceUserInfo, but asks for the owner and
     * emits a DeviceOwnerInfoResult.
     */
    @GET("{url}/v1/things/{thingName}/owner")
    Observable<DeviceOwnerInfoResult> getDeviceOwnerInfo(@Path(value = "url", encoded = true) String url,
                                                          @Path(value = "thingName") String thingName,
                                                          @Query("isSubThing")boolean isSubThing);

    /**
     * Launch device sharing.
     * @param url domain url
     * @param list share device and share account list
     * @return rx result of remote
     */
    @PUT("{url}/v1/things/share")
    Observable<DeviceShareLaunchResult> launchDeviceShare(@Path(value = "url", encoded = true) String url,
                                                           @Body DeviceShareListParams list);

    /**
     * Handle share actions.
     * @param url domain gateway
     * @param params share action list
     * @return rx wrapper payload
     */
    @POST("{url}/v1/things/share")
    Observable<DeviceShareActionHandleListResult> handleShareDevice(@Path(value = "url", encoded = true) String url,
                                                                     @Body DeviceShareActionListParams params);

    /**
     * Remove users from the device.
     * @param params users to remove
     * @return rx wrapper payload
     */
    @HTTP(method = "DELETE", path = "{url}/v1/things/{thingName}/users", hasBody = true)
    Completable deleteDeviceUsers(@Path(value = "url", encoded = true) String url,
                                   @Path(value = "thingName") String thingName,
                                   @Body DeviceUsersParams params);

    /**
     * Like deleteDeviceUsers this uses the generic HTTP form with hasBody, because Retrofit's
     * DELETE annotation rejects a body; here no thing is named in the path and the role list in
     * the body says what to remove.
     */
    @HTTP(method = "DELETE", path = "{url}/v1/things/user-role", hasBody = true)
    Completable deleteSharedDevice(@Path(value = "url", encoded = true) String url,
                                    @Body DeviceUserRoleListParams params);

}
