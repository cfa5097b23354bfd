/*
 * Retrofit API for checking and removing a Google Assistant account link. The host prefix is
 * passed with each call as an encoded path segment, so slashes in it stay unescaped, and
 * actionType fills the last segment of the path.
 */
package com.jaltatia.libtpnetwork.libwss.api;

import com.jaltatia.libtpnetwork.libwss.bean.result.GoogleAssistantLinkInfoResult;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface GoogleSmartHomeApi {

    @POST("{url}/v1/public/auth/islinked/{actionType}")
    Observable<GoogleAssistantLinkInfoResult> isGoogleAssistantLinked(@Path(value = "url", encoded = true) String urlPrefix, @Path("actionType") String actionType);

    @DELETE("{url}/v1/public/auth/unlink/{actionType}")
    Completable unbindGoogleAssistant(@Path(value = "url", encoded = true) String urlPrefix, @Path("actionType") String actionType);
}
