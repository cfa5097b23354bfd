package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.cloud.bean.share.params.ShareBlacklistParams;
import com.jaltatia.cloud.bean.share.params.ShareBlacklistUpdateParams;
import com.jaltatia.cloud.bean.share.params.ShareDeviceParams;
import com.jaltatia.cloud.bean.share.result.DeviceShareActionListResult;
import com.jaltatia.cloud.bean.share.result.DeviceShareListResult;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistResult;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistUpdateResult;
import com.jaltatia.iot.cloud.bean.share.result.ShareDeviceListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * This api is used for device sharing.
 */
@Deprecated
public interface ShareApi {

    /**
     * Get the shared device list by page.
     */
    @POST("/")
    Observable<CloudResult<ShareDeviceListResult>> getShareDeviceListByPage(@Body CloudParams<ShareDeviceParams> param);

    /**
     * Launch device sharing.
     */
    @POST("/")
    Observable<CloudResult<DeviceShareListResult>> launchDeviceShare(@Body CloudParams<DeviceShareListParams> param);

    /**
     * Handle device share actions.
     */
    @POST("/")
    Observable<CloudResult<DeviceShareActionListResult>> handleDeviceShare(@Body CloudParams<DeviceShareActionListParams> param);

    /**
     * Remove entries from the share blacklist.
     */
    @POST("/")
    Observable<CloudResult<ShareBlacklistUpdateResult>> removeShareBlacklist(@Body CloudParams<ShareBlacklistUpdateParams> param);

    /**
     * Get the share blacklist by page.
     */
    @POST("/")
    Observable<CloudResult<ShareBlacklistResult>> getShareBlacklistByPage(@Body CloudParams<ShareBlacklistParams> param);

    /**
     * Add entries to the share blacklist.
     */
    @POST("/")
    Observable<CloudResult<ShareBlacklistUpdateResult>> addShareBlacklist(@Body CloudParams<ShareBlacklistUpdateParams> param);
}
