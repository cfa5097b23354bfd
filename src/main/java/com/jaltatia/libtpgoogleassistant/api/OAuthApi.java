package com.jaltatia.libtpgoogleassistant.api;

import com.jaltatia.libtpgoogleassistant.bean.params.AuthClientListParams;
import com.jaltatia.libtpgoogleassistant.bean.params.AuthCodeParams;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthCodeResult;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthResult;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthValidClientList;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * Both calls POST to a path joined onto url. Because url is passed as encoded, it is inserted as
 * given, so it must already be a valid URL prefix with no trailing slash.
 */
public interface OAuthApi {
    @o_2("{url}/oauth2/api/getAuthCode")
    Observable<AuthResult<AuthCodeResult>> getAuthCode(@s_2(value = "url", encoded = true) String url, @a_2 AuthCodeParams authCodeParams);

    @o_2("{url}/oauth2/api/getValidClientList")
    Observable<AuthResult<AuthValidClientList>> getValidClientList(@s_2(value = "url", encoded = true) String url, @a_2 AuthClientListParams clientListParams);

}
