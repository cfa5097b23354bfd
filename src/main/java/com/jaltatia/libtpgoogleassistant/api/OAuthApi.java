/*
 * Retrofit service interface for two OAuth POST calls. Each returns an RxJava Observable that
 * performs the request when subscribed and emits the response wrapped in AuthResult.
 */
package com.jaltatia.libtpgoogleassistant.api;

import com.jaltatia.libtpgoogleassistant.bean.params.AuthClientListParams;
import com.jaltatia.libtpgoogleassistant.bean.params.AuthCodeParams;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthCodeResult;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthResult;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthValidClientList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface OAuthApi {
    /**
     * encoded = true inserts url without percent-encoding, so a value containing slashes becomes a
     * full path prefix in front of the fixed endpoint.
     */
    @POST("{url}/oauth2/api/getAuthCode")
    Observable<AuthResult<AuthCodeResult>> getAuthCode(@Path(value = "url", encoded = true) String url, @Body AuthCodeParams authCodeParams);

    @POST("{url}/oauth2/api/getValidClientList")
    Observable<AuthResult<AuthValidClientList>> getValidClientList(@Path(value = "url", encoded = true) String url, @Body AuthClientListParams clientListParams);

}
