package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.CloudResult;
import com.jaltatia.nbu.bean.traffic.TrafficUsageDetailParams;
import com.jaltatia.nbu.bean.traffic.TrafficUsageDetailResult;
import com.jaltatia.nbu.bean.traffic.TrafficUsageParams;
import com.jaltatia.nbu.bean.traffic.TrafficUsageResult;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * Traffic usage endpoints; url is the server base, inserted without encoding.
 */
public interface TrafficApi {
   /**
    * Paged summary; details come per item from the second call.
    */
   @o_2("{url}/v1/traffic/page-traffic-usage")
   Observable<CloudResult<TrafficUsageResult>> getTrafficUsageInfoByPage(@s_2(value = "url",encoded = true) String url, @a_2 TrafficUsageParams params);

   @o_2("{url}/v1/traffic/retrieve-traffic-usage-detail")
   Observable<CloudResult<TrafficUsageDetailResult>> getTrafficUsageDetailInfo(@s_2(value = "url",encoded = true) String url, @a_2 TrafficUsageDetailParams params);
}
