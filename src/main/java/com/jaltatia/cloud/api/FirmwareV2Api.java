/*
 * Declares signed Retrofit firmware calls. Each takes a server address that Retrofit inserts
 * unencoded before a fixed path, and sends its parameter object as the bare body. getIntlFwList
 * and getIntlFwVersions share FirmwareInfoParams and FirmwareListResult and differ only in path.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.firmware.params.FirmwareInfoParams;
import com.jaltatia.cloud.bean.firmware.params.NonCloudFirmwareListParams;
import com.jaltatia.cloud.bean.firmware.result.FirmwareListResult;
import com.jaltatia.cloud.bean.firmware.result.NonCloudFirmwareListResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface FirmwareV2Api {

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getIntlFwList")
    Observable<CloudResult<FirmwareListResult>> getIntlFwList(
            @Path(value = "url", encoded = true) String appServerUrl,
            @Body FirmwareInfoParams params);

    @Headers("signature-required:true")
    @POST("{url}/api/v2/common/getIntlFwVersions")
    Observable<CloudResult<FirmwareListResult>> getIntlFwVersions(
            @Path(value = "url", encoded = true) String appServerUrl,
            @Body FirmwareInfoParams params);

    /**
     * The path skips the /api/v2/common prefix used above and goes to
     * address/v2/firmware/getLatestFwListForNonCloudDevices. brand is appended as a query
     * parameter, and Retrofit leaves it out entirely when it is null.
     */
    @Headers("signature-required:true")
    @POST("{url}/v2/firmware/getLatestFwListForNonCloudDevices")
    Observable<CloudResult<NonCloudFirmwareListResult>> getLatestFwListForNonCloudDevices(
            @Path(value = "url", encoded = true) String appServerUrl,
            @Query("brand") String brand,
            @Body NonCloudFirmwareListParams params);
}
