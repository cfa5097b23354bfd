package com.jaltatia.libtpnetwork.libwss.api;

import com.jaltatia.libtpnetwork.libwss.bean.result.GoogleAssistantLinkInfoResult;

import jw0.b_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Retrofit-style endpoints for Google Assistant linking. The url prefix is substituted encoded, so
 * slashes in it stay intact.
 */
public interface GoogleSmartHomeApi {

    @o_2("{url}/v1/public/auth/islinked/{actionType}")
    Observable<GoogleAssistantLinkInfoResult> isGoogleAssistantLinked(@s_2(value = "url", encoded = true) String urlPrefix, @s_2("actionType") String actionType);

    /**
     * Unlinking uses a different request annotation from the status query but the same path shape.
     */
    @b_2("{url}/v1/public/auth/unlink/{actionType}")
    Completable unbindGoogleAssistant(@s_2(value = "url", encoded = true) String urlPrefix, @s_2("actionType") String actionType);
}
