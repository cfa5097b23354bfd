/*
 * Retrofit interface whose three calls all POST to the same relative path "app", each returning an
 * RxJava Observable. handShake sends a plain TPIoTRequest, while login and securePassThrough both
 * send a SecurePassThroughRequest body.
 */
package com.jaltatia.libtapoiotnetwork.transport.http.api;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.transport.http.bean.handshake.HandShakeResponse;
import com.jaltatia.libtapoiotnetwork.transport.http.bean.secure.SecurePassThroughRequest;
import com.jaltatia.libtapoiotnetwork.transport.http.bean.secure.SecurePassThroughResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface IoTHttpApi {

    @POST("app")
    Observable<HandShakeResponse> handShake(@Body TPIoTRequest tpiorequest);

    @POST("app")
    Observable<SecurePassThroughResponse> login(@Body SecurePassThroughRequest request);

    /**
     * Only this call adds a token query parameter; Retrofit leaves the parameter out when token is
     * null.
     */
    @POST("app")
    Observable<SecurePassThroughResponse> securePassThrough(@Query(value = "token") String token, @Body SecurePassThroughRequest request);
}
