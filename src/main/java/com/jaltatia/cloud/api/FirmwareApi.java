/*
 * Declares two deprecated Retrofit firmware calls. Both post a CloudParams-wrapped
 * FirmwareInfoParams to the base URL's root path and return FirmwareListResult, so only the body
 * content tells them apart.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.firmware.params.FirmwareInfoParams;
import com.jaltatia.cloud.bean.firmware.result.FirmwareListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

@Deprecated
public interface FirmwareApi {

    @POST("/")
    Observable<CloudResult<FirmwareListResult>> getIntlFwList(@Body CloudParams<FirmwareInfoParams> params);

    @POST("/")
    Observable<CloudResult<FirmwareListResult>> getIntlFwVersions(@Body CloudParams<FirmwareInfoParams> params);
}
