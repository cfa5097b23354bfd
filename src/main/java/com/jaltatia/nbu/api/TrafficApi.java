package com.jaltatia.nbu.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.nbu.bean.traffic.TrafficUsageDetailParams;
import com.jaltatia.nbu.bean.traffic.TrafficUsageDetailResult;
import com.jaltatia.nbu.bean.traffic.TrafficUsageParams;
import com.jaltatia.nbu.bean.traffic.TrafficUsageResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Traffic usage endpoints; url is the server base, inserted without encoding.
 */
public interface TrafficApi {
   /**
    * Paged summary; details come per item from the second call.
    */
   @POST("{url}/v1/traffic/page-traffic-usage")
   Observable<CloudResult<TrafficUsageResult>> getTrafficUsageInfoByPage(@Path(value = "url",encoded = true) String url, @Body TrafficUsageParams params);

   @POST("{url}/v1/traffic/retrieve-traffic-usage-detail")
   Observable<CloudResult<TrafficUsageDetailResult>> getTrafficUsageDetailInfo(@Path(value = "url",encoded = true) String url, @Body TrafficUsageDetailParams params);
}
