package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.protocol.params.HelloCloudParams;
import com.jaltatia.cloud.bean.protocol.result.HelloCloudResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Protocol api, including the following api:
 * /api/v2/common/helloCloud
 */
public interface ProtocolV2Api {

  /**
   * Get cloud config.
   *
   * @return cloud config
   */
  @Headers({"signature-required:true","token-required:false"})
  @POST("/api/v2/common/helloCloud")
  Observable<CloudResult<HelloCloudResult>> helloCloud(@Body HelloCloudParams param);

}
