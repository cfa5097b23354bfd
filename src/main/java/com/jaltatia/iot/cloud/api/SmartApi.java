/*
 * Declares the Retrofit endpoints for smarts, their templates and their execution logs. Smarts are
 * paged, updated by PUT with the full SmartInfo, deleted, executed and touched by id, and logs are
 * paged and deleted on a shared logs path. Each method puts its url argument unescaped at the
 * front of the path and returns an Observable for a decoded body or a Completable when no body is
 * read.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartLog;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate;
import com.jaltatia.iot.cloud.bean.smart.result.SmartExecResult;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Define http interface of smart related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface SmartApi {

    @GET("{url}/v1/smarts")
    Observable<PageListResult<SmartInfo>> getSmartList(@Path(value = "url", encoded = true) String url,
                                                        @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * dynamicAdaptive is a primitive boolean, so it is always sent as true or false; a null lang
     * is omitted.
     */
    @GET("{url}/v1/smarts/templates")
    Observable<PageListResult<SmartTemplate>> getSmartTemplateList(@Path(value = "url", encoded = true) String url,
                                                         @Query("lang") String lang,
                                                         @Query("page") int page,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("dynamicAdaptive") boolean dynamicAdaptive);

    /**
     * execSmart and touchSmart both POST to a path under the smart's id, but only exec emits a
     * decoded SmartExecResult; the id is URL-escaped.
     */
    @POST("{url}/v1/smarts/{smartId}/exec")
    Observable<SmartExecResult> execSmart(@Path(value = "url", encoded = true) String url, @Path("smartId") String id);

    @PUT("{url}/v1/smarts")
    Completable updateSmart(@Path(value = "url", encoded = true) String url, @Body SmartInfo smartInfo);

    @DELETE("{url}/v1/smarts/{smartId}")
    Completable deleteSmart(@Path(value = "url", encoded = true) String url, @Path("smartId") String id);

    @POST("{url}/v1/smarts/{smartId}/touch")
    Completable touchSmart(@Path(value = "url", encoded = true) String url, @Path("smartId") String id);

    /**
     * Shares its path with getSmartLogList and differs only by verb; it sends no id or time range.
     */
    @DELETE("{url}/v1/smarts/logs")
    Completable deleteSmartLog(@Path(value = "url", encoded = true) String url);

    /**
     * afterTime and beforeTime are boxed Integers so either can be left null, which drops that
     * bound from the query; page and pageSize are always sent.
     */
    @GET("{url}/v1/smarts/logs")
    Observable<PageListResult<SmartLog>> getSmartLogList(@Path(value = "url", encoded = true) String url,
                                                          @Query("page") int page,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("afterTime") Integer afterTime,
                                                          @Query("beforeTime") Integer beforeTime);
}
