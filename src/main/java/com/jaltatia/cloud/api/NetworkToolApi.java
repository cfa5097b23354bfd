package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.tool.params.IpLocationParams;
import com.jaltatia.cloud.bean.tool.params.LookupMacVendorParams;
import com.jaltatia.cloud.bean.tool.result.ConnectionIpInfoResult;
import com.jaltatia.cloud.bean.tool.result.IpLocationResult;
import com.jaltatia.cloud.bean.tool.result.LookupMacVendorResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Network tool interfaces.
 */
public interface NetworkToolApi {

    /**
     * Query public information about the current connection.
     *
     */
    @Headers({"token-required:false", "signature-required:true"})
    @POST("{url}/api/v2/tool/getCurrentConnectionIpInfo")
    Observable<CloudResult<ConnectionIpInfoResult>> getCurrentConnectionIpInfo(@Path(value = "url", encoded = true) String baseUrl);

    /**
     * Query the geographic location information of an IP address.
     *
     */
    @Headers({"token-required:false", "signature-required:true"})
    @POST("{url}/api/v2/tool/getIpLocation")
    Observable<CloudResult<IpLocationResult>> getIpLocation(@Path(value = "url", encoded = true) String baseUrl, @Body IpLocationParams params);

    /**
     * Query MAC vendor information.
     *
     */
    @Headers({"token-required:false", "signature-required:true"})
    @POST("{url}/api/v2/tool/lookupMacVendor")
    Observable<CloudResult<LookupMacVendorResult>> lookupMacVendor(@Path(value = "url", encoded = true) String baseUrl, @Body LookupMacVendorParams params);


}
