/*
 * Declares the Retrofit endpoints for geofenced places, per-terminal geofencing status and
 * terminal events, each returning an RxJava Observable that emits the decoded body or a
 * Completable that only signals success or error. Every method inserts its url argument unescaped
 * at the front of the path, so the caller supplies the service root. Places are listed, created,
 * updated and deleted on one path that differs only by verb, and a terminal's status is read,
 * enabled and disabled the same way.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.smart.common.GeofencingStatus;
import com.jaltatia.iot.cloud.bean.smart.common.Place;
import com.jaltatia.iot.cloud.bean.smart.common.TerminalEvent;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Define http interface of geofencing related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface GeofencingApi {

    /**
     * Each element of ids becomes its own placeIds query parameter, so ids [a, b] yields
     * placeIds=a&placeIds=b; a null list adds no parameter at all.
     */
    @GET("{url}/v1/geofencing/place")
    Observable<PageListResult<Place>> getPlaceList(@Path(value = "url", encoded = true) String url,
                                                  @Query("page") int page, @Query("pageSize") int pageSize,
                                                  @Query("placeIds") List<String> ids);

    @POST("{url}/v1/geofencing/place")
    Observable<Place> createPlace(@Path(value = "url", encoded = true) String url, @Body Place place);

    @PATCH("{url}/v1/geofencing/place")
    Observable<Place> updatePlace(@Path(value = "url", encoded = true) String url, @Body Place place);

    /**
     * The place to delete is named in the placeId query parameter, not in the path as the status
     * endpoints do.
     */
    @DELETE("{url}/v1/geofencing/place")
    Completable deletePlate(@Path(value = "url", encoded = true) String url, @Query("placeId") String id);

    /**
     * terminalId is also marked encoded, so it goes into the path exactly as given and reserved
     * characters in it are not escaped.
     */
    @GET("{url}/v1/geofencing/status/{terminalId}")
    Observable<GeofencingStatus> getGeofencingStatus(@Path(value = "url", encoded = true) String url,
                                                      @Path(value = "terminalId", encoded = true) String terminalId);

    @POST("{url}/v1/geofencing/status/{terminalId}")
    Completable enableGeofencingStatus(@Path(value = "url", encoded = true) String url,
                                        @Path(value = "terminalId", encoded = true) String terminalId);

    @DELETE("{url}/v1/geofencing/status/{terminalId}")
    Completable disableGeofencingStatus(@Path(value = "url", encoded = true) String url,
                                         @Path(value = "terminalId", encoded = true) String terminalId);

    @POST("{url}/v1/terminals/events")
    Completable postEvent(@Path(value = "url", encoded = true) String url, @Body TerminalEvent event);
}
