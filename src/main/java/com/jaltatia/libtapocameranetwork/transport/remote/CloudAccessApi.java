package com.jaltatia.libtapocameranetwork.transport.remote;

import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.PassThroughRequestData;
import com.jaltatia.libtapocameranetwork.model.PassThroughResponseData;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import http.BodyParam;
import http.HeaderList;
import http.Post;
import http.QueryParam;

import io.reactivex.Observable;

/**
 * Both calls hit the same endpoint; they differ only in how the inner response is parsed.
 */
public interface CloudAccessApi {

    @Post("/api/v2/common/passthrough")
    @HeaderList("signature-required:true")
    Observable<Response<PassThroughResponseData<Response<MultipleResponse>>>> passthrough(@QueryParam("token") String token, @BodyParam PassThroughRequestData requestData);

    @Post("/api/v2/common/passthrough")
    @HeaderList("signature-required:true")
    Observable<Response<PassThroughResponseData<Response<Wrappers>>>> passthroughSingle(@QueryParam("token") String token, @BodyParam PassThroughRequestData requestData);

}
