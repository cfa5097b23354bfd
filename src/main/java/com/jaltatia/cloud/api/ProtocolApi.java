package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.protocol.params.HelloCloudParams;
import com.jaltatia.cloud.bean.protocol.result.HelloCloudResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Protocol api.
 */
@Deprecated
public interface ProtocolApi {
  /**
   * Get cloud config.
   *
   * @return cloud config
   */
  @Headers("token-required:false")
  @POST("/")
  Observable<CloudResult<HelloCloudResult>> helloCloud(@Body CloudParams<HelloCloudParams> param);
}
