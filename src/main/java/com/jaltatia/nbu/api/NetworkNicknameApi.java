package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.CloudResult;
import com.jaltatia.nbu.bean.routerserver.networknickname.NetworkNicknameParams;
import com.jaltatia.nbu.bean.routerserver.networknickname.NetworkNicknameResult;
import com.jaltatia.nbu.bean.routerserver.networknickname.NetworkNicknameUpdateParams;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * Network nickname endpoints; url is the server base, inserted without encoding.
 */
public interface NetworkNicknameApi {
   /**
    * Retrieves many networks in one batch request.
    */
   @o_2("{url}/v1/network-info/batch-retrieve-nickname")
   Observable<CloudResult<NetworkNicknameResult>> fetchNetworkNickname(@s_2(value = "url",encoded = true) String url, @a_2 NetworkNicknameParams params);

   @o_2("{url}/v1/network-info/update-nickname")
   Observable<CloudResult<Void>> applyNetworkNickname(@s_2(value = "url",encoded = true) String url, @a_2 NetworkNicknameUpdateParams params);
}
