package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.firmware.params.FirmwareInfoParams;
import com.jaltatia.cloud.bean.firmware.result.FirmwareListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.rx.Observable2;

/**
 * Both calls post a CloudParams wrapper to the root path; FirmwareV2Api has signed, path-based
 * versions of them.
 */
@Deprecated
public interface FirmwareApi {

    @POST("/")
    Observable2<CloudResult<FirmwareListResult>> getIntlFwList(@Body CloudParams<FirmwareInfoParams> params);

    @POST("/")
    Observable2<CloudResult<FirmwareListResult>> getIntlFwVersions(@Body CloudParams<FirmwareInfoParams> params);
}
