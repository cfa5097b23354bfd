package com.jaltatia.libtapocameranetwork.transport.local;

import com.jaltatia.libtapocameranetwork.model.LoginResult;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import http.BodyParam;
import http.PathParam;
import http.Post;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

/**
 * Logged-in calls put the session token in the path; the anonymous variants post to the root
 * without one.
 */
public interface LocalAccessApi {

    @Post("/")
    Observable<Response<LoginResult>> login(@BodyParam Request request);

    /**
     * Used for a reply that carries a single Wrappers body rather than a list of responses.
     */
    @Post("/stok={token}/ds")
    Observable<Response<Wrappers>> single(@PathParam("token") String token, @BodyParam Request require);

    @Post("/")
    Observable<Response<Wrappers>> singleAnonymous(@BodyParam Request require);

    @Post("/stok={token}/ds")
    Observable<Response<MultipleResponse>> multiple(@PathParam("token") String token, @BodyParam Request require);

    @Post("/")
    Observable<Response<MultipleResponse>> multipleAnonymous(@BodyParam Request require);

    /**
     * Returns the raw body so the log can be streamed instead of parsed as JSON.
     */
    @Post("/stok={token}/admin/system/diagnose_logs")
    Observable<ResponseBody> downloadLog(@PathParam("token") String token);
}
