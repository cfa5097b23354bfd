/*
 * Retrofit interface for the device's HTTPS endpoint: every call POSTs a Request body to /app and
 * returns an Observable. login sends no token, while postSingle and postMultiple pass the token as
 * the token query parameter and share one reply type.
 */
package com.jaltatia.libtpnetwork.brivalio.net.transport.https;

import com.jaltatia.libtpnetwork.brivalio.datamodel.LoginResult;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.datamodel.TPRobotResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface RobotHttpsApi {
    @POST("/app")
    Observable<Response<LoginResult>> login(@Body Request loginRequest);

    @POST("/app")
    Observable<TPRobotResponse> postSingle(@Query("token") String passThroughToken,
                                             @Body Request request);

    @POST("/app")
    Observable<TPRobotResponse> postMultiple(@Query("token") String  passThroughToken,
                                             @Body Request request);
}
