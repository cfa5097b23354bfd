/*
 * Retrofit interface for the cloud pass-through endpoint. Both methods post a
 * PassThroughRequestData to the same path, with the token as a query parameter. They differ only
 * in whether the nested device reply decodes as MultipleResponse or as Wrappers.
 */
package com.jaltatia.libtapocameranetwork.transport.remote;

import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.PassThroughRequestData;
import com.jaltatia.libtapocameranetwork.model.PassThroughResponseData;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface CloudAccessApi {

    @POST("/api/v2/common/passthrough")
    @Headers("signature-required:true")
    Observable<Response<PassThroughResponseData<Response<MultipleResponse>>>> passthrough(@Query("token") String token, @Body PassThroughRequestData requestData);

    @POST("/api/v2/common/passthrough")
    @Headers("signature-required:true")
    Observable<Response<PassThroughResponseData<Response<Wrappers>>>> passthroughSingle(@Query("token") String token, @Body PassThroughRequestData requestData);

}
