/*
 * Retrofit interface for a camera reached directly. login and the anonymous calls post to the root
 * path, while authenticated calls put the session token after "stok=" in the path. Single calls
 * decode into Wrappers, multiple calls into MultipleResponse, and the log download returns the raw
 * body.
 */
package com.jaltatia.libtapocameranetwork.transport.local;

import com.jaltatia.libtapocameranetwork.model.LoginResult;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

public interface LocalAccessApi {

    @POST("/")
    Observable<Response<LoginResult>> login(@Body Request request);

    /**
     * For example, the token abc gives a POST to /stok=abc/ds.
     */
    @POST("/stok={token}/ds")
    Observable<Response<Wrappers>> single(@Path("token") String token, @Body Request require);

    @POST("/")
    Observable<Response<Wrappers>> singleAnonymous(@Body Request require);

    @POST("/stok={token}/ds")
    Observable<Response<MultipleResponse>> multiple(@Path("token") String token, @Body Request require);

    @POST("/")
    Observable<Response<MultipleResponse>> multipleAnonymous(@Body Request require);

    /**
     * Sends no request body. The caller reads the returned ResponseBody.
     */
    @POST("/stok={token}/admin/system/diagnose_logs")
    Observable<ResponseBody> downloadLog(@Path("token") String token);
}
