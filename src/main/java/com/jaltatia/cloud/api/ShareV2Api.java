/*
 * Declares the Retrofit endpoints for the version 2 device sharing calls. These cover starting,
 * acting on, cancelling and deleting device share or transfer records, paging through shares, and
 * adding, removing or paging the share blacklist. Each method takes the server base address as its
 * first argument and splices it into the path unescaped, so a value with a scheme and slashes
 * forms the front of the URL and the fixed endpoint suffix follows it. Every call is a POST with
 * the params object as the JSON-less-agnostic request body and a literal signature-required:true
 * header. Each returns a cold Observable of a CloudResult wrapper, so a request goes out on each
 * subscription and none before.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareCancelListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareRemoveListParams;
import com.jaltatia.cloud.bean.share.params.ShareBlacklistParams;
import com.jaltatia.cloud.bean.share.params.ShareBlacklistUpdateParams;
import com.jaltatia.cloud.bean.share.params.ShareDeviceParams;
import com.jaltatia.cloud.bean.share.result.DeviceShareActionListResult;
import com.jaltatia.cloud.bean.share.result.DeviceShareCancelListResult;
import com.jaltatia.cloud.bean.share.result.DeviceShareListResult;
import com.jaltatia.cloud.bean.share.result.DeviceShareRemoveListResult;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistResult;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistUpdateResult;
import com.jaltatia.iot.cloud.bean.share.result.ShareDeviceListResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation from these annotations. The two paged device queries share
 * one params type and one result type and differ only in endpoint path; the add and remove
 * blacklist calls do the same. A change to ShareDeviceParams or ShareBlacklistUpdateParams
 * therefore reaches both calls of its pair. Because encoded is true, Retrofit does not escape the
 * base URL, so the caller must pass one that is already valid.
 */
public interface ShareV2Api {

    /**
     * 加入共享黑名单
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/addShareBlackList")
    Observable<CloudResult<ShareBlacklistUpdateResult>> addShareBlackList(@Path(value = "url", encoded = true) String baseUrl, @Body ShareBlacklistUpdateParams params);

    /**
     * 取消设备共享
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/cancelDeviceShare")
    Observable<CloudResult<DeviceShareCancelListResult>> cancelDeviceShare(@Path(value = "url", encoded = true) String baseUrl, @Body DeviceShareCancelListParams params);

    /**
     * 分页查询设备共享记录
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getDeviceShareListByPage")
    Observable<CloudResult<ShareDeviceListResult>> getDeviceShareListByPage(@Path(value = "url", encoded = true) String baseUrl, @Body ShareDeviceParams params);

    /**
     * 查询共享黑名单
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getShareBlackListByPage")
    Observable<CloudResult<ShareBlacklistResult>> getShareBlackListByPage(@Path(value = "url", encoded = true) String baseUrl, @Body ShareBlacklistParams params);

    /**
     * 分页查询共享设备列表
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getShareDeviceListByPage")
    Observable<CloudResult<ShareDeviceListResult>> getShareDeviceListByPage(@Path(value = "url", encoded = true) String baseUrl, @Body ShareDeviceParams params);

    /**
     * 操作设备分享/转让
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/handleDeviceShare")
    Observable<CloudResult<DeviceShareActionListResult>> handleDeviceShare(@Path(value = "url", encoded = true) String baseUrl, @Body DeviceShareActionListParams params);


    /**
     * 发起设备分享/转让
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/launchDeviceShare")
    Observable<CloudResult<DeviceShareListResult>> launchDeviceShare(@Path(value = "url", encoded = true) String baseUrl, @Body DeviceShareListParams params);

    /**
     * 批量删除转让记录
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/removeDeviceShareRecord")
    Observable<CloudResult<DeviceShareRemoveListResult>> removeDeviceShareRecord(@Path(value = "url", encoded = true) String baseUrl, @Body DeviceShareRemoveListParams params);

    /**
     * 删除共享黑名单
     */
    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/removeShareBlackList")
    Observable<CloudResult<ShareBlacklistUpdateResult>> removeShareBlackList(@Path(value = "url", encoded = true) String baseUrl, @Body ShareBlacklistUpdateParams params);


}
