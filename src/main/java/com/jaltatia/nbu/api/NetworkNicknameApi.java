package com.jaltatia.nbu.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.nbu.bean.routerserver.networknickname.NetworkNicknameParams;
import com.jaltatia.nbu.bean.routerserver.networknickname.NetworkNicknameResult;
import com.jaltatia.nbu.bean.routerserver.networknickname.NetworkNicknameUpdateParams;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Network nickname endpoints; url is the server base, inserted without encoding.
 */
public interface NetworkNicknameApi {
   /**
    * Retrieves many networks in one batch request.
    */
   @POST("{url}/v1/network-info/batch-retrieve-nickname")
   Observable<CloudResult<NetworkNicknameResult>> fetchNetworkNickname(@Path(value = "url",encoded = true) String url, @Body NetworkNicknameParams params);

   @POST("{url}/v1/network-info/update-nickname")
   Observable<CloudResult<Void>> applyNetworkNickname(@Path(value = "url",encoded = true) String url, @Body NetworkNicknameUpdateParams params);
}
